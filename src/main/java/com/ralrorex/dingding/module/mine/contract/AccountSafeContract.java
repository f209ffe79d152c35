/*
 * Declares the two halves of an account-security screen. The presenter takes four requests, and
 * the view has a success and a failure callback for each one, matched by name. Failures carry only
 * a message. Successes carry the response bean, except account binding, whose success carries no
 * data.
 */
package com.ralrorex.dingding.module.mine.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.AccountBindWriteBean;
import com.ralrorex.dingding.network.bean.BindListBean;
import com.ralrorex.dingding.network.bean.WeChatInfoBean;
import com.ralrorex.dingding.network.bean.WeChatUserBean;

public interface AccountSafeContract {
    interface View extends IBaseView {
        void accountBindSuccess();
        void accountBindFail(String message);

        void bindListSuccess(BindListBean bean);
        void bindListFail(String message);

        void getWeChatInfoSuccess(WeChatInfoBean bean);
        void getWeChatInfoFail(String message);

        void getWeChatUserInfoSuccess(WeChatUserBean bean);
        void getWeChatUserInfoFail(String message);
    }

    interface Presenter extends IBasePresenter {
        void accountBind(String token, AccountBindWriteBean writeBean);

        void bindList(String token, String userId);

        /**
         * Unlike the other three requests, this one takes no token; it takes an app id, a secret
         * and a code instead.
         */
        void getWeChatInfo(String appId, String secret, String code);

        void getWeChatUserInfo(String token, String openId);
    }
}
