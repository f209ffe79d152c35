/*
 * Plain data holder for a user's invite count, money totals, WeChat binding flag, page links and a
 * list of InviteNotice entries.
 */
package com.ralrorex.dingding.model.bean.active;

import java.util.List;

public class MyReward {


    /**
     * weChatNickName : 昵称
     * backgroundUrl : 背景图
     * ruleUrl : 详情规则链接
     */

    public int inviteNum;
    public int ableMoney;
    public int sumMoney;
    public int auditMoney;
    public String weChatNickName;
    public int isBindWeChatPay;
    public String backgroundUrl;
    public String ruleUrl;
    public List<InviteNotice> noticeList;
}
