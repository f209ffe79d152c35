/*
 * Contract for the room gift popup. The presenter sends gifts and loads a profile. The view
 * handles those results plus the follow-ups the presenter triggers: the count prompt, two confirm
 * dialogs, gift type refresh, hideGiftAgain and toasts.
 */
package com.ralrorex.dingding.view.popup.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.model.bean.room.GiftType;
import com.ralrorex.dingding.network.bean.PersonCenterBean;
import com.ralrorex.dingding.network.bean.RoomGiveGiftWriteBean;

import java.util.List;

public interface RoomGiftPopupContract {

    interface Presenter extends IBasePresenter {
        void roomGiveGift(String reqFrom, RoomGiveGiftWriteBean bean);

        void personCenter(String reqFrom, String userId);
    }

    interface View extends IBaseView {
        void roomGiveGiftSuccess(RoomGiveGiftWriteBean bean);

        void roomGiveGiftFail(String errMsg);

        void personCenterSuccess(PersonCenterBean bean);

        void personCenterFail(String errMsg);

        void showLoveInput(int sendCount);//输入牵手值

        //显示开通dialog
        public void showConfirmVipOpen(String message);
        //显示开通dialog
        public void showConfirmGuardOpen(String message);


        void refreshGiftType(List<GiftType> bean);


        /**
         * RoomGiftPopupPresenter calls this after every gift-send failure, whatever the error
         * code.
         */
        void hideGiftAgain();

        void showToast(String msg);
    }

}
