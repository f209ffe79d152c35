/*
 * Lists the groups the current user belongs to and opens a chosen group's chat. onStart posts
 * userId to the group-list endpoint and hands the parsed list to the view on the UI thread, or
 * toasts the message on failure. jumpToChatGroup converts a GroupList entry into the chat-list
 * bean that ChatGroupActivity.start takes.
 */
package com.ralrorex.dingding.activity.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.activity.view.IViewChatGroupList;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.message.GroupList;
import com.ralrorex.dingding.model.bean.message.response.HttpReponseGroupList;
import com.ralrorex.dingding.module.message.ChatGroupActivity;
import com.ralrorex.dingding.network.bean.MessageListBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class ChatGroupListPresenter extends ProgressPresenter<IViewChatGroupList> {

    public ChatGroupListPresenter(AppCompatActivity context, IViewChatGroupList view) {
        super(context, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);

    }

    @Override
    public void onStart() {
        // Fetches on every onStart, so group changes made elsewhere appear when the user returns
        // to this screen.
        getData();
    }

    public void getData() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);

        HttpUtil.doPost("https://api.app.example/chatApi/group/getUserGroupList", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                // The network callback may run off the main thread, so parsing and the view update
                // are posted to the UI thread.
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpReponseGroupList pageCateGories = (HttpReponseGroupList) HttpUtil.parseData(result, HttpReponseGroupList.class);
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

    public void jumpToChatGroup(GroupList rightJson) {
        // Only groupId, alias, sort and thumbnail are set, and the other bean fields keep their
        // defaults.
        MessageListBean.DataBean.ChatListBean bean = new MessageListBean.DataBean.ChatListBean();
        bean.setGroupId(rightJson.groupId);
        // The group name fills the alias field, and groupIcon fills the thumbnail URL.
        bean.setAlias(rightJson.groupName);
        // 2 is also the value ChatGroupManagePresenter falls back to when no sort extra is given.
        bean.setSort(2);
        bean.setThumbIconURL(rightJson.groupIcon);
        ChatGroupActivity.start(getContext(), bean);
    }
}
