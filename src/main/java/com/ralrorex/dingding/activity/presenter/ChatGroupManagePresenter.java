/*
 * Loads one chat's settings for the current user and lets the user raise a group's grade. The
 * target id and sort come from the launch intent, and a missing groupId closes the screen. onStart
 * fetches the settings by targetId, sort and userId, caches the result in chatGroupSet, stamps it
 * with groupId and passes it to the view. upPeople posts the upgrade and, on success, sets
 * groupGrade on that cached object instead of fetching again.
 */
package com.ralrorex.dingding.activity.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.activity.view.IViewChatGroupManage;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.message.ChatGroupSet;
import com.ralrorex.dingding.model.bean.message.response.HttpReponseGroupSet;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class ChatGroupManagePresenter extends ProgressPresenter<IViewChatGroupManage> {
    public int groupId;
    public int sort;
    /**
     * Last settings object received from the server. It is the same object handed to the view
     * through setData, and upPeople changes it in place.
     */
    public ChatGroupSet chatGroupSet;

    public ChatGroupManagePresenter(AppCompatActivity context, IViewChatGroupManage view) {
        super(context, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
        groupId = intent.getIntExtra("groupId", -1);
        sort = intent.getIntExtra("sort", 2);
        // Only groupId is checked, so a missing sort falls back to 2 without notice.
        if (groupId == -1) {
            ToastUtil.show("获取信息失败");
            getContext().finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);

    }

    @Override
    public void onStart() {
        getData();
    }

    public void getData() {
        JsonObject object = new JsonObject();
        // The group is sent under the key targetId here, while upPeople sends it as groupId.
        object.addProperty("targetId", groupId);
        object.addProperty("sort", sort);
        object.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.app.example" + "/chatApi/chat/getUserChatSetting", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpReponseGroupSet pageCateGories = (HttpReponseGroupSet) HttpUtil.parseData(result, HttpReponseGroupSet.class);
                        chatGroupSet = pageCateGories.getDataBean();
                        // A response with no data closes the screen, so setData is only ever
                        // called with a non-null settings object.
                        if (chatGroupSet == null) {
                            ToastUtil.show("获取数据异常");
                            getContext().finish();
                            return;
                        }
                        // Copies the intent's groupId onto the settings before the view receives
                        // them.
                        chatGroupSet.groupId = groupId;
                        getView().setData(chatGroupSet);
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

    public void upPeople() {
        JsonObject object = new JsonObject();
        object.addProperty("groupId", groupId);
        object.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.app.example/chatApi/group/upgradeGroupGrade",object.toString(),new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Updates the cached settings in place instead of calling getData, and
                        // writes 1 whatever the previous grade was.
                        chatGroupSet.groupGrade = 1;
                        ToastUtil.show("提升成功");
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
