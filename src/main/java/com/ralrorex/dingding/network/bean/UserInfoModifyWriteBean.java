/*
 * Write-only request body made of a user id and a list of backgrounds, each built with setters for
 * a file id and a url. The list is stored as given rather than copied, so any later change the
 * caller makes to that list also changes what this body holds.
 */
package com.ralrorex.dingding.network.bean;

import java.util.List;

/**
 * Request body that replaces the user's profile backgrounds.
 */
public class UserInfoModifyWriteBean {
    private List<BackGroundBean> backgroundList;
    private String userId;

    public void setBackgroundList(List<BackGroundBean> backgroundList) {
        this.backgroundList = backgroundList;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public static class BackGroundBean {
        private int backgroundFileId;
        private String backgroundUrl;

        public void setBackgroundFileId(int backgroundFileId) {
            this.backgroundFileId = backgroundFileId;
        }

        public void setBackgroundUrl(String backgroundUrl) {
            this.backgroundUrl = backgroundUrl;
        }
    }
}
