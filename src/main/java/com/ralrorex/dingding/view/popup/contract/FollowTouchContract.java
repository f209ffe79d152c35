/*
 * Contract between a room presenter and its view for three room actions: ending the room, leaving
 * it, and taking a seat. Each presenter call has a matching success and failure callback on the
 * view.
 */
package com.ralrorex.dingding.view.popup.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;

public interface FollowTouchContract {
    interface Presenter extends IBasePresenter {
        void roomEnd(String roomId, String userId);

        void roomOut(String roomId, String userId, String reqFrom);

        void roomJoinSeat(String roomId, int seatId, String userId, String nickname, String avatar, boolean isLock);
    }

    interface View extends IBaseView {
        void roomEndSuccess();

        void roomEndFail(String msg);

        void roomOutSuccess();

        void roomOutFail(String msg);

        /**
         * Unlike roomJoinSeat, the success callback carries no avatar, only the seat, user,
         * nickname and lock flag.
         */
        void roomJoinSeatSuccess(int seatId, String userId, String nickname, boolean isLock);

        void roomJoinSeatFail(String msg);
    }
}
