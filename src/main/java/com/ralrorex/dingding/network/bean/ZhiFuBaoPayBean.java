/*
 * Response wrapper whose getData returns the data as a string, decrypted when a signature is set
 * and the text does not already begin with { or [.
 */
package com.ralrorex.dingding.network.bean;

import android.text.TextUtils;

import com.module.tools.network.AESEncoder;
import com.module.tools.network.bean.BaseHttpResponse;

public class ZhiFuBaoPayBean extends BaseHttpResponse {

    public String getData() {
        if(signature != 0 && !TextUtils.isEmpty(data)) {

            String dataString = data;
            if (!dataString.startsWith("{") && !dataString.startsWith("[")) {
                dataString = AESEncoder.decrypt(signature, data);
            }

            // The decrypted text is returned unparsed, so callers receive a string rather than a
            // DataBean.
            return dataString;
        }else{
            return data;
        }
    }

    public void setData(String data) {
        this.data = data;
    }

    public static class DataBean {

        private String sign;

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
