/*
 * Sends the phone-login screen's network requests (SMS code, WeChat login, QQ login, password
 * login, registration and base-profile fetch) as JSON POSTs through HttpUtil and reports each
 * outcome to the view. Every method follows one path: build a body, post it, and in the
 * asynchronous callback check that the view and its activity still exist. It then hops to the
 * activity's UI thread with runOnUiThread, parses the response there and calls the matching
 * success or failure method on the view. The only state shared across methods is the view
 * reference handed to the constructor.
 */
package com.ralrorex.dingding.module.login.presenter;

import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseUserBase;
import com.ralrorex.dingding.module.login.contract.PhoneLoginPwdContract;
import com.ralrorex.dingding.network.bean.QQInfoWriteBean;
import com.ralrorex.dingding.network.bean.RegisterInfoWriteBean;
import com.ralrorex.dingding.network.bean.VerifyCodeBean;
import com.ralrorex.dingding.network.bean.VerifyCodeLoginWriteBean;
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

import org.json.JSONObject;

public class PhoneLoginPwdPresenter implements PhoneLoginPwdContract.Presenter {

    /**
     * Set once in the constructor and never reassigned in this class; every callback reads it when
     * a response arrives, so the null checks only catch a null view passed in at construction.
     */
    private PhoneLoginPwdContract.View mView;

    public PhoneLoginPwdPresenter(PhoneLoginPwdContract.View view) {
        mView = view;
    }

    @Override
    public void sendVerifyCode(String phone) {

        // The body is a single-field JSON object, for example {"phone":"<number>"}, serialized
        // with toString before posting.
        JsonObject object = new JsonObject();
        object.addProperty("phone",phone);
        HttpUtil.doPost("https://api.service.example/userApi/login/sendSMS", object.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                // Both checks must pass before anything reaches the view; if the activity is
                // already gone the result is dropped and the view gets neither a success nor a
                // failure call.
                if (mView != null) {
                    if (mView.getActivity() != null) {

                        // View updates are posted to the activity's UI thread, and the response
                        // parsing also runs inside this Runnable, so it happens on the UI thread
                        // too.
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // The whole parsed VerifyCodeBean is handed to the view, whereas
                                // the login and registration methods below unwrap a data payload
                                // first.
                                VerifyCodeBean bean = HttpUtil.parseData(result, VerifyCodeBean.class);
                                mView.sendVerifyCodeSuccess(bean);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(final int code, final String msg) {

                if (mView != null) {
                    if (mView.getActivity() != null) {

                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Only the message reaches the view here; the numeric code from
                                // the callback is not passed on.
                                mView.sendVerifyCodeFail(msg);
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void weChatLogin(WeChatLoginWriteBean bean) {


        // The WeChat bean is serialized to JSON by JsonUtil and posted as the request body.
        HttpUtil.doPost("https://api.service.example/userApi/login/loginWithWeChat", JsonUtil.getJson(bean), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (mView != null) {
                    if (mView.getActivity() != null) {

                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                WeChatLoginResponse response = HttpUtil.parseData(result, WeChatLoginResponse.class);

                                // Only the response's data payload is passed on, not the wrapper
                                // object.
                                mView.weChatLoginSuccess(response.getData());
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(final int code, final String msg) {

                if (mView != null) {
                    if (mView.getActivity() != null) {

                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // WeChat failures are forwarded with both the code and the
                                // message.
                                mView.weChatLoginFail(code,msg);
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void registerInfo(RegisterInfoWriteBean bean) {

        // The registration bean is serialized with JsonUtil and posted to the account registration
        // endpoint; on failure only the message, not the code, reaches the view.
        HttpUtil.doPost("https://api.service.example/userApi/account/regist", JsonUtil.getJson(bean), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (mView != null) {
                    if (mView.getActivity() != null) {

                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                RegisterUserInfoResponse response = HttpUtil.parseData(result, RegisterUserInfoResponse.class);

                                mView.registerInfoSuccess(response.getData());
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(final int code, final String message) {

                if (mView != null) {
                    if (mView.getActivity() != null) {

                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                mView.registerInfoFail(message);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * The obj argument is never sent; it and infoWriteBean are captured by the failure callback
     * and returned to the view together with the code and message, so the caller gets both of its
     * inputs back when a QQ login fails.
     */
    @Override
    public void qqLogin(QQInfoWriteBean infoWriteBean, JSONObject obj) {

        HttpUtil.doPost("https://api.service.example/userApi/login/loginWithQQ", JsonUtil.getJson(infoWriteBean), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (mView != null) {
                    if (mView.getActivity() != null) {

                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                QQLoginResponse response = HttpUtil.parseData(result, QQLoginResponse.class);

                                // Only the data payload of the parsed QQLoginResponse reaches the
                                // view.
                                mView.qqLoginSuccess(response.getData());
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(final int code, final String msg) {

                if (mView != null) {
                    if (mView.getActivity() != null) {

                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                mView.qqLoginFail(code,msg,obj,infoWriteBean);
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void getBaseUserInfo(String token, String userId) {

        JsonObject object = new JsonObject();
        // Integer.parseInt runs before the request is built, so a null or non-numeric userId
        // throws NumberFormatException and nothing is posted; a valid id goes out as a JSON
        // number, for example "42" becomes {"userId":42}.
        object.addProperty("userId", Integer.parseInt(userId));
        // This request uses BaseCallback instead of BaseStringCallback, so its failure hook
        // carries only a message and no code.
        HttpUtil.doPost("https://api.service.example/userApi/user/getBase", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                if (mView != null) {
                    if (mView.getActivity() != null) {

                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                HttpResponseUserBase response = HttpUtil.parseData(result, HttpResponseUserBase.class);

                                // The profile is read with getDataBean from HttpResponseUserBase
                                // rather than a getData call.
                                mView.getBaseUserInfoSuccess(response.getDataBean());
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(final String message) {

                if (mView != null) {
                    if (mView.getActivity() != null) {

                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                mView.getBaseUserInfoFail(message);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Password login: the bean is posted to the loginForPwd endpoint, the reply is parsed as
     * VerifyCodeResponse, and the outcome goes to the view's verify-code login success and failure
     * methods with both code and message on failure.
     */
    public void PwdCodeLogin(VerifyCodeLoginWriteBean bean) {

        HttpUtil.doPost("https://api.service.example/userApi/login/loginForPwd", JsonUtil.getJson(bean), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView != null) {
                    if (mView.getActivity() != null) {

                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                VerifyCodeResponse response = HttpUtil.parseData(result, VerifyCodeResponse.class);

                                mView.verifyCodeLoginSuccess(response.getData());
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(final int code, final String msg) {

                if (mView != null) {
                    if (mView.getActivity() != null) {

                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                mView.verifyCodeLoginFail(code,msg);
                            }
                        });
                    }
                }
            }
        });
    }
}
