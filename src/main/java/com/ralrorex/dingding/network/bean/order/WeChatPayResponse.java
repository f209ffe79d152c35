/*
 * Parses the WeChat pay response payload into a WeChatPayBean, decrypting it with the signature
 * when needed.
 */
package com.ralrorex.dingding.network.bean.order;

import android.text.TextUtils;

import com.ralrorex.dingding.network.bean.WeChatPayBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

/**
 * 微信去支付返回信息.
 *
 */
public class WeChatPayResponse extends BaseHttpResponse {
    private WeChatPayBean dataBean;

    @Override
    public WeChatPayBean getData() {
        // Without a nonzero signature and some data, nothing is parsed and the field keeps its
        // last value, which is null before any parse.
        if (this.signature != 0 && (!TextUtils.isEmpty(this.data))) {
            this.dataBean = JsonUtil.getBean(this.data.startsWith("{") || this.data.startsWith("[") ? this.data : AESEncoder.decrypt(this.signature, this.data), WeChatPayBean.class);
        }
        return dataBean;
    }
}
