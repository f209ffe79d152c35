/*
 * View contract for CreateGuildPresenter: besides progress handling, it takes a message for an
 * error dialog and the result bean of a successful file upload.
 */
package com.ralrorex.dingding.module.guild.view;

import com.ralrorex.dingding.module.guild.presenter.CreateGuildPresenter;
import com.ralrorex.dingding.network.bean.UploadFileBean;
import com.module.uiframe.view.IViewProgress;

public interface IViewCreateGuild extends IViewProgress<CreateGuildPresenter> {
    void showErrorDialog(String dialong);
    void uploadFileSuccess(UploadFileBean data);
}
