/*
 * Sends SMS verification codes and checks them with the server for the password-by-phone screen,
 * then reports the results to the IViewLoginPwdPhone view. Each request posts a JSON body with
 * HttpUtil.doPost. In both callbacks it moves onto the activity's UI thread with runOnUiThread,
 * hides the progress indicator and calls the view. A response that arrives after the view or its
 * activity is gone is dropped. The two requests are independent, and the body for the code check
 * is built by the caller.
 */
package com.ralrorex.dingding.module.login.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.module.login.view.IViewLoginPwdPhone;
import com.ralrorex.dingding.network.bean.VerifyCodeBean;
import com.ralrorex.dingding.network.bean.VerifyCodeResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class LoginPwdPhonePresenter extends ProgressPresenter<IViewLoginPwdPhone> {

    public LoginPwdPhonePresenter(AppCompatActivity context, IViewLoginPwdPhone view) {
        super(context, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onStart() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    /**
     * Identifies the account by the cached UserCache.userId when that is non-zero, and then the
     * phone argument is ignored. Only when userId is 0 is the phone sent, so with userId 0 and
     * phone p the body is {"phone":p}.
     */
    public void sendVerifyCode(String phone) {
        JsonObject param = new JsonObject();
        if (UserCache.userId != 0) {
            param.addProperty("userId", UserCache.userId);
        } else {
            param.addProperty("phone", phone);
        }
        HttpUtil.doPost("https://api.app.example" + "/userApi/login/sendSMS", param.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                // The view and its activity are both checked because the hop to the UI thread goes
                // through the activity. A response that lands after the screen is torn down does
                // nothing.
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getView().hideProgress();
                            // The body is parsed on the UI thread, and the parsed bean is handed
                            // to the view unchanged.
                            VerifyCodeBean codeBean = HttpUtil.parseData(result, VerifyCodeBean.class);
                            getView().sendVerifyCodeSuccess(codeBean);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getView().hideProgress();
                            ToastUtil.show(msg);
                        }
                    });
                }
            }
        });
    }

    /**
     * The json string is posted as given, so the caller must supply the complete body the endpoint
     * expects.
     */
    public void verifyCode(String json) {
        HttpUtil.doPost("https://api.app.example" + "/userApi/account/pwd/code", json, new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getView().hideProgress();
                            VerifyCodeResponse codeBean = HttpUtil.parseData(result, VerifyCodeResponse.class);
                            // Only the data part of the parsed response reaches the view.
                            getView().verifyCodeLoginSuccess(codeBean.getData());
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getView().hideProgress();
                            // Error code 101 opens the code-login dialog instead of a toast. Every
                            // other failure code just shows the server message.
                            if (code == 101) {
                                getView().showCodeLoginDialog();
                            } else {
                                ToastUtil.show(msg);
                            }
                        }
                    });
                }
            }
        });
    }
}
