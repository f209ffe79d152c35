/*
 * Drives a group chat screen: it loads pages of message history, reads the current headline and
 * posts a new one. Each network callback checks that the view and its activity exist, then
 * switches to the UI thread with runOnUiThread before parsing with JsonUtil and calling the view.
 * History results go to the view's record callbacks, and the fetched headline goes to
 * refreshHeadLine. Posting a headline only shows a toast. The sort value sent with history
 * requests comes from the constructor field, not from the getChatRecord argument.
 */
package com.ralrorex.dingding.module.message.presenter;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.message.response.HttpReponseHeadLine;
import com.ralrorex.dingding.module.message.contract.ChatGroupContract;
import com.ralrorex.dingding.network.bean.GetChatRecordBean;
import com.ralrorex.dingding.network.bean.GetChatRecordWriteBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;

public class ChatGroupPresenter implements ChatGroupContract.Presenter {
    private ChatGroupContract.View mView;
    /**
     * The sort code sent with every history request. The constructor always overwrites the default
     * of 2, and the field is public, so other code can change it between page loads.
     */
    public int sort = 2;

    public ChatGroupPresenter(ChatGroupContract.View mView,int sort) {
        this.mView = mView;
        this.sort = sort;
    }

    @Override
    public void getChatRecord(String userId, String guildId, String chatId, int sort, int pageNum) {
        getGuildMessageList(guildId, chatId, sort, pageNum);
    }

    /**
     * Builds a GetChatRecordWriteBean and posts it as JSON to the chat message endpoint. The
     * request's sort is read from the field this.sort rather than from the sort parameter.
     */
    private void getGuildMessageList(String userId, String guildId, int sort, int pageNum) {

        GetChatRecordWriteBean bean = new GetChatRecordWriteBean();
        // Integer.valueOf and Integer.parseInt throw NumberFormatException for a null or
        // non-numeric id, so a bad id fails here before any request goes out.
        bean.setUserId(Integer.valueOf(userId));
        bean.setPageNum(sort);
        bean.setPageSize(pageNum);
        bean.setSort(this.sort);
        bean.setTargetId(Integer.parseInt(guildId));

        HttpUtil.doPost( "https://api.chatapp.example/chatApi/chat/getChatMessage", JsonUtil.getJson(bean), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The whole GetChatRecordBean is parsed on the UI thread and handed to
                            // the view unchanged.
                            final GetChatRecordBean response = JsonUtil.getBean(result, GetChatRecordBean.class);
                            mView.getChatRecordSuccess(response);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.getChatRecordFail(message);
                        }
                    });
                }
            }
        });
    }

    /**
     * Posts a new headline text for the cached user. This method never calls refreshHeadLine, so
     * the view learns of the change only through a later getHeadLine; success shows just a toast.
     */
    public void sendNotice(String notice) {
        JsonObject json = new JsonObject();
        json.addProperty("userId", Integer.valueOf(UserCache.userId));
        json.addProperty("headline", notice);
        HttpUtil.doPost("https://api.chatapp.example/chatApi/hotSquare/headline/grab", json.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show("操作成功");
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Failure is shown only as a toast with the server message; the view
                            // gets no callback.
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });
    }

    /**
     * Fetches the headline for the cached user. On success, the data bean of the parsed
     * HttpReponseHeadLine is handed to refreshHeadLine.
     */
    public void getHeadLine() {
        JsonObject json = new JsonObject();
        json.addProperty("userId", Integer.valueOf(UserCache.userId));
        HttpUtil.doPost("https://api.chatapp.example/chatApi/hotSquare/headline/info", json.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HttpReponseHeadLine bean = JsonUtil.getBean(result, HttpReponseHeadLine.class);
                            mView.refreshHeadLine(bean.getDataBean());
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A failed headline fetch only shows a toast, so the view keeps
                            // whatever headline it was last given.
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });
    }
}
