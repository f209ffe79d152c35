/*
 * Fetches player skill data for a target user and passes it to the IViewServer view. getServer
 * posts the cached signed-in id together with the target id and parses the reply as
 * HttpResponseAuthPlay. It then calls refreshPlayList with the data bean on the activity's UI
 * thread; a failure shows the message as a toast. Nothing in this class starts the request, so the
 * view must call getServer itself.
 */
package com.ralrorex.dingding.module.mine.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseAuthPlay;
import com.ralrorex.dingding.module.mine.view.IViewServer;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class ServerPresenter extends ProgressPresenter<IViewServer>{

    public ServerPresenter(AppCompatActivity activity, IViewServer iViewServer) {
        super(activity, iViewServer);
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

    public void getServer(String toUserId){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("toUserId",toUserId);
        // Unlike the contract-based presenters, these callbacks reach the activity through
        // getView().getActivity_() with no null check. They therefore rely on the view still being
        // attached when the reply arrives.
        HttpUtil.doPost("https://api.app-backend.example/userApi/player/skills/info", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String s) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                            HttpResponseAuthPlay   httpResponseAuthPlay = HttpUtil.parseData(s, HttpResponseAuthPlay.class);
                            getView().refreshPlayList(httpResponseAuthPlay.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(final String s) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(s);
                    }
                });
            }
        });
    }
}
