/*
 * Receives WeChat's callbacks. onCreate passes its intent to WXManager.api, which dispatches to
 * onReq or onResp, and then finishes at once. onResp acts only on a granted sign-in answer. It
 * chains two GETs on OkHttp callbacks, code to token and then token to profile, and posts the
 * profile together with the request's state on EventBus. Answer turns each response into its body
 * string and logs transport failures; any failure or missing field ends the chain with no event
 * posted.
 */
package com.ralrorex.dingding.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.Logger;
import com.ralrorex.dingding.event.WechatEvent;
import com.ralrorex.dingding.network.bean.WeChatInfoBean;
import com.ralrorex.dingding.wxapi.bean.WXUserInfo;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Where WeChat answers the app (its SDK delivers to {@code <package>.wxapi.WXEntryActivity}). A granted sign-in
 * (SendAuth) brings a code: it is exchanged on WeChat's sns API for a token, the user's profile is read with it
 * and posted as a WechatEvent with the request's state, for the screen that asked (WXManager.sendOauthRequest).
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    private static final String SNS = "https://api.weixin.qq.com/sns/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // api is only set in WXManager.init, so that must have run in this process before WeChat
        // calls back.
        WXManager.api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Answers of other kinds, such as a share's result, and any non-OK errCode, such as a
        // cancelled or denied sign-in, are dropped with no event, so a waiting screen hears
        // nothing.
        if (!(resp instanceof SendAuth.Resp) || resp.errCode != BaseResp.ErrCode.ERR_OK) {
            return;
        }
        // Read before the requests so the innermost callback can still post it.
        String state = ((SendAuth.Resp) resp).state;
        HttpUtil.doGet(SNS + "oauth2/access_token?appid=" + WXManager.APP_ID + "&secret=" + APP_SECRET
                + "&code=" + ((SendAuth.Resp) resp).code + "&grant_type=authorization_code", new Answer() {
            @Override
            void onAnswer(String body) {
                // getBean may give null for a body it cannot parse. Either that or a missing
                // access_token stops the chain, and the whole body is logged.
                WeChatInfoBean token = JsonUtil.getBean(body, WeChatInfoBean.class);
                if (token == null || token.getAccess_token() == null) {
                    Logger.e("WeChat token refused: " + body);
                    return;
                }
                HttpUtil.doGet(SNS + "userinfo?access_token=" + token.getAccess_token() + "&openid=" + token.getOpenid(), new Answer() {
                    @Override
                    void onAnswer(String body) {
                        WXUserInfo info = JsonUtil.getBean(body, WXUserInfo.class);
                        // The post happens on OkHttp's thread, so subscribers that touch views
                        // need a main-thread delivery mode. A profile without an openid is dropped
                        // silently.
                        if (info != null && info.openid != null) {
                            EventBus.getDefault().post(new WechatEvent(info, state));
                        }
                    }
                });
            }
        });
    }

    /** An sns answer's body, read on OkHttp's thread. */
    private abstract static class Answer implements Callback {
        abstract void onAnswer(String body);

        @Override
        public void onFailure(Call call, IOException e) {
            Logger.e("WeChat sns: " + e);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // The body is read as a string whatever the HTTP status, so an error status still
            // reaches onAnswer and is judged only by the parsed fields.
            onAnswer(response.body().string());
        }
    }
}
