/*
 * The contract for the auth screen. The View starts verification from a certify id and URL. It
 * hides one of two loading indicators and receives the bind list. The Presenter exposes only
 * sendAuth.
 */
package com.ralrorex.dingding.module.auth.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.AuthRequest;
import com.ralrorex.dingding.network.bean.BindListBean;

public interface AuthContract {
    /**
     * doVertify receives both values together, so an implementation needs the id and the URL at
     * the same time.
     */
    interface View extends IBaseView {

        /**
         * 跳转认证流程
         * @param certifyId 认证id
         * @param certifyUrl 跳转url
         */
        void doVertify(String certifyId, String certifyUrl);

        /**
         * 隐藏load
         */
        void hideLoad();

        /**
         * 隐藏Loading
         */
        void hideLoading();

        /**
         * 绑定列表
         */
        void bindListSuccess(BindListBean bindList);
    }

    interface Presenter extends IBasePresenter {

        /**
         * 请求认证
         */
        void sendAuth(AuthRequest body);
    }
}
