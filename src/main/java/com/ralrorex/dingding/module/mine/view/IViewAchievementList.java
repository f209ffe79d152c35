/*
 * Declares the callbacks a screen bound to AchievementListPresenter implements: a badge list,
 * achievement-list data, a numeric value and an achievement count, on top of IViewProgress.
 */
package com.ralrorex.dingding.module.mine.view;

import com.ralrorex.dingding.model.bean.user.BadgeBean;
import com.ralrorex.dingding.module.mine.presenter.AchievementListPresenter;
import com.ralrorex.dingding.network.bean.AchievementListBean;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewAchievementList extends IViewProgress<AchievementListPresenter> {

    void refreshBadgeData(List<BadgeBean> list);

    void refreshData(AchievementListBean.DataBean body);

    void refreshNum(int value);

    void AchievementSuccess(int hasCount);
}
