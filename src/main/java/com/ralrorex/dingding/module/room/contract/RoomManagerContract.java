/*
 * Pairs a presenter and a view for a room's current managers. The presenter can list them page by
 * page, filtered by nickname, and can add or remove a manager. Success and failure callbacks
 * answer each request, and failures carry a message.
 */
package com.ralrorex.dingding.module.room.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.RoomManagerAddDeleteWriteBean;
import com.ralrorex.dingding.network.bean.RoomUserListBean;

public interface RoomManagerContract {
    //房间管理员列表
    interface Presenter extends IBasePresenter {
        /**
         * Takes only the room id, nickname and page number, without the user id and room type that
         * RoomManagerAddContract's user list needs.
         */
        void roomManagerList(String roomId,String nickName,int pageNo);
        //房间设管
        void roomManagerAddDelete(String roomId, RoomManagerAddDeleteWriteBean writeBean);
    }

    interface View extends IBaseView {
        void roomManagerListSuccess(RoomUserListBean bean);
        void roomManagerListFail(String message);

        //房间设管
        void roomManagerAddDeleteSuccess();
        void roomManagerAddDeleteFail(String message);
    }
}
