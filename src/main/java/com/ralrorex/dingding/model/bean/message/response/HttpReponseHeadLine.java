/*
 * Response wrapper that yields a HeadLine, meaning the purchase price plus its TopList. It reads
 * the inherited data as plain or decrypted JSON, then parses it through JsonUtil.
 */
package com.ralrorex.dingding.model.bean.message.response;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.message.HeadLine;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpReponseHeadLine extends BaseHttpResponse {
    private HeadLine dataBean;

    public HeadLine getDataBean() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // Text that starts with '{' or '[' skips decryption, and any other text is decrypted
            // with signature. With a zero signature or empty data, the last parsed HeadLine is
            // returned, which is null at first.
            String json = (data.startsWith("{") || data.startsWith("["))
                    ? data : AESEncoder.decrypt(signature, data);
            Type type = new TypeToken<HeadLine>() {
            }.getType();
            dataBean = (HeadLine) JsonUtil.getBean(json, type);
        }
        return dataBean;
    }
}
