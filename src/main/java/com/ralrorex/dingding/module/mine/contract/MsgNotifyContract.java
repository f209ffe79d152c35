/*
 * Declares reading and modifying user settings by token. The read takes a user key and the modify
 * takes a written bean. Both successes return a UserSetBean, so the view also receives the
 * settings after a change.
 */
package com.ralrorex.dingding.module.mine.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.UserSetBean;
import com.ralrorex.dingding.network.bean.UserSetWriteBean;

public interface MsgNotifyContract {
    interface View extends IBaseView {
        void getUserSetSuccess(UserSetBean bean);
        void getUserSetFail(String message);

        void modifyUserSetSuccess(UserSetBean bean);
        void modifyUserSetFail(String message);
    }

    interface Presenter extends IBasePresenter {
        void getUserSet(String token, String userKey);

        void modifyUserSet(String token, UserSetWriteBean writeBean);

    }
}
