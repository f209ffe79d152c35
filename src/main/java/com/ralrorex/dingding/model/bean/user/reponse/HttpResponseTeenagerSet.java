/*
 * Parses the response data into a TeenagerSet, decrypting it with the signature unless it starts
 * with { or [. The result is kept in a private field that only getData returns.
 */
package com.ralrorex.dingding.model.bean.user.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.user.TeenagerSet;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseTeenagerSet extends BaseHttpResponse {

    private TeenagerSet dataBean;

    public TeenagerSet getData() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            final String decryptData = this.data.startsWith("{") || this.data.startsWith("[") ?
                    this.data : AESEncoder.decrypt(signature, this.data);
            // TeenagerSet is not generic, so a plain class literal is enough here and no TypeToken
            // is needed.
            dataBean = JsonUtil.getBean(decryptData, TeenagerSet.class);
            return dataBean;
        }
        return dataBean;
    }
}
