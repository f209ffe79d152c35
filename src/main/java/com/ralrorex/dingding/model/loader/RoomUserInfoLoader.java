/*
 * Looks up a user's details inside a room by posting the bundle's "data" JSON to
 * /voiceApi/room/userInfo. The result then goes to showUserDialog on either a RoomPresenter or a
 * GameDetailPresenter.
 */
package com.ralrorex.dingding.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.ralrorex.dingding.activity.presenter.GameDetailPresenter;
import com.ralrorex.dingding.model.bean.room.reponse.HttpResponseRoomUserInfo;
import com.ralrorex.dingding.module.room.presenter.RoomPresenter;
import com.module.tools.network.HttpUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

/**************************************************************
 * @file   : RoomUserInfoLoader.java
 * @brief  : 房间内获取用户信息
 *************************************************************/
public class RoomUserInfoLoader extends ProgressLoader<HttpResponseRoomUserInfo, IPresenterProgress> {

	/**
	 * <H2>@Brief构造方法</H2><br>
	 * @param context 上下文
	 * @param presenter 管擦器
	 */
	public RoomUserInfoLoader(Context context, IPresenterProgress presenter) {
		super(context, presenter);
	}

	/**
	 * Returns whatever HttpUtil.getResponse yields for this endpoint; onLoadFinished below allows
	 * for that being null.
	 */
	@Override
	public HttpResponseRoomUserInfo loadInBackground(Bundle bundle) {
		return HttpUtil.getResponse("/voiceApi/room/userInfo", bundle.getString("data"), HttpResponseRoomUserInfo.class);
	}

	/**
	 * RoomPresenter is tested first, so the second branch handles only presenters that are
	 * GameDetailPresenter but not RoomPresenter; a presenter of any other type gets no dialog.
	 */
	@Override
	public void onLoadFinished(HttpResponseRoomUserInfo data) {
		// showUserDialog is called only with non-null data, on a RoomPresenter or a GameDetailPresenter.
		if (data != null && data.data != null && getPresenter() instanceof RoomPresenter) {
			((RoomPresenter) getPresenter()).showUserDialog(data.getDataBean());
		} else if (data != null && data.data != null && getPresenter() instanceof GameDetailPresenter) {
			((GameDetailPresenter) getPresenter()).showUserDialog(data.getDataBean());
		}
	}

}
