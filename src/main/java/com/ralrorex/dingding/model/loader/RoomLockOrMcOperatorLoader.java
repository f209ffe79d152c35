/*
 * Sends a seat operation to "/voiceApi/room/seat". On any non-null response it passes the request
 * string to sendMicMessge on a RoomPresenter or a GameDetailPresenter.
 */
package com.ralrorex.dingding.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.ralrorex.dingding.activity.presenter.GameDetailPresenter;
import com.ralrorex.dingding.module.room.presenter.RoomPresenter;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.bean.BaseHttpResponse;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

/**
 * @className RoomLockOrMcOperatorLoader
 */
public class RoomLockOrMcOperatorLoader extends ProgressLoader<BaseHttpResponse, IPresenterProgress> {
    /**
     * Holds the payload of the latest loadInBackground call for use in onLoadFinished.
     */
    String data;
    public RoomLockOrMcOperatorLoader(Context context, IPresenterProgress presenter) {
        super(context, presenter);
    }

    @Override
    public BaseHttpResponse loadInBackground(Bundle args) {
        data=args.getString("data");
        return HttpUtil.getResponse(
                "/voiceApi/room/seat",
                data,
                BaseHttpResponse.class);
    }

    @Override
    public void onLoadFinished(BaseHttpResponse response) {
        // RoomPresenter is tested first, and a presenter matching neither type gets nothing.
        if (response != null)
            if (getPresenter() instanceof RoomPresenter) {
                ((RoomPresenter) getPresenter()).sendMicMessge(data);
            } else if (getPresenter() instanceof GameDetailPresenter) {
                ((GameDetailPresenter) getPresenter()).sendMicMessge(data);
            }
    }

}
