/*
 * Pairs the chat drawer's presenter with its view. The presenter issues two requests: one for
 * frequently played games with a target user, and one for the game list. The view receives each
 * parsed result or a failure message.
 */
package com.ralrorex.dingding.view.popup.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.CommonPlayGameBean;
import com.ralrorex.dingding.network.bean.GameListBean;

public interface ChatDrawerContract {

    interface Presenter extends IBasePresenter {
        void commonPlay(String source, String targetUserId, int chatType);

        void gameList();
    }

    interface View extends IBaseView {

        void commonPlaySuccess(CommonPlayGameBean commonPlayGameBean);

        void commonPlayFail(String msg);

        void gameListSuccess(GameListBean gameListBean);

        void gameListFail(String msg);
    }

}
