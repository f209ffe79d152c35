/*
 * View contract a store category screen implements so StoreCategoryPresenter can hand it one
 * category data object to display.
 */
package com.ralrorex.dingding.module.storedeco.view;

import com.ralrorex.dingding.module.storedeco.presenter.StoreCategoryPresenter;
import com.ralrorex.dingding.network.bean.CategoryDetailBean;
import com.module.uiframe.view.IViewProgress;

public interface IViewStoreCategory extends IViewProgress<StoreCategoryPresenter> {
    void refreshData(CategoryDetailBean.DataBean dataBean);
}
