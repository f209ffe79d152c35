/*
 * Loads and deletes interaction notices for the message screen. interactiveMsg pages the list for
 * a given user id, and deleteNotice removes one notice for the cached user. Each reply is handled
 * on the view's activity thread and either handed to the view or shown as a toast.
 */
package com.ralrorex.dingding.module.message.presenter;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.module.message.contract.MessageInteractiveContract;
import com.ralrorex.dingding.network.bean.InteractiveMsgBean;
import com.ralrorex.dingding.network.bean.MessageNoticeWriteBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;

public class MessageInteractivePresenter implements MessageInteractiveContract.Presenter {

    private MessageInteractiveContract.View mView;

    public MessageInteractivePresenter(MessageInteractiveContract.View view) {
        mView = view;
    }

    @Override
    public void interactiveMsg(String token, String userId, int pageNum, int pageSize) {
        MessageNoticeWriteBean bean = new MessageNoticeWriteBean();
        // userId must parse as an integer; otherwise Integer.valueOf throws before any request is
        // sent.
        bean.setUserId(Integer.valueOf(userId));
        bean.setPageNum(pageNum);
        bean.setPageSize(pageSize);

        // The token argument is unused; the body is just the serialized write bean with user, page
        // number and size.
        HttpUtil.doPost("https://api.chatapp.example/chatApi/notice/getInteractNoticeList", JsonUtil.getJson(bean), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        InteractiveMsgBean msgBean = HttpUtil.parseData(result, InteractiveMsgBean.class);
                        mView.interactiveMsgSuccess(msgBean);
                    }
                });
            }

            @Override
            public void onFailure(final String strMsg) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.interactiveMsgFail(strMsg);
                    }
                });
            }
        });

    }

//noticeAction：0-删除系统通知列表，1-删除互动通知列表
    public void deleteNotice(int notificeId, int pos) {
        // The row at pos is removed from the view only after the server confirms, so a failed
        // delete leaves the list as it was and shows the error.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("noticeId", notificeId);
        // Action 1 targets the interaction list, matching the screen this presenter serves.
        jsonObject.addProperty("noticeAction", 1);


        HttpUtil.doPost("https://api.chatapp.example/chatApi/notice/deleteNotice", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.removeData(pos);
                    }
                });
            }

            @Override
            public void onFailure(final String strMsg) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(strMsg);
                    }
                });
            }
        });

    }
}
