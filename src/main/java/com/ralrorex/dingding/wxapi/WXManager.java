/*
 * Holds the process's single IWXAPI in a static field. init creates and registers it. Each send
 * method builds one request (SendAuth, SendMessageToWX or PayReq) and passes it to that same
 * instance. Answers don't come back through here: WeChat delivers them to WXEntryActivity, which
 * also reads APP_ID and api from this class.
 */
package com.ralrorex.dingding.wxapi;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat: the app registers with WeChat at start (BaseApplication), and the login screens send the
 * sign-in request here. WeChat answers to wxapi.WXEntryActivity, which posts a WechatEvent with
 * the user's profile and the request's state.
 */
public class WXManager {
    static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Null until init runs. isWXAppInstalled checks for that; the send methods call api directly
     * and need init first.
     */
    public static IWXAPI api;

    public static void init(Context context) {
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
    }

    public static boolean isWXAppInstalled() {
        return api != null && api.isWXAppInstalled();
    }

    /**
     * state comes back unchanged with the answer, so each screen only takes its own.
     */
    public static void sendOauthRequest(String state) {
        SendAuth.Req req = new SendAuth.Req();
        // This scope yields the token that WXEntryActivity then uses for the sns userinfo call.
        req.scope = "snsapi_userinfo";
        req.state = state;
        api.sendReq(req);
    }

    /**
     * Shares a link to a WeChat chat, or to the moments when timeline is true (the share dialogs).
     */
    public static void shareToWechat(boolean timeline, String url, String title, String description) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag is "webpage" plus the current millisecond count, so shares made in
        // different milliseconds get different tags.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // false sends the link to a single chat (the session scene).
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * Hands a pay request signed by the server (PayManager's WeChat channel) to WeChat.
     */
    public static void pay(AppCompatActivity activity, PayReq req) {
        // req must arrive already signed and complete; nothing is added to it here.
        api.sendReq(req);
    }
}
