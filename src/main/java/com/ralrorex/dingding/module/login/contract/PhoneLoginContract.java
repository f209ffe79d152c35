/*
 * MVP contract for phone-number login. Alongside WeChat and QQ login, registration and
 * base-user-info lookup, the Presenter can send an SMS verification code and log in with that
 * code. Each Presenter request has a success and a failure callback on the View. showSetPwdDialog
 * is a third outcome for a code login.
 */
package com.ralrorex.dingding.module.login.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.QQInfoWriteBean;
import com.ralrorex.dingding.network.bean.QQLoginBean;
import com.ralrorex.dingding.network.bean.RegisterInfoBean;
import com.ralrorex.dingding.network.bean.RegisterInfoWriteBean;
import com.ralrorex.dingding.network.bean.UserBaseInfoBean;
import com.ralrorex.dingding.network.bean.VerifyCodeBean;
import com.ralrorex.dingding.network.bean.VerifyCodeLoginBean;
import com.ralrorex.dingding.network.bean.VerifyCodeLoginWriteBean;
import com.ralrorex.dingding.network.bean.WeChatLoginBean;
import com.ralrorex.dingding.network.bean.WeChatLoginWriteBean;

import org.json.JSONObject;

public interface PhoneLoginContract {
    interface View extends IBaseView {
        void weChatLoginSuccess(WeChatLoginBean bean);

        void weChatLoginFail(int code, String msg);

        void qqLoginSuccess(QQLoginBean bean);

        /**
         * The failure hands back the JSON object and QQ write bean of the attempt, so the view
         * still has the QQ data.
         */
        void qqLoginFail(int code, String msg, JSONObject object, QQInfoWriteBean infoWriteBean);

        void sendVerifyCodeSuccess(VerifyCodeBean bean);

        void sendVerifyCodeFail(String msg);

        void verifyCodeLoginSuccess(VerifyCodeLoginBean bean);

        void verifyCodeLoginFail(int code, String msg);

        /**
         * Success carries both the server result and the write bean that was submitted.
         */
        void registerInfoSuccess(RegisterInfoBean bean, RegisterInfoWriteBean writeBean);

        void registerInfoFail(String msg);

        void getBaseUserInfoSuccess(UserBaseInfoBean bean);

        void getBaseUserInfoFail(String msg);

        void showSetPwdDialog(VerifyCodeLoginBean bean);
    }

    interface Presenter extends IBasePresenter {
        void weChatLogin(WeChatLoginWriteBean bean);

        void qqLogin(QQInfoWriteBean infoWriteBean, JSONObject object);

        /**
         * Asks the server to send a verification code to the given phone number; the result
         * arrives through sendVerifyCodeSuccess or sendVerifyCodeFail.
         */
        void sendVerifyCode(String phone);

        /**
         * Logs in with a phone number and the received code; the view learns the outcome via
         * verifyCodeLoginSuccess, verifyCodeLoginFail or showSetPwdDialog.
         */
        void verifyCodeLogin(VerifyCodeLoginWriteBean bean);

        void registerInfo(RegisterInfoWriteBean bean);

        void getBaseUserInfo(String token, String userid);
    }
}
