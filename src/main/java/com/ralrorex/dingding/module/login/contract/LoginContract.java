/*
 * MVP contract for a login screen: the Presenter starts WeChat, QQ, registration and
 * base-user-info requests, and the View receives each outcome through paired success and failure
 * callbacks.
 */
package com.ralrorex.dingding.module.login.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.QQInfoWriteBean;
import com.ralrorex.dingding.network.bean.QQLoginBean;
import com.ralrorex.dingding.network.bean.RegisterInfoBean;
import com.ralrorex.dingding.network.bean.RegisterInfoWriteBean;
import com.ralrorex.dingding.network.bean.UserBaseInfoBean;
import com.ralrorex.dingding.network.bean.VerifyCodeLoginBean;
import com.ralrorex.dingding.network.bean.WeChatLoginBean;
import com.ralrorex.dingding.network.bean.WeChatLoginWriteBean;

import org.json.JSONObject;

public interface LoginContract {
    interface View extends IBaseView {
        void weChatLoginSuccess(WeChatLoginBean bean);

        void weChatLoginFail(int code, String msg);

        void qqLoginSuccess(QQLoginBean bean);

        /**
         * Besides the error, the view gets back the QQ JSON object and write bean the login was
         * started with.
         */
        void qqLoginFail(int code, String msg, JSONObject object, QQInfoWriteBean infoWriteBean);

        /**
         * The registration write bean returns alongside the server result.
         */
        void registerInfoSuccess(RegisterInfoBean bean, RegisterInfoWriteBean writeBean);

        void registerInfoFail(String msg);

        void getBaseUserInfoSuccess(UserBaseInfoBean bean);

        void getBaseUserInfoFail(String msg);

        /**
         * No Presenter method declared here drives these callbacks. In LoginPresenter,
         * OneClickLogin calls them, choosing showSetPwdDialog when isSetPwd is 1.
         */
        void verifyCodeLoginSuccess(VerifyCodeLoginBean bean);

        void verifyCodeLoginFail(int code, String msg);

        void showSetPwdDialog(VerifyCodeLoginBean bean);
    }

    interface Presenter extends IBasePresenter {
        void weChatLogin(WeChatLoginWriteBean bean);

        void qqLogin(QQInfoWriteBean infoWriteBean, JSONObject object);

        void registerInfo(RegisterInfoWriteBean bean);

        void getBaseUserInfo(String token, String userid);
    }
}
