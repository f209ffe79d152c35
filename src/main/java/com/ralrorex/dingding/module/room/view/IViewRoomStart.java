/*
 * Brings the room type list, or a failure message, back to the opening screen. RoomStartActivity
 * fills its grid from the list and shows the message as a toast.
 */
package com.ralrorex.dingding.module.room.view;

import com.ralrorex.dingding.module.room.presenter.RoomStartPresenter;
import com.ralrorex.dingding.network.bean.RoomThemeBean;
import com.module.uiframe.view.IViewProgress;

/**
 * View contract for opening a room, driven by RoomStartPresenter.
 */
public interface IViewRoomStart extends IViewProgress<RoomStartPresenter> {

    void roomThemeSuccess(RoomThemeBean bean);

    void roomThemeFail(String message);
}
