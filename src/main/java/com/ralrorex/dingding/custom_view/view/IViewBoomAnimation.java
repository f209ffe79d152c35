/*
 * Declares the view contract for the boom animation, tied to IPresenterBoomAnimation, with no
 * methods beyond IViewBase.
 */
package com.ralrorex.dingding.custom_view.view;

import com.ralrorex.dingding.custom_view.presenter.IPresenterBoomAnimation;
import com.module.mvpframe.view.IViewBase;

public interface IViewBoomAnimation extends IViewBase<IPresenterBoomAnimation> {
}
