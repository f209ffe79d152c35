/*
 * Presenter contract for a back button view, adding a close action.
 */
package com.ralrorex.dingding.custom_view.presenter;

import com.ralrorex.dingding.custom_view.view.IViewBackButton;
import com.module.mvpframe.presenter.IPresenterBase;

public interface IPresenterBackButton extends IPresenterBase<IViewBackButton> {
    void close();
}
