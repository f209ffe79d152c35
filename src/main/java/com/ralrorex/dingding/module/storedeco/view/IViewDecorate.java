/*
 * View contract a decoration screen implements so its DecorateNewPresenter can push tab titles,
 * the user's base info and per-item state changes into the UI.
 */
package com.ralrorex.dingding.module.storedeco.view;

import com.ralrorex.dingding.module.storedeco.presenter.DecorateNewPresenter;
import com.ralrorex.dingding.network.bean.ConsumptionWriteBean;
import com.ralrorex.dingding.network.bean.UserBaseInfoBean;
import com.module.uiframe.view.IViewProgress;

public interface IViewDecorate extends IViewProgress<DecorateNewPresenter> {
    void setTabView( String[] mTitles);

    void setDiamond(UserBaseInfoBean userBaseInfoBean);

    void refreshItemState(int position, int type, ConsumptionWriteBean consumptionWriteBean);
}
