/*
 * Defines how a game list screen is fed. The view receives the loaded games or a failure message,
 * and is told to offer room creation or an authentication prompt.
 */
package com.ralrorex.dingding.module.game.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.GameListBean;

import java.util.List;

public interface GameListContract {
    interface View extends IBaseView {
        //游戏列表
        void gameListSuccess(List<GameListBean.ListBean> beanResponse);

        void gameListFail(String msg);

        void showCreateRoomPopup();

        void showAuthDialog();
    }

    interface Presenter extends IBasePresenter {

    }
}
