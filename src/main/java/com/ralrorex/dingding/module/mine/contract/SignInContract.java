/*
 * Declares sign-in detail, daily sign, back sign, continuous award and gold requests, all by
 * token, and each has success and failure callbacks on the view. Only the detail, daily sign and
 * back sign successes carry beans; the other successes carry nothing.
 */
package com.ralrorex.dingding.module.mine.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.BackSignBean;
import com.ralrorex.dingding.network.bean.BackSignWriteBean;
import com.ralrorex.dingding.network.bean.ContinuousAwardWriteBean;
import com.ralrorex.dingding.network.bean.SignBean;
import com.ralrorex.dingding.network.bean.SignGetGoldWriteBean;
import com.ralrorex.dingding.network.bean.SignInDetailBean;
import com.ralrorex.dingding.network.bean.SignWriteBean;

public interface SignInContract {
    interface View extends IBaseView {
        void signInDetailSuccess(SignInDetailBean bean);
        void signInDetailFail(String message);

        void daySignSuccess(SignBean bean, int day);
        void daySignFail(String message);

        void backSignSuccess(BackSignBean bean, String date);
        void backSignFail(String message);

        void continuousAwardSuccess();
        void continuousAwardFail(String message);

        void signGetGoldSuccess();
        void signGetGoldFail(String message);
    }

    interface Presenter extends IBasePresenter {
        void signInDetail(String token, String userId);

        /**
         * The day passed in here reappears on daySignSuccess beside the SignBean, so the view
         * knows which day the result is for.
         */
        void daySign(String token, SignWriteBean writeBean, int day);

        /**
         * The date string is likewise repeated on backSignSuccess together with the BackSignBean.
         */
        void backSign(String token, BackSignWriteBean writeBean, String date);

        void continuousAward(String token, ContinuousAwardWriteBean writeBean);

        void signGetGold(String token, SignGetGoldWriteBean writeBean);
    }
}
