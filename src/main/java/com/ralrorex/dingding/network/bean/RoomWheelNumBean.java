/*
 * Reads a wheel status response into one DataBean of public int and String fields, decrypting the
 * inherited data only when it does not start with "[" or "{". The parsed DataBean is cached and
 * returned again when a later call has no payload.
 */
package com.ralrorex.dingding.network.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class RoomWheelNumBean extends BaseHttpResponse {

    private DataBean dataBean;

    /**
     * Each call with a payload parses again and replaces the cache; without one it returns the
     * last value, or null.
     */
    public DataBean getData() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String json = data;
            if (!(json.startsWith("[") || json.startsWith("{"))) {
                json = AESEncoder.decrypt(signature, data);
            }
            dataBean = JsonUtil.getBean(json, new TypeToken<DataBean>() {}.getType());
            return dataBean;
        }
        return dataBean;
    }

    public static class DataBean {

        public int diamond;
        public int userId;
        public int buyStatus; // 购买状态 1-已购买 2-未购买、
        public String activityUrl;
        public int drawEffect; // 是否摇奖中 1-是 0-否
        public int drawPrice; // 每次摇奖价格
        public int userDiamond;

        /**
         * Each level pairs an int progress value with a String; the class does not check that they
         * agree.
         */
        public int juniorProcess; //初
        public String junior;

        public int seniorProcess;// 中
        public String senior;

        public String ultimate; //高
        public String ruleImg;
    }

}
