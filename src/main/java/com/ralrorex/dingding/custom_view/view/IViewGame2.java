/*
 * Game view contract that binds IViewBase to the concrete GameViewPresenter class rather than to a
 * presenter interface.
 */
package com.ralrorex.dingding.custom_view.view;

import com.ralrorex.dingding.custom_view.presenter.impl.GameViewPresenter;
import com.module.mvpframe.view.IViewBase;

public interface IViewGame2 extends IViewBase<GameViewPresenter> {
}
