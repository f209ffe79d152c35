/*
 * Parses the QQ login response payload into a QQLoginBean, decrypting it with the signature when
 * it is not plain JSON.
 */
package com.ralrorex.dingding.network.bean.login;

import android.text.TextUtils;

import com.ralrorex.dingding.network.bean.QQLoginBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

/**
 * QQ登录返回信息
 *
 */
public class QQLoginResponse extends BaseHttpResponse {
    private QQLoginBean dataBean;

    @Override
    public QQLoginBean getData() {
        // A zero signature or empty data leaves the cached bean as it was, which is null until a
        // parse has run.
        if (this.signature != 0 && (!TextUtils.isEmpty(this.data))) {
            this.dataBean = JsonUtil.getBean(this.data.startsWith("{") || this.data.startsWith("[") ? this.data : AESEncoder.decrypt(this.signature, this.data), QQLoginBean.class);
        }
        return dataBean;
    }
}
