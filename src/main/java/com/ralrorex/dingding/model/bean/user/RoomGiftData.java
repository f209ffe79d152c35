/*
 * Gifts given by one user: the giver, the list of gifts and the total gift count.
 */
package com.ralrorex.dingding.model.bean.user;

import com.ralrorex.dingding.network.bean.RoomGiftListBean;

import java.io.Serializable;
import java.util.List;

public class RoomGiftData implements Serializable{

    public UserInfo userInfo; //赠送人信息
    public List<RoomGiftListBean.DataBean> collectList; //打赏礼物列表
    public int collectNum; //打赏礼物总数
}
