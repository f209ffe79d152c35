/*
 * RoomVipPresenter calls refreshUsers with one page of users, finishFresh when an answer has no
 * data, and fetchUserFail after a request fails.
 */
package com.ralrorex.dingding.module.room.view;

import com.ralrorex.dingding.module.room.presenter.RoomVipPresenter;
import com.ralrorex.dingding.network.bean.RoomUserListBean;
import com.module.uiframe.view.IViewProgress;

/**
 * View contract for the room's online and VIP user lists, driven by RoomVipPresenter.
 */
public interface IViewRoomVip extends IViewProgress<RoomVipPresenter> {

    void refreshUsers(RoomUserListBean.PageBean pageBean);

    void finishFresh();

    void fetchUserFail();
}
