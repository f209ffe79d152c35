/*
 * Battle record summary for a user: profile, overall win rate and count, and one WarRecorderInfo
 * per game.
 */
package com.ralrorex.dingding.model.bean.user;

import java.io.Serializable;
import java.util.List;

/**
 * 对战记录初始数据
 */

public class WarRecorderTotalInfo implements Serializable {
    public int userId;
    public int sex;
    public String nickName;
    public String thumbIconUrl;
    public String totalWinRate; //总胜率
    public int totalNum; //总次数
    public int level;
    public List<WarRecorderInfo> list;
}
