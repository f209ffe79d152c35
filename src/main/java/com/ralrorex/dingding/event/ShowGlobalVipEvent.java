/*
 * Carries one VipGlobal data object in vipData, set by its only constructor.
 */
package com.ralrorex.dingding.event;

import com.ralrorex.dingding.model.bean.room.VipGlobal;

/**
 * VIP飘屏事件
 */
public class ShowGlobalVipEvent {

    public VipGlobal vipData;

    public ShowGlobalVipEvent(VipGlobal vipData) {
        this.vipData = vipData;
    }
}
