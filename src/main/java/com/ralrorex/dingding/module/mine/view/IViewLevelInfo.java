/*
 * View contract bound to LevelInfoPresenter, with one callback for a list of level entries and
 * another for a single LevelInfo result.
 */
package com.ralrorex.dingding.module.mine.view;

import com.ralrorex.dingding.model.bean.user.LevelInfo;
import com.ralrorex.dingding.module.mine.presenter.LevelInfoPresenter;
import com.ralrorex.dingding.network.bean.LevelListBean;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewLevelInfo extends IViewProgress<LevelInfoPresenter> {

    void levelListSuccess(List<LevelListBean.DataBean> body);

    void levelInfoSuccess(LevelInfo body);
}
