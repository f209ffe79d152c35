/*
 * Pairs a presenter and a view for a room's blacklist. The presenter can load a page of
 * blacklisted users or remove one. Each request reports back through a success callback or a
 * failure callback that carries a message.
 */
package com.ralrorex.dingding.module.room.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.RoomRelationWriteBean;
import com.ralrorex.dingding.network.bean.RoomUserListBean;

public interface RoomBlackContract {
    //房间黑名单
    interface Presenter extends IBasePresenter {
        /**
         * The page is passed as a String here, while the other room user lists in these contracts
         * take an int page number.
         */
        void roomBlackList(String roomId,String page);
        //移出房间黑名单
        void roomRelation(String roomId,RoomRelationWriteBean writeBean);
    }

    interface View extends IBaseView {
        void roomBlackListSuccess(RoomUserListBean bean);
        void roomBlackListFail(String message);
        //移出房间黑名单
        void roomRelationSuccess();
        void roomRelationFail(String message);
    }
}
