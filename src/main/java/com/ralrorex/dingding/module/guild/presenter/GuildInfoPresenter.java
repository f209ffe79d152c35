/*
 * Loads the current user's membership state for one guild page, then tells the view to set its
 * extra options. onCreate starts isJoinGuild, which asks the server which guild the user is in.
 * Only when that guild matches the id from the intent does getMemberRole run a second request,
 * which fills memberRole and remainingTime. Either branch ends in setMoreVisibility, so the view
 * can read these public fields at that point. guideQuit and getIsTip are separate requests, and
 * every callback moves its view work onto the main thread.
 */
package com.ralrorex.dingding.module.guild.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.guild.response.HttpReponseGuildInfo;
import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseHotTip;
import com.ralrorex.dingding.model.bean.user.request.TipRequest;
import com.ralrorex.dingding.module.guild.view.IViewGuildInfo;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class GuildInfoPresenter extends ProgressPresenter<IViewGuildInfo> {

    /**
     * Guild id as text, taken from the intent's id extra; it is null if the extra is absent, and
     * it is sent as guildId or parsed to an int for comparison.
     */
    public String id;
    /**
     * Guild id the server reports for the current user; isJoinGuild sets it, and a value of zero
     * or less counts as not being in any guild.
     */
    public int joinGuildId;
    /**
     * -1 means no role has been fetched; it stays -1 unless the user is in this guild and
     * getMemberRole succeeds.
     */
    public int memberRole = -1;
    /**
     * -1 until getMemberRole stores the server value or a successful guideQuit sets it locally.
     */
    public int remainingTime = -1;

    public GuildInfoPresenter(AppCompatActivity activity, IViewGuildInfo view) {
        super(activity, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
        id = intent.getStringExtra("id");
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        // Starts the membership chain at creation, so the view's options depend on these requests
        // finishing.
        isJoinGuild();
    }

    @Override
    public void onStart() {

    }
    
    /**
     * Sends only the user id; the reply carries the guild the user belongs to, which is then
     * compared with id.
     */
    private void isJoinGuild() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.guild.example/userApi/guild/isJoinGuild", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                // View updates are posted to the activity's UI thread before any view call; each
                // callback in these presenters follows the same pattern.
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        HttpReponseGuildInfo reponseGuildInfo = HttpUtil.parseData(result, HttpReponseGuildInfo.class);
                        joinGuildId = reponseGuildInfo.getDataBean().guildId;
                        // Example: reply guildId 12 with id "12" goes on to getMemberRole; reply
                        // 0, or 12 against "7", shows the options at once with memberRole still
                        // -1. The > 0 test short-circuits, so id is only parsed when the user is
                        // in some guild.
                        if (joinGuildId > 0 && joinGuildId == Integer.parseInt(id)) {
                            getMemberRole();
                        } else {
                            getView().setMoreVisibility();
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

    /**
     * Second step, reached only when the user belongs to this guild; it reuses the guild-info
     * response type to read role and remaining time.
     */
    private void getMemberRole() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("guildId", id);
        HttpUtil.doPost("https://api.guild.example/userApi/guild/member/role", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        HttpReponseGuildInfo reponseGuildInfo = HttpUtil.parseData(result, HttpReponseGuildInfo.class);
                        memberRole = reponseGuildInfo.getDataBean().memberRole;
                        remainingTime = reponseGuildInfo.getDataBean().remainingTime;
                        // Called after both fields are stored, so the view sees the fetched values
                        // rather than -1.
                        getView().setMoreVisibility();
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
     * Sends a quit request for this guild; on success it does not ask the server again but sets
     * remainingTime locally.
     */
    public void guideQuit() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("guildId", id);
        HttpUtil.doPost("https://api.guild.example/userApi/guild/quit", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show("\u7533\u8bf7\u9000\u51fa\u6210\u529f,\u7b49\u5f85\u5ba1\u6838");
                        // 60*60*24*7 is 604800, so remainingTime becomes 604799 without a server
                        // round trip.
                        remainingTime = 60 * 60 * 24 * 7 - 1;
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


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation, so coming back to the page fetches the tip
        // again.
        getIsTip();
    }


    public void getIsTip() {
        // The request asks about the single category 9.
        int categories[] = {9};
        TipRequest tipRequest = new TipRequest();
        tipRequest.categoryList = categories;
        tipRequest.userId = UserCache.userId;

        HttpUtil.doPost("https://api.guild.example/userApi/tip/isTip", JsonUtil.getJson(tipRequest), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {

                try {
                    // Posts through a main-looper Handler instead of the activity. The try only
                    // catches errors from posting; a parse failure inside run happens later on the
                    // main thread, outside it.
                    new Handler(Looper.getMainLooper())
                            .post(new Runnable() {
                                @Override
                                public void run() {
                                    HttpResponseHotTip httpResponseHotTip = JsonUtil.getBean(result, HttpResponseHotTip.class);
                                    // No hideProgress here, unlike the other callbacks; only the
                                    // tip data reaches the view.
                                    getView().setHotTip(httpResponseHotTip.getDataBean());
                                }
                            });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(final String msg) {
                try {
                    new Handler(Looper.getMainLooper())
                            .post(new Runnable() {
                                @Override
                                public void run() {
                                    // Failure shows the server message and leaves the view
                                    // untouched.
                                    ToastUtil.show(msg);
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

}
