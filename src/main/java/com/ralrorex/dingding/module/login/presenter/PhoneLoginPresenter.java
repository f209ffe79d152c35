/*
 * Drives the phone login screen through PhoneLoginContract: sending SMS codes, code login, WeChat
 * and QQ login, registration, and looking up basic user info. Unlike the ProgressPresenter
 * subclasses, it keeps the view in its own field and has no lifecycle hooks or progress handling.
 * Each method serialises its request bean with JsonUtil.getJson, or builds a JsonObject, and posts
 * it with HttpUtil.doPost. On either outcome it moves onto the view's activity UI thread before
 * calling the matching success or fail method on the view. The only state shared between calls is
 * the view reference.
 */
package com.ralrorex.dingding.module.login.presenter;

import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseUserBase;
import com.ralrorex.dingding.module.login.contract.PhoneLoginContract;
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

/**
 * 手机登录
 */
public class PhoneLoginPresenter implements PhoneLoginContract.Presenter{

    /**
     * Set once in the constructor and not reassigned here. Every callback checks it, and its
     * activity, for null before touching the UI.
     */
    private PhoneLoginContract.View mView;
    public PhoneLoginPresenter(PhoneLoginContract.View view) {
        mView = view;
    }

    @Override
    public void sendVerifyCode(String phone) {
        JsonObject param = new JsonObject();
        param.addProperty("phone", phone );
        HttpUtil.doPost("https://api.app.example" + "/userApi/login/sendSMS", param.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                // A response that arrives after the view or its activity is gone is dropped.
                if(mView!=null && mView.getActivity()!=null){
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            VerifyCodeBean codeBean = HttpUtil.parseData(result, VerifyCodeBean.class);
                            mView.sendVerifyCodeSuccess(codeBean);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if(mView!=null && mView.getActivity()!=null){
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The failure code is not passed on; only the message reaches the
                            // view.
                            mView.sendVerifyCodeFail(msg);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void verifyCodeLogin(VerifyCodeLoginWriteBean param) {
        // The body is the bean serialised by JsonUtil.getJson.
        HttpUtil.doPost("https://api.app.example"+"/userApi/login/loginWithSMS", JsonUtil.getJson(param), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if(mView!=null && mView.getActivity()!=null){
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            VerifyCodeResponse response = HttpUtil.parseData(result, VerifyCodeResponse.class);
                            // isSetPwd selects the branch: 0 completes the login and 1 opens the
                            // set-password dialog. Any other value leaves the view untouched, so
                            // the screen gets no callback at all.
                            if(response.getData().getIsSetPwd()==0){
                                mView.verifyCodeLoginSuccess(response.getData());
                            }else if(response.getData().getIsSetPwd()==1){
                                //未设置密码，提示去设置密码
                                mView.showSetPwdDialog(response.getData());
                            }

                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if(mView!=null && mView.getActivity()!=null){
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The view receives both the server code and the message, unlike
                            // sendVerifyCodeFail.
                            mView.verifyCodeLoginFail(code, msg);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void weChatLogin(WeChatLoginWriteBean param) {
        // Same pattern as code login, posting the WeChat bean to loginWithWeChat.
        HttpUtil.doPost("https://api.app.example"+"/userApi/login/loginWithWeChat", JsonUtil.getJson(param), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if(mView!=null && mView.getActivity()!=null){
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            WeChatLoginResponse response = HttpUtil.parseData(result, WeChatLoginResponse.class);
                            // The parsed data is passed on without checking any flag, unlike
                            // verifyCodeLogin.
                            mView.weChatLoginSuccess(response.getData());
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if(mView!=null && mView.getActivity()!=null){
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.weChatLoginFail(code, msg);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void registerInfo(RegisterInfoWriteBean param) {
        // Posts the registration bean to account/regist.
        HttpUtil.doPost("https://api.app.example" + "/userApi/account/regist", JsonUtil.getJson(param), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if(mView!=null && mView.getActivity()!=null){
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RegisterUserInfoResponse response = HttpUtil.parseData(result, RegisterUserInfoResponse.class);
                            // The original request bean is handed back with the returned data, so
                            // the view has the submitted fields as well as the result.
                            mView.registerInfoSuccess(response.getData(), param);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if(mView!=null && mView.getActivity()!=null){
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only the message reaches the view; the code is dropped.
                            mView.registerInfoFail(message);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void qqLogin(QQInfoWriteBean param, JSONObject obj) {
        HttpUtil.doPost("https://api.app.example"+"/userApi/login/loginWithQQ", JsonUtil.getJson(param), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if(mView!=null && mView.getActivity()!=null){
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            QQLoginResponse response = HttpUtil.parseData(result, QQLoginResponse.class);
                            // Only the data part of the parsed response reaches the view.
                            mView.qqLoginSuccess(response.getData());
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if(mView!=null && mView.getActivity()!=null){
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The failure handler gets the code, the message and both inputs of
                            // the attempt.
                            mView.qqLoginFail(code, msg, obj, param);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void getBaseUserInfo(String userName, String userId) {
        JsonObject requestJsonObj = new JsonObject();
        // Same parsing rule as elsewhere: a null or non-numeric userId throws
        // NumberFormatException on the caller's thread before the request.
        requestJsonObj.addProperty("userId", Integer.parseInt(userId));
        // BaseCallback is used here, so a failure carries only a message and no code.
        HttpUtil.doPost("https://api.app.example"+"/userApi/user/getBase", requestJsonObj.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                if(mView!=null && mView.getActivity()!=null){
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HttpResponseUserBase responseUserBase = HttpUtil.parseData(result, HttpResponseUserBase.class);
                            mView.getBaseUserInfoSuccess(responseUserBase.getDataBean());
                        }
                    });
                }
            }

            @Override
            public void onFailure(String message) {
                if(mView!=null && mView.getActivity()!=null){
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // No progress state is touched here; the view gets the raw message.
                            mView.getBaseUserInfoFail(message);
                        }
                    });
                }
            }
        });
    }
}
