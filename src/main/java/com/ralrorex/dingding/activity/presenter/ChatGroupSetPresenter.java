/*
 * Drives a chat settings screen for a group or guild: it reads a target id and a sort code from
 * the launching intent, and on every resume it fetches the user's chat settings plus, depending on
 * sort, a member count. Each request posts a JSON body built from the shared groupId and sort
 * fields and the cached user id. Every callback switches to the activity's UI thread before it
 * touches toasts or the view. Settings and info edits re-run getData on success so the screen
 * shows the server's state. Leaving the group returns RESULT_OK and closes the screen, and
 * clearing history only broadcasts an event on the default EventBus.
 */
package com.ralrorex.dingding.activity.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.activity.view.IViewChatGroupSet;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.event.ClearChatHistoryEvent;
import com.ralrorex.dingding.model.bean.guild.response.HttpReponseGuild;
import com.ralrorex.dingding.model.bean.message.ChatGroupSet;
import com.ralrorex.dingding.model.bean.message.GroupUser;
import com.ralrorex.dingding.model.bean.message.response.HttpReponseGroupSet;
import com.ralrorex.dingding.model.bean.message.response.HttpReponseGroupUser;
import com.ralrorex.dingding.network.bean.ChatClearWriteBean;
import com.ralrorex.dingding.network.bean.UpdateChatSetWriteBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The presenter keeps no request state apart from the three public fields below, so overlapping
 * requests are not tracked or cancelled.
 */
public class ChatGroupSetPresenter extends ProgressPresenter<IViewChatGroupSet> {

    public ChatGroupSetPresenter(AppCompatActivity context, IViewChatGroupSet view) {
        super(context, view);
    }

    /**
     * Holds -1 when the extra is missing. The same id is sent as targetId in settings calls, as
     * groupId in group calls and as guildId in getMember.
     */
    public int groupId;
    /**
     * Defaults to 2 when the extra is absent. onResume reads it to pick the member request, and it
     * is also sent with the settings and group-info requests.
     */
    public int sort;

    /**
     * Holds null until the first getAllUser response arrives, and each later response replaces the
     * whole list.
     */
    public List<GroupUser> groupUser;

    @Override
    public void doGetArgsFromIntent(Intent intent) {

        groupId = intent.getIntExtra("groupId", -1);
        sort = intent.getIntExtra("sort", 2);
        // The screen is finished on a missing id, but the method does not return, so the code
        // still runs to its end.
        if (groupId == -1) {
            ToastUtil.show("获取信息失败");
            getContext().finish();
        }
    }

    /**
     * Left empty because loading happens in onResume, which also refetches when the user comes
     * back from another screen.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
        // With sort 2 only the group-user count is loaded, and with sort 4 only the guild-member
        // count. Any other sort, such as 1 or 3, loads settings alone.
        if (sort == 2) getAllUser();
        else if (sort == 4) {
            getMember();
        }

    }

    public void getData() {

        JsonObject object = new JsonObject();
        // The body carries the target id, the sort code and the cached user id.
        object.addProperty("targetId", groupId);
        object.addProperty("sort", sort);
        object.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://chat-service.example/chatApi/chat/getUserChatSetting", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                // Parsing and view updates are wrapped in runOnUiThread so that they run on the
                // activity's main thread.
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                        HttpReponseGroupSet set = (HttpReponseGroupSet) HttpUtil.parseData(result, HttpReponseGroupSet.class);
                        ChatGroupSet chat = set.getDataBean();
                        // A response without a data bean shows a toast and closes the screen, and
                        // the return keeps a null from reaching setData.
                        if (chat == null) {
                            ToastUtil.show("获取数据异常");
                            getContext().finish();
                            return;
                        }
                        // The group id is copied onto the parsed bean so the view gets the id
                        // together with the settings.
                        chat.groupId = groupId;
                        getView().setData(chat);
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


    /**
     * 清空聊天记录
     */
    public void clearChatHistory(int chatAction) {
        ChatClearWriteBean bean = new ChatClearWriteBean();
        // The caller's chatAction is sent as the sort, not the sort field of this presenter.
        bean.setSort(chatAction);
        bean.setTargetId(groupId);
        bean.setUserId(UserCache.userId);
        HttpUtil.doPost("https://chat-service.example/chatApi/chat/emptyChatMessage", JsonUtil.getJson(bean), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("删除成功");
                        // The event is posted only on success, so any subscriber clears its
                        // messages only after the server has emptied them.
                        EventBus.getDefault().post(new ClearChatHistoryEvent());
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

    /**
     * 消息设置
     */
    public void updateChatSet(int topChat, int deleteChat, int messageNotify, int Id, int sort) {
        UpdateChatSetWriteBean bean = new UpdateChatSetWriteBean();
        bean.setUserId(UserCache.userId);
        bean.setFlagTop(topChat);
        bean.setFlagDelete(deleteChat);
        bean.setNotDisturb(messageNotify);
        // The sort parameter shadows the field, so the chat action comes from the caller.
        bean.setChatAction(sort);
        // The Id is routed by sort. For example, sort 2 with Id 15 sets groupId 15, and sort 3
        // with Id 15 sets targetId 15. A sort outside 1 to 4 sets none of the three id fields.
        if (sort == 1 || sort == 3) {
            bean.setTargetId(Id);
        } else if (sort == 2) {
            bean.setGroupId(Id);
        } else if (sort == 4) {
            bean.setGuildId(Id);
        }
        HttpUtil.doPost("https://chat-service.example/chatApi/notice/updateNoticeSetting", JsonUtil.getJson(bean), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("修改成功");
                        // The settings are reloaded after a successful change so the toggles shown
                        // match what the server stored.
                        getData();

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

    /**
     * 更新信息
     */

    public void updateChatINFO(int type, String info) {
        JsonObject object = new JsonObject();
        // Type 0 sends a new name and type 1 a new notice. Any other type posts only the ids and
        // sort, with no changed field.
        if (type == 0) object.addProperty("groupName", info);
        else if (type == 1) object.addProperty("groupNotice", info);

        object.addProperty("groupId", groupId);
        object.addProperty("userId", UserCache.userId);
        object.addProperty("sort", sort);
        HttpUtil.doPost("https://chat-service.example/chatApi/group/updGroupInfo", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {

                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("更新成功");
                        // Only a name change is pushed to the view at once. The notice, like the
                        // rest, comes back through the getData refresh.
                        if (type == 0) {
                            getView().updateName(info);
                        }
                        getData();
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

    public void deleteGroup() {
        // The request carries only the group and the current user, so it removes that user from
        // the group.
        JsonObject object = new JsonObject();
        object.addProperty("groupId", groupId);
        object.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://chat-service.example/chatApi/group/leaveGroupChat", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("删除成功");
                        // The result intent carries a name extra for the calling screen, and the
                        // view's activity is finished after the result is set.
                        Intent i = new Intent();
                        i.putExtra("name", "删除成功");
                        getView().getActivity_().setResult(Activity.RESULT_OK, i);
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

    /**
     * 获取群用户
     */
    public void getAllUser() {
        JsonObject object = new JsonObject();
        object.addProperty("groupId", groupId);
        object.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://chat-service.example/chatApi/group/updGroupInfo", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpReponseGroupUser set = (HttpReponseGroupUser) HttpUtil.parseData(result, HttpReponseGroupUser.class);

                        // The list is kept in the field for later use, and only its size is passed
                        // to the view.
                        groupUser = set.getDataBean();
                        getView().setAllUser(groupUser.size());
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

    /**
     * 获取公会成员
     */
    public void getMember() {
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        object.addProperty("guildId", groupId);
        HttpUtil.doPost("https://chat-service.example/userApi/guild/member/info", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                // Unlike the other requests, this one goes through the view's activity and hides
                // the progress indicator on both success and failure.
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        HttpReponseGuild dates = (HttpReponseGuild) HttpUtil.parseData(result, HttpReponseGuild.class);
                        // The view only gets the number of guild members, not the members
                        // themselves.
                        getView().setAllUser(dates.getDataBean().size());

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
}
