/*
 * View contract for the global animation, tied to IPresenterGlobalAnimation, with no methods
 * beyond IViewBase.
 */
package com.ralrorex.dingding.custom_view.view;

import com.ralrorex.dingding.custom_view.presenter.IPresenterGlobalAnimation;
import com.module.mvpframe.view.IViewBase;

public interface IViewGlobalAnimation extends IViewBase<IPresenterGlobalAnimation> {
}
