/*
 * Game list response built on BaseHttpResponse. getData builds the list from the data string. It
 * decrypts the string with the signature unless it already starts with { or [, then parses it into
 * DataBean entries that are cached in dataBean. A missing signature or empty data returns a new
 * empty list, so that branch never yields null.
 */
package com.ralrorex.dingding.network.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommonPlayGameBean extends BaseHttpResponse {

    private List<DataBean> dataBean;

    /**
     * Code and message accessors only pass through the inherited fields.
     */
    @Override
    public int getCode() {
        return code;
    }

    @Override
    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        // For example, data starting with [ is parsed directly, while a string starting with a
        // letter is decrypted first and then parsed.
        if (signature != 0 && !TextUtils.isEmpty(data)){
            String ss = data;
            // plain JSON is used as is, anything else is encrypted
            if (!ss.startsWith("{") && !ss.startsWith("[")){
                ss = AESEncoder.decrypt(Long.valueOf(signature), data);
            }
            dataBean = JsonUtil.getBean(ss, new TypeToken<List<DataBean>>() {
            }.getType());
            return dataBean;
        }else {
            // The fresh empty list is not stored in dataBean, so a list set through setData is
            // never returned by this branch.
            return new ArrayList<>();
        }
    }

    public void setData(List<DataBean> dataBean) {
        this.dataBean = dataBean;
    }


    /**
     * Each entry holds a name, link, cover, int code, mode and room id behind plain accessors and
     * implements Serializable.
     */
    public static class DataBean implements Serializable {

        private String gameName;
        private String gameLink;
        private int gameCode;
        private String gameCover;
        private int gameMode;
        private int roomId;


        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public String getGameLink() {
            return gameLink;
        }

        public void setGameLink(String gameLink) {
            this.gameLink = gameLink;
        }

        public int getGameCode() {
            return gameCode;
        }

        public void setGameCode(int gameCode) {
            this.gameCode = gameCode;
        }

        public String getGameCover() {
            return gameCover;
        }

        public void setGameCover(String gameCover) {
            this.gameCover = gameCover;
        }

        public int getGameMode() {
            return gameMode;
        }

        public void setGameMode(int gameMode) {
            this.gameMode = gameMode;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }
    }
}
