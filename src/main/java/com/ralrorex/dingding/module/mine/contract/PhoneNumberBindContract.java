/*
 * Declares a single verify-code request by phone number with no token. It is answered with a
 * VerifyCodeBean on success or with a message on failure.
 */
package com.ralrorex.dingding.module.mine.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.VerifyCodeBean;

public interface PhoneNumberBindContract {
    interface View extends IBaseView {
        void sendVerifyCodeSuccess(VerifyCodeBean bean);
        void sendVerifyCodeFail(String message);
    }

    interface Presenter extends IBasePresenter {
        void sendVerifyCode(String phoneNum);
    }
}
