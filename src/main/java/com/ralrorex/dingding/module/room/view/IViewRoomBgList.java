package com.ralrorex.dingding.module.room.view;

import com.ralrorex.dingding.module.room.presenter.RoomBgListPresenter;
import com.module.uiframe.view.IViewProgress;

/**
 * View contract for the room background screen, driven by RoomBgListPresenter.
 */
public interface IViewRoomBgList extends IViewProgress<RoomBgListPresenter> {
}
