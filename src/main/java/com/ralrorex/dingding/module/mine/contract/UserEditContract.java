/*
 * Declares loading base user info and uploading a file, with callbacks for each. It also declares
 * view hooks for a modify dialog, a modify result and hiding a loader.
 */
package com.ralrorex.dingding.module.mine.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.UploadFileBean;
import com.ralrorex.dingding.network.bean.UserBaseInfoBean;
import com.ralrorex.dingding.network.bean.UserInfoModifyBean;
import com.ralrorex.dingding.network.bean.UserSexLeft;

public interface UserEditContract {
    interface View extends IBaseView {

        void getBaseUserInfoSuccess(UserBaseInfoBean bean);
        void getBaseUserInfoFail(String message);

        void showModyDialog(UserSexLeft sex, int type);

        /**
         * No presenter method in this contract matches userInfoModify by name.
         */
        void userInfoModifySuccess(UserInfoModifyBean bean);
        void userInfoModifyFail(String message);

        void uploadFileSuccess(UploadFileBean bean, int flag);
        void uploadFileFail(String message);

        /**
         * Overloads uploadFileSuccess with a file string in place of the int flag, so every
         * implementing view must provide both forms.
         */
        void uploadFileSuccess(UploadFileBean bean, String fileStr);

        void hideLoading();
    }

    interface Presenter extends IBasePresenter {
        void getBaseUserInfo(String token, String userId);

        void uploadFile(String token, int userId, int fileType, String filePath, String fileName, int flag);
    }
}
