/*
 * Fetches the game room list from "/voiceApi/game/room_list" and hands the value of getDataBean to
 * a GameRoomPresenter through setRoomList. It only does so when the response and its raw data are
 * both present.
 */
package com.ralrorex.dingding.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.ralrorex.dingding.model.bean.game.response.HttpResponseBaseGameRoom;
import com.ralrorex.dingding.module.game.presenter.GameRoomPresenter;
import com.module.tools.network.HttpUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

/**
 * @className GameRoomListLoader
 * @description 获取游戏房间列表
 */
public class GameRoomListLoader extends ProgressLoader<HttpResponseBaseGameRoom, IPresenterProgress> {
    public GameRoomListLoader(Context context, IPresenterProgress presenter) {
        super(context, presenter);
    }

    @Override
    public HttpResponseBaseGameRoom loadInBackground(Bundle args) {
        // The bundle's "data" string is the request payload, and the response is parsed as
        // HttpResponseBaseGameRoom.
        return HttpUtil.getResponse(
                "/voiceApi/game/room_list",
                args.getString("data"),
                HttpResponseBaseGameRoom.class);
    }

    @Override
    public void onLoadFinished(HttpResponseBaseGameRoom response) {
        // The null test is on the raw data field; the list itself comes from getDataBean.
        if (response == null || response.data == null) {
            return;
        }
        if (getPresenter() instanceof GameRoomPresenter) {
            ((GameRoomPresenter) getPresenter()).setRoomList(response.getDataBean());
        }
    }
}
