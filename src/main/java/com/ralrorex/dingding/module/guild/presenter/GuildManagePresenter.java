/*
 * Fetches the details of one guild for a management screen and passes the result to the view's
 * setGuildInfo. Nothing is requested at creation, and doGetArgsFromIntent reads nothing. So id
 * must be assigned from outside before getGuildInfo is called, because it is sent as guildId.
 */
package com.ralrorex.dingding.module.guild.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.guild.response.HttpReponseGuildInfo;
import com.ralrorex.dingding.module.guild.view.IViewGuildManage;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

/**
 * @Description: 管理公会
 */
public class GuildManagePresenter extends ProgressPresenter<IViewGuildManage> {

    /**
     * Guild id sent as guildId; it is public and no method in this class writes it.
     */
    public String id;

    public GuildManagePresenter(AppCompatActivity activity, IViewGuildManage view) {
        super(activity, view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }
    
    /**
     * Posts the user and guild ids. On success the parsed data goes to the view; on failure the
     * server message is shown. Both run after hideProgress on the UI thread.
     */
    public void getGuildInfo() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("guildId", id);
        HttpUtil.doPost("https://api.guild.example/userApi/guild/details/info", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        HttpReponseGuildInfo reponseGuildInfo = HttpUtil.parseData(result, HttpReponseGuildInfo.class);
                        getView().setGuildInfo(reponseGuildInfo.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    /**
     * Empty: this presenter takes its guild id through the public field, not the intent.
     */
    @Override
    public void doGetArgsFromIntent(Intent intent) {
    }

    @Override
    public void onStart() {

    }
}
