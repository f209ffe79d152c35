/*
 * Defines the two roles for a paged room list. The presenter posts the query. The view receives
 * the parsed list, a failure message, an empty-network state or a stop to loading.
 */
package com.ralrorex.dingding.module.game.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.model.bean.room.reponse.RoomListBeanResponse;

public interface GameContract {
    interface View extends IBaseView {
        //房间列表
        void roomListSuccess(RoomListBeanResponse beanResponse);
        void roomListFail(String msg);
        void getNetEmptyView();
        void hideLoading();
    }

    interface Presenter extends IBasePresenter {
        void roomList(String token, String userId, String pageCount, int pageSize, int pageNum);

    }
}
