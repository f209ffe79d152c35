/*
 * Pairs a presenter and a view for choosing users to make room managers. The presenter can search
 * the room's users by nickname, page, user id and room type, and can add or remove a manager. Each
 * request has success and failure callbacks on the view.
 */
package com.ralrorex.dingding.module.room.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.RoomManagerAddDeleteWriteBean;
import com.ralrorex.dingding.network.bean.RoomUserListBean;

public interface RoomManagerAddContract {
    //房间用户列表
    interface Presenter extends IBasePresenter {
        void roomUserList(String roomId,String nickName,int pageNo,int userId,int roomType);
        //房间设管
        void roomManagerAddDelete(String roomId, RoomManagerAddDeleteWriteBean writeBean);
    }

    interface View extends IBaseView {
        void roomUserListSuccess(RoomUserListBean bean);
        void roomUserListFail(String message);

        //房间设管
        void roomManagerAddDeleteSuccess(RoomManagerAddDeleteWriteBean bean);
        void roomManagerAddDeleteFail(String message);
    }
}
