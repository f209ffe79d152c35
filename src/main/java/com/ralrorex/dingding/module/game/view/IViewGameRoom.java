/*
 * Callbacks a game-room screen implements so that GameRoomPresenter can hand back results: rooms
 * found by a search, and a full room response to redraw.
 */
package com.ralrorex.dingding.module.game.view;

import com.ralrorex.dingding.model.bean.game.GameRoom;
import com.ralrorex.dingding.model.bean.game.response.HttpResponseGameRoom;
import com.ralrorex.dingding.module.game.presenter.GameRoomPresenter;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewGameRoom extends IViewProgress<GameRoomPresenter> {
	void refreshSearchRoom(List<GameRoom> gameRoomList);
	void refreshRoom(HttpResponseGameRoom httpResponseGameRoom);
}
