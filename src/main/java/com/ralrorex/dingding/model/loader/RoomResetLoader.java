/*
 * Posts the bundle's "data" JSON to /voiceApi/room/setting and hands the returned room info to a
 * RoomPresenter through roomResetSuccess. RoomSetLoader uses the same endpoint but parses the
 * reply as a RoomThemeBean instead.
 */
package com.ralrorex.dingding.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.ralrorex.dingding.model.bean.room.reponse.HttpResponseRoomInfo;
import com.ralrorex.dingding.module.room.presenter.RoomPresenter;
import com.module.tools.network.HttpUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

/**************************************************************
 * @file   : RoomResetLoader.java
 * @brief  : 获取重置房间
 *************************************************************/
public class RoomResetLoader extends ProgressLoader<HttpResponseRoomInfo, IPresenterProgress> {

	/**
	 * <H2>@Brief构造方法</H2><br>
	 * @param context 上下文
	 * @param presenter 管擦器
	 */
	public RoomResetLoader(Context context, IPresenterProgress presenter) {
		super(context, presenter);
	}

	@Override
	public HttpResponseRoomInfo loadInBackground(Bundle bundle) {
		return HttpUtil.getResponse("/voiceApi/room/setting", bundle.getString("data"), HttpResponseRoomInfo.class);
	}

	@Override
	public void onLoadFinished(HttpResponseRoomInfo data) {
		// Nothing is forwarded unless the response and its data are both non-null and the
		// presenter is a RoomPresenter; a presenter of any other type gets no callback.
		if (data != null && data.data != null && getPresenter() instanceof RoomPresenter) {
			((RoomPresenter) getPresenter()).roomResetSuccess(data.getData());
		}
	}

}
