/*
 * Response wrapper whose getData yields just the code string from the payload when a signature is
 * present, and the raw data otherwise.
 */
package com.ralrorex.dingding.network.bean;

import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class VerifyCodeBean extends BaseHttpResponse {

    public String getData() {
        // Null or empty data is returned as is.
        if(signature != 0 && data != null && !data.isEmpty()){
            String dataString = data;
            // A payload starting with { or [ is taken as plain JSON and not decrypted; for
            // example, {"code":"1"} goes straight to parsing and getData returns "1".
            if (!dataString.startsWith("{") && !dataString.startsWith("[")) {
                dataString = AESEncoder.decrypt(signature, data);
            }

            ResultCode resultCode = JsonUtil.getBean(dataString, ResultCode.class);
            return resultCode.code;
        }
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public class ResultCode {
        public String code;
    }
}
