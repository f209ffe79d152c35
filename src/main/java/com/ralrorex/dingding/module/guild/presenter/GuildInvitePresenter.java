/*
 * Lists guild invitations sent to the current user and answers them. onCreate calls getInvite,
 * which posts the user id and passes the reply data to refreshInvite. joinAction sends the user's
 * choice for one guild and removes that row on success. When the action is 1 it also broadcasts
 * FinishGuideViewEvent, opens the guild's info screen and closes this one. No intent arguments are
 * read, because every request keys on the cached user id.
 */
package com.ralrorex.dingding.module.guild.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.event.FinishGuideViewEvent;
import com.ralrorex.dingding.model.bean.guild.response.HttpReponseGuild;
import com.ralrorex.dingding.module.guild.GuildInfoActivity;
import com.ralrorex.dingding.module.guild.view.IViewGuildInvite;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import org.greenrobot.eventbus.EventBus;

public class GuildInvitePresenter extends ProgressPresenter<IViewGuildInvite> {

    public GuildInvitePresenter(AppCompatActivity activity, IViewGuildInvite view) {
        super(activity, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        // Loads the invitation list as soon as the presenter is created.
        getInvite();
    }

    @Override
    public void onStart() {

    }


    public void getInvite() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        // Only the user id is sent; the reply lists that user's invitations.
        HttpUtil.doPost("https://api.guild.example/userApi/guild/invitation/info", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        HttpReponseGuild reponseGuild = HttpUtil.parseData(result, HttpReponseGuild.class);
                        getView().refreshInvite(reponseGuild.getDataBean());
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
     * invitationAction is sent as given. Only the value 1 triggers the navigation below; any other
     * value just removes the row.
     */
    public void joinAction(final int guildId, final int invitationAction, final int position) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("guildId", guildId);
        jsonObject.addProperty("invitationAction", invitationAction);
        HttpUtil.doPost("https://api.guild.example/userApi/guild/invitation/action", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        // The row is removed before any navigation, so the list is updated even
                        // when the screen is about to close.
                        getView().removeData(position);

                        // Example: action 1 for guild 5 posts the event, starts GuildInfoActivity
                        // with "5" and finishes this activity; action 2 stops after removeData.
                        if (invitationAction == 1) {
                            EventBus.getDefault().post(new FinishGuideViewEvent());

                            // The int id is passed as its decimal string, e.g. 5 as "5".
                            GuildInfoActivity.start(getContext(), guildId+"");
                            // Finishing after the start removes this screen from the back stack,
                            // so Back does not return to the invitation list.
                            getView().getActivity_().finish();
                        }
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
}
