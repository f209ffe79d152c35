package com.ralrorex.dingding.network.bean;

import com.module.tools.network.bean.BaseHttpResponse;

/**
 * Answer of the room theme and room setting calls; the themes are DataBean items.
 */
public class RoomThemeBean extends BaseHttpResponse {

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private int id;
        private String url;

        public int getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }
    }
}
