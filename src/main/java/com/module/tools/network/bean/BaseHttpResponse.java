/*
 * Common response envelope with public fields and plain getters and setters. Here getData returns
 * the raw data string unchanged, and signature is only stored beside it.
 */
package com.module.tools.network.bean;

/**
 * 接口返回的统一格式: {code, msg, data, signature}
 * data 为加密内容, 用 signature 经 AESEncoder.decrypt 解密
 */
public class BaseHttpResponse {
    /**
     * 0 成功, 1010 登录失效
     */
    public int code;
    public String msg;
    public String data;
    public long signature;

    /**
     * The answer's data; each response class overrides it to return data decoded into its own bean.
     */
    public Object getData() {
        return data;
    }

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
}
