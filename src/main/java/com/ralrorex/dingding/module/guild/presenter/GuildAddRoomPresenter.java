/*
 * Lists voice rooms that can be added to a guild and adds them one at a time. The guild id comes
 * from the intent, and the first, unfiltered list is loaded in onCreate. getRoom results reach the
 * view through refreshInvite. A successful addGuildRoom removes that row from the view and posts
 * RefreshGuideDataEvent so that a subscribed room list, such as GuildRoomFragment, reloads. Both
 * requests switch to the UI thread before hiding progress and touching the view.
 */
package com.ralrorex.dingding.module.guild.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.event.RefreshGuideDataEvent;
import com.ralrorex.dingding.model.bean.guild.response.HttpReponseGuild;
import com.ralrorex.dingding.module.guild.view.IViewGuildAddRoom;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import org.greenrobot.eventbus.EventBus;

public class GuildAddRoomPresenter extends ProgressPresenter<IViewGuildAddRoom> {

    public GuildAddRoomPresenter(AppCompatActivity context, @NonNull IViewGuildAddRoom view) {
        super(context, view);
    }

    /**
     * The guild id from the intent's "id" extra, sent as guildId on both requests.
     */
    public String id;

    @Override
    public void doGetArgsFromIntent(Intent intent) {
        id = intent.getStringExtra("id");
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedState, @Nullable Intent intentArgs) {
        super.onCreate(savedState, intentArgs);
        // The list loads as soon as the presenter is created, with no filter.
        getRoom(null);
    }

    public void getRoom(String search) {
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        mJsonObject.addProperty("guildId", id);
        // The filter is sent only when non-empty, so null and "" both request the unfiltered list.
        if(!TextUtils.isEmpty(search))
            mJsonObject.addProperty("voiceRoomSearch", search);
        HttpUtil.doPost("https://app.example/userApi/guild/voiceRoom/add/info", mJsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String data) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        HttpReponseGuild mHttpReponseGuild = HttpUtil.parseData(data, HttpReponseGuild.class);
                        // The parsed data bean replaces what the view shows.
                        getView().refreshInvite(mHttpReponseGuild.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(final String msg) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }

    /**
     * position is carried to the success callback so the view removes that row only after the
     * server accepts the add.
     */
    public void addGuildRoom(int roomId, final int position) {
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        mJsonObject.addProperty("guildId", id);
        mJsonObject.addProperty("roomId", roomId);
        HttpUtil.doPost("https://app.example/userApi/guild/voiceRoom/add", mJsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String data) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show("操作成功");
                        getView().removeData(position);
                        // Tells subscribers such as GuildRoomFragment to reload their room list
                        // with their current filter.
                        EventBus.getDefault().post(new RefreshGuideDataEvent());
                    }
                });
            }

            @Override
            public void onFailure(final int code, final String msg) {
                // On failure the row stays in place. The error code is ignored, and only the
                // message is toasted.
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }
}
