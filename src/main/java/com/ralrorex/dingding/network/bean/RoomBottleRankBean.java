/*
 * Response wrapper for one ranking payload. getData decrypts the inherited data string when it
 * does not begin with [ or {, parses it as RoomWheelRankBeanPages through a Gson TypeToken and
 * caches the result.
 */
package com.ralrorex.dingding.network.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class RoomBottleRankBean extends BaseHttpResponse {
    private RoomWheelRankBeanPages dataBean;
    /**
     * There is no setter, so the early return gives the value cached by an earlier parsing call,
     * or null.
     */
    public RoomWheelRankBeanPages getData() {
        if (signature == 0L || TextUtils.isEmpty(data)){
            return dataBean;
        }
        String json = data;
        if (!json.startsWith("[") && !json.startsWith("{") ){
            json = AESEncoder.decrypt(signature,data);
        }
        dataBean = JsonUtil.getBean(json,new TypeToken<RoomWheelRankBeanPages>(){}.getType()) ;
        return dataBean;
    }
}
