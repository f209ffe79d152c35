package com.ralrorex.dingding.network.bean;

import com.module.tools.network.bean.BaseHttpResponse;

/**
 * Answer of the visitor list.
 */
public class VisitorRecordBean extends BaseHttpResponse {

    public static class DataBean {

        public static class ListBean {

        }
    }
}
