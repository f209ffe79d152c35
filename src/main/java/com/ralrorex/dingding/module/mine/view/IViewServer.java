/*
 * View contract for ServerPresenter, exposing one callback that hands the screen a list of
 * AuthPlayInfo entries.
 */
package com.ralrorex.dingding.module.mine.view;

import com.ralrorex.dingding.model.bean.user.AuthPlayInfo;
import com.ralrorex.dingding.module.mine.presenter.ServerPresenter;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewServer extends IViewProgress<ServerPresenter> {

    void refreshPlayList(List<AuthPlayInfo> tagList);
}
