/*
 * Searches game rooms by posting the bundle's "data" JSON to /voiceApi/game/room_search. When the
 * reply carries data, its room list goes to a GameRoomPresenter through showSearchResult.
 */
package com.ralrorex.dingding.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.ralrorex.dingding.model.bean.game.response.HttpResponseBaseGameRoom;
import com.ralrorex.dingding.module.game.presenter.GameRoomPresenter;
import com.module.tools.network.HttpUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

/**************************************************************
 * @file   : SearchGameRoomLoader.java
 * @brief  : 搜索游戏房间
 *************************************************************/
public class SearchGameRoomLoader extends ProgressLoader<HttpResponseBaseGameRoom, IPresenterProgress> {

	/**
	 * <H2>@Brief构造方法</H2><br>
	 * @param context 上下文
	 * @param presenter 管擦器
	 */
	public SearchGameRoomLoader(Context context, IPresenterProgress presenter) {
		super(context, presenter);
	}

	@Override
	public HttpResponseBaseGameRoom loadInBackground(Bundle bundle) {
		return HttpUtil.getResponse("/voiceApi/game/room_search", bundle.getString("data"), HttpResponseBaseGameRoom.class);
	}

	@Override
	public void onLoadFinished(HttpResponseBaseGameRoom data) {
		// The check covers the response and its data field but there is no size check as in
		// RoomSeatListLoader, so an empty result list is still passed to showSearchResult.
		if (data != null && data.data != null && getPresenter() instanceof GameRoomPresenter) {
			((GameRoomPresenter) getPresenter()).showSearchResult(data.getDataBeanList());
		}
	}

}
