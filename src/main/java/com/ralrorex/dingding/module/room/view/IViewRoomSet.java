/*
 * Delivers room info for redrawing the settings, plus upload results. The int type lets one
 * success callback serve more than one kind of upload.
 */
package com.ralrorex.dingding.module.room.view;

import com.ralrorex.dingding.module.room.presenter.RoomSetPresenter;
import com.ralrorex.dingding.network.bean.RoomInfoBean;
import com.ralrorex.dingding.network.bean.UploadFileBean;
import com.module.uiframe.view.IViewProgress;

/**
 * View contract for the room settings screen, driven by RoomSetPresenter.
 */
public interface IViewRoomSet extends IViewProgress<RoomSetPresenter> {

    void refreshUI(RoomInfoBean bean);

    void uploadFileSuccess(UploadFileBean bean, int type);
}
