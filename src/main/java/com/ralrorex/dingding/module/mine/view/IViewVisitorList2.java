/*
 * Carries the same success, entry-list, refresh-end and failure callbacks as IViewVisitorList, but
 * is bound to VisitorListPresenter2 and has no VIP view methods.
 */
package com.ralrorex.dingding.module.mine.view;

import com.ralrorex.dingding.module.mine.presenter.VisitorListPresenter2;
import com.ralrorex.dingding.network.bean.VisitorRecordBean;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewVisitorList2 extends IViewProgress<VisitorListPresenter2> {

    void visitorRecordSuccess(VisitorRecordBean body);

    void refreshTrace(List<VisitorRecordBean.DataBean.ListBean> dataBeanList);

    void finishRefresh();

    void visitorRecordFail();
}
