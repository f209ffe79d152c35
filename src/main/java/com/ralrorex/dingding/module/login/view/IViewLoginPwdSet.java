/*
 * Declares the two outcomes LoginPwdSetPresenter reports: leave for the main screen, or deliver
 * fetched base user info.
 */
package com.ralrorex.dingding.module.login.view;

import com.ralrorex.dingding.module.login.presenter.LoginPwdSetPresenter;
import com.ralrorex.dingding.network.bean.UserBaseInfoBean;
import com.module.uiframe.view.IViewProgress;

/**
 * View shared by the set, confirm and change password screens.
 */
public interface IViewLoginPwdSet extends IViewProgress<LoginPwdSetPresenter> {
    void jumpToMain();

    void getBaseUserInfoSuccess(UserBaseInfoBean bean);
}
