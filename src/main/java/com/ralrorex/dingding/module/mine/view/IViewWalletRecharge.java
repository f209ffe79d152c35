/*
 * View contract bound to WalletRechargePresenter. The screen receives user base info, an array of
 * recharge type strings and the recharge category details to display.
 */
package com.ralrorex.dingding.module.mine.view;

import com.ralrorex.dingding.module.mine.presenter.WalletRechargePresenter;
import com.ralrorex.dingding.network.bean.CategoryDetailBean;
import com.ralrorex.dingding.network.bean.UserBaseInfoBean;
import com.module.uiframe.view.IViewProgress;

public interface IViewWalletRecharge extends IViewProgress<WalletRechargePresenter> {

    void setUserData(UserBaseInfoBean body);

    void refreshRechargeType(String[] array);

    void refreshRecharge(CategoryDetailBean.DataBean data);
}
