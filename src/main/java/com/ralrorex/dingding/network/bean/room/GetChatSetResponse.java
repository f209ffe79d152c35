/*
 * Parses a chat-settings reply into a GetChatSetBean. getData takes the inherited data string and
 * decrypts it with AESEncoder only when it is not already JSON. It then parses the text with
 * JsonUtil.
 */
package com.ralrorex.dingding.network.bean.room;

import android.text.TextUtils;

import com.ralrorex.dingding.network.bean.GetChatSetBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class GetChatSetResponse extends BaseHttpResponse {

    private GetChatSetBean dataBean;
    public GetChatSetBean getData(){
        // With a zero signature or empty data nothing is parsed, so the bean from an earlier call
        // comes back, or null if none was parsed.
        if (signature!=0&& !TextUtils.isEmpty(data)){
            String jsonData;
            // plain JSON is used as is, anything else is decrypted with the signature
            if (data.startsWith("[") || data.startsWith("{")){
                jsonData=data;
            }else {
                jsonData= AESEncoder.decrypt(signature,data);
            }
            dataBean= JsonUtil.getBean(jsonData,GetChatSetBean.class);
        }
        return dataBean;
    }
}
