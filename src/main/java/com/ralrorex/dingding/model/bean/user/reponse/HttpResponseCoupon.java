/*
 * Builds a list of CouponInfo from the response data and keeps it in the public dataBean field.
 * Non-JSON text is decrypted with the signature before it is parsed.
 */
package com.ralrorex.dingding.model.bean.user.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.user.CouponInfo;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;
import java.util.List;

public class HttpResponseCoupon extends BaseHttpResponse {

    public List<CouponInfo> dataBean;

    public List<CouponInfo> getDataBean() {
        if ( signature != 0 && !TextUtils.isEmpty(data)) {
            // For example, data "[]" starts with [ and is parsed directly as an empty list, while
            // "xyz" would be decrypted first.
            final String decryptData = this.data.startsWith("{") || this.data.startsWith("[") ?
                    this.data : AESEncoder.decrypt(signature, this.data);

            Type listType = new TypeToken<List<CouponInfo>>() {}.getType();
            dataBean = JsonUtil.getBean(decryptData,listType);
            return dataBean;
        }
        return dataBean;
    }
}
