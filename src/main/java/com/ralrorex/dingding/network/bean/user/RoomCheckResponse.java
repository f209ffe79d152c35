/*
 * Parses a room-check reply into a RoomCheckBean. getData reads the inherited data string,
 * decrypts it with AESEncoder when it does not look like JSON, and hands the text to JsonUtil.
 */
package com.ralrorex.dingding.network.bean.user;

import android.text.TextUtils;

import com.ralrorex.dingding.network.bean.RoomCheckBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class RoomCheckResponse extends BaseHttpResponse {

    private RoomCheckBean dataBean;

    /**
     * For data such as "{...}" or "[...]" decryption is skipped; any other first character sends
     * the whole string to AESEncoder. A zero signature or empty data returns the cached bean,
     * which may be null.
     */
    public RoomCheckBean getData(){
        if (signature!=0&& !TextUtils.isEmpty(data)){
            String jsonData;
            // plain JSON is used as is, anything else is decrypted with the signature
            if (data.startsWith("[") || data.startsWith("{")){
                jsonData=data;
            }else {
                jsonData= AESEncoder.decrypt(signature,data);
            }
            dataBean= JsonUtil.getBean(jsonData,RoomCheckBean.class);
        }
        return dataBean;
    }
}
