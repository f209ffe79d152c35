/*
 * Holds a response's code, message, signature and payload, and turns the payload into an
 * AgreementBean.
 */
package com.ralrorex.dingding.network.bean.login;

import android.text.TextUtils;

import com.ralrorex.dingding.network.bean.AgreementBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;

/**
 * 登录协议返回信息
 */
public class AgreementResponse {
    public int code;
    public String msg;
    public long signature;
    public String data;
    private AgreementBean dataBean;

    public AgreementBean getData() {
        if (this.signature != 0 && (!TextUtils.isEmpty(this.data))) {
            // Unlike the other responses, the payload is decrypted whenever the guard passes, with
            // no check for text that is already JSON.
            String decrypt = AESEncoder.decrypt(this.signature, this.data);
            this.dataBean = JsonUtil.getBean(decrypt, AgreementBean.class);
        }
        return dataBean;
    }
}
