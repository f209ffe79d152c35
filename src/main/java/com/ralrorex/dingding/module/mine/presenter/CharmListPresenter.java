/*
 * Loads one page at a time of a charm-value ranking for a target user and passes each page to the
 * view. The owner sets targetUserId and type before calling getData. The page number is given on
 * each call, and the page size is fixed at 30. The lifecycle overrides add nothing, so no data
 * loads until getData is called.
 */
package com.ralrorex.dingding.module.mine.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.module.mine.view.IViewCharmList;
import com.ralrorex.dingding.network.bean.CharmBeanResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class CharmListPresenter extends ProgressPresenter<IViewCharmList> {

    /**
     * User whose ranking is requested. It is sent together with the caller's own id from
     * UserCache.
     */
    public int targetUserId;
    /**
     * Sent unchanged in the request as the type field.
     */
    public int type;


    public CharmListPresenter(AppCompatActivity activity, IViewCharmList view) {
        super(activity, view);
    }

    /**
     * 魅力值排行接口
     */
    public void getData(int pageNum) {
        // Example: targetUserId 12, type 1 and pageNum 3 send those three values, plus pageSize 30
        // and the cached userId, to ask for the third page of 30.
        JsonObject data = new JsonObject();
        data.addProperty("targetUserId", targetUserId);
        data.addProperty("type", type);
        data.addProperty("pageSize", 30);
        data.addProperty("pageNum", pageNum);
        data.addProperty("userId", UserCache.userId);

        HttpUtil.doPost("https://api.app.example/userApi/user/charmRanking", data.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Parsed on the UI thread; only the data part of CharmBeanResponse reaches
                        // charmSuccess.
                        CharmBeanResponse charmBean = HttpUtil.parseData(result, CharmBeanResponse.class);
                        getView().charmSuccess(charmBean.getData());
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

    @Override
    public void onResume() {
        super.onResume();
    }
}
