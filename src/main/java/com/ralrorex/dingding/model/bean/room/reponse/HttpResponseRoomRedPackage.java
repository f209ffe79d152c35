/*
 * Decodes the inherited data string into a RoomRobRedPackageBean.DataBean and caches it,
 * decrypting with the signature when data does not start like JSON.
 */
package com.ralrorex.dingding.model.bean.room.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.network.bean.RoomRobRedPackageBean;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponseRoomRedPackage extends BaseHttpResponse {
    private RoomRobRedPackageBean.DataBean dataBean;

    public void setDataBean(RoomRobRedPackageBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    /**
     * While signature is nonzero and data is non-empty, each call reparses and overwrites any
     * value given to setDataBean.
     */
    public RoomRobRedPackageBean.DataBean getDataBean() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // The anonymous TypeToken subclass captures the nested bean type for JsonUtil.
            Type type = new TypeToken<RoomRobRedPackageBean.DataBean>() {
            }.getType();
            if (!data.startsWith("{") && !data.startsWith("[")) {
                dataBean = JsonUtil.getBean(AESEncoder.decrypt(signature, data), type);
            } else {
                dataBean = JsonUtil.getBean(data, type);
            }
            return dataBean;
        }
        // Reached with signature 0 or empty data; returns the stored value, null if nothing was
        // set or parsed.
        return dataBean;
    }
}
