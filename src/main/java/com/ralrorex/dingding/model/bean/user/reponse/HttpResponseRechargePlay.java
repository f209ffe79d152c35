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
            // shorter than 4 characters holds no item and gives an empty array.
            if (decryptData.length() < 4) {
                dataBean = new String[0];
                return dataBean;
            }
            String content = decryptData.substring(2, decryptData.length()-2);
            // Splitting on the quoted separators and then removing the quotes leaves a and b, so
            // a comma inside an item stays in that item.
            String[] parts = content.split("\"\\s*,\\s*\"");
            for (int i = 0; i < parts.length; i++) {
                parts[i] = parts[i].replaceAll("\"","");
            }
            dataBean = parts;
            return dataBean;
        }
        return dataBean;
    }
}
