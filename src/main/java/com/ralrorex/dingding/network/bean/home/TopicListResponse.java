/*
 * Parses the response payload into a TopicListWithPageBean, decrypting the text first unless it
 * opens with { or [.
 */
package com.ralrorex.dingding.network.bean.home;

import android.text.TextUtils;

import com.ralrorex.dingding.network.bean.TopicListWithPageBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

/**
 *话题列表返回值
 */
public class TopicListResponse extends BaseHttpResponse {
    private TopicListWithPageBean dataBean;

    @Override
    public TopicListWithPageBean getData() {
        // Each call parses again and overwrites the cached bean; when the guard fails, the old
        // value is returned unchanged.
        if (this.signature != 0 && (!TextUtils.isEmpty(this.data))) {
            this.dataBean = JsonUtil.getBean(this.data.startsWith("{") || this.data.startsWith("[") ? this.data : AESEncoder.decrypt(this.signature, this.data), TopicListWithPageBean.class);
        }
        return dataBean;
    }
}
