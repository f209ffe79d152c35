/*
 * Pairs a presenter and a view for listing a room's users before one is brought onto the
 * microphone. The list arrives as a RoomUserListBean, or a failure message arrives instead.
 */
package com.ralrorex.dingding.module.room.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.RoomUserListBean;

public interface RoomUpMcContract {
    //房间用户列表
    interface Presenter extends IBasePresenter {
        void roomUserList(String roomId,String nickName,int pageNo,int userId,int roomType);
    }

    interface View extends IBaseView {
        void roomUserListSuccess(RoomUserListBean bean);
        void roomUserListFail(String message);
    }
}
