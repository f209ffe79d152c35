/*
 * Carries a DynamicDetailBean and an int action. The one-argument constructor leaves action at 0,
 * so receivers cannot tell it apart from an explicit 0.
 */
package com.ralrorex.dingding.event;

import com.ralrorex.dingding.network.bean.DynamicDetailBean;

public class UpdateDyMicEvent {

    public DynamicDetailBean mDynamicDetailBean;

    public int action;

    public UpdateDyMicEvent(DynamicDetailBean dynamicDetailBean) {
        mDynamicDetailBean = dynamicDetailBean;
    }

    public UpdateDyMicEvent(DynamicDetailBean dynamicDetailBean, int action) {
        mDynamicDetailBean = dynamicDetailBean;
        this.action = action;
    }
}
