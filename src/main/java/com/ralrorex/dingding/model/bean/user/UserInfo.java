/*
 * Basic profile of a user, with the current room, certification and VIP flags.
 */
package com.ralrorex.dingding.model.bean.user;

import java.io.Serializable;

public class UserInfo implements Serializable{
    /**
     * Held as text, while id below is numeric.
     */
    public String userId;
    public String nickName;
    public int sex;
    public String iconUrl;
    public String thumbIconUrl;
    public String level;
    public int id;
    public String createTime;
    public String loginTime;
    public String enabled;
    public int roomId;
    public String roomName;
    public int certStatus;//是否认证，1：认证；0：未认证',
    /**
     * Room id as text, kept apart from the numeric roomId.
     */
    public String curRoomId;//所有在线人数要跳转到指定房间做的操作
    public int vip; //			是否是vip，0 不是，1 是
}
