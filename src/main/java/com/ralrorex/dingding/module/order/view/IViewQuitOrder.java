/*
 * View side of QuitOrderPresenter: receives each uploaded file's data with the index it was
 * requested under, or an upload error message.
 */
package com.ralrorex.dingding.module.order.view;

import com.ralrorex.dingding.module.order.presenter.QuitOrderPresenter;
import com.ralrorex.dingding.network.bean.UploadFileBean;
import com.module.uiframe.view.IViewProgress;

public interface IViewQuitOrder extends IViewProgress<QuitOrderPresenter> {

    void uploadFileSuccess(UploadFileBean fileBean, int number);

    void uploadFileFail(String message);
}
