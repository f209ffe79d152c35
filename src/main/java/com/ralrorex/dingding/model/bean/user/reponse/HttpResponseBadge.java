/*
 * Produces a list of BadgeBean from the response data and stores it in dataBean. Each call that
 * passes the checks parses the data again and overwrites the earlier list.
 */
package com.ralrorex.dingding.model.bean.user.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.user.BadgeBean;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;
import java.util.List;

public class HttpResponseBadge extends BaseHttpResponse {

    public List<BadgeBean> dataBean;

    public List<BadgeBean> getDataBean() {
        if ( signature != 0 && !TextUtils.isEmpty(data)) {
            // Text such as [{...}] begins with [ and is used unchanged. Any other first character
            // sends the whole string to AESEncoder.decrypt together with the signature.
            final String decryptData = this.data.startsWith("{") || this.data.startsWith("[") ?
                    this.data : AESEncoder.decrypt(signature, this.data);

            Type listType = new TypeToken<List<BadgeBean>>() {}.getType();
            dataBean = JsonUtil.getBean(decryptData,listType);
            return dataBean;
        }
        return dataBean;
    }
}
