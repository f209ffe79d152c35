/*
 * Presenter contract for the boom animation view, with no members beyond the base.
 */
package com.ralrorex.dingding.custom_view.presenter;

import com.ralrorex.dingding.custom_view.view.IViewBoomAnimation;
import com.module.mvpframe.presenter.IPresenterBase;

public interface IPresenterBoomAnimation extends IPresenterBase<IViewBoomAnimation> {
}
