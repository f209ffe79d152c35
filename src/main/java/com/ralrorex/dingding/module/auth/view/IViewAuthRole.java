/*
 * Screen callbacks for role authentication: the presenter hands back the current auth state and
 * the result of a file upload.
 */
package com.ralrorex.dingding.module.auth.view;

import com.ralrorex.dingding.model.bean.user.AuthInfo;
import com.ralrorex.dingding.module.auth.presenter.AuthRolePresenter;
import com.ralrorex.dingding.network.bean.UploadFileBean;
import com.module.uiframe.view.IViewProgress;

public interface IViewAuthRole extends IViewProgress<AuthRolePresenter> {

    void resultAuthState(AuthInfo authInfo);

    void uploadFileSuccess(UploadFileBean bean);
}
