/*
 * Parses the response payload into a LoveBannerBean, decrypting it with the signature when the
 * text is not already JSON.
 */
package com.ralrorex.dingding.network.bean.home;

import android.text.TextUtils;

import com.ralrorex.dingding.network.bean.LoveBannerBean;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

/**
 * 推荐页banner返回值
 *
 */
public class LoveBannerResponse extends BaseHttpResponse {
    private LoveBannerBean dataBean;

    @Override
    public LoveBannerBean getData() {
        if (this.signature != 0 && (!TextUtils.isEmpty(this.data))) {
            // A TypeToken supplies the target type instead of a Class; for a non-generic bean like
            // this one, both describe the same type.
            this.dataBean = JsonUtil.getBean(this.data.startsWith("[") || this.data.startsWith("{") ? this.data : AESEncoder.decrypt(this.signature, this.data), new TypeToken<LoveBannerBean>() {
            }.getType());
        }
        return dataBean;
    }
}
