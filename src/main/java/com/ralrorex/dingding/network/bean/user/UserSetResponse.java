/*
 * Parses a user-settings reply into a UserSetBean. getData reads the inherited data string and
 * decrypts it with AESEncoder unless it already starts as JSON. It then passes the text to
 * JsonUtil and stores the bean.
 */
package com.ralrorex.dingding.network.bean.user;

import android.text.TextUtils;

import com.ralrorex.dingding.network.bean.UserSetBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class UserSetResponse extends BaseHttpResponse {

    private UserSetBean dataBean;

    public UserSetBean getData(){
        // Each passing call parses again. A failing call returns the bean from before, or null.
        if (signature!=0&&!TextUtils.isEmpty(data)){
            String jsonData;
            // plain JSON is used as is, anything else is decrypted with the signature
            if (data.startsWith("{") || data.startsWith("[")){
                jsonData=data;
            }else {
                jsonData= AESEncoder.decrypt(signature,data);
            }
            dataBean= JsonUtil.getBean(jsonData,UserSetBean.class);
        }
        return dataBean;
    }
}
