/*
 * Declares the same room-list request as VoiceRoomAttemptContract, with a View whose fail callback
 * takes an int code along with the message.
 */
package com.ralrorex.dingding.module.voice.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.model.bean.room.reponse.RoomListBeanResponse;

public interface VoiceRoomContract {
    interface Presenter extends IBasePresenter {
        void roomList(String token, String type, String label, int sex, int pageNo);
    }
    interface View extends IBaseView {
        void roomListSuccess(RoomListBeanResponse bean);
        /**
         * The code lets the view act on a particular failure rather than only show the text.
         */
        void roomListFail(int code,String msg);
    }
}
