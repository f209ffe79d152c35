/*
 * Response wrapper whose getData turns the data string into a VerifyCodeLoginBean, decrypting
 * first unless the string already looks like JSON.
 */
package com.ralrorex.dingding.network.bean;

import android.text.TextUtils;

import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class VerifyCodeResponse extends BaseHttpResponse {
    private VerifyCodeLoginBean dataBean;

    /**
     * Each call with a nonzero signature and non-empty data re-parses and overwrites dataBean;
     * otherwise it returns the last parsed bean, or null if none has been parsed.
     */
    public VerifyCodeLoginBean getData() {
        if(signature != 0 && !TextUtils.isEmpty(data)) {

            String dataString = data;
            if (!dataString.startsWith("{") && !dataString.startsWith("[")) {
                dataString = AESEncoder.decrypt(signature, data);
            }
            dataBean = JsonUtil.getBean(dataString, VerifyCodeLoginBean.class);
            return dataBean;
        }else{
            return dataBean;
        }
    }
}
