/*
 * Profile and payout setup for currency conversion: identity details, the bound bank card or
 * WeChat account, and two ConvertData records, one for each currency.
 */
package com.ralrorex.dingding.model.bean.user;

import java.io.Serializable;

public class ConvertInfo implements Serializable {

    public String nickName;
    public String userName;
    public int level;
    public int sex;
    public int userId;
    public int verifiedCompleteness;
    public String iDCard;// 身份证,
    public int isBindBankCard; //是否绑定银行卡，0 未绑定 1已绑定,
    public BlankInfo bankInfo;
    public String weChatNickName;// 微信昵称,
    public int isBindWeChatPay; // 是否绑定微信提现。0 未绑定 1已绑定
    public ConvertData userConvert1; //人币转换信息(玉币)
    public ConvertData userConvert2; //人币转换信息(乐币)
    public String thumbIconUrl;
}
