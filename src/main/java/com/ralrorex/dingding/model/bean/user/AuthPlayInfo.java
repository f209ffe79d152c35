package com.ralrorex.dingding.model.bean.user;

import java.io.Serializable;

/**
 * 认证陪玩
 */

public class AuthPlayInfo implements Serializable{
    /**
     * Several status fields are strings, so compare them as text, not numbers.
     */
    public String skillDescribe;//验证描述
    public String voiceUrl;
    public String skillURL;

    public String grade;//排行等级
    public String shadowColor;//边框颜色
    public String homeImgUrl;//技能封面
    public String skillStatus;//状态
    public String orderStatus;//接单状态(0:下架,1:接单,2:服务中)

    public boolean select;//是否选中
    public int id;//技能id
    public int age;//年龄
    public String skillType;//技能类型
    public String nickName;//昵称
    public String price;//元/局
    public int requiredOrderNum;//评论低于10个的
    public String thumbIconUrl;//线上缩略图地址
    public int userId;
    public String duration;//0小时0分钟
    public String playTime;//0小时0分钟
    public String skillName;//英雄联盟
    public int receiverOrderNum;//接单数量
    public String sex;//性别 m:男；f:女
    public int orderNum;//接单状态 0：未接 1：已接
    public String type;//已认证的：1； n 空为未认证
    public int open;// 0 不显示，1显示
    public int online;// 1 在接单  2 服务中  0 可显示下架  其他 不显示
}
