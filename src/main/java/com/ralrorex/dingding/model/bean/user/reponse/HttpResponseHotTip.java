/*
 * Returns the response data as plain text without parsing it. The text is decrypted with the
 * signature unless it starts with { or [, and is kept in dataBean.
 */
package com.ralrorex.dingding.model.bean.user.reponse;

import android.text.TextUtils;

import com.module.tools.network.AESEncoder;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseHotTip extends BaseHttpResponse {

    public String dataBean;

    public String getDataBean() {
        if ( signature != 0 && !TextUtils.isEmpty(data)) {
            final String decryptData = this.data.startsWith("{") || this.data.startsWith("[") ?
                    this.data : AESEncoder.decrypt(signature, this.data);

            // The text is stored as is, so JSON input comes back unchanged as a string.
            dataBean = decryptData;
            return dataBean;
        }
        return dataBean;
    }
}
