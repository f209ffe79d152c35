/*
 * Sends a queue-mic request for a room and reports the result to a RoomPresenter. loadInBackground
 * parses the bundle's "data" JSON into the data field and posts the same string to
 * /voiceApi/room/queueMic. onLoadFinished then reads that field back, so it relies on
 * loadInBackground having run first on the same instance.
 */
package com.ralrorex.dingding.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.ralrorex.dingding.model.bean.room.reponse.HttpResponseQueueMic;
import com.ralrorex.dingding.module.room.presenter.RoomPresenter;
import com.ralrorex.dingding.network.bean.StartOrCancelQueueMcWriteBean;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

/**************************************************************
 * @file   : RoomQueueMcLoader.java
 * @brief  : 更改房间队麦的状态
 *************************************************************/
public class RoomQueueMcLoader extends ProgressLoader<HttpResponseQueueMic, IPresenterProgress> {

    /**
     * Request bean kept between the two callbacks; inside onLoadFinished the parameter named data
     * shadows it, so the field is reached there as this.data.
     */
    StartOrCancelQueueMcWriteBean data;

	/**
	 * <H2>@Brief构造方法</H2><br>
	 * @param context 上下文
	 * @param presenter 管擦器
	 */
	public RoomQueueMcLoader(Context context, IPresenterProgress presenter) {
		super(context, presenter);
	}

	@Override
	public HttpResponseQueueMic loadInBackground(Bundle bundle) {
		data = JsonUtil.getBean(bundle.getString("data"), StartOrCancelQueueMcWriteBean.class);
		return HttpUtil.getResponse("/voiceApi/room/queueMic", bundle.getString("data"), HttpResponseQueueMic.class);
	}

	@Override
	public void onLoadFinished(HttpResponseQueueMic data) {
		if (data != null && getPresenter() instanceof RoomPresenter) {
            // When the reply has autoOnSeat == 1, the seat message for the requesting user is
            // refreshed before roomQueueMcSuccess runs; the user id must be a decimal string,
            // because Integer.parseInt throws NumberFormatException otherwise.
            if (data.data != null && data.getDataBean().autoOnSeat == 1) {
                ((RoomPresenter) getPresenter()).updateRoomSeatMessage(Integer.parseInt(this.data.getUserId()));
            }
			((RoomPresenter) getPresenter()).roomQueueMcSuccess();
		}
	}

}
