/*
 * Membership package contract; unlike the other popup contracts here, neither interface extends
 * IBasePresenter or IBaseView.
 */
package com.ralrorex.dingding.view.popup.contract;

import com.ralrorex.dingding.network.bean.MemberSetMealListBean;

public interface MemberPopupContract {

    interface Presenter {
        void memberSetMeal(String reqFrom);
    }

    interface View {
        void memberSetMealSuccess(MemberSetMealListBean bean);

        void memberSetMealFail(String errMsg);
    }

}
