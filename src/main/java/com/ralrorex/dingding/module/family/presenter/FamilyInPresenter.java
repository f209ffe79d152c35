/*
 * Lists and handles pending requests for a family. The family is chosen by the public id field and
 * the kind of request by type, both set from outside; doGetArgsFromIntent leaves them untouched.
 * getIn loads the pending list for the view. joinAction sends one decision for one user. On
 * success it removes that row by position and, when action is 1, posts refresh events so that
 * other family screens reload.
 */
package com.ralrorex.dingding.module.family.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.event.RefreshGuideDataEvent;
import com.ralrorex.dingding.event.RefreshGuideMemberEvent;
import com.ralrorex.dingding.model.bean.guild.response.HttpReponseGuild;
import com.ralrorex.dingding.module.family.view.IViewFamilyIn;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import org.greenrobot.eventbus.EventBus;

public class FamilyInPresenter extends ProgressPresenter<IViewFamilyIn> {

    public String id;
    public int type;


    public FamilyInPresenter(AppCompatActivity context, IViewFamilyIn view) {
        super(context, view);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        super.onCreate(savedInstanceState, intent);

    }

    /**
     * With type 2 this posts to ".../family/quit/info", and with any other type to
     * ".../family/join/info". The parsed data bean goes to refreshInvite.
     */
    public void getIn() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("familyId", id);
        // type 2: quit requests, otherwise join requests
        String url = type == 2 ? "/userApi/family/quit/info" : "/userApi/family/join/info";
        HttpUtil.doPost("https://api.app.example" + url, jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String object) {
                getView().getActivity_().runOnUiThread(() -> {
                    getView().hideProgress();
                    HttpReponseGuild reponseGuild = (HttpReponseGuild) HttpUtil.parseData(object, HttpReponseGuild.class);
                    getView().refreshInvite(reponseGuild.getDataBean());
                });
            }

            @Override
            public void onFailure(String errorMsg) {
                getView().getActivity_().runOnUiThread(() -> {
                    getView().hideProgress();
                    ToastUtil.show(errorMsg);
                });
            }
        });
    }

    /**
     * The field names depend on type. With type 1 the call joinAction(1, 42, 3) sends joinUserId
     * 42 and joinAction 1 to the join endpoint. With type 2 it sends quitUserId 42 and quitStatus
     * 1 to the quit endpoint. pos is used only locally, to remove row 3.
     */
    public void joinAction(int action, int userId, int pos) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("familyId", id);
        if (type == 1) {
            jsonObject.addProperty("joinUserId", userId);
            jsonObject.addProperty("joinAction", action);
        }else{
            jsonObject.addProperty("quitUserId", userId);
            jsonObject.addProperty("quitStatus", action);
        }
        String url = type == 1 ? "/userApi/family/join/action" : "/userApi/family/quit/action";
        HttpUtil.doPost("https://api.app.example" + url, jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String object) {
                getView().getActivity_().runOnUiThread(() -> {
                    getView().hideProgress();
                    ToastUtil.show("操作成功");
                    // The row is removed for every successful action, not only when action is 1.
                    getView().removeData(pos);
                    // When action is 1, a join decision refreshes only the member list. A quit
                    // decision also posts RefreshGuideDataEvent, so both family data and members
                    // reload.
                    if (action == 1 && type == 1) {
                        EventBus.getDefault().post(new RefreshGuideMemberEvent());
                    }else if (action == 1 && type == 2) {
                        EventBus.getDefault().post(new RefreshGuideDataEvent());
                        EventBus.getDefault().post(new RefreshGuideMemberEvent());
                    }
                });
            }

            // errorCode is ignored here, and only the message is shown.
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                getView().getActivity_().runOnUiThread(() -> {
                    getView().hideProgress();
                    ToastUtil.show(errorMsg);
                });
            }
        });
    }
}
