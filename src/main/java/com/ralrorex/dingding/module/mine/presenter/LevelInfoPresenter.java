/*
 * Loads level data for the "mine" section and feeds it to an IViewLevelInfo view. Each public
 * request method builds a small JSON body, posts it through HttpUtil, and handles the result in an
 * anonymous BaseCallback. Every callback first checks that the view and its activity still exist,
 * then switches to the UI thread before hiding progress and passing either the parsed data or an
 * error toast to the view. The presenter keeps no state of its own; the base ProgressPresenter
 * holds the activity and view.
 */
package com.ralrorex.dingding.module.mine.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseLevelInfo;
import com.ralrorex.dingding.module.mine.view.IViewLevelInfo;
import com.ralrorex.dingding.network.bean.LevelListBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

/**
 * @Description 我的-等级
 */

public class LevelInfoPresenter extends ProgressPresenter<IViewLevelInfo> {

    /**
     * The activity and view go straight to the ProgressPresenter base, which getView() later reads
     * back from.
     */
    public LevelInfoPresenter(AppCompatActivity activity_, IViewLevelInfo view) {
        super(activity_, view);
    }

    /**
     * This only defers to the base class, so nothing is restored from savedInstanceState here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    /**
     * Nothing is read from the intent; both request methods take their inputs as arguments
     * instead.
     */
    @Override
    public void doGetArgsFromIntent(Intent intent) {
    }

    /**
     * Starting triggers no request, so the view has to call levelList or levelInfo itself.
     */
    @Override
    public void onStart() {
    }


    /**
     * Fetches the level list for the given user and hands the list's data payload to
     * levelListSuccess.
     */
    public void levelList(String userId) {
        JsonObject object = new JsonObject();
        // Integer.parseInt throws NumberFormatException before any request is sent if userId is
        // null or not a decimal integer, for example "12a".
        object.addProperty("userId", Integer.parseInt(userId));
        HttpUtil.doPost("https://api.app-service.example/userApi/level/bar", object.toString(), new BaseCallback() {

            @Override
            public void onSuccess(final String result) {
                // If the view or its activity is already gone, the response is dropped and nothing
                // is shown.
                if (null != getView() && null != getView().getActivity_()) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getView().hideProgress();
                            // Parsing happens on the UI thread after hideProgress, so progress is
                            // cleared even before the payload is read.
                            LevelListBean bean = JsonUtil.getBean(result, LevelListBean.class);
                            getView().levelListSuccess(bean.getData());
                        }
                    });
                }
            }

            @Override
            public void onFailure(String message) {
                if (null != getView() && null != getView().getActivity_()) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The failure text is shown exactly as the callback supplies it, then
                            // progress is cleared.
                            ToastUtil.show(message);
                            getView().hideProgress();
                        }
                    });
                }
            }
        });
    }

    /**
     * Fetches details for one level type and passes the response's inner data bean to
     * levelInfoSuccess.
     */
    public void levelInfo(int levelType) {
        JsonObject object = new JsonObject();
        // The user id comes from UserCache rather than from an argument, so the cache must be
        // filled before this call.
        object.addProperty("userId", UserCache.userId);
        object.addProperty("levelType", levelType);
        HttpUtil.doPost("https://api.app-service.example/userApi/level/v2/info", object.toString(), new BaseCallback() {

            @Override
            public void onSuccess(final String result) {
                if (null != getView() && null != getView().getActivity_()) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getView().hideProgress();
                            // Unlike levelList, this response goes through HttpUtil.parseData
                            // instead of JsonUtil.getBean.
                            HttpResponseLevelInfo responseLevelInfo = HttpUtil.parseData(result, HttpResponseLevelInfo.class);
                            getView().levelInfoSuccess(responseLevelInfo.getDataBean());
                        }
                    });
                }
            }

            @Override
            public void onFailure(String message) {
                if (null != getView() && null != getView().getActivity_()) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            getView().hideProgress();
                        }
                    });
                }
            }
        });
    }

}
