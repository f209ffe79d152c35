/*
 * Declares six requests for a capsule-egg screen, and the view has a success and a failure
 * callback for each one, matched by name. The two list requests and the number and result requests
 * return beans on success. Attend and exchange only signal success. Every failure carries just a
 * message.
 */
package com.ralrorex.dingding.module.mine.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.CapsuleEggAttendWriteBean;
import com.ralrorex.dingding.network.bean.CapsuleEggExchangeWriteBean;
import com.ralrorex.dingding.network.bean.CapsuleEggListBean;
import com.ralrorex.dingding.network.bean.CapsuleEggNumberBean;
import com.ralrorex.dingding.network.bean.CapsuleEggResultBean;
import com.ralrorex.dingding.network.bean.CapsuleEggResultWriteBean;

public interface CapsuleEggContract {
    interface View extends IBaseView {
        void capsuleEggListSuccess(CapsuleEggListBean bean);
        void capsuleEggListFail(String message);

        /**
         * The exchange list arrives as the same CapsuleEggListBean type that the main capsule-egg
         * list returns.
         */
        void exchangeListSuccess(CapsuleEggListBean bean);
        void exchangeListFail(String message);

        void capsuleEggResultSuccess(CapsuleEggResultBean bean, CapsuleEggListBean.DataBean dataBean);
        void capsuleEggResultFail(String message);

        void capsuleEggNumberSuccess(CapsuleEggNumberBean bean);
        void capsuleEggNumberFail(String message);

        void capsuleEggAttendSuccess();
        void capsuleEggAttendFail(String message);

        void capsuleEggExchangeSuccess();
        void capsuleEggExchangeFail(String message);
    }

    interface Presenter extends IBasePresenter {
        void capsuleEggList(String token, String userId);

        void exchangeList(String token, String userId);

        /**
         * Besides the written bean, this request takes a CapsuleEggListBean.DataBean. The success
         * callback receives that same type next to the result bean, so the item the caller chose
         * can come back with the outcome.
         */
        void capsuleEggResult(String token, CapsuleEggResultWriteBean writeBean, CapsuleEggListBean.DataBean dataBean);

        void capsuleEggNumber(String token, String userId);

        void capsuleEggAttend(String token, CapsuleEggAttendWriteBean writeBean);

        void capsuleEggExchange(String token, CapsuleEggExchangeWriteBean writeBean);

    }
}
