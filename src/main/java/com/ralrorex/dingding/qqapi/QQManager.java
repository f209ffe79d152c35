/*
 * Wraps one process-wide Tencent SDK instance used for QQ login, user info and sharing to QQ and
 * Qzone. init stores a Context and creates the instance, and every other method reads the same
 * static fields, so init should run first; the two share methods call it themselves with the
 * application when the instance is missing. login starts authorization, setQQLogin restores a
 * saved openid and token, and getQQLoginInfo then fetches the profile with that token. Results
 * reach callers only through the IUiListener they pass in.
 */
package com.ralrorex.dingding.qqapi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseApplication;
import com.module.tools.util.ToastUtil;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

public class QQManager {
    private static final String APP_ID = "YOUR_QQ_APP_ID";
    public static Tencent tencent;
    private static Context context;

    public static void init(Context context) {
        QQManager.context = context;
        regToQQ();
    }

    /**
     * Creation errors are caught and printed, which leaves tencent null, so callers must check for
     * null rather than expect an exception.
     */
    public static void regToQQ(){
        try {
            tencent = Tencent.createInstance(APP_ID, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void login(Activity activity, IUiListener listener) {
        // When the instance could not be created this does nothing, and the listener is never
        // called.
        if (tencent != null) {
            tencent.login(activity, "all", listener);
        }
    }

    public static void getQQLoginInfo(Activity activity, IUiListener listener) {
        // Builds the request from the token currently held by tencent, so it needs a prior login
        // or setQQLogin to return the user's data.
        UserInfo userInfo = new UserInfo(activity, tencent.getQQToken());
        userInfo.getUserInfo(listener);
    }

    public static void setQQLogin(QQLogin qqLogin) {
        if (tencent != null) {
            tencent.setOpenId(qqLogin.openid);
            tencent.setAccessToken(qqLogin.access_token, qqLogin.expires_in);
        }
    }

    public static void shareToQQ(Activity activity, String url, String title, String content, String imageUrl) {
        if (tencent == null) {
            init(BaseApplication.getInstance());
        }
        if (tencent != null) {
            // A valid session without an openid is treated as the QQ client being absent, so the
            // share stops here with that message.
            if (tencent.isSessionValid() && tencent.getOpenId() == null) {
                ToastUtil.show(context.getString(R.string.qq_client_install));
                return;
            }
            if (TextUtils.isEmpty(url)) {
                ToastUtil.show("分享链接为空");
                return;
            }
            final Bundle params = new Bundle();
            params.putInt("req_type", 1);//分享的类型
            params.putString("title", title);//标题
            params.putString("summary", content);//描述
            params.putString("targetUrl", url);//点击跳转的链接
            params.putString("imageUrl", imageUrl);//网络缩略图，图片url就可以
            params.putString("appName", activity.getResources().getString(R.string.app_name));//来源
            // With a null listener, the outcome of the share is not reported back.
            tencent.shareToQQ(activity, params, null);
        }else {
            ToastUtil.show(context.getString(R.string.qq_client_install));
        }

    }

    public static void shareToQQZone(Activity activity, String url, String title, String content, String imageUrl) {
        if (tencent == null) {
            init(BaseApplication.getInstance());
        }
        if (tencent != null) {
            if (tencent.isSessionValid() && tencent.getOpenId() == null) {
                ToastUtil.show(context.getString(R.string.qq_client_install));
                return;
            }
            if (TextUtils.isEmpty(url)) {
                ToastUtil.show("分享链接为空");
                return;
            }
            final Bundle params = new Bundle();
            params.putInt("req_type", 1);//分享的类型
            params.putString("title", title);//标题
            params.putString("summary", content);//描述
            params.putString("targetUrl", url);//点击跳转的链接
            // Qzone takes its image as a list, so the single URL is wrapped in a one-element
            // ArrayList, unlike the plain string shareToQQ sends.
            ArrayList<String> imageUrls = new ArrayList<>();
            imageUrls.add(imageUrl);
            params.putStringArrayList("imageUrl", imageUrls);//图片地址ArrayList
            params.putString("appName", activity.getResources().getString(R.string.app_name));//来源
            tencent.shareToQzone(activity, params, null);
        }else {
            ToastUtil.show(context.getString(R.string.qq_client_install));
        }

    }
}
