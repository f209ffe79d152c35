/*
 * Serializable snapshot of a member's VIP standing. It holds identity, a growth value against a
 * growth line, VIP level and member flag, expiry texts, icon URLs and a list of VipCategory
 * entries.
 */
package com.ralrorex.dingding.network.bean;

import com.ralrorex.dingding.model.bean.member.VipCategory;

import java.io.Serializable;
import java.util.List;

public class MemberCenterBean implements Serializable {

    public int userId;
    public String nickName;
    public long growth;
    public int vip;
    public int isMember;
    public long growthLine;
    public String expiration; // 起止时间
    public String vipIconUrl;
    public String thumbIconUrl;
    public String relegation; // 降级文案
    public String relegationLine;
    public String shipUrl; // 上船特效
    public String expirationStr; // 到期时间
    public int refillLevel;
    public int refillPeriod;
    public String expirationTime;
    public List<VipCategory> vipCategoryList;

}
