/*
 * Presenter contract for the mic view, adding nothing to the base.
 */
package com.ralrorex.dingding.custom_view.presenter;

import com.ralrorex.dingding.custom_view.view.IViewMic;
import com.module.mvpframe.presenter.IPresenterBase;

public interface IPresenterMic extends IPresenterBase<IViewMic> {
}
