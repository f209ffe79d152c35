/*
 * Carries out the settings actions for one chat peer: reading and updating notification settings,
 * clearing chat history, removing a friend, blocking, unblocking and loading the peer's profile.
 * Each method posts a single JSON request and reports the outcome to the view once the view and
 * its activity are confirmed non-null. Successful changes also post EventBus events so other
 * subscribers can refresh. MessageUpdateItemEvent follows a clear, delete, block, unblock or
 * setting update, and ClearChatHistoryEvent also follows a clear. Reading settings and loading the
 * profile post no events.
 */
package com.ralrorex.dingding.module.mine.presenter;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.event.ClearChatHistoryEvent;
import com.ralrorex.dingding.event.MessageUpdateItemEvent;
import com.ralrorex.dingding.module.mine.contract.UserInfoSetContract;
import com.ralrorex.dingding.network.bean.BlockShieldWriteBean;
import com.ralrorex.dingding.network.bean.ChatClearWriteBean;
import com.ralrorex.dingding.network.bean.DeleteFriendWriteBean;
import com.ralrorex.dingding.network.bean.GetChatSetWriteBean;
import com.ralrorex.dingding.network.bean.StrangerBean;
import com.ralrorex.dingding.network.bean.UnBlockWriteBean;
import com.ralrorex.dingding.network.bean.UpdateChatSetWriteBean;
import com.ralrorex.dingding.network.bean.room.GetChatSetResponse;
import com.ralrorex.dingding.network.bean.user.StrangerResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class UserInfoSetPresenter implements UserInfoSetContract.Presenter {

    /**
     * The only view, set once in the constructor; every callback checks it and its activity before
     * use.
     */
    private UserInfoSetContract.View mView;
    int sort = 1;

    public UserInfoSetPresenter(UserInfoSetContract.View view, int mSort) {
        this.mView = view;
    }

    @Override
    public void getChatSet(String tag,GetChatSetWriteBean body) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("targetId", body.getTargetId());
        jsonObject.addProperty("sort", 1);
        jsonObject.addProperty("userId", UserCache.userId);

        HttpUtil.doPost("https://api.example/chatApi/chat/getUserChatSetting", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {

                if (mView != null)
                    if (mView.getActivity() != null)
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // If parseData returns null, a toast is shown and the whole screen
                                // is closed instead of passing data to the view.
                                GetChatSetResponse bean =  HttpUtil.parseData(result,GetChatSetResponse.class);
                                if (bean == null){
                                    ToastUtil.show("获取数据异常");
                                    mView.getActivity().finish();
                                }else {
                                    mView.getChatSetSuccess(bean.getData());
                                }

                            }
                        });
            }

            @Override
            public void onFailure(final String message) {

                if (mView != null)
                    if (mView.getActivity() != null)
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Failure only shows the message as a toast; the view is not told,
                                // so it keeps whatever it showed before.
                                ToastUtil.show(message);

                            }
                        });
            }
        });
    }

    @Override
    public void chatClear(String tag,ChatClearWriteBean body) {
        HttpUtil.doPost("https://api.example/chatApi/chat/emptyChatMessage", JsonUtil.getJson(body), new BaseCallback() {
            @Override
            public void onSuccess(String result) {

                if (mView != null)
                    if (mView.getActivity() != null)
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The view is updated first, then both events are posted from the
                                // UI thread, so ClearChatHistoryEvent and MessageUpdateItemEvent
                                // go out in that order after this screen has changed.
                                mView.chatClearSuccess();
                                EventBus.getDefault().post(new ClearChatHistoryEvent());
                                EventBus.getDefault().post(new MessageUpdateItemEvent());
                            }
                        });
            }

            @Override
            public void onFailure(final String s) {

                if (mView != null)
                    if (mView.getActivity() != null)
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // A clear failure is both passed to the view and shown as a toast
                                // here.
                                mView.chatClearFail(s);
                                ToastUtil.show(s);
                            }
                        });


            }
        });

    }

    @Override
    public void deleteFriend(String tag,DeleteFriendWriteBean body) {

        // The caller-built DeleteFriendWriteBean is serialised unchanged and sent to the same
        // unFriend endpoint that UserInfoNewPresenter.deleteFriend uses.
        HttpUtil.doPost("https://api.example/userApi/friend/unFriend", JsonUtil.getJson(body), new BaseStringCallback() {
            @Override
            public void onSuccess(String s) {

                if (mView != null)
                    if (mView.getActivity() != null)
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                mView.deleteFriendSuccess();
                                EventBus.getDefault().post(new MessageUpdateItemEvent());
                            }
                        });
            }

            @Override
            public void onFailure(int code,final String error) {

                if (mView != null)
                    if (mView.getActivity() != null)
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // No toast here; showing the error is left to deleteFriendFail.
                                mView.deleteFriendFail(error);

                            }
                        });
            }
        });
    }

    @Override
    public void blockOrShield(String tag,BlockShieldWriteBean body) {
        // Block and unblock use separate endpoints but share one pattern: success refreshes the
        // view and posts MessageUpdateItemEvent, while failure hands the message to the view's
        // fail method without a toast.
        HttpUtil.doPost("https://api.example/userApi/blacklist/pullBlack", JsonUtil.getJson(body), new BaseCallback() {
            @Override
            public void onSuccess(String s) {

                if (mView != null)
                    if (mView.getActivity() != null)
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.blockOrShieldSuccess();
                                EventBus.getDefault().post(new MessageUpdateItemEvent());
                            }
                        });
            }

            @Override
            public void onFailure(final String s) {

                if (mView != null)
                    if (mView.getActivity() != null)
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                mView.blockOrShieldFail(s);
                            }
                        });

            }
        });
    }

    @Override
    public void unBlock(String tag,UnBlockWriteBean body) {
        HttpUtil.doPost("https://api.example/userApi/blacklist/unBlack", JsonUtil.getJson(body), new BaseCallback() {
            @Override
            public void onSuccess(String s) {

                if (mView != null)
                    if (mView.getActivity() != null)
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                mView.unBlockSuccess();
                                EventBus.getDefault().post(new MessageUpdateItemEvent());
                            }
                        });
            }

            @Override
            public void onFailure(final String s) {

                if (mView != null)
                    if (mView.getActivity() != null)
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                mView.unBlockFail(s);
                            }
                        });
            }
        });
    }

    @Override
    public void updateChatSet(String tag,int userId, int targetId, int flagTop, int flagDelete, int notDisturb, int id, int chatAction) {

        // All three flags, the user id and the action are set every time; only the choice of id
        // field depends on chatAction.
        UpdateChatSetWriteBean body = new UpdateChatSetWriteBean();
        body.setUserId(userId);
        body.setFlagTop(flagTop);
        body.setFlagDelete(flagDelete);
        body.setNotDisturb(notDisturb);
        body.setChatAction(chatAction);
        // chatAction decides which id field the setting applies to
        if (chatAction == 1|| chatAction == 3) {
            // Actions 1 and 3 address the peer by targetId and ignore id; for example, chatAction
            // 3 with targetId 42 and id 7 sends targetId 42 and no group or guild id.
            body.setTargetId(targetId);
        }else if (chatAction == 2){
            // Action 2 sends id as groupId and action 4 sends it as guildId, leaving targetId
            // unset; any other action value sends no id field at all.
            body.setGroupId(id);
        }else if (chatAction == 4){
            body.setGuildId(id);
        }

        HttpUtil.doPost("https://api.example/chatApi/notice/updateNoticeSetting", JsonUtil.getJson(body), new BaseStringCallback() {
            @Override
            public void onSuccess(String s) {

                if (mView != null)
                    if (mView.getActivity() != null)
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Success refreshes this view and posts MessageUpdateItemEvent;
                                // failure is passed straight to updateChatSetFail with no toast
                                // and no event.
                                mView.updateChatSetSuccess();
                                EventBus.getDefault().post(new MessageUpdateItemEvent());
                            }
                        });
            }

            @Override
            public void onFailure(int code,final String error) {

                if (mView != null)
                    if (mView.getActivity() != null)
                        mView.updateChatSetFail(error);
            }
        });


    }

    /**
     * Looks up the given user as seen by the signed-in user: the argument becomes toUserId, while
     * userId is always the cached id.
     */
    public void getPersonString(int userId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("toUserId", userId);
        HttpUtil.doPost("https://api.example/userApi/user/getStrangerDetail", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (mView != null)
                    if (mView.getActivity() != null)
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The whole response is parsed on the UI thread, and only its data
                                // part reaches the view.
                                StrangerResponse bean = (StrangerResponse) JsonUtil.getBean(result,StrangerResponse.class);
                                mView.successPersionStrang(bean.getData());

                            }
                        });


            }

            @Override
            public void onFailure(int code,final String message) {
                if (mView != null)
                    if (mView.getActivity() != null)
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Code 1024 turns into a new, empty StrangerBean, so the view
                                // still gets a profile object with unset fields instead of a
                                // toast; other codes only show the message. UserInfoNewPresenter
                                // handles the same code by showing an empty state.
                                if (code == 1024){
                                    StrangerBean bean = new StrangerBean();
                                    mView.successPersionStrang(bean);
                                }else {
                                    ToastUtil.show(message);
                                }
                            }
                        });


            }
        });

    }


}
