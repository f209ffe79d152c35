/*
 * Loads the gift-wall collection data for one user and shares it two ways. The collected list goes
 * to the view. The full data is kept in mRoomGiftData and, when the context is a GiftWallActivity,
 * is also passed to that activity together with tabPos. The owner sets toUserId, type and tabPos
 * before calling getGiftWall.
 */
package com.ralrorex.dingding.module.mine.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.user.RoomGiftData;
import com.ralrorex.dingding.module.mine.GiftWallActivity;
import com.ralrorex.dingding.module.mine.view.IViewGiftWall;
import com.ralrorex.dingding.network.bean.RoomGiftListBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class GiftWallPresenter extends ProgressPresenter<IViewGiftWall> {

    /**
     * User whose wall is shown. It is sent as a string, next to the caller's own id from
     * UserCache.
     */
    public String toUserId;
    /**
     * Sent unchanged as collectType.
     */
    public int type;
    /**
     * Most recently loaded data. It is null until the first successful getGiftWall, and each later
     * success replaces it.
     */
    public RoomGiftData mRoomGiftData;
    /**
     * Tab index passed unchanged to GiftWallActivity.refreshData with the loaded data.
     */
    public int tabPos;


    public GiftWallPresenter(AppCompatActivity activity, IViewGiftWall view) {
        super(activity, view);
    }

    /**
     * 查询礼物墙收集信息
     */
    public void getGiftWall() {
        JsonObject data = new JsonObject();
        data.addProperty("toUserId", toUserId);
        data.addProperty("userId", UserCache.userId);
        data.addProperty("collectType", type);
        HttpUtil.doPost("https://api.app.example/userApi/gift/v2/collect/info", data.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RoomGiftListBean response = HttpUtil.parseData(result, RoomGiftListBean.class);
                        // The view gets the collect list before mRoomGiftData is updated. All of
                        // these steps run on the UI thread, one after another.
                        getView().refreshGift(response.getDataBean().collectList);
                        mRoomGiftData = response.getDataBean();
                        // The activity receives the full data only when the presenter's context is
                        // a GiftWallActivity. For any other context this step is skipped, and only
                        // the view is refreshed.
                        if (getContext() instanceof GiftWallActivity) {
                            ((GiftWallActivity) getContext()).refreshData(response.getDataBean(), tabPos);
                        }
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);

    }

    @Override
    public void onStart() {

    }
}
