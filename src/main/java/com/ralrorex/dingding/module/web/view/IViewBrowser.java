/*
 * Binds the progress view contract to BrowserPresenter without adding any methods.
 */
package com.ralrorex.dingding.module.web.view;

import com.ralrorex.dingding.module.web.presenter.BrowserPresenter;
import com.module.uiframe.view.IViewProgress;

public interface IViewBrowser extends IViewProgress<BrowserPresenter> {

}
