/*
 * Builds a PersonCenterBean from a person-center reply. getData parses the inherited data string
 * with JsonUtil, first decrypting it with AESEncoder unless it already opens with a brace or
 * bracket. The parsed bean is kept in dataBean.
 */
package com.ralrorex.dingding.network.bean.user;

import android.text.TextUtils;

import com.ralrorex.dingding.network.bean.PersonCenterBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class PersonCenterResponse extends BaseHttpResponse {

    private PersonCenterBean dataBean;
    public PersonCenterBean getData(){
        // Each call that passes this check parses again and replaces the cached bean; a call that
        // fails it returns the old bean unchanged.
        if (signature!=0&&!TextUtils.isEmpty(data)){
            String jsonData;
            // plain JSON is used as is, anything else is decrypted with the signature
            if (data.startsWith("{") || data.startsWith("[")){
                jsonData=data;
            }else{

                jsonData= AESEncoder.decrypt(signature,data);
            }
            dataBean= JsonUtil.getBean(jsonData,PersonCenterBean.class);
        }
        return dataBean;
    }
}
