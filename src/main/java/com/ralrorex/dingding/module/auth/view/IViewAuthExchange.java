/*
 * Callbacks a screen implements so its exchange presenter can report an auth index change and a
 * finished file upload.
 */
package com.ralrorex.dingding.module.auth.view;

import com.ralrorex.dingding.module.auth.presenter.AuthExchangePresenter;
import com.ralrorex.dingding.network.bean.UploadFileBean;
import com.module.uiframe.view.IViewProgress;

public interface IViewAuthExchange extends IViewProgress<AuthExchangePresenter> {

    void setAuthIndex();

    void uploadFileSuccess(UploadFileBean bean);
}
