/*
 * View side of ServerFragmentListPresenter, receiving one parsed page of providers each time a
 * page request succeeds.
 */
package com.ralrorex.dingding.module.order.view;

import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseServerPageList;
import com.ralrorex.dingding.module.order.presenter.ServerFragmentListPresenter;
import com.module.uiframe.view.IViewProgress;

public interface IViewServerFragmentList extends IViewProgress<ServerFragmentListPresenter>{

    void refreshServer(HttpResponseServerPageList dataBeans);
}
