/*
 * Exposes a list of banners, each a ListBean that pairs a file URL with a link URL; no setters
 * exist, so the class never changes the values it was given.
 */
package com.ralrorex.dingding.network.bean;

import java.util.List;

/**
 * Activity banners: picture and link of each.
 */
public class GetActivityBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String fileUrl;
        private String linkUrl;

        public String getFileUrl() {
            return fileUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
