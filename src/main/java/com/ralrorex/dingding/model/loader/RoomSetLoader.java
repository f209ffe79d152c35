/*
 * Saves room settings by posting the bundle's "data" JSON to /voiceApi/room/setting. On a reply
 * with non-null data it notifies a RoomSetPresenter through roomSetSuccess.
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
 * @file   : RoomSetLoader.java
 * @brief  : 房间设置
 *************************************************************/
public class RoomSetLoader extends ProgressLoader<RoomThemeBean, IPresenterProgress> {

	/**
	 * <H2>@Brief构造方法</H2><br>
	 * @param context 上下文
	 * @param presenter 管擦器
	 */
	public RoomSetLoader(Context context, IPresenterProgress presenter) {
		super(context, presenter);
	}

	@Override
	public RoomThemeBean loadInBackground(Bundle bundle) {
		return HttpUtil.getResponse("/voiceApi/room/setting", bundle.getString("data"), RoomThemeBean.class);
	}

	@Override
	public void onLoadFinished(RoomThemeBean data) {
        // The reply's data is only tested for null and is not passed on; roomSetSuccess takes no
        // arguments, so the presenter learns only that the call returned data.
        if (data != null && data.data != null && getPresenter() instanceof RoomSetPresenter) {
            ((RoomSetPresenter) getPresenter()).roomSetSuccess();
        }
	}

}
