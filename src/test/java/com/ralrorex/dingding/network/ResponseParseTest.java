/*
 * Checks that HttpUtil.parseData turns a server answer into a typed response bean by decrypting
 * its data field with a key taken from the answer's own signature. It also checks that AESEncoder
 * gives text back only under the signature it was sealed with.
 */
package com.ralrorex.dingding.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonObject;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.ralrorex.dingding.network.bean.UserBaseInfoBean;
import com.ralrorex.dingding.network.bean.login.BaseUserInfoResponse;

import org.junit.Before;
import org.junit.Test;

/**
 * A response bean read through HttpUtil.parseData with the app's own AES scheme.
 */
public class ResponseParseTest {

    @Before
    public void setUp() {
        // as BaseApplication does at the start
        JsonUtil.init();
    }

    /**
     * Builds the envelope parseData reads: code, msg and signature in the clear, and data
     * encrypted under that same signature, so the parse can only succeed if it decrypts with the
     * signature it finds beside the data.
     */
    private static String answer(long signature, String data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", "ok");
        o.addProperty("signature", signature);
        o.addProperty("data", AESEncoder.encrypt(signature, data));
        return o.toString();
    }

    @Test
    public void parseDataDecryptsTheDataWithTheSignature() {
        String plain = "{\"userId\":7,\"nickName\":\"Ada\",\"diamond\":30}";
        BaseUserInfoResponse response = HttpUtil.parseData(answer(1700000000L, plain), BaseUserInfoResponse.class);
        assertEquals(0, response.getCode());
        // The data field keeps the decrypted JSON text itself, and getData gives the same content
        // as a UserBaseInfoBean.
        assertEquals(plain, response.data);
        UserBaseInfoBean bean = response.getData();
        assertEquals(7, bean.getUserId());
        assertEquals("Ada", bean.getNickName());
        assertEquals(30, bean.getDiamond());
    }

    @Test
    public void theKeyDependsOnTheSignature() {
        String sealed = AESEncoder.encrypt(1700000000L, "{\"userId\":7}");
        assertEquals("{\"userId\":7}", AESEncoder.decrypt(1700000000L, sealed));
        // A signature one greater gives null, not garbled text, so a wrong signature shows up as a
        // missing payload.
        assertNull(AESEncoder.decrypt(1700000001L, sealed));
    }
}
