/*
 * Declares a reason lookup by an int type, which takes no token, and an account logout that sends
 * a token and a written bean. The reason lookup returns a ReportReasonBean, while logout success
 * carries no data.
 */
package com.ralrorex.dingding.module.mine.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.LogoutAccountWriteBean;
import com.ralrorex.dingding.network.bean.ReportReasonBean;

public interface LogoutAccountContract {
    interface View extends IBaseView {
        void reportReasonSuccess(ReportReasonBean bean);
        void reportReasonFail(String message);

        void logoutAccountSuccess();
        void logoutAccountFail(String message);
    }

    interface Presenter extends IBasePresenter {
        void reportReason(int type);

        void logoutAccount(String token, LogoutAccountWriteBean writeBean);
    }
}
