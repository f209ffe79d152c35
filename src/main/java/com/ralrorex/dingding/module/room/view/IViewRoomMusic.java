/*
 * Delivers the music library response whole, as a RoomMusicLibraryBean, leaving the view to unpack
 * it.
 */
package com.ralrorex.dingding.module.room.view;

import com.ralrorex.dingding.module.room.presenter.RoomMusicPresenter;
import com.ralrorex.dingding.network.bean.RoomMusicLibraryBean;
import com.module.uiframe.view.IViewProgress;

/**
 * View contract for the room music library list, driven by RoomMusicPresenter.
 */
public interface IViewRoomMusic extends IViewProgress<RoomMusicPresenter> {

    void setData(RoomMusicLibraryBean bean);
}
