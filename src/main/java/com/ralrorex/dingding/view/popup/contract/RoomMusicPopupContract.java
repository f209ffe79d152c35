/*
 * Contract for the room music popup. The presenter fetches the user's music list and adds or
 * deletes entries through request beans. The view gets the parsed list, a bare success signal,
 * failure messages and toasts.
 */
package com.ralrorex.dingding.view.popup.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.RoomAddOrDeleteMusicWriteBean;
import com.ralrorex.dingding.network.bean.RoomMusicListBean;
import com.ralrorex.dingding.network.bean.RoomMusicListWriteBean;

public interface RoomMusicPopupContract {

    interface Presenter extends IBasePresenter {

        void roomMusicList(String reqFrom, RoomMusicListWriteBean bean);

        void roomAddOrDeleteMusic(String reqFrom, RoomAddOrDeleteMusicWriteBean bean);
    }

    interface View extends IBaseView {

        void roomMusicListSuccess(RoomMusicListBean bean);

        void roomMusicListFail(String errMsg);

        /**
         * Reports success with no data, so the view learns nothing from the server's reply.
         */
        void roomAddOrDeleteMusicSuccess();

        void roomAddOrDeleteMusicFail(String errMsg);

        void showToast(String msg);
    }

}
