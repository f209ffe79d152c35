/*
 * Declares one room-list request, filtered by type, label and sex and paged by page number, with
 * its success and fail View callbacks.
 */
package com.ralrorex.dingding.module.voice.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.model.bean.room.reponse.RoomListBeanResponse;

/**
 * 语音房间列表
 */
public interface VoiceRoomAttemptContract {
    interface Presenter extends IBasePresenter {
        void roomList(String token, String type, String label, int sex, int pageNo);
    }
    interface View extends IBaseView {
        void roomListSuccess(RoomListBeanResponse bean);
        /**
         * Receives only a message, whereas VoiceRoomContract's fail callback also gets a code.
         */
        void roomListFail(String msg);
    }
}
