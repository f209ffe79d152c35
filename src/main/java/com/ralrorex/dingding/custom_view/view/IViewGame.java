/*
 * View contract for the game view, bound to IPresenterGame, with no methods of its own.
 */
package com.ralrorex.dingding.custom_view.view;

import com.ralrorex.dingding.custom_view.presenter.IPresenterGame;
import com.module.mvpframe.view.IViewBase;

public interface IViewGame extends IViewBase<IPresenterGame> {
}
