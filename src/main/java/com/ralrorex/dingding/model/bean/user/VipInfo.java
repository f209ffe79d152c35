package com.ralrorex.dingding.model.bean.user;

import java.io.Serializable;

/**
 * Setting flags use 1 for on and 0 for off.
 */
public class VipInfo implements Serializable{

    public int level;
    public String thumbIconUrl;
    public int sex;
    public String nickName;
    public int forbidFollow;
    public int userId;
    public int growth;  //用户成长值
    public int shieldWhisper;//	是否开启 收听悄悄话，1 是，0 否
    public int giftTips; //		是否开启 打赏礼物提示, 1 是,0 否
    public String msgTips; //		提示消息 (VipSetActivity shows it after a switch changes)
    public int rankingShow; //	是否开启 排行版信息隐身， 1 是，0 否
    public int hideShow; //		个人信息隐身 ，1 是， 0 否
    public int vip; //          是否是vip，0 不是，1 是

}
