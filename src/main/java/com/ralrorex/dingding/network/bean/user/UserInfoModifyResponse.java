/*
 * Decodes a user-info change reply into a UserInfoModifyBean. getData keeps the inherited data
 * string as is when it begins with a bracket or brace. Otherwise it decrypts the string with
 * AESEncoder, then parses it with JsonUtil and caches the bean.
 */
package com.ralrorex.dingding.network.bean.user;

import android.text.TextUtils;

import com.ralrorex.dingding.network.bean.UserInfoModifyBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class UserInfoModifyResponse extends BaseHttpResponse {
    private UserInfoModifyBean dataBean;

    public UserInfoModifyBean getData() {
        // A zero signature or empty data leaves the cached bean untouched. That bean is null if no
        // call has parsed yet.
        if (signature!=0&&!TextUtils.isEmpty(data)){
            String jsonData;
            // plain JSON is used as is, anything else is decrypted with the signature
            if (TextUtils.isEmpty(data)|| data.startsWith("[")|| data.startsWith("{")){
                jsonData=data;
            }else {
                jsonData = AESEncoder.decrypt(signature, data);
            }
            dataBean=JsonUtil.getBean(jsonData,UserInfoModifyBean.class);
        }
        return dataBean;
    }

}
