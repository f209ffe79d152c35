/*
 * View contract for BankBindPresenter: it gets progress handling from IViewProgress, plus one
 * callback that receives the Bank list to show.
 */
package com.ralrorex.dingding.module.guild.view;

import com.ralrorex.dingding.model.bean.guild.Bank;
import com.ralrorex.dingding.module.guild.presenter.BankBindPresenter;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewBankBind extends IViewProgress<BankBindPresenter> {
    void refreshBankList(List<Bank> bankList);
}
