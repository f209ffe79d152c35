/*
 * Contract between ActiveListPresenter and its screen: the presenter hands the loaded Active
 * entries to setData.
 */
package com.ralrorex.dingding.activity.view;

import com.ralrorex.dingding.activity.presenter.ActiveListPresenter;
import com.ralrorex.dingding.model.bean.active.Active;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

/**
 * View of the activity list: receives the activities to show.
 */
public interface IViewActiveList extends IViewProgress<ActiveListPresenter> {
    void setData(List<Active> activeList);
}
