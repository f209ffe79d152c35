/*
 * Presenter contract for the global animation view, adding nothing to the base.
 */
package com.ralrorex.dingding.custom_view.presenter;

import com.ralrorex.dingding.custom_view.view.IViewGlobalAnimation;
import com.module.mvpframe.presenter.IPresenterBase;

public interface IPresenterGlobalAnimation extends IPresenterBase<IViewGlobalAnimation> {
}
