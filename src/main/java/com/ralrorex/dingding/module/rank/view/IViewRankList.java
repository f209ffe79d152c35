/*
 * View contract for RankListPresenter: refreshRank receives the parsed ranking list when a request
 * succeeds, and finishRefresh is called when a request fails.
 */
package com.ralrorex.dingding.module.rank.view;

import com.ralrorex.dingding.model.bean.user.RankInfo;
import com.ralrorex.dingding.module.rank.presenter.RankListPresenter;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewRankList extends IViewProgress<RankListPresenter> {
    public void refreshRank(List<RankInfo> list);
    public void finishRefresh();

}
