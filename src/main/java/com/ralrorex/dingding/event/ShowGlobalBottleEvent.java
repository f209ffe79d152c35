/*
 * Carries one BottleAnimationInfo in a field named giftBean, set by the constructor.
 */
package com.ralrorex.dingding.event;

import com.ralrorex.dingding.model.bean.room.BottleAnimationInfo;

public class ShowGlobalBottleEvent {

    public BottleAnimationInfo giftBean;

    public ShowGlobalBottleEvent(BottleAnimationInfo giftBean) {
        this.giftBean = giftBean;
    }
}
