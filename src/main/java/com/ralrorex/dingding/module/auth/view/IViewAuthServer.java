/*
 * Screen callbacks for server authentication. They receive the auth state response and upload
 * results, with files and pictures reported through separate methods so the screen can tell them
 * apart.
 */
package com.ralrorex.dingding.module.auth.view;

import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseAuthInfo;
import com.ralrorex.dingding.module.order.presenter.AuthServerPresenter;
import com.ralrorex.dingding.network.bean.UploadFileBean;
import com.module.uiframe.view.IViewProgress;

public interface IViewAuthServer extends IViewProgress<AuthServerPresenter> {

    void resultAuthState(HttpResponseAuthInfo authInfo);

    void uploadFileSuccess(UploadFileBean bean);
    void uploadPicSuccess(UploadFileBean bean);
}
