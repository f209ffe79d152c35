/*
 * Loads the room emoticon list from "/voiceApi/gift/getEmoticonList" as an
 * HttpResponseRoomAction2. onLoadFinished is empty, so this class passes the result to no
 * presenter.
 */
package com.ralrorex.dingding.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.ralrorex.dingding.model.bean.room.reponse.HttpResponseRoomAction2;
import com.module.tools.network.HttpUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

/**
 * @className RoomActionLoader
 * @description 房间动作
 */
public class RoomActionLoader extends ProgressLoader<HttpResponseRoomAction2, IPresenterProgress> {
    public RoomActionLoader(Context context, IPresenterProgress presenter) {
        super(context, presenter);
    }
    @Override
    public HttpResponseRoomAction2 loadInBackground(Bundle args) {
        // The request string comes from the "data" key of args.
        return HttpUtil.getResponse(
                "/voiceApi/gift/getEmoticonList",
                args.getString("data"),
                HttpResponseRoomAction2.class);
    }
    @Override
    public void onLoadFinished(HttpResponseRoomAction2 response) {
    }
}
