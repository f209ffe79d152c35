/*
 * Parses the response payload into a TopicDetailBean; the payload text may be plain JSON or
 * encrypted.
 */
package com.ralrorex.dingding.network.bean.home;

import android.text.TextUtils;

import com.ralrorex.dingding.network.bean.TopicDetailBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

/**
 * 某一个话题的详细信息
 *
 */
public class TopicDetailResponse extends BaseHttpResponse {
    private TopicDetailBean dataBean;

    @Override
    public TopicDetailBean getData() {
        if (this.signature != 0 && (!TextUtils.isEmpty(this.data))) {
            // For example, data "{...}" is parsed directly, while data not beginning with { or [
            // is first passed to AESEncoder.decrypt with the signature.
            this.dataBean = JsonUtil.getBean(this.data.startsWith("{") || this.data.startsWith("[") ? this.data : AESEncoder.decrypt(this.signature, this.data), TopicDetailBean.class);
        }
        return dataBean;
    }
}
