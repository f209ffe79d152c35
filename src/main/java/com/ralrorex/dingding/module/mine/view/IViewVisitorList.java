/*
 * View contract bound to VisitorListPresenter. It covers a full VisitorRecordBean result, a list
 * of its entries, a failure signal, ending a refresh, and showing or hiding a VIP view built from
 * VipInfo.
 */
package com.ralrorex.dingding.module.mine.view;

import com.ralrorex.dingding.model.bean.user.VipInfo;
import com.ralrorex.dingding.module.mine.presenter.VisitorListPresenter;
import com.ralrorex.dingding.network.bean.VisitorRecordBean;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewVisitorList extends IViewProgress<VisitorListPresenter> {

    void visitorRecordSuccess(VisitorRecordBean body);

    void refreshTrace(List<VisitorRecordBean.DataBean.ListBean> dataBeanList);

    void showOpenVipView(VipInfo model);

    void finishRefresh();

    void visitorRecordFail();

    void hideVipView();
}
