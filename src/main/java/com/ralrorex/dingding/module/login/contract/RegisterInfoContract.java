/*
 * MVP contract for completing registration details: the Presenter uploads a file, submits the
 * registration form and fetches base user info, and each request answers through its own success
 * and failure callbacks on the View.
 */
package com.ralrorex.dingding.module.login.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.RegisterInfoBean;
import com.ralrorex.dingding.network.bean.RegisterInfoWriteBean;
import com.ralrorex.dingding.network.bean.UploadFileBean;
import com.ralrorex.dingding.network.bean.UserBaseInfoBean;

public interface RegisterInfoContract {
    interface View extends IBaseView {
        void uploadFileSuccess(UploadFileBean bean);

        void uploadFileFail(String msg);

        void registerInfoSuccess(RegisterInfoBean bean);

        void registerInfoFail(String msg);

        void getBaseUserInfoSuccess(UserBaseInfoBean bean);

        void getBaseUserInfoFail(String msg);
    }

    interface Presenter extends IBasePresenter {
        /**
         * Uploads the file at filePath under fileName, authorised by accessToken; fileType and
         * fileSourceType are passed as plain integer codes.
         */
        void uploadFile(String accessToken, int fileType, int fileSourceType, String filePath, String fileName);

        void registerInfo(RegisterInfoWriteBean bean);

        void getBaseUserInfo(String token, String userid);
    }
}
