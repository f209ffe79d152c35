/*
 * MVP contract for a phone-and-password login screen that also offers WeChat and QQ login, SMS
 * codes, registration and base-user-info lookup. The View declares more outcomes than the
 * Presenter has requests: the code-login and WeChat-info callbacks have no matching Presenter
 * method here. The Presenter's remaining calls each report through a success and failure pair.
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
import com.ralrorex.dingding.network.bean.WeChatInfoBean;
import com.ralrorex.dingding.network.bean.WeChatLoginBean;
import com.ralrorex.dingding.network.bean.WeChatLoginWriteBean;

import org.json.JSONObject;

public interface PhoneLoginPwdContract {
    interface View extends IBaseView {
        void weChatLoginSuccess(WeChatLoginBean bean);

        void weChatLoginFail(int code, String msg);

        void qqLoginSuccess(QQLoginBean bean);

        /**
         * Failure returns the QQ JSON object and write bean the login was started with.
         */
        void qqLoginFail(int code, String msg, JSONObject object, QQInfoWriteBean infoWriteBean);

        void sendVerifyCodeSuccess(VerifyCodeBean bean);

        void sendVerifyCodeFail(String msg);

        void verifyCodeLoginSuccess(VerifyCodeLoginBean bean);

        void verifyCodeLoginFail(int code, String msg);

        /**
         * Unlike the other login contracts, registration success here carries only the server
         * result, not the submitted write bean.
         */
        void registerInfoSuccess(RegisterInfoBean bean);

        void registerInfoFail(String msg);

        void getBaseUserInfoSuccess(UserBaseInfoBean bean);

        void getBaseUserInfoFail(String msg);

        /**
         * WeChat profile lookup results; the requesting call is not part of this Presenter
         * interface.
         */
        void getWeChatInfoSuccess(WeChatInfoBean bean);

        void getWeChatInfoFail(String msg);
    }

    interface Presenter extends IBasePresenter {
        void weChatLogin(WeChatLoginWriteBean bean);

        void qqLogin(QQInfoWriteBean infoWriteBean, JSONObject object);

        void sendVerifyCode(String phone);

        void registerInfo(RegisterInfoWriteBean bean);

        void getBaseUserInfo(String token, String userid);
    }
}
