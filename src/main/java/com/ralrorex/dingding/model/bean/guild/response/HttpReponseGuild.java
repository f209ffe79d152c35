/*
 * Decodes the inherited response payload in one of two shapes: a flat list of Guild records, or a
 * list of families that each hold their guild rooms. Each getter checks signature and data, then
 * parses, decrypting first when the text does not open with { or [. It stores the result in its
 * own field.
 */
package com.ralrorex.dingding.model.bean.guild.response;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.guild.FamilyBean;
import com.ralrorex.dingding.model.bean.guild.Guild;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

public class HttpReponseGuild extends BaseHttpResponse {

    public List<Guild> dataBean;
    public List<FamilyBean> mFamilyBeanList;

    public List<Guild> getDataBean() {

        // When signature is 0 or data is empty, nothing is parsed and the cached list comes back,
        // which is null unless assigned elsewhere.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        dataBean = JsonUtil.getBean(data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data),
                new TypeToken<List<Guild>>() {
                }.getType());
        return dataBean;
    }

    /**
     * Parses the same data as getDataBean but into FamilyBean, so the caller picks the getter that
     * matches the payload's shape; calling both parses the text twice.
     */
    public List<FamilyBean> getGuildList() {

        if (signature == 0 || TextUtils.isEmpty(data)) {
            return mFamilyBeanList;
        }
        mFamilyBeanList = JsonUtil.getBean(data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data),
                new TypeToken<List<FamilyBean>>() {
                }.getType());
        return mFamilyBeanList;
    }
}
