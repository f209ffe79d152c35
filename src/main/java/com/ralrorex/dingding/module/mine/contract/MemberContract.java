/*
 * Declares one member-center request by token and target id, answered with a MemberCenterBean or a
 * failure message. It also declares a separate view update that takes a UserBaseInfoBean.
 */
package com.ralrorex.dingding.module.mine.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.MemberCenterBean;
import com.ralrorex.dingding.network.bean.UserBaseInfoBean;

public interface MemberContract {

    interface View extends IBaseView {
        void updateVip(UserBaseInfoBean bean);

        void memberCenterSuccess(MemberCenterBean bean);
        void memberCenterFail(String message);
    }

    interface Presenter extends IBasePresenter {
        void memberCenter(String token, String targetId);
    }
}
