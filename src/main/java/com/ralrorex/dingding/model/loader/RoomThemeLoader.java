/*
 * Requests the list of room types from /voiceApi/room/getTypes with the bundle's "data" JSON, and
 * parses the reply as the same RoomThemeBean that RoomSetLoader uses.
 */
package com.ralrorex.dingding.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.ralrorex.dingding.module.room.presenter.RoomSetPresenter;
import com.ralrorex.dingding.network.bean.RoomThemeBean;
import com.module.tools.network.HttpUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

/**************************************************************
 * @file   : RoomThemeLoader.java
 * @brief  : 房间设置 切换主题
 *************************************************************/
public class RoomThemeLoader extends ProgressLoader<RoomThemeBean, IPresenterProgress> {

	/**
	 * <H2>@Brief构造方法</H2><br>
	 * @param context 上下文
	 * @param presenter 管擦器
	 */
	public RoomThemeLoader(Context context, IPresenterProgress presenter) {
		super(context, presenter);
	}

	/**
	 * The request body comes only from the bundle's "data" key; the class passed to
	 * HttpUtil.getResponse decides how the reply is parsed.
	 */
	@Override
	public RoomThemeBean loadInBackground(Bundle bundle) {
		return HttpUtil.getResponse("/voiceApi/room/getTypes", bundle.getString("data"), RoomThemeBean.class);
	}

	@Override
	public void onLoadFinished(RoomThemeBean data) {
		if (data != null && data.data != null && getPresenter() instanceof RoomSetPresenter) {
		}
	}

}
