/*
 * Sends the conversation-list requests as JSON posts through HttpUtil and hands every reply back
 * to the view on its activity's UI thread. Each callback first checks that the view and its
 * activity still exist; a reply that arrives without them is dropped silently. Parsing of the list
 * reply happens inside the posted Runnable, on the UI thread. Each request maps success and
 * failure to one view method.
 */
package com.ralrorex.dingding.module.message.presenter;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.module.message.contract.MessageContract;
import com.ralrorex.dingding.network.bean.MessageListBean;
import com.ralrorex.dingding.network.bean.MessageListWriteBean;
import com.ralrorex.dingding.network.bean.UpdateChatSetWriteBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;

/**
 * Presenter for the conversation list: loads a page of chats (with the system and interaction
 * notices), updates one chat's top / delete / mute flags, and clears all unread counts.
 */
public class MessagePresenter implements MessageContract.Presenter {

    /**
     * Read by every callback when a reply arrives, not only at construction time.
     */
    private MessageContract.View mView;

    public MessagePresenter(MessageContract.View view) {
        this.mView = view;
    }

    @Override
    public void messageList(String token, String userId, int pageNum, int pageSize) {
        // userId must be a decimal integer string; Integer.parseInt throws NumberFormatException
        // otherwise, before any request is sent.
        MessageListWriteBean writeBean = new MessageListWriteBean();
        writeBean.setUserId(Integer.parseInt(userId));
        writeBean.setPageNum(pageNum);
        writeBean.setPageSize(pageSize);
        // View methods are reached only through runOnUiThread, so they always run on the UI thread
        // whatever thread delivers the reply.
        HttpUtil.doPost("https://api.example/chatApi/chat/whisperList", JsonUtil.getJson(writeBean), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView != null && mView.getActivity() != null)
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Whatever parseData returns is handed to the view unchecked.
                            MessageListBean bean = HttpUtil.parseData(result, MessageListBean.class);
                            mView.messageListSuccess(bean);
                        }
                    });
            }

            @Override
            public void onFailure(final String message) {
                if (mView != null && mView.getActivity() != null)
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.messageListFail(message);
                        }
                    });
            }
        });
    }

    /**
     * 会话设置: the flags go together (flagDelete 1 deletes the chat); the view reloads the list
     * on success. sort tells which id the setting is for (1/3 a user, 2 a group, 4 a guild).
     */
    @Override
    public void updateChatSet(String token, int userId, int targetId, int flagTop, int flagDelete,
                              int notDisturb, int groupId, int sort, final int position) {
        UpdateChatSetWriteBean body = new UpdateChatSetWriteBean();
        body.setUserId(userId);
        body.setFlagTop(flagTop);
        body.setFlagDelete(flagDelete);
        body.setNotDisturb(notDisturb);
        // sort itself is sent as chatAction, and it also decides below which id field is filled.
        body.setChatAction(sort);
        // Example: sort 2 with groupId 40 sends groupId 40 and no targetId. sort 4 sends that same
        // groupId argument as guildId. Any other sort sends no id at all.
        if (sort == 1 || sort == 3) {
            body.setTargetId(targetId);
        } else if (sort == 2) {
            body.setGroupId(groupId);
        } else if (sort == 4) {
            body.setGuildId(groupId);
        }
        HttpUtil.doPost("https://api.example/chatApi/notice/updateNoticeSetting", JsonUtil.getJson(body), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                if (mView != null && mView.getActivity() != null)
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // position is returned unchanged so the view knows which row the
                            // setting applied to.
                            mView.updateChatSetSuccess(position);
                        }
                    });
            }

            @Override
            public void onFailure(final String message) {
                if (mView != null && mView.getActivity() != null)
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.updateChatSetFail(message);
                        }
                    });
            }
        });
    }

    /**
     * 清除未读
     */
    public void clearUnread() {
        JsonObject object = new JsonObject();
        // UserCache.userId must parse as an integer; Integer.valueOf throws NumberFormatException
        // otherwise and nothing is sent.
        object.addProperty("userId", Integer.valueOf(UserCache.userId));
        HttpUtil.doPost("https://api.example/chatApi/chat/empty/unreadMessage", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                if (mView != null && mView.getActivity() != null)
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.clearUnReadSuccess();
                        }
                    });
            }

            @Override
            public void onFailure(final String message) {
                if (mView != null && mView.getActivity() != null)
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A failed clear is reported through the same view method as a failed
                            // chat setting.
                            mView.updateChatSetFail(message);
                        }
                    });
            }
        });
    }
}
