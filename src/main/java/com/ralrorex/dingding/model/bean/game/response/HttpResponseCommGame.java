/*
 * Parses the inherited data string straight into a list of CommonPlayGameBean.DataBean, with no
 * decryption step, keeping the result in a private field.
 */
package com.ralrorex.dingding.model.bean.game.response;

import android.text.TextUtils;

import com.ralrorex.dingding.network.bean.CommonPlayGameBean;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;
import java.util.List;

public class HttpResponseCommGame extends BaseHttpResponse {
    private List<CommonPlayGameBean.DataBean> dataBean;

    public List<CommonPlayGameBean.DataBean> getDataBean() {
        // Signature 0 or empty data returns the stored list; otherwise data is parsed again on
        // every call.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        Type type = new TypeToken<List<CommonPlayGameBean.DataBean>>(){}.getType();
        dataBean = JsonUtil.getBean(data,type);
        return dataBean;
    }
}
