/*
 * View contract for a microphone view, bound to IPresenterMic, with no methods of its own.
 */
package com.ralrorex.dingding.custom_view.view;

import com.ralrorex.dingding.custom_view.presenter.IPresenterMic;
import com.module.mvpframe.view.IViewBase;

public interface IViewMic extends IViewBase<IPresenterMic> {
}
