/*
 * Reads a room's online-user response, which can arrive either as one page object or as a bare
 * list. getData and getDataList each check the inherited signature and data, decrypt only when the
 * text does not start with "[" or "{", and parse into their own target type. Neither caches
 * anything, so each call parses again. The two static ints mark list types for callers, and
 * DataBean holds one user's display and room values.
 */
package com.ralrorex.dingding.network.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间 在线列表
 */

public class RoomUserListBean extends BaseHttpResponse {
    //在线
    public static final int TYPEALL = 0;
    //VIP
    public static final int TYPEVIP = 1;


    /**
     * Page wrapper whose list field holds the users; all fields are public with no accessors.
     */
    public static class PageBean {
        public int pageNum ;
        public int pageSize ;
        public int pages ;
        public int total ;
        public List<DataBean> list;
    }

    /**
     * These four overrides only return or assign the inherited fields, adding no behavior.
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

    /**
     * Returns null when the signature is 0 or data is empty, so callers must check for null.
     */
    public PageBean getData() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String json = data;
            if (!(json.startsWith("[") || json.startsWith("{"))) {
                json = AESEncoder.decrypt(signature, data);
            }
            // Nothing is cached; each call builds a new PageBean.
            return JsonUtil.getBean(json, new TypeToken<PageBean>() {}.getType());
        }
        return null;
    }


    /**
     * Unlike getData, this returns a new empty ArrayList when there is no payload, so callers can
     * iterate without a null check in that case.
     */
    public List<DataBean> getDataList() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String json = data;
            if (!(json.startsWith("[") || json.startsWith("{"))) {
                json = AESEncoder.decrypt(signature, data);
            }
            // Meant for a payload that is a bare JSON list; the type given to JsonUtil.getBean is
            // List<DataBean>.
            return JsonUtil.getBean(json, new TypeToken<List<DataBean>>() {}.getType());
        }
        return new ArrayList<>();
    }

    public static class DataBean {
    /**
     * thumbIconUrl :
     * nickName :
     * sex : 0
     * userId : 0
     * roomId : 0
     * isOnSeat : 0
     * level : 0
     */

    private String thumbIconUrl;
    private String nickName;
    private int sex;
    private int userId;
    private int roomId;
    private int isOnSeat ;
    private int level;
    private int vip;
    private int isInRoom;
    private int role;

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getThumbIconUrl() {
        return thumbIconUrl;
    }

    public void setThumbIconUrl(String thumbIconUrl) {
        this.thumbIconUrl = thumbIconUrl;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getIsOnSeat() {
        return isOnSeat;
    }

    public void setIsOnSeat(int isOnSeat) {
        this.isOnSeat = isOnSeat;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    /**
     * Exposes the isInRoom field under the getIsOnLine and setIsOnLine names; there is no getter
     * named after isInRoom.
     */
    public int getIsOnLine() {
        return isInRoom;
    }

    public void setIsOnLine(int isInRoom) {
        this.isInRoom = isInRoom;
    }
}
}
