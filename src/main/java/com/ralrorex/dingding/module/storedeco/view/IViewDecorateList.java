/*
 * View contract a decoration list screen implements so DecorateListPresenter can hand it the list
 * entries to show through refreshData.
 */
package com.ralrorex.dingding.module.storedeco.view;

import com.ralrorex.dingding.module.storedeco.presenter.DecorateListPresenter;
import com.ralrorex.dingding.network.bean.DecorateBean;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewDecorateList extends IViewProgress<DecorateListPresenter> {
    void refreshData(List<DecorateBean.DataBean.ListBean> dataBeans);
}
