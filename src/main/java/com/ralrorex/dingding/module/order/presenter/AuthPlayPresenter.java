/*
 * Drives a player's service screens: it lists service projects, shows the order count, loads pass
 * and lose info, switches skills on or off and edits a skill's description. Each request is a
 * small JSON body built from UserCache.userId and sent with HttpUtil.doPost. Every callback posts
 * its work to the activity's UI thread before it touches the view or shows a toast. The methods
 * called after onCreate hide progress on both success and failure, while getOrderNum and
 * getPlayList never touch the progress display. Lose-info and switch results go straight into the
 * hosting AuthPlayServerActivity, but only when the context is one.
 */
package com.ralrorex.dingding.module.order.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseAuthPlay;
import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseOrderNum;
import com.ralrorex.dingding.module.auth.view.IViewAuthPlay;
import com.ralrorex.dingding.module.order.AuthPlayServerActivity;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class AuthPlayPresenter extends ProgressPresenter<IViewAuthPlay> {

    public int type;

    public AuthPlayPresenter(AppCompatActivity activity, IViewAuthPlay view) {
        super(activity, view);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);

        // Both requests start at once and run independently, so their responses may arrive in
        // either order, and a failure in one does not stop the other.
        getPlayList();
        getOrderNum();
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    /**
     * Posts only the cached userId and passes the parsed data bean to refreshOderNum. On failure
     * it only shows the error message, so the view keeps its previous count.
     */
    private void getOrderNum() {

        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        String userJson = object.toString();

        HttpUtil.doPost("https://api.voiceapp.example/userApi/player/order/num", userJson, new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                // Parsing and the view call both run inside the UI-thread runnable, so the view is
                // only touched there.
                getView().getActivity_().runOnUiThread(()->{
                    HttpResponseOrderNum response1 = HttpUtil.parseData(result, HttpResponseOrderNum.class);
                    getView().refreshOderNum(response1.getDataBean());
                });
            }

            @Override
            public void onFailure(String errorMsg) {
                getView().getActivity_().runOnUiThread(()->{
                    ToastUtil.show(errorMsg);
                });
            }
        });
    }

    /**
     * Same request shape as getOrderNum, but it hits the service-project endpoint and parses into
     * HttpResponseAuthPlay for refreshPlayList. It is public, so it can be run again outside
     * onCreate.
     */
    public void getPlayList() {

        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        String userJson = object.toString();

        HttpUtil.doPost("https://api.voiceapp.example/userApi/player/service/project", userJson, new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(()->{
                    HttpResponseAuthPlay response = HttpUtil.parseData(result, HttpResponseAuthPlay.class);
                    getView().refreshPlayList(response.getDataBean());
                });
            }

            @Override
            public void onFailure(String errorMsg) {
                getView().getActivity_().runOnUiThread(()->{
                    ToastUtil.show(errorMsg);
                });
            }
        });
    }

    /**
     * Sends both userId and toUserId set to the cached user's id. It parses into the same
     * HttpResponseAuthPlay type as the project list and hides progress before passing the bean to
     * refreshPassList.
     */
    public void getPlayerPassInfo() {
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        object.addProperty("toUserId", UserCache.userId);
        String userJson = object.toString();

        HttpUtil.doPost("https://api.voiceapp.example/userApi/player/pass/info", userJson, new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(()->{
                    HttpResponseAuthPlay response = HttpUtil.parseData(result, HttpResponseAuthPlay.class);
                    getView().hideProgress();
                    getView().refreshPassList(response.getDataBean());
                });
            }

            @Override
            public void onFailure(String errorMsg) {
                getView().getActivity_().runOnUiThread(()->{
                    getView().hideProgress();
                    ToastUtil.show(errorMsg);
                });
            }
        });
    }

    /**
     * Same request as getPlayerPassInfo, sent to the lose-info endpoint. Instead of calling the
     * view, it stores the data bean in the activity's public data field, and only when the context
     * is an AuthPlayServerActivity. Otherwise the response is dropped once progress is hidden.
     */
    public void getPlayerLoseInfo() {
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        object.addProperty("toUserId", UserCache.userId);
        String userJson = object.toString();

        HttpUtil.doPost("https://api.voiceapp.example/userApi/player/lose/info", userJson, new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(()->{
                    HttpResponseAuthPlay response = HttpUtil.parseData(result, HttpResponseAuthPlay.class);
                    getView().hideProgress();
                    if(getContext() instanceof AuthPlayServerActivity) {
                        ((AuthPlayServerActivity)getContext()).data = response.getDataBean();
                    }
                });
            }

            @Override
            public void onFailure(String errorMsg) {
                getView().getActivity_().runOnUiThread(()->{
                    getView().hideProgress();
                    ToastUtil.show(errorMsg);
                });
            }
        });
    }

    /**
     * A non-empty skillType sends that skill with type "1"; a null or empty skillType sends type
     * "2" with no skill. skillStatus is never sent and is only handed back to updateServer on
     * success. pos picks the follow-up: pos 3 refreshes item 3 through updateItem, while pos -1
     * calls updateServer(skillStatus).
     */
    public void playerSwitch(String skillStatus, String skillType, int pos) {

        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        if(!TextUtils.isEmpty(skillType)) {
            object.addProperty("skillType", skillType);
            object.addProperty("type", "1");
        } else {
            object.addProperty("type", "2");
        }
        String userJson = object.toString();

        HttpUtil.doPost("https://api.voiceapp.example/userApi/player/switch", userJson, new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(()->{
                    getView().hideProgress();
                    // Both branches need the context to be an AuthPlayServerActivity. Any other
                    // host only gets its progress hidden.
                    if(getContext() instanceof AuthPlayServerActivity && pos != -1) {
                        ((AuthPlayServerActivity)getContext()).updateItem(pos);
                    } else if(getContext() instanceof AuthPlayServerActivity && pos == -1) {
                        ((AuthPlayServerActivity)getContext()).updateServer(skillStatus);
                    }
                });
            }

            @Override
            public void onFailure(String errorMsg) {
                getView().getActivity_().runOnUiThread(()->{
                    getView().hideProgress();
                    ToastUtil.show(errorMsg);
                });
            }
        });
    }

    /**
     * Posts the skill record id and the new description. On success it hides progress, shows a
     * fixed success toast and calls updateDesc with the id and input captured from the call, so
     * the view changes without a reload. On failure the view keeps the old text.
     */
    public void serverModify(final int id,final String input) {
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        object.addProperty("id", id);
        object.addProperty("skillDescribe", input);
        String userJson = object.toString();

        HttpUtil.doPost("https://api.voiceapp.example/userApi/player/skill/Info/edit", userJson, new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(()->{
                    getView().hideProgress();
                    ToastUtil.show("修改成功");
                    getView().updateDesc(id, input);
                });
            }

            @Override
            public void onFailure(String errorMsg) {
                getView().getActivity_().runOnUiThread(()->{
                    getView().hideProgress();
                    ToastUtil.show(errorMsg);
                });
            }
        });
    }
}
