/*
 * Turns a BackSign reply into a BackSignBean. getData reads the inherited data string and runs it
 * through AESEncoder only when its first character is not a brace or bracket. It then parses the
 * result with JsonUtil.
 */
package com.ralrorex.dingding.network.bean.user;

import android.text.TextUtils;

import com.ralrorex.dingding.network.bean.BackSignBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class BackSignResponse extends BaseHttpResponse {
    /**
     * Last parsed bean; it stays null until getData runs with a nonzero signature and non-empty
     * data.
     */
    private BackSignBean dataBean;
    public BackSignBean getData() {
        if (signature!=0&&!TextUtils.isEmpty(data)){
            String jsonData;
            // plain JSON is used as is, anything else is decrypted with the signature
            if (data.startsWith("{")||data.startsWith("[")){
                jsonData=data;
            }else {
                jsonData= AESEncoder.decrypt(signature,data);
            }
            dataBean= JsonUtil.getBean(jsonData,BackSignBean.class);
        }
        return dataBean;
    }
}
