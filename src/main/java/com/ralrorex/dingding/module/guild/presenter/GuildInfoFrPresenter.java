/*
 * Shows one guild's details and lets the current user apply to join it or accept an invitation to
 * it. id is a public field the owner must set, because doGetArgsFromIntent and onCreate read
 * nothing. accountBind is the entry gate: it fetches the user's bind list, shows an authentication
 * dialog when the user is not verified, and otherwise calls joinGuild for action 1 or accepts the
 * invitation with joinGuildAction(1). joinGuildAction with the value 1 recreates the activity and
 * posts FinishGuideViewEvent; any other value reloads the details through getGuildInfo.
 */
package com.ralrorex.dingding.module.guild.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.event.FinishGuideViewEvent;
import com.ralrorex.dingding.model.bean.guild.response.HttpReponseGuildInfo;
import com.ralrorex.dingding.module.guild.view.IViewGuildInfoFr;
import com.ralrorex.dingding.network.bean.user.BindListResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import org.greenrobot.eventbus.EventBus;

public class GuildInfoFrPresenter extends ProgressPresenter<IViewGuildInfoFr> {
    public String id;

    public GuildInfoFrPresenter(AppCompatActivity context, IViewGuildInfoFr view) {
        super(context, view);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    /**
     * Loads the details of guild id and passes the parsed data bean to the view.
     */
    public void getGuildInfo() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("guildId", id);
        HttpUtil.doPost("https://api.example/userApi/guild/details/info", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        HttpReponseGuildInfo data = (HttpReponseGuildInfo) HttpUtil.parseData(result, HttpReponseGuildInfo.class);
                        getView().setGuildInfo(data.getDataBean());

                    }
                });
            }

            @Override
            public void onFailure(String errorMsg) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(errorMsg);
                    }
                });
            }
        });
    }

    /**
     * Only submits an application: the toast is the only UI change and the details are not
     * reloaded.
     */
    public void joinGuild() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("guildId", id);
        HttpUtil.doPost("https://api.example/userApi/guild/join", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show("申请加入成功,等待审核");
                    }
                });
            }

            @Override
            public void onFailure(String errorMsg) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(errorMsg);
                    }
                });
            }
        });
    }

    /**
     * invitationAction is sent unchanged and also decides what the success path does.
     */
    public void joinGuildAction(final int invitationAction) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("guildId", id);
        jsonObject.addProperty("invitationAction", invitationAction);
        HttpUtil.doPost("https://api.example/userApi/guild/invitation/action", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show("操作成功");
                        if (invitationAction == 1) {
                            // recreate() rebuilds the activity so the screen starts over with
                            // fresh state, and the event then tells its subscribers to close.
                            getView().getActivity_().recreate();
                            EventBus.getDefault().post(new FinishGuideViewEvent());
                        } else {
                            // Any value other than 1 keeps the screen and just fetches the details
                            // again.
                            getGuildInfo();
                        }
                    }
                });
            }

            @Override
            public void onFailure(String errorMsg) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(errorMsg);
                    }
                });
            }
        });
    }


    /**
     * For example, accountBind(1) with isAuthentication 1 calls joinGuild, and accountBind(2) with
     * isAuthentication 1 calls joinGuildAction(1). With isAuthentication 0, either call only shows
     * the dialog.
     */
    public void accountBind(final int action) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        HttpUtil.doPost("https://api.example/userApi/account/bindList", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                // This method checks getContext for null before posting to the UI thread, while
                // the other methods use getView().getActivity_() without a check.
                if (getContext() != null) {
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getView().hideProgress();
                            BindListResponse data = (BindListResponse) HttpUtil.parseData(result, BindListResponse.class);
                            // unverified users must authenticate before joining
                            if (data.getData().getIsAuthentication() == 0) {
                                getView().showAuthenticationDialog();
                            } else {
                                // Any action other than 1 accepts the invitation, always with the
                                // value 1; this path never declines.
                                if (action == 1) {
                                    joinGuild();
                                } else {
                                    joinGuildAction(1);
                                }

                            }

                        }
                    });
                }
            }

            @Override
            public void onFailure(final String errorMsg) {
                if (getContext() != null) {
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getView().hideProgress();
                            ToastUtil.show(errorMsg);
                        }
                    });
                }
            }
        });
    }
}
