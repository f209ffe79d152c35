/*
 * Parses the response's data string into a list of RoomAction, and also exposes code, msg and
 * signature through plain accessors over the inherited fields. getData decrypts data in place when
 * it is not already JSON. Because of this, setting a signature through setSignature decides
 * whether getData parses at all: a zero signature means no parsing.
 */
package com.ralrorex.dingding.model.bean.room.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.room.RoomAction;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;
import java.util.List;

public class HttpResponseRoomAction extends BaseHttpResponse {
    private List<RoomAction> dataBean;

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<RoomAction> getData() {
        // When the signature is zero or data is empty, getData returns the list last parsed or the
        // one given to setDataBean.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        Type type = new TypeToken<List<RoomAction>>() {
        }.getType();
        if (!data.startsWith("{") && !data.startsWith("[")) {
            // Writing the decrypted text back into data means later calls work on that text
            // instead of decrypting the original again.
            data = AESEncoder.decrypt(signature, data);
        }
        dataBean = JsonUtil.getBean(data, type);
        return dataBean;
    }

    public void setDataBean(List<RoomAction> dataBean) {
        this.dataBean = dataBean;
    }

    public long getSignature() {
        return signature;
    }

    public void setSignature(long signature) {
        this.signature = signature;
    }
}
