/*
 * Loads the voice rooms of one guild and hands them to an IViewGuildRoom. The public id field must
 * hold the guild id before getRoom is called, since each request sends it as guildId along with
 * the cached user id. Nothing loads on creation; the caller starts each request, with or without a
 * room search term. The result or the failure text reaches the view on its activity's UI thread.
 */
package com.ralrorex.dingding.module.guild.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.guild.response.HttpReponseGuild;
import com.ralrorex.dingding.module.guild.view.IViewGuildRoom;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class GuildRoomPresenter extends ProgressPresenter<IViewGuildRoom> {
    
    /**
     * The guild whose rooms are requested. It is assigned from outside this class and read on
     * every getRoom call.
     */
    public String id;
    
    public GuildRoomPresenter(AppCompatActivity context, IViewGuildRoom iViewGuildRoom) {
        super(context, iViewGuildRoom);
    }
    
    @Override
    public void doGetArgsFromIntent(Intent intent) {
    
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        // Unlike GuildPresenter, it makes no request here, so the room list stays empty until
        // getRoom is called.
        super.onCreate(savedInstanceState, intent);
    }
    
    @Override
    public void onStart() {
    
    }
    
    public void getRoom(String roomSearch) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("guildId", id);
        // A null or empty term leaves out voiceRoomSearch, so the request carries only userId and
        // guildId.
        if (!TextUtils.isEmpty(roomSearch)) {
            jsonObject.addProperty("voiceRoomSearch", roomSearch);
        }
        HttpUtil.doPost("https://api.example/userApi/guild/voiceRoom/info", jsonObject.toString(), new BaseCallback() {
            
            @Override
            public void onSuccess(final String string) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        HttpReponseGuild response = (HttpReponseGuild) HttpUtil.parseData(string, HttpReponseGuild.class);
                        // Both plain and searched results go to this single refreshGuildRoom call.
                        getView().refreshGuildRoom(response.getDataBean());
                    }
                });
            }
            
            @Override
            public void onFailure(final String jsondata) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(jsondata);
                    }
                });
            }
        });
    }
}
