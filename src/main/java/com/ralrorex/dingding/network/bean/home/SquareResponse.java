/*
 * Parses the response payload into a SquareBean, decrypting it first when it does not start like
 * JSON.
 */
package com.ralrorex.dingding.network.bean.home;

import android.text.TextUtils;

import com.ralrorex.dingding.network.bean.SquareBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

/**
 * 推荐广场，，网络请求返回
 *
 */
public class SquareResponse extends BaseHttpResponse {

    private SquareBean dataBean;

    @Override
    public SquareBean getData() {
        // Nothing is parsed for a zero signature or empty data, and the previously stored bean,
        // null at first, is returned.
        if (this.signature != 0 && (!TextUtils.isEmpty(this.data))) {
            this.dataBean = JsonUtil.getBean(this.data.startsWith("{") || this.data.startsWith("[") ? this.data : AESEncoder.decrypt(this.signature, this.data), SquareBean.class);
        }
        return dataBean;
    }

}
