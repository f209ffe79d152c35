/*
 * Carries a single int status value, which only its constructor sets.
 */
package com.ralrorex.dingding.event;

/**
 * 隐藏/显示语聊动画
 */
public class HideOrShowVoiceEvent {

    public int status;

    public HideOrShowVoiceEvent(int status) {
        this.status = status;
    }
}
