package com.ralrorex.dingding.model.bean.user.reponse;

import android.text.TextUtils;

import com.module.tools.network.AESEncoder;
import com.module.tools.network.bean.BaseHttpResponse;

/**
 * Response wrapper that splits a JSON string array into plain strings without a JSON parser.
 */
public class HttpResponseRechargePlay extends BaseHttpResponse {

    public String[] dataBean;

    public String[] getDataBean() {
        if ( signature != 0 && !TextUtils.isEmpty(data)) {
            final String decryptData = this.data.startsWith("{") || this.data.startsWith("[") ?
                    this.data : AESEncoder.decrypt(signature, this.data);

            // Two characters are dropped from each end. For example, ["a","b"] becomes a","b. Text
            // shorter than 4 characters makes substring throw.
            String content = decryptData.substring(2, decryptData.length()-2);
            // Removing the quotes leaves a,b, so an item that itself contains a comma splits
            // apart.
            String content2 = content.replaceAll("\"","");
            dataBean = content2.split(",");
            return dataBean;
        }
        return dataBean;
    }
}
