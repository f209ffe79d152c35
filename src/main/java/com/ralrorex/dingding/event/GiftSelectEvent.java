/*
 * Carries a gift selection: a type code, a count and the chosen gift's data bean. The constructor
 * takes type before number, the reverse of the field order.
 */
package com.ralrorex.dingding.event;

import com.ralrorex.dingding.network.bean.RoomGiftListBean;

/**
 * 礼物选择
 */
public class GiftSelectEvent {

    //多个
    public int number;

    //类型
    public int type;

    public RoomGiftListBean.DataBean dataBean;

    public GiftSelectEvent(int type, int number, RoomGiftListBean.DataBean dataBean) {
        this.number = number;
        this.type = type;
        this.dataBean = dataBean;
    }
}
