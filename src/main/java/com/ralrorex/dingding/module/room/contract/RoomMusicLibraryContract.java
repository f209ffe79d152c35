/*
 * Pairs a presenter and a view for a room's music library. The presenter loads the library from a
 * RoomMusicLibraryWriteBean and adds or removes songs from a RoomAddOrDeleteMusicWriteBean. Each
 * request has a success callback and a failure callback that carries a message.
 */
package com.ralrorex.dingding.module.room.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.RoomAddOrDeleteMusicWriteBean;
import com.ralrorex.dingding.network.bean.RoomMusicLibraryBean;
import com.ralrorex.dingding.network.bean.RoomMusicLibraryWriteBean;

public interface RoomMusicLibraryContract {
    //房间音乐库
    interface Presenter extends IBasePresenter {
        void roomMusicLibrary(String roomId, RoomMusicLibraryWriteBean writeBean);
        //房间点歌
        void roomAddOrDeleteMusic(String roomId, RoomAddOrDeleteMusicWriteBean writeBean);
    }

    interface View extends IBaseView {
        void roomMusicLibrarySuccess(RoomMusicLibraryBean bean);
        void roomMusicLibraryFail(String message);

        //房间点歌
        void roomAddOrDeleteMusicSuccess();
        void roomAddOrDeleteMusicFail(String message);
    }
}
