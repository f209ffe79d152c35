package com.ralrorex.dingding.model.bean.room;

public class SendInvateWrite {
    public int roomId;
    public int userId;
    /**
     * 1派对 2 交友 3 cp 4相亲
     */
    public int sort;
    /**
     * 0创建房间 3随机游戏
     */
    public Integer gameCode;
    public String title;
    public String cover;
    public int[] inviteList;
}
