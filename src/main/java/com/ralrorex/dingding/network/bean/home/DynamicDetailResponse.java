/*
 * Reads a DynamicDetailBean out of the response payload, which may arrive as plain JSON or
 * encrypted.
 */
package com.ralrorex.dingding.network.bean.home;

import android.text.TextUtils;

import com.ralrorex.dingding.network.bean.DynamicDetailBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

/**
 * 每条动态的详细信息返回
 *
 */
public class DynamicDetailResponse extends BaseHttpResponse {
    private DynamicDetailBean dataBean;

    @Override
    public DynamicDetailBean getData() {
        // A zero signature or empty data skips parsing, so the cached bean is returned, and it
        // stays null until a parse has run.
        if (this.signature != 0 && (!TextUtils.isEmpty(this.data))) {
            this.dataBean = JsonUtil.getBean(this.data.startsWith("{") || this.data.startsWith("[") ? this.data : AESEncoder.decrypt(this.signature, this.data), DynamicDetailBean.class);
        }
        return dataBean;
    }
}
