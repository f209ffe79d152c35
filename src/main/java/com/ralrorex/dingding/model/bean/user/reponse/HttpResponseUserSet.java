/*
 * Reads the user-settings payload from data as a UserSetBean, running it through
 * AESEncoder.decrypt first unless it already begins with "{" or "[".
 */
package com.ralrorex.dingding.model.bean.user.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.network.bean.UserSetBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

/**
 * @className HttpResponseUserSet
 * @description 用户设置信息
 */
public class HttpResponseUserSet extends BaseHttpResponse {
    /**
     * Private, so getData is the only read path in this class, and each call parses data again.
     */
    private UserSetBean dataBean;
    
    public UserSetBean getData() {
        if (!(signature == 0L) && !(TextUtils.isEmpty(data))) {
            String src = data;
            if (!data.startsWith("{") && !data.startsWith("[")) {
                src = AESEncoder.decrypt(signature, data);
            }
            dataBean = JsonUtil.getBean(src, UserSetBean.class);
        }
        return dataBean;
    }
}
