/*
 * Declares one authentication request that sends a token and a written bean; success carries no
 * data and failure carries a message.
 */
package com.ralrorex.dingding.module.mine.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.RealNameAuthenticationWriteBean;

public interface RealNameAuthenticationContract {
    interface View extends IBaseView {
        void realNameAuthenticationSuccess();
        void realNameAuthenticationFail(String message);
    }

    interface Presenter extends IBasePresenter {
        void realNameAuthentication(String token, RealNameAuthenticationWriteBean writeBean);
    }
}
