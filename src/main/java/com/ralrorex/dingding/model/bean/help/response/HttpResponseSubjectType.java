/*
 * Decodes the inherited payload into a list of subject types, decrypting it with the signature
 * unless it starts with { or [.
 */
package com.ralrorex.dingding.model.bean.help.response;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.help.SubjectType;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 主题类型列表
 */
public class HttpResponseSubjectType extends BaseHttpResponse {

    /**
     * Private, so getDataBean is the only way to read it; it stays null until getDataBean parses
     * something.
     */
    private List<SubjectType> dataBean;

    public List<SubjectType> getDataBean() {

        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        // The anonymous TypeToken subclass keeps the List<SubjectType> element type at runtime
        // despite erasure.
        Type getBeanType = new TypeToken<List<SubjectType>>(){}.getType();
        dataBean = JsonUtil.getBean(data.startsWith("{") || data.startsWith("[") ?
                data : AESEncoder.decrypt(signature, data), getBeanType);
        return dataBean;
    }
}
