/*
 * Response wrapper that turns the inherited data string into a MemberCenterBean through JsonUtil,
 * and keeps the last parsed result in dataBean.
 */
package com.ralrorex.dingding.model.bean.member.response;

import android.text.TextUtils;

import com.ralrorex.dingding.network.bean.MemberCenterBean;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponseMember extends BaseHttpResponse {
    private MemberCenterBean dataBean;

    public MemberCenterBean getDataBean() {
        // Parses only when signature is non-zero and data is non-empty, and uses data as JSON with
        // no decrypt step; otherwise the previous dataBean is returned, which is null before the
        // first successful parse.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            Type type = new TypeToken<MemberCenterBean>() {
            }.getType();
            dataBean = (MemberCenterBean) JsonUtil.getBean(data, type);
        }
        return dataBean;
    }
}
