/*
 * Decodes a sign-in detail reply into a SignInDetailBean. getData uses the inherited data string
 * as is when it starts with a brace or bracket. Otherwise it decrypts the string with AESEncoder
 * before JsonUtil parses it.
 */
package com.ralrorex.dingding.network.bean.user;

import android.text.TextUtils;

import com.ralrorex.dingding.network.bean.SignInDetailBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class SignInfoDetailResponse extends BaseHttpResponse {
    private SignInDetailBean dataBean;
    public SignInDetailBean getData() {
        // Only a nonzero signature with non-empty data refreshes dataBean. Any other call returns
        // what a previous call stored, or null.
        if (signature!=0&&!TextUtils.isEmpty(data)){
            String jsonData;
            // plain JSON is used as is, anything else is decrypted with the signature
            if (data.startsWith("{")||data.startsWith("[")){
                jsonData=data;
            }else {
                jsonData= AESEncoder.decrypt(signature,data);
            }
            dataBean= JsonUtil.getBean(jsonData,SignInDetailBean.class);
        }
        return dataBean;
    }
}
