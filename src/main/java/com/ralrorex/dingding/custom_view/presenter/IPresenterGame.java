/*
 * Presenter contract for the game view, adding nothing to the base.
 */
package com.ralrorex.dingding.custom_view.presenter;

import com.ralrorex.dingding.custom_view.view.IViewGame;
import com.module.mvpframe.presenter.IPresenterBase;

public interface IPresenterGame extends IPresenterBase<IViewGame> {
}
