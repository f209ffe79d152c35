/*
 * Sets up a voice call with another user. It reads the target user and an action code from the
 * launching intent and fetches that user's profile. When the action calls for it, it asks the
 * server for a phone room id before starting media. createToken requests a channel token that the
 * view uses to join, and a failure there closes the screen. Every result reaches IViewCall on the
 * UI thread.
 */
package com.ralrorex.dingding.module.order.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.room.reponse.HttpResponseAgoraToken;
import com.ralrorex.dingding.model.bean.user.reponse.HttpResponsePhone;
import com.ralrorex.dingding.module.order.view.IViewCall;
import com.ralrorex.dingding.network.bean.user.StrangerResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class CallPresenter extends ProgressPresenter<IViewCall> {

    /**
     * Read from the intent; it is -1 when the extra is missing, and that value is then sent as
     * toUserId.
     */
    int userId;
    /**
     * Set to -1 when the extra is missing. Only the value 1 can trigger sendPhoneRoomId in
     * onCreate.
     */
    public int action;

    public CallPresenter(AppCompatActivity activity, IViewCall view) {
        super(activity, view);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
        action = intent.getIntExtra("action", -1);
        userId = intent.getIntExtra("userId", -1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);

        // The room id is requested only for action 1, and only while the view reports no playback.
        // getStranger runs in every case.
        if(action == 1 && !getView().getIsPlaying()) {
            sendPhoneRoomId();
        }
        getStranger();
    }

    public void getStranger() {

        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        object.addProperty("toUserId", userId);
        String userJson = object.toString();

        HttpUtil.doPost("https://api.voiceapp.example/userApi/user/getStrangerDetail", userJson, new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(() -> {
                    StrangerResponse response = JsonUtil.getBean(result, StrangerResponse.class);
                    getView().refreshUserData(response.getData());
                });
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                getView().getActivity_().runOnUiThread(() -> {
                    ToastUtil.show(errorMsg);
                });
            }
        });
    }


    /**
     * On success it stores the returned phoneId in the view and then starts playback, in that
     * order. On failure it shows the error and tells the view the call failed.
     */
    public void sendPhoneRoomId() {

        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        object.addProperty("toUserId", userId);
        String userJson = object.toString();

        HttpUtil.doPost("https://api.voiceapp.example/orderApi/player/notice/sendPhoneRoomId", userJson, new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(() -> {
                    HttpResponsePhone response = HttpUtil.parseData(result, HttpResponsePhone.class);
                    getView().setPhoneId(response.getDataBean().phoneId);
                    getView().playMedia();
                });
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                getView().getActivity_().runOnUiThread(() -> {
                    ToastUtil.show(errorMsg);
                    getView().CallFail();
                });
            }
        });

    }


//    用户token
    public void createToken(long channelId) {
        // channelId is sent as a string, so 12345 becomes "12345", and the user id goes as a
        // string too. The callbacks post through getContext() instead of the view's activity. A
        // failure hides progress and finishes the activity.
        JsonObject object = new JsonObject();
        object.addProperty("channelId", channelId+"");
        object.addProperty("userId", String.valueOf(UserCache.userId));
        String json = object.toString();

        HttpUtil.doPost("https://api.voiceapp.example/voiceApi/room/token/createToken", json, new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(()->{
                    HttpResponseAgoraToken response = HttpUtil.parseData(result, HttpResponseAgoraToken.class);
                    getView().joinChannel(response.getDataBean().token);
                });
            }

            @Override
            public void onFailure(String errorMsg) {
                getContext().runOnUiThread(()->{
                    getView().hideProgress();
                    ToastUtil.show(errorMsg);
                    getView().getActivity_().finish();
                });
            }
        });
    }
}
