/*
 * Parses the response payload into a GetActivityBean, accepting either plain JSON or text that
 * must be decrypted first.
 */
package com.ralrorex.dingding.network.bean.home;

import android.text.TextUtils;

import com.ralrorex.dingding.network.bean.GetActivityBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

/**
 * 活动集合返回
 *
 */
public class GetActivityResponse extends BaseHttpResponse {
    private GetActivityBean dataBean;

    @Override
    public GetActivityBean getData() {
        if (this.signature != 0 && (!TextUtils.isEmpty(this.data))) {
            // The [ check comes first here, but the outcome is the same as the other responses:
            // only text not opening with [ or { goes through AESEncoder.
            this.dataBean = JsonUtil.getBean(this.data.startsWith("[") || this.data.startsWith("{") ? this.data : AESEncoder.decrypt(this.signature, this.data), GetActivityBean.class);
        }
        return dataBean;
    }
}
