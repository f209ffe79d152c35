/*
 * Plain holder with public fields that CharmBeanResponse fills through JsonUtil. charm is a long,
 * so totals beyond the int range fit.
 */
package com.ralrorex.dingding.network.bean;

import java.util.List;

/**
 * Charm list: one page of the users who gave charm to the target user, most first.
 */
public class CharmBean {
    public int pages;
    public List<ListBean> list;

    public static class ListBean {
        public int userId;
        public String nickName;
        public String thumbIconUrl;
        public long charm;
    }
}
