/*
 * Contract for a recommended-voice-room screen fed by VoiceRmdRoomPresenter, which reports room
 * lists, banner activity data and a banner bean to it.
 */
package com.ralrorex.dingding.module.game.view;

import com.ralrorex.dingding.model.bean.room.reponse.RoomListBeanResponse;
import com.ralrorex.dingding.module.game.presenter.VoiceRmdRoomPresenter;
import com.ralrorex.dingding.network.bean.GetActivityBean;
import com.ralrorex.dingding.network.bean.LoveBannerBean;
import com.module.uiframe.view.IViewProgress;

public interface IViewVoiceRmdRoom extends IViewProgress<VoiceRmdRoomPresenter> {
	void roomListSuccess(RoomListBeanResponse bean);

	/**
	 * Failure path for the room list: code and msg describe why the request did not succeed.
	 */
	void roomListFail(int code, String msg);

	void getBannerSuccess(GetActivityBean bean);

	void setBanner(LoveBannerBean loveBannerBean);
}
