/*
 * Wraps a single VipGlobal in a plain object that can be passed around as an event.
 */
package com.ralrorex.dingding.module.room;

import com.ralrorex.dingding.model.bean.room.VipGlobal;

/**
 * 全服开通VIP通知
 */
public class VipGlobalEvent {

    /**
     * The VIP data is stored as given.
     */
    public VipGlobal vipGlobal;

    public VipGlobalEvent(VipGlobal vipGlobal) {
        this.vipGlobal = vipGlobal;
    }
}
