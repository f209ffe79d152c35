/*
 * Loads the room contribution ranking from "/voiceApi/room/ranking/dedicate" and passes
 * response.getData() to RoomPresenter.showContribute.
 */
package com.ralrorex.dingding.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.ralrorex.dingding.module.room.presenter.RoomPresenter;
import com.ralrorex.dingding.network.bean.RoomContributeBean;
import com.module.tools.network.HttpUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

/**
 * @className RoomContributeLoader
 * @description 贡献榜
 */
public class RoomContributeLoader extends ProgressLoader<RoomContributeBean, IPresenterProgress> {
    public RoomContributeLoader(Context context, IPresenterProgress presenter) {
        super(context, presenter);
    }

    @Override
    public RoomContributeBean loadInBackground(Bundle args) {
        // Only the endpoint differs from RoomCharmLoader; the request payload comes from args
        // under "data".
        return HttpUtil.getResponse(
                "/voiceApi/room/ranking/dedicate",
                args.getString("data"),
                RoomContributeBean.class);
    }

    @Override
    public void onLoadFinished(RoomContributeBean response) {
        // The public data field is checked before getData is called, so showContribute is not
        // reached when the body is missing.
        if (response == null || response.data == null) {
            return;
        }
        if (getPresenter() instanceof RoomPresenter) {
            ((RoomPresenter) getPresenter()).showContribute(response.getData());
        }
    }
}
