/*
 * Callbacks by which GameDetailPresenter feeds the mini-game room screen: room info, the seat list
 * as MicStatus entries, an app code and its updates, a user's info and relation type, the chat
 * record, a token passed to joinChannel, and the unread count.
 */
package com.ralrorex.dingding.activity.view;

import com.ralrorex.dingding.activity.presenter.GameDetailPresenter;
import com.ralrorex.dingding.model.bean.room.MicStatus;
import com.ralrorex.dingding.model.bean.room.RoomUserInfo;
import com.ralrorex.dingding.network.bean.GetChatRecordBean;
import com.ralrorex.dingding.network.bean.RoomInfoBean;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

/**
 * View contract for the mini-game room screen, driven by GameDetailPresenter.
 */
public interface IViewGameDetail extends IViewProgress<GameDetailPresenter> {

    void setRoomInfo(RoomInfoBean bean);

    void updateSeatList(List<MicStatus> list);

    void setAppCode(String code);

    void updateCode(String code);

    void roomUserInfoSuccess(RoomUserInfo bean);

    void relationSuccess(int relationType);

    void setRecordList(GetChatRecordBean bean);

    void joinChannel(String token);

    void showUnreadNum(int unNum);
}
