/*
 * Carries one WheelAnimationInfo in a field named giftBean, set by its only constructor.
 */
package com.ralrorex.dingding.event;

import com.ralrorex.dingding.model.bean.room.WheelAnimationInfo;

/**
 * 幸运轮盘全服消息
 */
public class ShowGlobalWheelEvent {

    public WheelAnimationInfo giftBean;

    public ShowGlobalWheelEvent(WheelAnimationInfo giftBean) {
        this.giftBean = giftBean;
    }
}
