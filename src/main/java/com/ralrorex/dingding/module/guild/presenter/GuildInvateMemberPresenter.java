/*
 * Drives the screen for inviting users into the guild named by the intent's id. getIn sends a
 * search string with the user and guild ids and passes the returned data to refreshInvite.
 * invateMember then invites one chosen user and, on success, removes that row by its list
 * position. No request runs at creation, so the view starts each step. Both callbacks switch to
 * the activity's UI thread before touching the view, and failures only show the server's message.
 */
package com.ralrorex.dingding.module.guild.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.guild.response.HttpReponseGuild;
import com.ralrorex.dingding.module.guild.view.IViewGuildInvateMember;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class GuildInvateMemberPresenter extends ProgressPresenter<IViewGuildInvateMember> {

    /**
     * Guild id from the intent extra; each request here sends it as guildId.
     */
    public String id;

    public GuildInvateMemberPresenter(AppCompatActivity activity, IViewGuildInvateMember view) {
        super(activity, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
        id = intent.getStringExtra("id");
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    @Override
    public void onStart() {

    }
    
    public void getIn(String invitationSearch) {
        // An empty or null search returns before any request, so the list stays as it was and no
        // progress is hidden.
        if (TextUtils.isEmpty(invitationSearch)) {
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("guildId", id);
        // The search text is sent unchanged; matching is left to the server.
        jsonObject.addProperty("guildInvitationSearch", invitationSearch);
        HttpUtil.doPost("https://api.guild.example/userApi/guild/invitation/search", jsonObject.toString(), new BaseCallback() {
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
     * invitationUserId is sent, while position is kept only to remove that row after success.
     */
    public void invateMember(final int invitationUserId, final int position) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("guildId", id);
        jsonObject.addProperty("invitationUserId", invitationUserId);
        HttpUtil.doPost("https://api.guild.example/userApi/guild/invitation", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show("\u9080\u8bf7\u6210\u529f,\u7b49\u5f85\u5bf9\u65b9\u786e\u8ba4");
                        // The row is removed only on success; a failure leaves the list unchanged,
                        // so the same user can be tried again.
                        getView().removeMember(position);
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
