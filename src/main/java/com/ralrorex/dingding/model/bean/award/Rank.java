/*
 * Data holder for one user row of AwardTask's rank list.
 */
package com.ralrorex.dingding.model.bean.award;

public class Rank {
    public int userId;
    public String nickName;
    public int level;
    public int integral;
    public String iconUrl;
    public String thumbIconUrl;
}
