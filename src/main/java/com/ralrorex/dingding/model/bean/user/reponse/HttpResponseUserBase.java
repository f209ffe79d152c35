/*
 * Decodes the response data into a UserBaseInfoBean, decrypting it with the signature unless it
 * already starts with { or [. The result is cached in a private field.
 */
package com.ralrorex.dingding.model.bean.user.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.network.bean.UserBaseInfoBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseUserBase extends BaseHttpResponse {
    public UserBaseInfoBean getDataBean() {
        // A zero signature or empty data skips decoding and returns the cached value, null if
        // never set.
        if (signature != 0 && !TextUtils.isEmpty(data)){
            final String decryptData = this.data.startsWith("{") || this.data.startsWith("[") ?
                    this.data : AESEncoder.decrypt(signature, this.data);
            dataBean = JsonUtil.getBean(decryptData, UserBaseInfoBean.class);
            return dataBean;
        }
      return dataBean;
    }

    /**
     * The field is private, so callers can read it only through getDataBean.
     */
    private UserBaseInfoBean dataBean;
}
