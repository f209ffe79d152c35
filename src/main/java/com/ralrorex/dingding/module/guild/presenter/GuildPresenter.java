/*
 * Drives the guild list screen by sending JSON POST requests and handing the parsed results to an
 * IViewGuild. On creation it loads recommended guilds through getRecommendGuild with no search
 * term, and calling that method with a term returns search results instead. Each resume asks for
 * tip data for category 10 and passes it to setHotTip. accountBind checks the user's bind list and
 * then either asks the user to authenticate or opens CreateGuildActivity. Every request carries
 * the user id from UserCache.userId, and every callback moves its view work onto the main thread
 * before touching the view.
 */
package com.ralrorex.dingding.module.guild.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.guild.response.HttpReponseGuild;
import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseHotTip;
import com.ralrorex.dingding.model.bean.user.request.TipRequest;
import com.ralrorex.dingding.module.guild.CreateGuildActivity;
import com.ralrorex.dingding.module.guild.view.IViewGuild;
import com.ralrorex.dingding.network.bean.user.BindListResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class GuildPresenter extends ProgressPresenter<IViewGuild> {
    
    public GuildPresenter(AppCompatActivity context, IViewGuild iViewGroup) {
        super(context, iViewGroup);
    }
    
    /**
     * Reads nothing from the intent, because the requests here use only the cached user id and an
     * optional search term.
     */
    @Override
    public void doGetArgsFromIntent(Intent intent) {
    
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        // Passing null leaves the search key out of the request, so the success handler sends the
        // list to refreshRecommend.
        getRecommendGuild(null);
    }
    
    @Override
    public void onStart() {
    
    }
    
    /**
     * Posts the user id and, if given, a search term. The response list goes to refreshRecommend
     * when the term is null or empty, and to refreshSearch otherwise.
     */
    public void getRecommendGuild(String search) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        // TextUtils.isEmpty treats null and "" the same way, so "" also sends only userId and
        // counts as a recommendation request.
        if (!TextUtils.isEmpty(search)) {
            jsonObject.addProperty("search", search);
        }
        HttpUtil.doPost("https://api.example/userApi/guild/search", jsonObject.toString(), new BaseCallback() {
            
            @Override
            public void onSuccess(String string) {
                // View calls are posted to the UI thread of the view's activity, so the progress
                // change and the list refresh run on the main thread.
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        HttpReponseGuild response = (HttpReponseGuild) HttpUtil.parseData(string, HttpReponseGuild.class);
                        // Tests the same search value this request was built with, so each
                        // response is routed by its own request even when several requests are in
                        // flight.
                        if (TextUtils.isEmpty(search)) {
                            getView().refreshRecommend(response.getDataBean());
                        } else {
                            getView().refreshSearch(response.getDataBean());
                        }
                    }
                });
            }
            
            @Override
            public void onFailure(String jsondata) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        // The failure text from the callback is shown to the user unchanged.
                        ToastUtil.show(jsondata);
                    }
                });
            }
        });
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the tip data is fetched again each time the screen comes back.
        // The list holds only category 10.
        getTips(new int[]{10});
    }
    
    /**
     * Builds a TipRequest and serializes it with JsonUtil instead of a hand-built JsonObject. On
     * success, the parsed data bean goes to setHotTip.
     */
    private void getTips(int[] categoryList) {
        TipRequest tipRequest = new TipRequest();
        tipRequest.categoryList = categoryList;
        tipRequest.userId = UserCache.userId;
        String json = JsonUtil.getJson(tipRequest);
        HttpUtil.doPost("https://api.example/userApi/tip/isTip", json, new BaseCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    // A Handler bound to the main Looper posts the work to the main thread without
                    // needing an activity reference. This path makes no progress change.
                    Handler mHandler = new Handler(Looper.getMainLooper());
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            HttpResponseHotTip loginResponse = (HttpResponseHotTip) JsonUtil.getBean(string, HttpResponseHotTip.class);
                            
                            getView().setHotTip(loginResponse.getDataBean());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            
            @Override
            public void onFailure(String jsondata) {
                try {
                    Handler mHandler = new Handler(Looper.getMainLooper());
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(jsondata);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    
    
    /**
     * 查询账号绑定信息，已实名认证则进入创建公会页面
     */
    public void accountBind() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.example/userApi/account/bindList", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String string) {
                // If the presenter no longer has an activity, the result is dropped and no view
                // call is made.
                if (getContext() != null) {
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getView().hideProgress();
                            BindListResponse bindListResponse = (BindListResponse) HttpUtil.parseData(string, BindListResponse.class);
                            BindListResponse.DataDTO responseData = bindListResponse.getData();
                            // An isAuthentication value of 0 shows the authentication dialog. Any
                            // other value, for example 1, opens CreateGuildActivity through
                            // jump_to.
                            if (responseData.getIsAuthentication() == 0) {
                                getView().showAuthenticationDialog();
                            } else {
                                jump_to(CreateGuildActivity.class);
                            }
                        }
                    });
                }
                
            }
            
            @Override
            public void onFailure(final String jsondata) {
                if (getContext() != null) {
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getView().hideProgress();
                            ToastUtil.show(jsondata);
                        }
                    });
                }
            }
        });
    }
}
