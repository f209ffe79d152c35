/*
 * Holds a ModifySex reply. getData always passes data through AESEncoder and then JsonUtil to
 * build a ModifySexBean. A zero signature or empty data returns the cached bean, which is null at
 * first.
 */
package com.ralrorex.dingding.network.bean.user;

import android.text.TextUtils;

import com.ralrorex.dingding.network.bean.ModifySexBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;

public class ModifySexResponse {
    public int code;
    public String data;
    public String msg;
    public long signature;
    private ModifySexBean dataBean;

    public ModifySexBean getData(){
        if (signature!=0&& !TextUtils.isEmpty(data)){
            String jsonData= AESEncoder.decrypt(signature,data);
            dataBean = JsonUtil.getBean(jsonData, ModifySexBean.class);
        }
        return dataBean;
    }
}
