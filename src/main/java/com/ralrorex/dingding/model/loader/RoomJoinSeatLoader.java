/*
 * Sends a join-seat request to "/voiceApi/room/joinSeat". On any non-null response it forwards the
 * same request string to RoomPresenter.sendMicMessge.
 */
package com.ralrorex.dingding.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.ralrorex.dingding.module.room.presenter.RoomPresenter;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.bean.BaseHttpResponse;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

/**
 * @className RoomJoinSeatLoader
 */
public class RoomJoinSeatLoader extends ProgressLoader<BaseHttpResponse, IPresenterProgress> {
    /**
     * Saved in loadInBackground so that onLoadFinished can pass on the exact payload used for the
     * request.
     */
    String data;
    public RoomJoinSeatLoader (Context context, IPresenterProgress presenter) {
        super(context, presenter);
    }
    @Override
    public BaseHttpResponse loadInBackground(Bundle args) {
        data=args.getString("data");
        return HttpUtil.getResponse(
                "/voiceApi/room/joinSeat",
                data,
                BaseHttpResponse.class);
    }
    @Override
    public void onLoadFinished(BaseHttpResponse response) {
        // Only nullness is checked; the response content does not affect whether sendMicMessge
        // runs.
        if (response != null)
            if (getPresenter() instanceof RoomPresenter) {
                ((RoomPresenter) getPresenter()).sendMicMessge(data);
            }
    }
}
