/*
 * Loads the user's knapsack from "/voiceApi/ferrisWheel/userKnapsack" into a RoomGiftListBean and
 * hands it to RoomGiftPresenter.setGiftPopup.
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
 * @className RoomGiftPopupLoader
 */
public class RoomGiftPopupLoader extends ProgressLoader<RoomGiftListBean, IPresenterProgress>  {
    public RoomGiftPopupLoader(Context context, IPresenterProgress presenter) {
        super(context, presenter);
    }

    @Override
    public RoomGiftListBean loadInBackground(Bundle args) {
        // Shares RoomGiftListBean with RoomGiftLoader, so knapsack items and gifts parse through
        // the same type but reach different presenter methods.
        return HttpUtil.getResponse(
                "/voiceApi/ferrisWheel/userKnapsack",
                args.getString("data"),
                RoomGiftListBean.class);
    }

    @Override
    public void onLoadFinished(RoomGiftListBean response) {
        // A null response or null data ends the callback, and other presenter types are ignored.
        if (response == null || response.data == null) {
            return;
        }
        if (getPresenter() instanceof RoomGiftPresenter) {
            ((RoomGiftPresenter) getPresenter()).setGiftPopup(response);
        }
    }
}
