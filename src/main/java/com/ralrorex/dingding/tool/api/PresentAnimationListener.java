package com.ralrorex.dingding.tool.api;

import com.module.tools.im.chat_room.bean.PresentAnimationInfo;

/**
 * 礼物动画接口
 */
public interface PresentAnimationListener {

    /**
     * 显示普通礼物动画
     * @param presentAnimationInfo 要显示的礼物动画数据
     */
    void showPresentAnimation(PresentAnimationInfo presentAnimationInfo);

    /**
     * 显示全局礼物动画
     * @param presentAnimationInfo 要显示的礼物动画数据
     */
    void showGlobalPresentAnimation(PresentAnimationInfo presentAnimationInfo);
}
