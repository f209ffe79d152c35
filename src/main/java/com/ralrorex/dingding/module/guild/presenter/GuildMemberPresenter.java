/*
 * Lists a guild's members, optionally filtered by a search string, and changes a member's role.
 * getMember posts the user and guild ids, plus memberSearch when one is given, and passes the
 * reply to refreshGuildMember. updateRole sends a target user and an action code, then updates the
 * row at position in place. Action 3 also posts RefreshGuideDataEvent for EventBus subscribers. As
 * in the manage presenter, id is not read from the intent and must be set on the public field
 * before either request.
 */
package com.ralrorex.dingding.module.guild.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.event.RefreshGuideDataEvent;
import com.ralrorex.dingding.model.bean.guild.response.HttpReponseGuild;
import com.ralrorex.dingding.module.guild.view.IViewGuildMember;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import org.greenrobot.eventbus.EventBus;

public class GuildMemberPresenter extends ProgressPresenter<IViewGuildMember> {

    /**
     * Guild id sent with every request; nothing in this class assigns it.
     */
    public String id;

    public GuildMemberPresenter(AppCompatActivity activity, IViewGuildMember view) {
        super(activity, view);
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

    public void getMember(String memberSearch) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("guildId", id);
        // An empty or null search leaves out the memberSearch key instead of sending it blank.
        if (!TextUtils.isEmpty(memberSearch)) {
            jsonObject.addProperty("memberSearch", memberSearch);
        }
        HttpUtil.doPost("https://api.guild.example/userApi/guild/member/info", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        HttpReponseGuild reponseGuild = HttpUtil.parseData(result, HttpReponseGuild.class);
                        getView().refreshGuildMember(reponseGuild.getDataBean());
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
     * toUserId and action go into the request. action and position also go back to updateItem, so
     * the view changes only that row.
     */
    public void updateRole(int toUserId, final int action, final int position) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("guildId", id);
        jsonObject.addProperty("toUserId", toUserId);
        jsonObject.addProperty("action", action);
        HttpUtil.doPost("https://api.guild.example/userApi/guild/voiceRoom/role/update", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show("\u64cd\u4f5c\u6210\u529f");
                        // The row is updated only after the server accepts the change; a failure
                        // leaves it as it was.
                        getView().updateItem(action, position);

                        // Only action 3 posts the event. Example: action 3 at position 4 updates
                        // row 4, then posts RefreshGuideDataEvent; action 1 stops after
                        // updateItem.
                        if (action == 3) {
                            EventBus.getDefault().post(new RefreshGuideDataEvent());
                        }
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                // Failure shows the server message and does not touch the row.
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
