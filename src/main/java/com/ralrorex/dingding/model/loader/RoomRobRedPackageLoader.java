/*
 * Posts the bundle's "data" JSON to /voiceApi/redPackets/rob and receives the reply as an
 * HttpResponseRoomRedPackage.
 */
package com.ralrorex.dingding.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.ralrorex.dingding.model.bean.room.reponse.HttpResponseRoomRedPackage;
import com.ralrorex.dingding.module.room.presenter.RoomPresenter;
import com.module.tools.network.HttpUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

/**************************************************************
 * @file   : RoomRobRedPackageLoader.java
 * @brief  : 获取红包
 *************************************************************/
public class RoomRobRedPackageLoader extends ProgressLoader<HttpResponseRoomRedPackage, IPresenterProgress> {

	/**
	 * <H2>@Brief构造方法</H2><br>
	 * @param context 上下文
	 * @param presenter 管擦器
	 */
	public RoomRobRedPackageLoader(Context context, IPresenterProgress presenter) {
		super(context, presenter);
	}

	/**
	 * The request body is taken as-is from the bundle's "data" string; the caller must put the
	 * JSON under that key, because no other key is read.
	 */
	@Override
	public HttpResponseRoomRedPackage loadInBackground(Bundle bundle) {
		return HttpUtil.getResponse("/voiceApi/redPackets/rob", bundle.getString("data"), HttpResponseRoomRedPackage.class);
	}

	/**
	 * A null response, or a presenter other than RoomPresenter, fails the check below.
	 */
	@Override
	public void onLoadFinished(HttpResponseRoomRedPackage data) {
		if (data != null && getPresenter() instanceof RoomPresenter) {
		}
	}

}
