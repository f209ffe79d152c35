/*
 * Parses the response payload either as one UserBaseInfoBean or as a list of them, decrypting it
 * first unless it already looks like JSON. Each getter fills and returns only its own cached
 * field, and both return their stored value when the signature is zero or the data is empty.
 */
package com.ralrorex.dingding.network.bean.login;

import android.text.TextUtils;

import com.ralrorex.dingding.network.bean.UserBaseInfoBean;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

/**
 *获取用户基本信息返回值
 */
public class BaseUserInfoResponse extends BaseHttpResponse {
    private UserBaseInfoBean dataBean;

    private List<UserBaseInfoBean> mUserBaseInfoBeanList;


    @Override
    public UserBaseInfoBean getData() {
        if (this.signature != 0 && (!TextUtils.isEmpty(this.data))) {
            this.dataBean = JsonUtil.getBean(this.data.startsWith("{") || this.data.startsWith("[") ? this.data : AESEncoder.decrypt(this.signature, this.data), UserBaseInfoBean.class);
        }
        return dataBean;
    }


    /**
     * Reads the same payload as a List of UserBaseInfoBean through a TypeToken, so it fits
     * payloads that hold an array rather than a single object.
     */
    public List<UserBaseInfoBean> getDataList() {
        if (this.signature != 0 && (!TextUtils.isEmpty(this.data))) {
            this.mUserBaseInfoBeanList = JsonUtil.getBean(this.data.startsWith("{") || this.data.startsWith("[") ? this.data : AESEncoder.decrypt(this.signature, this.data), new TypeToken<List<UserBaseInfoBean>>() {
            }.getType());
        }
        return mUserBaseInfoBeanList;
    }
}
