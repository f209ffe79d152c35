package com.ralrorex.dingding.network.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;

import java.lang.reflect.Type;

/**
 * Response wrapper whose payload may arrive encrypted in the data field.
 */
public class BaseBean<T> {

    private int code;
    private String msg;

    public long signature;

    @SerializedName("data")
    public String dataStr;

    /**
     * Used only when the payload is not encrypted or no signature is present.
     */
    private T dataBean;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setDataBean(T dataBean) {
        this.dataBean = dataBean;
    }

    public T getData() {
        // A signature of zero or an empty data string means the payload is not decrypted.
        if (signature != 0 && !TextUtils.isEmpty(dataStr)){
            // Overwrites dataStr with the plaintext, so a second call would try to decrypt
            // plaintext.
            dataStr = AESEncoder.decrypt(signature, dataStr);
            // T is erased at runtime, so this token does not carry the concrete type.
            Type type = new TypeToken<T>(){}.getType();
            return JsonUtil.getBean(dataStr, type);
        }else {
            return dataBean;
        }
    }
}
