/*
 * Presenter contract for the horizontal animation view, adding nothing to the base presenter.
 */
package com.ralrorex.dingding.custom_view.presenter;

import com.ralrorex.dingding.custom_view.view.IViewHorizontalAnimation;
import com.module.mvpframe.presenter.IPresenterBase;

public interface IPresenterHorizontalAnimation extends IPresenterBase<IViewHorizontalAnimation> {
}
