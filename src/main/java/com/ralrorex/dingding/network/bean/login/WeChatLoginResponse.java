/*
 * Parses the WeChat login response payload into a WeChatLoginBean, accepting plain JSON or
 * encrypted text.
 */
package com.ralrorex.dingding.network.bean.login;

import android.text.TextUtils;

import com.ralrorex.dingding.network.bean.WeChatLoginBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

/**
 * 微信登录返回信息
 *
 */
public class WeChatLoginResponse extends BaseHttpResponse {
    private WeChatLoginBean dataBean;

    @Override
    public WeChatLoginBean getData() {
        // Both a nonzero signature and non-empty data are required; otherwise no parse happens and
        // the stored bean, possibly null, is returned.
        if (this.signature != 0 && (!TextUtils.isEmpty(this.data))) {
            this.dataBean = JsonUtil.getBean(this.data.startsWith("{") || this.data.startsWith("[") ? this.data : AESEncoder.decrypt(this.signature, this.data), WeChatLoginBean.class);
        }
        return dataBean;
    }
}
