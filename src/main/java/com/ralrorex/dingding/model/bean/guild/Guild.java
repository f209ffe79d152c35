/*
 * Carries one guild or room record as flat public fields, and any field never assigned keeps the
 * Java default of 0 or null.
 */
package com.ralrorex.dingding.model.bean.guild;

import java.io.Serializable;

public class Guild implements Serializable {
    public String coverUrl;
    public String guildIcon;
    public String introduce;//介绍
    public int userId;//用户ID
    public String nickName; //昵称
    public int level; //等级
    /**
     * guildId and guildNum identify the guild, while the fields marked for recommended hot rooms
     * (thumbIconUrl, typeName, roomId) describe a single room.
     */
    public int guildId;//家ID
    public String guildName;//家名称
    public int memberNum;//成员数量
    public int memberRole;//用户成员的职位
    public int guildNum;//家号
    public String name; //名称
    public String thumbIconUrl;//房间图标（推荐高热）
    public String typeName;// 房间类型名称（推荐高热）
    public int roomId;// 房间ID（推荐高热）
    public int heat;
    public int sex;
    public int showGuild;
    public int isBroadcast;
    public int isInvitation;
    public int status;
    public int familyId;
    public String familyName;
    public String familyIcon;
    public String roomTypeUrl;
    public int remainingTime;
    public String voiceName;
}
