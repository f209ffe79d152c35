package com.ralrorex.dingding.model.bean.room;

/**
 * 直播房间麦位信息
 */
public class MicStatus {
    public String nickName;// 用户昵称
    public String userId;
    public String iconFrame;
    public String rippleURL;
    public String thumbIconUrl;// 头像缩略图
    public int sex;
    public int isLock;// 是否被锁 0：没有锁 1：被锁
    public int role;// 角色权限
    public int isBanMic;// 是否静音 0：没有 1：被静音
    public int charm;// 魅力值
    public int vip;
    public int gameStatus;
    /**
     * seatId and userId are strings here, while SeatBean uses ints.
     */
    public String seatId;

    /**
     * Local selection flag, separate from the seat state values above.
     */
    public boolean select;
}
