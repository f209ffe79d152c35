/*
 * View contract for CharmListPresenter, with one callback that receives a CharmBean result.
 */
package com.ralrorex.dingding.module.mine.view;

import com.ralrorex.dingding.module.mine.presenter.CharmListPresenter;
import com.ralrorex.dingding.network.bean.CharmBean;
import com.module.uiframe.view.IViewProgress;

public interface IViewCharmList extends IViewProgress<CharmListPresenter> {

    void charmSuccess(CharmBean body);
}
