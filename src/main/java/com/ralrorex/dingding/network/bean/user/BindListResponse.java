package com.ralrorex.dingding.network.bean.user;

import android.text.TextUtils;

import com.ralrorex.dingding.network.bean.BindListBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class BindListResponse extends BaseHttpResponse {
    private DataDTO dataBean;
    /**
     * Parses again on every call with a nonzero signature and non-empty data. Otherwise it returns
     * the previously stored bean, which starts as null.
     */
    public DataDTO getData(){
        if (signature!=0&&!TextUtils.isEmpty(data)){
            String jsonData;
            // plain JSON is used as is, anything else is decrypted with the signature
            if (data.startsWith("[")|| data.startsWith("{")){
                jsonData=data;
            }else {
                jsonData= AESEncoder.decrypt(signature,data);
            }
            dataBean= JsonUtil.getBean(jsonData,DataDTO.class);
        }
        return dataBean;
    }

    /**
     * The bind state as GuildPresenter reads it; the same fields as BindListBean.
     */
    public static class DataDTO extends BindListBean {
    }
}
