/*
 * Carries a single show flag, set by the constructor.
 */
package com.ralrorex.dingding.event;

/**
 * 音量调节状态事件
 */
public class VolumeEvent {

    public boolean show;

    public VolumeEvent(boolean show) {
        this.show = show;
    }
}
