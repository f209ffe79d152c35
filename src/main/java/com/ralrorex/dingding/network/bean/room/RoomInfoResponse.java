/*
 * Holds a room-info reply with its own code, data, msg and signature fields. getData does not
 * check for plain JSON: data is decrypted with AESEncoder on every call, then parsed into a
 * RoomInfoBean.
 */
package com.ralrorex.dingding.network.bean.room;

import android.text.TextUtils;

import com.ralrorex.dingding.network.bean.RoomInfoBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;

public class RoomInfoResponse {
    public int code;
    public String data;
    public String msg;
    public long signature;
    public RoomInfoBean getData(){
        // When this check fails, the bean cached by an earlier call is returned, or null if none
        // exists.
        if (signature!=0&& !TextUtils.isEmpty(data)){
            String jsonData= AESEncoder.decrypt(signature,data);
            dataBean = JsonUtil.getBean(jsonData, RoomInfoBean.class);
        }
        return dataBean;
    }
    private RoomInfoBean dataBean;
}
