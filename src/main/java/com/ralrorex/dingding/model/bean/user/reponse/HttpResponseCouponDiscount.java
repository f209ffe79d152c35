/*
 * Turns the response data into one CouponDiscount and stores it in dataBean. The data is decrypted
 * first unless it already opens with { or [.
 */
package com.ralrorex.dingding.model.bean.user.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.user.CouponDiscount;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponseCouponDiscount extends BaseHttpResponse {

    public CouponDiscount dataBean;

    public CouponDiscount getDataBean() {
        // Without a nonzero signature and non-empty data, the method skips parsing and hands back
        // the current dataBean, possibly null.
        if ( signature != 0 && !TextUtils.isEmpty(data)) {
            final String decryptData = this.data.startsWith("{") || this.data.startsWith("[") ?
                    this.data : AESEncoder.decrypt(signature, this.data);

            Type listType = new TypeToken<CouponDiscount>() {}.getType();
            dataBean = JsonUtil.getBean(decryptData,listType);
            return dataBean;
        }
        return dataBean;
    }
}
