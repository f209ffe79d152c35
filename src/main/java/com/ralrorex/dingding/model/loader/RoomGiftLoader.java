/*
 * Loads gifts from "/voiceApi/gift/getListByType" and gives the whole RoomGiftListBean to a
 * RoomGiftPresenter through setGiftData.
 */
package com.ralrorex.dingding.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.ralrorex.dingding.fragment.present.RoomGiftPresenter;
import com.ralrorex.dingding.network.bean.RoomGiftListBean;
import com.module.tools.network.HttpUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

/**
 * @className RoomGiftLoader
 * @description 房间礼物
 */
public class RoomGiftLoader extends ProgressLoader<RoomGiftListBean, IPresenterProgress> {

    public RoomGiftLoader(Context context, IPresenterProgress presenter) {
        super(context, presenter);
    }

    @Override
    public RoomGiftListBean loadInBackground(Bundle args) {
        // The request body is the bundle's "data" string, sent as it is.
        return HttpUtil.getResponse(
                "/voiceApi/gift/getListByType",
                args.getString("data"),
                RoomGiftListBean.class);
    }

    @Override
    public void onLoadFinished(RoomGiftListBean response) {
        // Unlike the ranking loaders, this one forwards the full response object and not just its
        // data; other presenter types get nothing.
        if (response == null || response.data == null) {
            return;
        }
        if (getPresenter() instanceof RoomGiftPresenter) {
            ((RoomGiftPresenter) getPresenter()).setGiftData(response);
        }
    }
}
