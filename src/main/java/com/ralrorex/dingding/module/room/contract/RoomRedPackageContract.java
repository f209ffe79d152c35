/*
 * Pairs a presenter and a view for sending a red package in a room. The request carries a
 * RoomSendRedPackageWriteBean and is answered with a RoomSendRedPackageBean or a failure message.
 */
package com.ralrorex.dingding.module.room.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.RoomSendRedPackageBean;
import com.ralrorex.dingding.network.bean.RoomSendRedPackageWriteBean;

public interface RoomRedPackageContract {
    //房间发红包
    interface Presenter extends IBasePresenter {
        void roomSendRedPackage(String roomId, RoomSendRedPackageWriteBean writeBean);
    }

    interface View extends IBaseView {
        void roomSendRedPackageSuccess(RoomSendRedPackageBean bean);
        void roomSendRedPackageFail(String message);
    }
}
