package com.ralrorex.dingding.model.bean.user;

public class WarUserInfo {
    /**
     * result is 1 for a win and -1 for a loss.
     */
    public int userId;
    public String userName;
    public int result; //比赛结果 1-赢 -1 输
    public int sort; //内容分组标识
    public String thumbIconUrl; //头像
}
