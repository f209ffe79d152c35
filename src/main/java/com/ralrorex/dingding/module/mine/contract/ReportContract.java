/*
 * Declares three requests, each with a success and a failure callback: a reason lookup by type, a
 * report submission with a token and a written bean, and a file upload.
 */
package com.ralrorex.dingding.module.mine.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.ReportInfoWriteBean;
import com.ralrorex.dingding.network.bean.ReportReasonBean;
import com.ralrorex.dingding.network.bean.UploadFileBean;

public interface ReportContract {
    interface View extends IBaseView {
        void reportReasonSuccess(ReportReasonBean bean);
        void reportReasonFail(String message);

        void reportCommitSuccess();
        void reportCommitFail(String message);

        void uploadFileSuccess(UploadFileBean bean, int flag);
        void uploadFileFail(String message);

    }

    interface Presenter extends IBasePresenter {
        void reportReason(int type);

        void reportCommit(String token, ReportInfoWriteBean writeBean);

        /**
         * The int flag passed here is also a parameter of uploadFileSuccess, which lets the caller
         * tell which upload a result belongs to.
         */
        void uploadFile(String token, int userId, int fileType, String filePath, String fileName, int flag);

    }
}
