/*
 * Parses the response payload into a LabelBean, decrypting it first unless it already looks like
 * JSON.
 */
package com.ralrorex.dingding.network.bean.home;

import android.text.TextUtils;

import com.ralrorex.dingding.network.bean.LabelBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

/**
 * 首页公用抬头返回
 *
 */
public class CommLabelResponse extends BaseHttpResponse {
    private LabelBean dataBean;

    @Override
    public LabelBean getData() {
        if (this.signature != 0 && (!TextUtils.isEmpty(this.data))) {
            // Data starting with { or [ is parsed as is; otherwise it is decrypted with the
            // signature, and each call parses it again.
            this.dataBean = JsonUtil.getBean(this.data.startsWith("{") || this.data.startsWith("[") ? this.data : AESEncoder.decrypt(this.signature, this.data), LabelBean.class);
        }
        return dataBean;
    }
}
