/*
 * Backs a member list screen that shows group members, picks a new group owner, chooses an admin,
 * or lists guild members, depending on intent extras. Type 3 loads guild members and converts each
 * one into a GroupUser, so the view always gets a single list type, while every other type loads
 * group users. The actions are removing members, which reloads the list; handing over ownership,
 * which returns RESULT_OK and closes; and naming an admin, which just closes. Every callback runs
 * its toast and view work on the UI thread, and each request sends the cached user id with the
 * shared groupId.
 */
package com.ralrorex.dingding.activity.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.activity.view.IViewChatGroupUser;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.guild.Guild;
import com.ralrorex.dingding.model.bean.guild.response.HttpReponseGuild;
import com.ralrorex.dingding.model.bean.message.GroupUser;
import com.ralrorex.dingding.model.bean.message.request.HttpRequestDeteleUser;
import com.ralrorex.dingding.model.bean.message.response.HttpReponseGroupUser;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.util.ArrayList;
import java.util.List;

public class ChatGroupUserPresenter extends ProgressPresenter<IViewChatGroupUser> {

    public ChatGroupUserPresenter(AppCompatActivity context, IViewChatGroupUser view) {
        super(context, view);
    }

    /**
     * Holds -1 when the extra is missing. It serves as the group id in group calls and, for type
     * 3, as the guild id passed to getMember.
     */
    public int groupId;
    /**
     * When true, the screen is in owner-selection mode.
     */
    public boolean selectPeo;
    public int type;

    @Override
    public void doGetArgsFromIntent(Intent intent) {

        groupId = intent.getIntExtra("groupId", -1);
        // The selection mode and the type are read before the checks below so that the title can
        // be set while the arguments are read.
        selectPeo = intent.getBooleanExtra("selectPeo", false);
        type = intent.getIntExtra("type", -1);//1:群管理列表 2群成员 3公会成员
        // A missing id finishes the screen but does not return, so the title checks still run.
        if (groupId == -1) {
            ToastUtil.show("获取信息失败");
            getContext().finish();
        }
        if (selectPeo) {
            getView().setTitle("选择新群主");
            getView().hideRightBtn();
        }
        // If selectPeo is true and type is 1, the admin title wins because it is set last.
        if (type == 1) {
            getView().setTitle("选择管理员");
            getView().hideRightBtn();
        }
    }

    @Override
    public void onStart() {
        // Reloading in onStart refetches the list each time the screen becomes visible again.
        getData(groupId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    public void getData(int targetId) {
        // Every type other than 3 loads group users, including the default -1 when no type extra
        // was given.
        if (type != 3) {
            JsonObject object = new JsonObject();
            object.addProperty("groupId", targetId);
            object.addProperty("userId", UserCache.userId);
            HttpUtil.doPost("https://chat-service.example/chatApi/group/updGroupInfo", object.toString(), new BaseCallback() {
                @Override
                public void onSuccess(String result) {
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {


                            HttpReponseGroupUser set = (HttpReponseGroupUser) HttpUtil.parseData(result, HttpReponseGroupUser.class);

                            // The parsed list goes to the view as it is, and it is not kept in a
                            // field.
                            List<GroupUser> groupUser = set.getDataBean();
                            getView().setData(groupUser);
                        }
                    });
                }

                @Override
                public void onFailure(String errorinfo) {
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(errorinfo);
                        }
                    });
                }
            });
        } else {
            getMember(targetId);
        }

    }

    /**
     * 获取公会成员
     */
    public void getMember(int Id) {
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        object.addProperty("guildId", Id);
        HttpUtil.doPost("https://chat-service.example/userApi/guild/member/info", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The progress indicator is hidden before parsing, so it also goes away if
                        // the data cannot be used.
                        getView().hideProgress();
                        HttpReponseGuild dates = (HttpReponseGuild) HttpUtil.parseData(result, HttpReponseGuild.class);
                        List<Guild> list = dates.getDataBean();
                        List<GroupUser> users = new ArrayList<>();
                        // Each guild entry is copied field by field into a new GroupUser, and the
                        // guild memberRole becomes flagAuthority. For example, 3 guild entries
                        // produce a list of 3 users in the same order.
                        for (int i = 0; i < list.size(); i++) {
                            GroupUser u = new GroupUser(0);
                            u.level = list.get(i).level;
                            u.nickName = list.get(i).nickName;
                            u.thumbIconUrl = list.get(i).thumbIconUrl;
                            u.flagAuthority = list.get(i).memberRole;
                            u.userId = list.get(i).userId;
                            u.sex  = list.get(i).sex;
                            users.add(u);
                        }
                        getView().setData(users);
                    }
                });
            }

            @Override
            public void onFailure(String errorinfo) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(errorinfo);
                    }
                });
            }
        });
    }

    public void deleteUser(List<GroupUser> groupUser) {

        HttpRequestDeteleUser u = new HttpRequestDeteleUser();
        u.groupId = groupId;
        u.userId = UserCache.userId;
        // One slot is reserved for each selected user. An empty selection still posts a request,
        // with an empty id array.
        int[] Id = new int[groupUser.size()];
        for (int i = 0; i < groupUser.size(); i++) {
            Id[i] = groupUser.get(i).userId;
        }
        u.userIds = Id;
        HttpUtil.doPost("https://chat-service.example/chatApi/group/deleteGroupUser", JsonUtil.getJson(u), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("删除成功");

                        // The current list is reloaded so the removed members disappear from it.
                        getData(groupId);
                    }
                });
            }

            @Override
            public void onFailure(String errorinfo) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(errorinfo);
                    }
                });
            }
        });
    }

    public void chageGroupHost(GroupUser groupUser) {
        JsonObject object = new JsonObject();
        object.addProperty("groupId", groupId);
        object.addProperty("userId", UserCache.userId);
        // The selected member is sent as the target that receives ownership.
        object.addProperty("targetId", groupUser.userId);

        HttpUtil.doPost("https://chat-service.example/chatApi/group/handOverGroupAdmin", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("操作成功");

                        // RESULT_OK is set with no data intent, so the caller learns only that the
                        // handover succeeded.
                        getView().getActivity_().setResult(Activity.RESULT_OK);
                        getView().getActivity_().finish();
                    }
                });
            }

            @Override
            public void onFailure(String errorinfo) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(errorinfo);
                    }
                });
            }
        });
    }

    public void updateAmin(GroupUser groupUser) {
        JsonObject object = new JsonObject();
        object.addProperty("groupId", groupId);
        object.addProperty("userId", UserCache.userId);
        object.addProperty("targetId", groupUser.userId);
        // The type is always sent as 1 from this method.
        object.addProperty("type", 1);

        HttpUtil.doPost("https://chat-service.example/chatApi/group/updateGroupAdmin", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("操作成功");

                        // The screen closes without setting a result, unlike the ownership
                        // handover.
                        getView().getActivity_().finish();
                    }
                });
            }

            @Override
            public void onFailure(String errorinfo) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(errorinfo);
                    }
                });
            }
        });
    }
}
