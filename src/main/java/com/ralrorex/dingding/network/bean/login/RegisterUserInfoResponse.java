/*
 * Parses the registration response payload into a RegisterInfoBean, decrypting it first unless it
 * starts with { or [.
 */
package com.ralrorex.dingding.network.bean.login;

import android.text.TextUtils;

import com.ralrorex.dingding.network.bean.RegisterInfoBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

/**
 * 注册信息返回
 *
 */
public class RegisterUserInfoResponse extends BaseHttpResponse {
    private RegisterInfoBean dataBean;

    @Override
    public RegisterInfoBean getData() {
        if (this.signature != 0 && (!TextUtils.isEmpty(this.data))) {
            // Each call repeats the check and the parse, replacing the stored bean rather than
            // reusing it.
            this.dataBean = JsonUtil.getBean(this.data.startsWith("{") || this.data.startsWith("[") ? this.data : AESEncoder.decrypt(this.signature, this.data), RegisterInfoBean.class);
        }
        return dataBean;
    }
}
