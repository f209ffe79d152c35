/*
 * Loads the mic queue list from "/voiceApi/room/getMicList" and hands the result of getDataBean to
 * RoomPresenter.setMcQueue.
 */
package com.ralrorex.dingding.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.ralrorex.dingding.model.bean.room.reponse.HttpResponseMcQueue;
import com.ralrorex.dingding.module.room.presenter.RoomPresenter;
import com.module.tools.network.HttpUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

/**
 * @className RoomQueueListLoader
 * @description 排麦列表
 */
public class RoomQueueListLoader extends ProgressLoader<HttpResponseMcQueue, IPresenterProgress> {

    public RoomQueueListLoader(Context context, IPresenterProgress presenter) {
        super(context, presenter);
    }

    @Override
    public HttpResponseMcQueue loadInBackground(Bundle args) {
        // The payload is the bundle's "data" string, and the response is parsed as
        // HttpResponseMcQueue.
        return HttpUtil.getResponse(
                "/voiceApi/room/getMicList",
                args.getString("data"),
                HttpResponseMcQueue.class);
    }

    @Override
    public void onLoadFinished(HttpResponseMcQueue response) {
        // The raw data field is tested first, so getDataBean is only called when the body is
        // present.
        if (response == null || response.data == null) {
            return;
        }

        if (getPresenter() instanceof RoomPresenter) {
            ((RoomPresenter) getPresenter()).setMcQueue(response.getDataBean());
        }
    }
}
