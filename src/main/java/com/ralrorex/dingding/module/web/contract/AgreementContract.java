/*
 * Pairs a presenter that requests an agreement by int type with a view that receives the resulting
 * AgreementBean or a failure message.
 */
package com.ralrorex.dingding.module.web.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.AgreementBean;

public interface AgreementContract {

    interface View extends IBaseView {

        void agreementSuccess(AgreementBean data);

        void agreementFail(String msg);

    }

    interface Presenter extends IBasePresenter {

        void agreement(int type);

    }
}
