/*
 * Gives RoomBgPresenter two paths back to the view: the list of backgrounds for one page, and the
 * result of an upload, either an UploadFileBean or a failure message.
 */
package com.ralrorex.dingding.module.room.view;

import com.ralrorex.dingding.model.bean.room.RoomBg;
import com.ralrorex.dingding.module.room.presenter.RoomBgPresenter;
import com.ralrorex.dingding.network.bean.UploadFileBean;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

/**
 * View contract for one page of room backgrounds, driven by RoomBgPresenter.
 */
public interface IViewRoomBg extends IViewProgress<RoomBgPresenter> {

    void setData(List<RoomBg> list);

    void uploadFileFail(String message);

    void uploadFileSuccess(UploadFileBean bean);
}
