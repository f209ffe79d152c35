/*
 * Drives the screen that binds a phone number to an account. Launch arguments come from the
 * intent: the user id, jumpData, and the WeChat or QQ login bean when present. sendVerifyCode and
 * bindPhone each post a JSON body and report back on the activity's UI thread. Both outcomes hide
 * the progress indicator first. Callbacks are dropped if the view or its activity is gone.
 */
package com.ralrorex.dingding.module.login.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.module.login.view.IViewBindPhone;
import com.ralrorex.dingding.network.bean.QQInfoWriteBean;
import com.ralrorex.dingding.network.bean.VerifyCodeBean;
import com.ralrorex.dingding.network.bean.WeChatLoginWriteBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class BindPhonePresenter extends ProgressPresenter<IViewBindPhone> {

    /**
     * Set only when the intent carries a "qqLogin" extra, otherwise null.
     */
    public QQInfoWriteBean infoWriteBean;
    /**
     * Set only when the intent carries a "chatLogin" extra, otherwise null.
     */
    public WeChatLoginWriteBean bean;
    public String jumpData;
    /**
     * Read from the intent and sent as "userId" in every bind request.
     */
    String userId;

    public BindPhonePresenter(AppCompatActivity activity, IViewBindPhone view) {
        super(activity, view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
        // Missing extras leave userId and jumpData null.
        userId = intent.getStringExtra("userId");
        jumpData = intent.getStringExtra("jumpData");
        // hasExtra is checked first, so the cast runs only on a value that exists under that key.
        if (intent.hasExtra("chatLogin")) {
            bean = (WeChatLoginWriteBean) intent.getSerializableExtra("chatLogin");
        }
        if (intent.hasExtra("qqLogin")) {
            infoWriteBean = (QQInfoWriteBean) intent.getSerializableExtra("qqLogin");
        }
    }

    @Override
    public void onStart() {

    }

    /**
     * 发送验证码
     *
     * @param phone
     */
    public void sendVerifyCode(String phone) {
        JsonObject params = new JsonObject();
        params.addProperty("phone", phone);
        HttpUtil.doPost("https://api.app.example/userApi/login/sendSMS", params.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                // Results arriving after the view or its activity is gone are discarded.
                if (getView() == null)
                    return;
                if (getView().getActivity_() == null)
                    return;
                // The view is updated on the UI thread via runOnUiThread.
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        // The parsed VerifyCodeBean is passed straight to the view.
                        VerifyCodeBean bean = (VerifyCodeBean) HttpUtil.parseData(result, VerifyCodeBean.class);
                        getView().sendVerifyCodeSuccess(bean);
                    }
                });
            }

            @Override
            public void onFailure(int code, final String msg) {
                if (getView() == null)
                    return;
                if (getView().getActivity_() == null)
                    return;
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        // On failure, only the server message is shown as a toast.
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }

    /**
     * 绑定手机号
     *
     * @param phone
     * @param code
     * @param invitationCode
     */
    public void bindPhone(String phone, String code, String invitationCode, int confirmBind) {
        JsonObject params = new JsonObject();
        params.addProperty("phone", phone);
        params.addProperty("userId", userId);
        params.addProperty("code", code);
        // The type is always 0 and confirmBind is sent exactly as passed.
        params.addProperty("type", 0);
        params.addProperty("confirmBind", confirmBind);
        // The invitation code is included only when non-null and non-empty. For example, "" omits
        // the field entirely.
        if (!TextUtils.isEmpty(invitationCode)) {
            params.addProperty("invitationCode", invitationCode);
        }
        HttpUtil.doPost("https://api.app.example/userApi/account/bind", params.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (getView() == null)
                    return;
                if (getView().getActivity_() == null)
                    return;
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        // A successful bind goes straight to the main screen.
                        getView().jumpToMain();
                    }
                });
            }

            @Override
            public void onFailure(final int code, final String msg) {
                if (getView() == null)
                    return;
                if (getView().getActivity_() == null)
                    return;
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        // Server codes 1034 and 30015 open a confirmation dialog with the server
                        // message; every other failure code only shows a toast.
                        if (code == 1034 || code == 30015) {
                            getView().showConfirmDialog(msg);
                        } else {
                            ToastUtil.show(msg);
                        }
                    }
                });
            }
        });
    }
}
