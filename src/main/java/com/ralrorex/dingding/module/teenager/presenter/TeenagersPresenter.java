/*
 * Loads and changes the current user's teenager-mode settings for the teenager screen. Each
 * onResume sends the user id to a UserSetLoader. setTeenager takes a settings result, stores it in
 * mUserSet and passes it to the view. updateTeenagerSet changes the mode password with a direct
 * HTTP post instead of a loader and reports the outcome as a toast.
 */
package com.ralrorex.dingding.module.teenager.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.loader.UserSetLoader;
import com.ralrorex.dingding.module.teenager.view.IViewTeenagers;
import com.ralrorex.dingding.network.bean.UserSetBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.util.Random;

public class TeenagersPresenter extends ProgressPresenter<IViewTeenagers> {

    /**
     * Holds the last non-null settings passed to setTeenager, and is null until the first one
     * arrives.
     */
    public UserSetBean mUserSet;

    public TeenagersPresenter(AppCompatActivity context, @NonNull IViewTeenagers view) {
        super(context, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The settings are fetched again on every resume, so the view reflects changes made while
        // another screen was in front.
        getUserSet();
    }

    private void getUserSet(){
        Bundle bundle = new Bundle();
        JsonObject object = new JsonObject();
        object.addProperty("userId", Integer.valueOf(UserCache.userId));
        bundle.putString("data", object.toString());
        // A seeded Random returns the same first value on every call. The loader id is therefore
        // constant, and restartLoader replaces the previous loader instead of adding one per
        // resume.
        Random random = new Random(10000);
        int id = random.nextInt();
        restartLoader(id, bundle, new UserSetLoader(getContext(), this));
    }

    public void setTeenager(UserSetBean userSet){
        // A null result is ignored, and mUserSet and the view keep their previous state.
        if (userSet != null) {
            mUserSet = userSet;
            getView().setData(userSet);
        }
    }

    public void updateTeenagerSet(String old , String fresh){
        JsonObject object = new JsonObject();
        object.addProperty("userId", Integer.valueOf(UserCache.userId));
        object.addProperty("oldPwd", old);
        object.addProperty("newPwd", fresh);
        // Both callbacks post their toast through runOnUiThread, so it shows on the main thread
        // whichever thread calls back. On failure, the callback's message is shown as it is.
        HttpUtil.doPost("https://api.voicechat.example/manageApi/teens/modifyPWD", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String json) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("修改成功");
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }

}
