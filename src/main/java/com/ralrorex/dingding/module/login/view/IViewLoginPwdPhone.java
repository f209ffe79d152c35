/*
 * Declares what LoginPwdPhonePresenter calls on its screen: a code was sent, a code login
 * succeeded, or a code-login dialog is wanted.
 */
package com.ralrorex.dingding.module.login.view;

import com.ralrorex.dingding.module.login.presenter.LoginPwdPhonePresenter;
import com.ralrorex.dingding.network.bean.VerifyCodeBean;
import com.ralrorex.dingding.network.bean.VerifyCodeLoginBean;
import com.module.uiframe.view.IViewProgress;

/**
 * View for verifying the phone by SMS code before a password is set or reset.
 */
public interface IViewLoginPwdPhone extends IViewProgress<LoginPwdPhonePresenter> {
    void sendVerifyCodeSuccess(VerifyCodeBean bean);

    /**
     * Receives the server's bean for a successful code check, leaving the next step to the screen.
     */
    void verifyCodeLoginSuccess(VerifyCodeLoginBean bean);

    void showCodeLoginDialog();
}
