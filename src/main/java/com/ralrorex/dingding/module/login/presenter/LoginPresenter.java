/*
 * Implements the login presenter against one view. Each method posts JSON to a login or account
 * endpoint. On the activity's UI thread, it parses the reply and calls the matching view callback.
 * Every callback first checks that the view and its activity still exist, so late results are
 * dropped. OneClickLogin routes its success by the isSetPwd flag.
 */
package com.ralrorex.dingding.module.login.presenter;

import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseUserBase;
import com.ralrorex.dingding.module.login.contract.LoginContract;
import com.ralrorex.dingding.network.bean.QQInfoWriteBean;
import com.ralrorex.dingding.network.bean.RegisterInfoWriteBean;
import com.ralrorex.dingding.network.bean.VerifyCodeResponse;
import com.ralrorex.dingding.network.bean.WeChatLoginWriteBean;
import com.ralrorex.dingding.network.bean.login.QQLoginResponse;
import com.ralrorex.dingding.network.bean.login.RegisterUserInfoResponse;
import com.ralrorex.dingding.network.bean.login.WeChatLoginResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;

import org.json.JSONObject;

public class LoginPresenter implements LoginContract.Presenter {
    /**
     * The only view, set once in the constructor. If it is null, every response is silently
     * dropped by the guards.
     */
    private LoginContract.View mView;

    public LoginPresenter(LoginContract.View view) {
        this.mView = view;
    }

    /**
     * 微信登录
     *
     * @param bean
     */
    @Override
    public void weChatLogin(WeChatLoginWriteBean bean) {
        // The write bean is serialized by JsonUtil.getJson and posted as the body.
        HttpUtil.doPost("https://api.app.example/userApi/login/loginWithWeChat", JsonUtil.getJson(bean), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView == null)
                    return;
                if (mView.getActivity() == null)
                    return;
                // Parsing and the view call both run on the UI thread via runOnUiThread.
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WeChatLoginResponse response = (WeChatLoginResponse) HttpUtil.parseData(result, WeChatLoginResponse.class);
                        // Only the data part of the parsed response reaches the view.
                        mView.weChatLoginSuccess(response.getData());
                    }
                });
            }

            @Override
            public void onFailure(final int code, final String msg) {
                if (mView == null)
                    return;
                if (mView.getActivity() == null)
                    return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.weChatLoginFail(code, msg);
                    }
                });
            }
        });
    }

    /**
     * QQ登录
     *
     * @param infoWriteBean
     * @param object
     */
    @Override
    public void qqLogin(QQInfoWriteBean infoWriteBean, JSONObject object) {
        HttpUtil.doPost("https://api.app.example/userApi/login/loginWithQQ", JsonUtil.getJson(infoWriteBean), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView == null)
                    return;
                if (mView.getActivity() == null)
                    return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        QQLoginResponse response = (QQLoginResponse) HttpUtil.parseData(result, QQLoginResponse.class);
                        mView.qqLoginSuccess(response.getData());
                    }
                });
            }

            @Override
            public void onFailure(final int code, final String msg) {
                if (mView == null)
                    return;
                if (mView.getActivity() == null)
                    return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // object and infoWriteBean come from this call's arguments and return
                        // unchanged, so the view sees the exact QQ data of the failed attempt.
                        mView.qqLoginFail(code, msg, object, infoWriteBean);
                    }
                });
            }
        });
    }

    /**
     * 注册信息设置
     *
     * @param bean
     */
    @Override
    public void registerInfo(RegisterInfoWriteBean bean) {
        HttpUtil.doPost("https://api.app.example/userApi/account/regist", JsonUtil.getJson(bean), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView == null)
                    return;
                if (mView.getActivity() == null)
                    return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RegisterUserInfoResponse response = (RegisterUserInfoResponse) HttpUtil.parseData(result, RegisterUserInfoResponse.class);
                        // The submitted bean returns with the server data, so the view keeps what
                        // was registered.
                        mView.registerInfoSuccess(response.getData(), bean);
                    }
                });
            }

            @Override
            public void onFailure(int code, final String message) {
                if (mView == null)
                    return;
                if (mView.getActivity() == null)
                    return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure, only the message is shown as a toast.
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    /**
     * 获取基本用户信息
     *
     * @param token
     * @param userid
     */
    @Override
    public void getBaseUserInfo(String token, String userid) {
        JsonObject params = new JsonObject();
        // userid must be a decimal integer string: "1024" becomes the number 1024 in the body
        // {"userId":1024}, while null or "abc" makes Integer.parseInt throw NumberFormatException
        // before any request is sent.
        params.addProperty("userId", Integer.parseInt(userid));
        // This call uses BaseCallback, whose failure handler gets only a message, so
        // getBaseUserInfoFail receives no error code.
        HttpUtil.doPost("https://api.app.example/userApi/user/getBase", params.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView == null)
                    return;
                if (mView.getActivity() == null)
                    return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseUserBase response = (HttpResponseUserBase) HttpUtil.parseData(result, HttpResponseUserBase.class);
                        // The view gets the bean from getDataBean rather than getData.
                        mView.getBaseUserInfoSuccess(response.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                if (mView == null)
                    return;
                if (mView.getActivity() == null)
                    return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.getBaseUserInfoFail(message);
                    }
                });
            }
        });
    }

    /**
     * 一键登录
     *
     */
    public void OneClickLogin(String jsonObject) {
        // The caller's string is posted unchanged as the request body, so the caller must build
        // valid JSON.
        HttpUtil.doPost("https://api.app.example/userApi/login/one_click_login", jsonObject,new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView == null) return;
                if (mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        VerifyCodeResponse response = (VerifyCodeResponse) HttpUtil.parseData(result, VerifyCodeResponse.class);
                        // isSetPwd 0 reports a normal login and 1 asks the view to show the
                        // set-password dialog. Any other value, such as 2, leaves the view with no
                        // callback at all.
                        if (response.getData().getIsSetPwd() == 0) {
                            mView.verifyCodeLoginSuccess(response.getData());
                        } else if (response.getData().getIsSetPwd() == 1) {
                            mView.showSetPwdDialog(response.getData());
                        }
                    }
                });
            }

            @Override
            public void onFailure(final int code, final String msg) {
                if (mView == null) return;
                if (mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both the failure code and message reach the view unchanged.
                        mView.verifyCodeLoginFail(code, msg);
                    }
                });
            }
        });
    }
}
