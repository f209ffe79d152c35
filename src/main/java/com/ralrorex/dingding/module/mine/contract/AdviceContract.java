/*
 * Pairs one request, which sends a token and a written bean, with a success callback that carries
 * no data and a failure callback that carries a message.
 */
package com.ralrorex.dingding.module.mine.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.AdviceWriteBean;

public interface AdviceContract {
    interface View extends IBaseView {
        void adviceSuccess();
        void adviceFail(String message);
    }

    interface Presenter extends IBasePresenter {
        void advice(String token, AdviceWriteBean writeBean);
    }
}
