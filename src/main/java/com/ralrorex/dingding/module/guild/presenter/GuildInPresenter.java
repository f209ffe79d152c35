/*
 * Lists and answers a guild's pending join or quit requests. doGetArgsFromIntent reads nothing, so
 * the owner must set the public id and type fields before calling anything. getIn loads quit
 * requests when type is 2 and join requests otherwise, while joinAction treats type 1 as join and
 * every other value as quit, so type should be 1 or 2. After an answer succeeds, the row at pos is
 * removed from the view, and the value 1 also posts refresh events for other screens.
 */
package com.ralrorex.dingding.module.guild.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.event.RefreshGuideDataEvent;
import com.ralrorex.dingding.event.RefreshGuideMemberEvent;
import com.ralrorex.dingding.model.bean.guild.response.HttpReponseGuild;
import com.ralrorex.dingding.module.guild.view.IViewGuildIn;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import org.greenrobot.eventbus.EventBus;

public class GuildInPresenter extends ProgressPresenter<IViewGuildIn> {
    /**
     * Sent as guildId by both requests; nothing in this class assigns it.
     */
    public String id;
    /**
     * Picks the endpoint and the body keys. The two methods test it differently (== 2 in getIn, ==
     * 1 in joinAction).
     */
    public int type;

    public GuildInPresenter(AppCompatActivity context, IViewGuildIn view) {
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

    }

    public void getIn() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("guildId", id);

        // type 2 lists quit requests, otherwise join requests
        HttpUtil.doPost("https://api.example" + (type == 2 ? "/userApi/guild/quit/info" : "/userApi/guild/join/info"), jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        HttpReponseGuild data = (HttpReponseGuild) HttpUtil.parseData(result, HttpReponseGuild.class);

                        getView().refreshInvite(data.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(final String errMsg) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();

                        ToastUtil.show(errMsg);
                    }
                });
            }
        });

    }


    /**
     * With type 1 the values go out as joinUserId and joinAction, otherwise as quitUserId and
     * quitStatus. For example, joinAction(1, 42, 3) with type 2 sends quitUserId 42 and quitStatus
     * 1, and on success removes row 3.
     */
    public void joinAction(final int joinAction, int userid, final int pos) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("guildId", id);
        if (type == 1) {
            jsonObject.addProperty("joinUserId", userid);
            jsonObject.addProperty("joinAction", joinAction);
        } else {
            jsonObject.addProperty("quitUserId", userid);
            jsonObject.addProperty("quitStatus", joinAction);
        }

        // BaseStringCallback's onFailure also receives a status code, which this method does not
        // use.
        HttpUtil.doPost("https://api.example" + (type == 1 ? "/userApi/guild/join/action" : "/userApi/guild/quit/action"), jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show("操作成功");
                        // Rows are removed by position, so pos must still point at the same row
                        // when the response lands.
                        getView().removeData(pos);
                        // Only the value 1 posts events: for joins a member refresh, for quits
                        // both a guild data refresh and a member refresh. Any other value just
                        // removes the row.
                        if (joinAction == 1 && type == 1) {
                            EventBus.getDefault().post(new RefreshGuideMemberEvent());
                        } else if (joinAction == 1 && type == 2) {
                            EventBus.getDefault().post(new RefreshGuideDataEvent());
                            EventBus.getDefault().post(new RefreshGuideMemberEvent());
                        }
                    }
                });
            }

            @Override
            public void onFailure(int status, final String errMsg) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(errMsg);
                    }
                });
            }
        });
    }
}
