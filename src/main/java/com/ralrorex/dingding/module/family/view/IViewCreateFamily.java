/*
 * Callbacks that CreateFamilyPresenter drives to report a finished file upload and to show an
 * error dialog.
 */
package com.ralrorex.dingding.module.family.view;

import com.ralrorex.dingding.module.family.presenter.CreateFamilyPresenter;
import com.ralrorex.dingding.network.bean.UploadFileBean;
import com.module.uiframe.view.IViewProgress;

public interface IViewCreateFamily extends IViewProgress<CreateFamilyPresenter> {
    void uploadFileSuccess(UploadFileBean data);
    void showErrorDialog(String msg);
}
