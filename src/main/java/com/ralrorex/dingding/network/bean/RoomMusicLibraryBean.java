/*
 * Library page response: getData decodes the inherited data string once into a DataBean with the
 * song list and page count, then caches it. Each ListBean has a song name, singer, address, a
 * duration both as an int and as a String, the uploader's name and an isAdd flag. Most item fields
 * have setters, so items can also be built or changed in code, and those changes stay in the
 * cached page.
 */
package com.ralrorex.dingding.network.bean;

import android.text.TextUtils;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

/**
 * Page of the music library of a room.
 */
public class RoomMusicLibraryBean extends BaseHttpResponse {
    /**
     * Null until a parse succeeds; with signature 0 or empty data, getData returns null every
     * time.
     */
    private DataBean dataBean;

    /**
     * Parses data on the first call and keeps the result, so later changes to it are seen by
     * later calls. Plain JSON is parsed as it is; other text is decrypted with the signature.
     */
    public DataBean getData() {
        if (dataBean == null && signature != 0 && !TextUtils.isEmpty(data)) {
            String json = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
            dataBean = JsonUtil.getBean(json, DataBean.class);
        }
        return dataBean;
    }

    public static class DataBean {
        private List<ListBean> list;
        /**
         * Page count only; unlike RoomMusicListBean, this page carries no total.
         */
        private int pages;

        public List<ListBean> getList() {
            return list;
        }

        public int getPages() {
            return pages;
        }

        public static class ListBean {
            /**
             * duration and durationTime are separate fields with separate setters, and nothing
             * here keeps them in step.
             */
            private int duration;
            private String durationTime;
            /**
             * An int rather than a boolean; its values are not defined in this class.
             */
            private int isAdd;
            private int musicId;
            private String musicName;
            private String musicSinger;
            private String musicUrl;
            private String userName;

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public void setDurationTime(String durationTime) {
                this.durationTime = durationTime;
            }

            public void setMusicName(String musicName) {
                this.musicName = musicName;
            }

            public void setMusicSinger(String musicSinger) {
                this.musicSinger = musicSinger;
            }

            public void setMusicUrl(String musicUrl) {
                this.musicUrl = musicUrl;
            }

            public String getDurationTime() {
                return durationTime;
            }

            public int getIsAdd() {
                return isAdd;
            }

            public void setIsAdd(int isAdd) {
                this.isAdd = isAdd;
            }

            public int getMusicId() {
                return musicId;
            }

            public String getMusicName() {
                return musicName;
            }

            public String getMusicSinger() {
                return musicSinger;
            }

            public String getMusicUrl() {
                return musicUrl;
            }

            public String getUserName() {
                return userName;
            }
        }
    }
}
