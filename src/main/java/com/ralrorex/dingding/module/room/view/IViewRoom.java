/*
 * Carries state from RoomPresenter to the room screen, one way only, since every method returns
 * void. The state covers room info and seats, the voice channel token, user and relation results,
 * activities and red packets, the mic queue and contribution ranking, chat records and unread
 * counts, and guard, PK and star data. Three methods carry no data and only ask the view to show
 * or hide a panel.
 */
package com.ralrorex.dingding.module.room.view;

import com.ralrorex.dingding.model.bean.room.GuardBean;
import com.ralrorex.dingding.model.bean.room.McQueue;
import com.ralrorex.dingding.model.bean.room.MicStatus;
import com.ralrorex.dingding.model.bean.room.RoomUserInfo;
import com.ralrorex.dingding.model.bean.room.SeatBean;
import com.ralrorex.dingding.model.bean.room.reponse.HttpResponseRoomRedPackage;
import com.ralrorex.dingding.module.room.presenter.RoomPresenter;
import com.ralrorex.dingding.network.bean.GetChatRecordBean;
import com.ralrorex.dingding.network.bean.RoomActivityDisplay;
import com.ralrorex.dingding.network.bean.RoomContributeBean;
import com.ralrorex.dingding.network.bean.RoomInfoBean;
import com.ralrorex.dingding.network.socket.SocketPkInfo;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

/**
 * View contract for the voice room screen, driven by RoomPresenter.
 */
public interface IViewRoom extends IViewProgress<RoomPresenter> {

    void setRoomInfo(RoomInfoBean bean);

    void updateSeatList(List<MicStatus> seatList);

    void joinChannel(String token);

    void roomUserInfoSuccess(RoomUserInfo userInfo);

    void relationSuccess(int relationType);

    void setFollowVisibility(int followStatus);

    void setActivityVisibility(List<RoomActivityDisplay> list);

    /**
     * The red packet result comes with an int method alongside the bean.
     */
    void redPackageSuccess(HttpResponseRoomRedPackage bean, int method);

    void updateMcQueue(List<McQueue> mcQueue);

    void refreshRankPopup(List<RoomContributeBean.DataBean> dataBean);

    void setRecordList(GetChatRecordBean bean);

    void showUnreadNum(int unreadNum);

    void setGuradData(GuardBean bean, int pos);

    /**
     * PK seats arrive as SeatBean objects, separate from the MicStatus list that updateSeatList
     * delivers.
     */
    void setPkMicData(List<SeatBean> list);

    void showPkingData(SocketPkInfo pkInfo);

    void hideTeampk();

    void refreshStarDown();

    void showQingPopup();

    void showQingGoPopup();
}
