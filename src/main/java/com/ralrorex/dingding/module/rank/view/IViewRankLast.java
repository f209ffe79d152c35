/*
 * View contract tied to RankLastPresenter that adds no methods beyond IViewProgress.
 */
package com.ralrorex.dingding.module.rank.view;

import com.ralrorex.dingding.module.rank.presenter.RankLastPresenter;
import com.module.uiframe.view.IViewProgress;

public interface IViewRankLast extends IViewProgress<RankLastPresenter> {

}
