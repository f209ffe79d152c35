/*
 * View contract that its presenter drives: the presenter pushes the play and pass lists and an
 * order count into the screen, and updates one item's description at a time.
 */
package com.ralrorex.dingding.module.auth.view;

import com.ralrorex.dingding.model.bean.user.AuthPlayInfo;
import com.ralrorex.dingding.model.bean.user.OrderNumInfo;
import com.ralrorex.dingding.module.order.presenter.AuthPlayPresenter;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewAuthPlay extends IViewProgress<AuthPlayPresenter> {

    void refreshPlayList(List<AuthPlayInfo> authPlayInfoList);

    void refreshPassList(List<AuthPlayInfo> authPlayInfoList);

    void refreshOderNum(OrderNumInfo orderNumInfo);

    void updateDesc(int p,String desc);
}
