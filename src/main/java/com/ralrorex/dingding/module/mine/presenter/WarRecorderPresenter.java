/*
 * Loads a user's combat record for a view. On creation it posts two JSON requests: one for overall
 * totals and one for the first page of recent matches. Both carry the logged-in user's id from
 * UserCache and the viewed user's id read from the launching Intent. Each callback hands its work
 * to mHandler, which parses the response and passes its data bean to the view, or shows the
 * server's message as a toast on failure.
 */
package com.ralrorex.dingding.module.mine.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.user.VipInfo;
import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseWarRecorderInfo;
import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseWarRecorderTotal;
import com.ralrorex.dingding.module.mine.view.IViewWarRecorder;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class WarRecorderPresenter extends ProgressPresenter<IViewWarRecorder> {

    private String userId;
    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that
     * constructs the presenter. All four callbacks route through it before touching the view or
     * showing a toast.
     */
    Handler mHandler = new Handler();

    VipInfo mVipInfo;

    public WarRecorderPresenter(AppCompatActivity activity, IViewWarRecorder iViewRoomPlay) {
        super(activity, iViewRoomPlay);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
        // Both requests below send this value as toUserId, so they depend on it being set first; a
        // missing extra leaves it null, which Gson writes as a JSON null.
        userId = intent.getStringExtra("userId");
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent data) {
        super.onCreate(savedInstanceState, data);
        getTotalWar();
        // Only page 1 of recent matches is loaded here; any later page needs getRecently called
        // again with a higher number.
        getRecently(1);
    }

    public void getTotalWar() {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("toUserId", userId);

        HttpUtil.doPost("https://api.example/gameApi/personal/combatInfo", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Parsing runs inside the posted Runnable, so both the parse and
                        // refreshTotal happen on the handler's thread rather than in the network
                        // callback.
                        HttpResponseWarRecorderTotal bean = HttpUtil.parseData(result, HttpResponseWarRecorderTotal.class);
                        getView().refreshTotal(bean.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(int code, final String message) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    public void getRecently(int currentPage) {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("toUserId", userId);
        jsonObject.addProperty("pageNum", currentPage);
        // The page size is fixed at 30; only pageNum changes between calls.
        jsonObject.addProperty("pageSize", 30);

        HttpUtil.doPost("https://api.example/gameApi/personal/recentCombat", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseWarRecorderInfo bean = HttpUtil.parseData(result, HttpResponseWarRecorderInfo.class);
                        getView().refreshRecently(bean.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(int code, final String message) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }
}
