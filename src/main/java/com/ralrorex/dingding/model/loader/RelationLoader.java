/*
 * Sends a room relation request, then reports success with the request's type to a RoomPresenter
 * or a GameDetailPresenter. loadInBackground records type from the bundle so onLoadFinished can
 * pass it on.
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

public class RelationLoader extends ProgressLoader<BaseHttpResponse, IPresenterProgress> {
    /**
     * Set in loadInBackground and read in onLoadFinished, so it holds the type of the most recent
     * load.
     */
    int type;
    public RelationLoader(Context context, IPresenterProgress presenter) {
        super(context, presenter);
    }
    @Override
    public BaseHttpResponse loadInBackground(Bundle args) {
        type=args.getInt("type");
        return HttpUtil.getResponse(
                "/voiceApi/room/relation",
                args.getString("data"),
                BaseHttpResponse.class);
    }
    @Override
    public void onLoadFinished(BaseHttpResponse response) {
        // Any non-null response counts as success; the response body is not inspected.
        if (response != null)
            if (getPresenter() instanceof RoomPresenter) {
                ((RoomPresenter) getPresenter()).relationSuccess(type);
            } else if (getPresenter() instanceof GameDetailPresenter) {
                ((GameDetailPresenter) getPresenter()).relationSuccess(type);
            }
    }
}
