/*
 * Builds a list of RankInfo from the response data and stores it in dataBean. The data is
 * decrypted with the signature unless it already looks like JSON.
 */
package com.ralrorex.dingding.model.bean.user.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.user.RankInfo;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;
import java.util.List;

public class HttpResponseRank extends BaseHttpResponse {

    public List<RankInfo> dataBean;

    public List<RankInfo> getDataBean() {
        // For example, data "[{...}]" begins with [ and is parsed unchanged. A zero signature
        // skips parsing and returns the old dataBean.
        if ( signature != 0 && !TextUtils.isEmpty(data)) {
            final String decryptData = this.data.startsWith("{") || this.data.startsWith("[") ?
                    this.data : AESEncoder.decrypt(signature, this.data);

            Type listType = new TypeToken<List<RankInfo>>() {}.getType();
            dataBean = JsonUtil.getBean(decryptData,listType);
            return dataBean;
        }
        return dataBean;
    }
}
