/*
 * Declares a store's requests: a good list, category detail, store pay, two payment-channel orders
 * and a member order. Each request is paired by name with a success and a failure callback. All
 * failures carry a message, and the successes carry the matching response bean.
 */
package com.ralrorex.dingding.module.mine.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.CategoryDetailBean;
import com.ralrorex.dingding.network.bean.CategoryDetailWriteBean;
import com.ralrorex.dingding.network.bean.CategoryGoodListBean;
import com.ralrorex.dingding.network.bean.MemberPayOrderBean;
import com.ralrorex.dingding.network.bean.MemberPayOrderWriteBean;
import com.ralrorex.dingding.network.bean.PayBean;
import com.ralrorex.dingding.network.bean.PayWriteBean;
import com.ralrorex.dingding.network.bean.WeChatPayBean;
import com.ralrorex.dingding.network.bean.WeChatPayWriteBean;
import com.ralrorex.dingding.network.bean.ZhiFuBaoPayBean;
import com.ralrorex.dingding.network.bean.ZhiFuBaoPayWriteBean;

public interface StoreContract {
    interface View extends IBaseView {
        void categoryGoodListSuccess(CategoryGoodListBean bean);
        void categoryGoodListFail(String message);

        void categoryDetailSuccess(CategoryDetailBean bean, String categoryId);
        void categoryDetailFail(String message);

        void payStoreSuccess(PayBean bean);
        void payStoreFail(String message);

        void weChatPaySuccess(WeChatPayBean bean);
        void weChatPayFail(String message);

        void ZhiFuBaoPaySuccess(ZhiFuBaoPayBean bean);
        void ZhiFuBaoPayFail(String message);

        void memberPayCreateOrderSuccess(MemberPayOrderBean bean, int idType);
        void memberPayCreateOrderFail(String message);

    }

    interface Presenter extends IBasePresenter {
        /**
         * Takes no token, unlike every other request in this contract.
         */
        void categoryGoodList();

        /**
         * This request takes a target id, while categoryDetailSuccess takes a categoryId string
         * beside the CategoryDetailBean rather than that target id.
         */
        void categoryDetail(String token, CategoryDetailWriteBean writeBean, String targetId);

        void payStore(String token, PayWriteBean writeBean);

        void weChatPay(String token, WeChatPayWriteBean payWriteBean);

        void ZhiFuBaoPay(String token, ZhiFuBaoPayWriteBean payWriteBean);

        /**
         * idType appears both here and on memberPayCreateOrderSuccess, so the order result arrives
         * with the id type it was created for.
         */
        void memberPayCreateOrder(String token, MemberPayOrderWriteBean writeBean, int idType);
    }
}
