/*
 * Declares sending a verify code by phone number and binding an account with a token and an
 * AccountBindWriteBean. Unlike PhoneNumberBindContract, success in sending the code carries no
 * bean here.
 */
package com.ralrorex.dingding.module.mine.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.AccountBindWriteBean;

public interface PhoneNumberVerifyContract {
    interface View extends IBaseView {
        void sendVerifyCodeSuccess();
        void sendVerifyCodeFail(String message);

        void accountBindSuccess();
        void accountBindFail(String message);
    }

    interface Presenter extends IBasePresenter {
        void sendVerifyCode(String phoneNum);

        void accountBind(String token, AccountBindWriteBean writeBean);
    }
}
