/*
 * Loads the activity list for the current user and opens a chosen activity's page in the in-app
 * browser. onStart posts userId to the list endpoint and, on the UI thread, either passes the
 * parsed data to the view or toasts the failure message. jumpToBrowseActivty builds a query
 * holding a seconds timestamp and an AES-encrypted JSON of userId and login token, then appends it
 * to the activity's toFinishPath.
 */
package com.ralrorex.dingding.activity.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.activity.view.IViewActiveList;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.active.Active;
import com.ralrorex.dingding.model.bean.active.response.HttpReponseActiveList;
import com.ralrorex.dingding.module.web.BrowserActivity;
import com.google.gson.JsonObject;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.net.URLEncoder;
import java.util.Date;

public class ActiveListPresenter extends ProgressPresenter<IViewActiveList> {


    public ActiveListPresenter(AppCompatActivity context, IViewActiveList view) {
        super(context, view);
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
        // Runs on every onStart, so the list is fetched again each time the screen becomes
        // visible.
        getData();
    }

    public void getData() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.app.example/activityApi/activity/list", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                // The callback may arrive off the main thread, but view updates and toasts must
                // run on it.
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpReponseActiveList addFriendBean = (HttpReponseActiveList) HttpUtil.parseData(result, HttpReponseActiveList.class);

                        getView().setData(addFriendBean.getDataBean());
                    }
                });
            }


            @Override
            public void onFailure(final String s) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(s);
                    }
                });
            }
        });
    }


    public void jumpToBrowseActivty(Active rightJson) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId",  UserCache.userId + "");
        jsonObject.addProperty("token", SharedPreferenceUtil.getString("login_token"));
        // Converts milliseconds to whole seconds, so 1700000000123 becomes 1700000000. The same
        // value goes to the encryptor and is sent as signature.
        long time = new Date().getTime() / 1000;
        String data = AESEncoder.encrypt(time, jsonObject.toString());

        // URLEncoder makes the encrypted text fit for a query string. The code appends "?"
        // directly, so toFinishPath is expected to carry no query of its own.
        String url = rightJson.toFinishPath + "?signature=" + time + "&data=" + URLEncoder.encode(data);
        BrowserActivity.start(getContext(), url);
    }
}
