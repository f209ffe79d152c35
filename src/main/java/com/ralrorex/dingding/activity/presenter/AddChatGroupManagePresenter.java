/*
 * Drives a screen that lists a chat group's members and lets the user change one member's admin
 * status. The group id comes from the launch intent, and the screen closes when it is missing.
 * Each onResume reloads the member data. A successful updateManage call toasts and then reloads
 * the data, so the view shows the server's state after a change.
 */
package com.ralrorex.dingding.activity.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.activity.view.IViewAddChatGroupManage;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.message.response.HttpReponseGroupUser;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class AddChatGroupManagePresenter extends ProgressPresenter<IViewAddChatGroupManage> {
    /**
     * Group whose members are shown; doGetArgsFromIntent fills it, and each request in this class
     * uses it.
     */
    public int groupId;

    public AddChatGroupManagePresenter(AppCompatActivity context, IViewAddChatGroupManage view) {
        super(context, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
        groupId = intent.getIntExtra("groupId", -1);
        // -1 is the default given to getIntExtra, so here it marks a missing groupId, and the
        // activity is finished.
        if (groupId == -1) {
            ToastUtil.show("获取信息失败");
            getContext().finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);

    }

    /**
     * Left empty because loading is done in onResume instead, which also repeats it when the user
     * returns to this screen.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
        super.onResume();
        getData(groupId);
    }

    /**
     * Takes the group id as a parameter, unlike updateManage, which reads the groupId field. Both
     * callers here pass groupId.
     */
    public void getData(final int targetGroupId) {
        JsonObject object = new JsonObject();
        object.addProperty("groupId", targetGroupId);
        object.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.app.example/chatApi/group/updGroupInfo", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpReponseGroupUser pageCateGories = (HttpReponseGroupUser) HttpUtil.parseData(result, HttpReponseGroupUser.class);
                        getView().setData(pageCateGories.getDataBean());
                    }
                });
            }


            @Override
            public void onFailure(final String s) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(s);
                    }
                });
            }
        });

    }

    public void updateManage(int targetId) {
        JsonObject object = new JsonObject();
        object.addProperty("groupId", groupId);
        object.addProperty("userId", UserCache.userId);
        object.addProperty("targetId", targetId);
        // type is always 2 for calls from this method.
        object.addProperty("type", 2);
        HttpUtil.doPost("https://api.app.example/chatApi/group/updateGroupAdmin", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("操作成功");
                        // Fetches the member data again so the view reflects the admin change.
                        getData(groupId);
                    }
                });
            }

            @Override
            public void onFailure(final String s) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(s);
                    }
                });
            }
        });
    }
}
