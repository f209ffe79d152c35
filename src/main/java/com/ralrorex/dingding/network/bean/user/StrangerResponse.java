/*
 * Parses a stranger reply into a StrangerBean. getData reads the inherited data string and sends
 * it through AESEncoder only when it does not open with a brace or bracket. JsonUtil then parses
 * the result into dataBean.
 */
package com.ralrorex.dingding.network.bean.user;

import android.text.TextUtils;

import com.ralrorex.dingding.network.bean.StrangerBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class StrangerResponse extends BaseHttpResponse {
    private StrangerBean dataBean;
    public StrangerBean getData() {
        // A zero signature or empty data skips parsing. The earlier bean, or null, is returned.
        if (signature!=0&&!TextUtils.isEmpty(data)){
            String jsonData;
            // plain JSON is used as is, anything else is decrypted with the signature
            if (data.startsWith("{")||data.startsWith("[")){
                jsonData=data;
            }else {
                jsonData= AESEncoder.decrypt(signature,data);
            }
            dataBean= JsonUtil.getBean(jsonData,StrangerBean.class);
        }
        return dataBean;
    }
}
