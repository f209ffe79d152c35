/*
 * Carries a WXUserInfo and a request state string, both set by its only constructor.
 */
package com.ralrorex.dingding.event;

import com.ralrorex.dingding.wxapi.bean.WXUserInfo;

public class WechatEvent {

    public WXUserInfo mWXUserInfo;
    public String reqState;

    public WechatEvent(WXUserInfo wxUserInfo, String state) {
        mWXUserInfo = wxUserInfo;
        reqState = state;
    }
}
