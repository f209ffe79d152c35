/*
 * Fetches a room's seat list from /voiceApi/room/getRoomSeatList using the bundle's "data" JSON. A
 * non-empty list goes to whichever of two presenters owns the loader, RoomPresenter or
 * GameDetailPresenter, through that presenter's roomSeatSuccess.
 */
package com.ralrorex.dingding.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.ralrorex.dingding.activity.presenter.GameDetailPresenter;
import com.ralrorex.dingding.model.bean.room.reponse.HttpResponseRoomSeat;
import com.ralrorex.dingding.module.room.presenter.RoomPresenter;
import com.module.tools.network.HttpUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

/**************************************************************
 * @file   : RoomSeatListLoader.java
 * @brief  : 获取房间麦位列表
 *************************************************************/
public class RoomSeatListLoader extends ProgressLoader<HttpResponseRoomSeat, IPresenterProgress> {

    /**
     * <H2> @Brief构造方法</H2><br>
     * @param context 上下文
     * @param presenter 管擦器
     */
    public RoomSeatListLoader(Context context, IPresenterProgress presenter) {
        super(context, presenter);
    }

    @Override
    public HttpResponseRoomSeat loadInBackground(Bundle bundle) {
        return HttpUtil.getResponse("/voiceApi/room/getRoomSeatList", bundle.getString("data"), HttpResponseRoomSeat.class);
    }

    @Override
    public void onLoadFinished(HttpResponseRoomSeat data) {
        // Both branches repeat the null and size checks, so a null response, null data or an empty
        // list (size 0) reaches neither presenter; RoomPresenter is tested first, and a presenter
        // of any third type receives nothing.
        if (data != null && data.data != null && data.getDataBean().size() > 0 && getPresenter() instanceof RoomPresenter) {
            ((RoomPresenter) getPresenter()).roomSeatSuccess(data.getDataBean());
        } else if (data != null && data.data != null && data.getDataBean().size() > 0 && getPresenter() instanceof GameDetailPresenter) {
            ((GameDetailPresenter) getPresenter()).roomSeatSuccess(data.getDataBean());
        }
    }

}
