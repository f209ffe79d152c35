/*
 * Backs a family info screen for the family in the public id field, which is set by the caller
 * rather than from the intent. getGuildInfo loads the details into the view. accountBind first
 * queries the user's bind list and, if the account is not authenticated, asks the view to show an
 * authentication dialog. Otherwise it either applies to join (joinGuild) or accepts an invitation
 * (joinGuildAction(1)). After an invitation response, action 1 recreates the activity and
 * broadcasts FinishGuideViewEvent, while any other action only reloads the details.
 */
package com.ralrorex.dingding.module.family.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.event.FinishGuideViewEvent;
import com.ralrorex.dingding.model.bean.guild.response.HttpReponseGuildInfo;
import com.ralrorex.dingding.module.family.view.IViewFamilyInfoFr;
import com.ralrorex.dingding.network.bean.user.BindListResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import org.greenrobot.eventbus.EventBus;

public class FamilyInfoFrPresenter extends ProgressPresenter<IViewFamilyInfoFr> {

    public String id;


    public FamilyInfoFrPresenter(AppCompatActivity context, IViewFamilyInfoFr view) {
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
     * Loads the family details and passes the parsed data bean to setGuildInfo. Unlike the edit
     * screen, it has no null checks on the view.
     */
    public void getGuildInfo() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("familyId", id);
        HttpUtil.doPost("https://api.app.example/userApi/family/details/info", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String object) {
                getView().getActivity_().runOnUiThread(() -> {
                    getView().hideProgress();
                    HttpReponseGuildInfo reponseGuild = (HttpReponseGuildInfo) HttpUtil.parseData(object, HttpReponseGuildInfo.class);

                    getView().setGuildInfo(reponseGuild.getDataBean());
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
     * Only submits an application. On success it toasts without reloading the details, so the view
     * keeps showing its earlier state.
     */
    public void joinGuild() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("familyId", id);
        HttpUtil.doPost("https://api.app.example/userApi/family/join", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String object) {
                getView().getActivity_().runOnUiThread(() -> {
                    getView().hideProgress();
                    ToastUtil.show("申请加入成功,等待审核");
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
     * The action is sent as invitationAction and is also used locally to decide what happens after
     * success.
     */
    public void joinGuildAction(int action) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("familyId", id);
        jsonObject.addProperty("invitationAction", action);
        HttpUtil.doPost("https://api.app.example/userApi/family/invitation/action", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String object) {
                getView().getActivity_().runOnUiThread(() -> {
                    getView().hideProgress();
                    ToastUtil.show("操作成功");
                    if (action == 1) {
                        // recreate() only schedules a rebuild of the activity, so the
                        // FinishGuideViewEvent below is still posted from this same callback.
                        getView().getActivity_().recreate();
                        EventBus.getDefault().post(new FinishGuideViewEvent());
                    }else{
                        // Any action other than 1 reloads the details through a fresh getGuildInfo
                        // request instead of changing local state.
                        getGuildInfo();
                    }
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
     * The action argument is never sent to the bind-list endpoint. It only picks the follow-up
     * after the check. For example, accountBind(2) for an authenticated user ends up calling
     * joinGuildAction(1).
     */
    public void accountBind(int action) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        HttpUtil.doPost("https://api.app.example/userApi/account/bindList", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String object) {
                // Posts through getContext() rather than the view's activity, and skips the update
                // entirely when the context is null.
                if (getContext() != null) {
                    getContext().runOnUiThread(() -> {
                        getView().hideProgress();
                        BindListResponse reponseBindList = (BindListResponse)HttpUtil.parseData(object, BindListResponse.class);
                        // not authenticated yet
                        if (reponseBindList.getData().getIsAuthentication() == 0){
                            getView().showAuthenticationDialog();
                        }else{
                            // Only an isAuthentication value of 0 blocks the join. Any other value
                            // counts as authenticated and starts a second request, which hides the
                            // progress indicator again when it finishes.
                            if (action ==1){
                                joinGuild();
                            }else{
                                joinGuildAction(1);
                            }

                        }
                    });
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (getContext() != null) {
                    getContext().runOnUiThread(() -> {
                        getView().hideProgress();
                        ToastUtil.show(errorMsg);
                    });
                }
            }
        });

    }

}
