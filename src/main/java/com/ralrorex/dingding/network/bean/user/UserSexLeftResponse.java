/*
 * Decodes a UserSexLeft reply. getData uses the inherited data string directly when it begins with
 * a bracket or brace, and otherwise decrypts it with AESEncoder. JsonUtil then turns the text into
 * a UserSexLeft that is cached in dataBean.
 */
package com.ralrorex.dingding.network.bean.user;

import android.text.TextUtils;

import com.ralrorex.dingding.network.bean.UserSexLeft;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class UserSexLeftResponse extends BaseHttpResponse {
    private UserSexLeft  dataBean;

    public UserSexLeft getData() {
        // When this check fails, nothing is parsed and the previously cached value, possibly null,
        // is returned.
        if (signature!=0&&!TextUtils.isEmpty(data)){
            String jsonData;
            // plain JSON is used as is, anything else is decrypted with the signature
            if (TextUtils.isEmpty(data)|| data.startsWith("[")|| data.startsWith("{")){
                jsonData=data;
            }else {
                jsonData = AESEncoder.decrypt(signature, data);
            }
            dataBean=JsonUtil.getBean(jsonData,UserSexLeft.class);
        }
        return dataBean;
    }
}
