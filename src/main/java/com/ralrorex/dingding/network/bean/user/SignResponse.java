/*
 * Decodes a sign reply into a SignBean. getData takes the inherited data string, decrypts it with
 * AESEncoder unless it already begins as JSON, and parses it with JsonUtil.
 */
package com.ralrorex.dingding.network.bean.user;

import android.text.TextUtils;

import com.ralrorex.dingding.network.bean.SignBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class SignResponse extends BaseHttpResponse {
    /**
     * Cached result of the last successful getData check; it is null before the first one.
     */
    private SignBean dataBean;
    public SignBean getData() {
        if (signature!=0&&!TextUtils.isEmpty(data)){
            String jsonData;
            // plain JSON is used as is, anything else is decrypted with the signature
            if (data.startsWith("{")||data.startsWith("[")){
                jsonData=data;
            }else {
                jsonData= AESEncoder.decrypt(signature,data);
            }
            dataBean= JsonUtil.getBean(jsonData,SignBean.class);
        }
        return dataBean;
    }
}
