/*
 * Parses data into a VipInfo, passing it through AESEncoder.decrypt with signature unless its
 * first character is "{" or "[".
 */
package com.ralrorex.dingding.model.bean.user.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.user.VipInfo;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

/**
 * @className HttpResponseVipInfo
 * @description vip会员
 */
public class HttpResponseVipInfo extends BaseHttpResponse {

    public VipInfo dataBean;

    public VipInfo getDataBean() {
        // A nonzero signature and nonempty data are both required; otherwise the dataBean stored
        // last is returned unchanged.
        if (!(signature == 0L) && !(TextUtils.isEmpty(data))) {
            String src = data;
            if (!data.startsWith("{") && !data.startsWith("[")) {
                src = AESEncoder.decrypt(signature, data);
            }
            // An anonymous TypeToken subclass captures VipInfo as a reflect Type for
            // JsonUtil.getBean.
            Type type = new TypeToken<VipInfo>() {
            }.getType();
            dataBean = JsonUtil.getBean(src, type);
        }
        return dataBean;
    }
}
