/*
 * Loads the list of service projects for the cached user as soon as the presenter is created, and
 * passes the parsed list to an IViewServerList view. The request runs from onCreate, after the
 * base class setup, and the result or the error message is applied on the UI thread.
 */
package com.ralrorex.dingding.module.order.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseAuthPlay;
import com.ralrorex.dingding.module.order.view.IViewServerList;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class ServerListPresenter extends ProgressPresenter<IViewServerList>{

    public int type;        // 类型

    public ServerListPresenter(AppCompatActivity activity_, IViewServerList view) {
        super(activity_, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        // Fetching here starts loading the list without any call from the view.
        getPlayList();
    }

    /**
     * Can also be called again later to reload, since it keeps no state between calls.
     */
    public void getPlayList() {
        JsonObject information = new JsonObject();
        information.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.example/userApi/player/service/project", information.toString(), new BaseCallback() {

            @Override
            public void onSuccess(final String result) {
                // Parsing happens inside the posted runnable, so the view receives the list on the
                // UI thread.
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseAuthPlay response = (HttpResponseAuthPlay) HttpUtil.parseData(result, HttpResponseAuthPlay.class);
                        getView().refreshPlayList(response.getDataBean());
                    }
                });

            }

            @Override
            public void onFailure(final String message) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    @Override
    public void onStart() {

    }
}
