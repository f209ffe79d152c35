/*
 * Contract for the room interaction popup. The presenter loads the interaction list and the user
 * profile and sends an interaction. The view receives the list, the profile result and the sent
 * SocketInteractionBean.
 */
package com.ralrorex.dingding.view.popup.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.model.bean.room.RoomAction;
import com.ralrorex.dingding.network.bean.PersonCenterBean;
import com.ralrorex.dingding.network.socket.SocketInteractionBean;
import com.google.gson.JsonObject;

import java.util.List;

public interface RoomInterPopupContract {
    interface Presenter extends IBasePresenter {

        void personCenter(String reqFrom);

        void roomInterList();

        /**
         * This failure handler sits on the presenter side; RoomInterPopupPresenter only toasts the
         * message.
         */
        void roomInterListFail(String errMsg);

        void roomGiveInter(String source, JsonObject jsonObject, SocketInteractionBean bean);
    }

    interface View extends IBaseView {
        void roomInterListSuccess(List<RoomAction> list);

        void personCenterSuccess(PersonCenterBean bean);

        void personCenterFail(String errMsg);

        void roomGiveInterSuccess(SocketInteractionBean bean);

        void showToast(String msg);
    }
}
