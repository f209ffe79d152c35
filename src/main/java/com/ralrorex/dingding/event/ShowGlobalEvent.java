/*
 * Carries one PresentAnimationInfo from the chat room module in giftBean, set by its only
 * constructor.
 */
package com.ralrorex.dingding.event;

import com.module.tools.im.chat_room.bean.PresentAnimationInfo;

/**
 * 全局对象播放事件
 */
public class ShowGlobalEvent {

    public PresentAnimationInfo giftBean;

    public ShowGlobalEvent(PresentAnimationInfo giftBean) {
        this.giftBean = giftBean;
    }
}
