/*
 * View side of ServerListPresenter, which receives the full list of service projects once the
 * request succeeds.
 */
package com.ralrorex.dingding.module.order.view;

import com.ralrorex.dingding.model.bean.user.AuthPlayInfo;
import com.ralrorex.dingding.module.order.presenter.ServerListPresenter;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewServerList extends IViewProgress<ServerListPresenter> {

    void refreshPlayList(List<AuthPlayInfo> beanList);
}
