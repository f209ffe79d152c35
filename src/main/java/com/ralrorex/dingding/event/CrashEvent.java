/*
 * Wraps one ActiveBean so that it travels with the event.
 */
package com.ralrorex.dingding.event;

import com.ralrorex.dingding.model.bean.main.ActiveBean;

/**
 * 崩溃重启通知
 */
public class CrashEvent {

    public ActiveBean bean;

    public CrashEvent(ActiveBean bean) {
        this.bean = bean;
    }
}
