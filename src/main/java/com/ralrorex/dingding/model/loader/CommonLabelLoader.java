/*
 * Fetches shared label data from "/userApi/common/label". When the owner is a GameDetailPresenter,
 * it stores the room banned-type list from that data in the presenter's field.
 */
package com.ralrorex.dingding.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.ralrorex.dingding.activity.presenter.GameDetailPresenter;
import com.ralrorex.dingding.network.bean.home.CommLabelResponse;
import com.module.tools.network.HttpUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

/**
 * @className CommonLabelLoader
 * @description 获取公共标签
 */
public class CommonLabelLoader extends ProgressLoader<CommLabelResponse, IPresenterProgress> {


    public CommonLabelLoader(Context context, IPresenterProgress presenter) {
        super(context, presenter);
    }

    @Override
    public CommLabelResponse loadInBackground(Bundle args) {
        // args must carry the request string under "data"; it is passed to HttpUtil as it is.
        return HttpUtil.getResponse("/userApi/common/label",
                args.getString("data"), CommLabelResponse.class);
    }

    /**
     * Other presenter types get nothing, and a missing response or missing data leaves
     * mRoomBannedTypeBeanList untouched.
     */
    @Override
    public void onLoadFinished(CommLabelResponse response) {
        // A game room's presenter keeps the mute / kick-out durations (RoomStopSaidPopup lists them).
        if (response != null && response.getData() != null && getPresenter() instanceof GameDetailPresenter) {
            ((GameDetailPresenter) getPresenter()).mRoomBannedTypeBeanList = response.getData().getRoomBannedType();
        }
    }

}
