/*
 * Declares the view contract for the back button, tying it to IPresenterBackButton through
 * IViewBase.
 */
package com.ralrorex.dingding.custom_view.view;

import com.ralrorex.dingding.custom_view.presenter.IPresenterBackButton;
import com.module.mvpframe.view.IViewBase;

public interface IViewBackButton extends IViewBase<IPresenterBackButton> {
}
