/*
 * Battle record for one game: totals, win rate, the user's result and the players in the match.
 */
package com.ralrorex.dingding.model.bean.user;

import java.io.Serializable;
import java.util.List;

/**
 * 对战记录
 */

public class WarRecorderInfo implements Serializable {
    public int gameCode;
    public String gameName;  //游戏名称
    public List<WarUserInfo> list; //用户信息
    public int num; //总次数
    public int userResult; //用户输赢 1赢 ,-1输
    public String winRate; //胜率
    public String createTime;
    public String coverUrl;
    public String gameIcon;
}
