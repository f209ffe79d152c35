/*
 * View contract for WalletExchangePresenter, with callbacks to show or hide a popup and to display
 * a ConvertInfo result.
 */
package com.ralrorex.dingding.module.mine.view;

import com.ralrorex.dingding.model.bean.user.ConvertInfo;
import com.ralrorex.dingding.module.mine.presenter.WalletExchangePresenter;
import com.module.uiframe.view.IViewProgress;

public interface IViewWalletExchange extends IViewProgress<WalletExchangePresenter> {

    void refreshPopup();

    void hidePopup();

    void refreshConvertInfo(ConvertInfo data);
}
