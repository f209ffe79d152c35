/*
 * Carries a member-center reply with its own code, data, msg and signature fields. When the
 * signature is nonzero and data is non-empty, getData decrypts data with AESEncoder and parses it
 * into a MemberCenterBean, which it caches.
 */
package com.ralrorex.dingding.network.bean.user;

import android.text.TextUtils;

import com.ralrorex.dingding.network.bean.MemberCenterBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;

public class MemberCenterResponse {
    public int code;
    public String data;
    public String msg;
    public long signature;
    private MemberCenterBean dataBean;

    public MemberCenterBean getData(){
        if (signature!=0&& !TextUtils.isEmpty(data)){
            String jsonData= AESEncoder.decrypt(signature,data);
            dataBean = JsonUtil.getBean(jsonData, MemberCenterBean.class);
        }
        return dataBean;
    }

}
