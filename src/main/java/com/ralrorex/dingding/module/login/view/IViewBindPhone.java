/*
 * Declares the results BindPhonePresenter reports back to its screen; showing and hiding progress
 * is inherited from IViewProgress.
 */
package com.ralrorex.dingding.module.login.view;

import com.ralrorex.dingding.module.login.presenter.BindPhonePresenter;
import com.ralrorex.dingding.network.bean.VerifyCodeBean;
import com.module.uiframe.view.IViewProgress;

/**
 * View for binding a phone after a WeChat or QQ login: the code was sent, the bind asks for a
 * confirmation, or the bind is done.
 */
public interface IViewBindPhone extends IViewProgress<BindPhonePresenter> {
    void sendVerifyCodeSuccess(VerifyCodeBean bean);

    void jumpToMain();

    /**
     * Receives only the text to display; what confirming it does is up to the implementing screen.
     */
    void showConfirmDialog(String message);
}
