/*
 * Declares two token-carrying requests, decorate and consumption, and each one sends a written
 * bean. Only decorate returns data on success, as a DecorateBean. Consumption success carries
 * nothing, and both failures carry a message.
 */
package com.ralrorex.dingding.module.mine.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.ConsumptionWriteBean;
import com.ralrorex.dingding.network.bean.DecorateBean;
import com.ralrorex.dingding.network.bean.DecorateWriteBean;

public interface DecorateContract {
    interface View extends IBaseView {
        void decorateSuccess(DecorateBean bean);
        void decorateFail(String message);

        void consumptionSuccess();
        void consumptionFail(String message);
    }

    interface Presenter extends IBasePresenter {
        //装饰
        void decorate(String token, DecorateWriteBean writeBean);
        //消耗道具
        void consumption(String token, ConsumptionWriteBean writeBean);
    }
}
