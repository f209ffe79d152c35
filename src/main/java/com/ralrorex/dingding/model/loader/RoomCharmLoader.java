/*
 * Loads the room charm ranking from "/voiceApi/room/ranking/charm" and shows it through
 * RoomPresenter.showContribute, the same method RoomContributeLoader uses for its ranking.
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
 * @className RoomCharmLoader
 * @description 魅力排行
 */
public class RoomCharmLoader extends ProgressLoader<RoomContributeBean, IPresenterProgress> {
    public RoomCharmLoader(Context context, IPresenterProgress presenter) {
        super(context, presenter);
    }

    @Override
    public RoomContributeBean loadInBackground(Bundle args) {
        // The result shares the RoomContributeBean type with the contribution ranking, so both
        // lists are parsed and shown the same way.
        return HttpUtil.getResponse(
                "/voiceApi/room/ranking/charm",
                args.getString("data"),
                RoomContributeBean.class);
    }

    @Override
    public void onLoadFinished(RoomContributeBean response) {
        // A null response or null data stops here, and owners that are not a RoomPresenter also
        // receive nothing.
        if (response == null || response.data == null) {
            return;
        }
        if (getPresenter() instanceof RoomPresenter) {
            ((RoomPresenter) getPresenter()).showContribute(response.getData());
        }
    }
}
