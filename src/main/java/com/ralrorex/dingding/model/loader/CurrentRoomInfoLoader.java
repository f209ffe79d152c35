/*
 * Requests room info from "/voiceApi/room/info" with the bundle's "data" string. When the response
 * holds data, it passes response.getData() to a RoomPresenter through setRoomInfo.
 */
package com.ralrorex.dingding.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.ralrorex.dingding.model.bean.room.reponse.HttpResponseRoomInfo;
import com.ralrorex.dingding.module.room.presenter.RoomPresenter;
import com.module.tools.network.HttpUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

/**
 * @className CurrentRoomInfoLoader
 * @description 房间信息
 */
public class CurrentRoomInfoLoader extends ProgressLoader<HttpResponseRoomInfo, IPresenterProgress> {
    public CurrentRoomInfoLoader(Context context, IPresenterProgress presenter) {
        super(context, presenter);
    }

    @Override
    public HttpResponseRoomInfo loadInBackground(Bundle args) {
        return HttpUtil.getResponse(
                "/voiceApi/room/info",
                args.getString("data"),
                HttpResponseRoomInfo.class);
    }

    @Override
    public void onLoadFinished(HttpResponseRoomInfo response) {
        // This guard exits before the presenter check, so neither a failed request nor an empty
        // body reaches setRoomInfo.
        if (response == null || response.getData() == null) {
            return;
        }
        // Any presenter other than RoomPresenter ignores the loaded info.
        if (getPresenter() instanceof RoomPresenter) {
            ((RoomPresenter) getPresenter()).setRoomInfo(response.getData());
        }

    }
}
