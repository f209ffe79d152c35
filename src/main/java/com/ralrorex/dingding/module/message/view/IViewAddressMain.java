/*
 * Declares the single callback through which AddressMainPresenter pushes tab counts to the address
 * book screen, alongside the progress methods inherited from IViewProgress.
 */
package com.ralrorex.dingding.module.message.view;

import com.ralrorex.dingding.module.message.presenter.AddressMainPresenter;
import com.module.uiframe.view.IViewProgress;

/**
 * View of the address book's tabs: receives one count per tab (follows, fans, friends).
 */
public interface IViewAddressMain extends IViewProgress<AddressMainPresenter> {
    void refreshTab(String[] counts);
}
