/*
 * Contract for the room radio popup. It reuses RoomMusicListWriteBean as the request but expects a
 * RoomRadioListBean back, with one success and failure callback pair.
 */
package com.ralrorex.dingding.view.popup.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.RoomMusicListWriteBean;
import com.ralrorex.dingding.network.bean.RoomRadioListBean;

public interface RoomRadioPopupContract {

    interface Presenter extends IBasePresenter {

        void roomMusicList(String reqFrom, RoomMusicListWriteBean bean);
    }

    interface View extends IBaseView {

        void roomMusicListSuccess(RoomRadioListBean bean);

        void roomMusicListFail(String errMsg);
    }
}
