/*
 * View contract for the horizontal animation, tied to IPresenterHorizontalAnimation, with no
 * methods beyond IViewBase.
 */
package com.ralrorex.dingding.custom_view.view;

import com.ralrorex.dingding.custom_view.presenter.IPresenterHorizontalAnimation;
import com.module.mvpframe.view.IViewBase;

public interface IViewHorizontalAnimation extends IViewBase<IPresenterHorizontalAnimation> {
}
