/*
 * Loads and deletes system notices. noticeMsg pages notices for the cached user, filtered by a
 * notice type passed in through its userId parameter. deleteNotice removes one notice with action
 * 0 and then drops the row at pos from the view. Every reply is handled on the view's activity
 * thread, either delivered to the view or shown as a toast.
 */
package com.ralrorex.dingding.module.message.presenter;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.module.message.contract.MessageNoticeContract;
import com.ralrorex.dingding.network.bean.MessageNoticeWriteBean;
import com.ralrorex.dingding.network.bean.NoticeMsgBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;

public class MessageNoticePresenter implements MessageNoticeContract.Presenter {

    private MessageNoticeContract.View mView;

    public MessageNoticePresenter(MessageNoticeContract.View view){
        mView =view;
    }

    @Override
    public void noticeMsg(String strToken, String userId, int pageNum, int pageSize) {

        // strToken is unused; the user comes from UserCache rather than from the arguments.
        MessageNoticeWriteBean bean = new MessageNoticeWriteBean();
        bean.setPageNum(pageNum);
        bean.setPageSize(pageSize);
        bean.setUserId(UserCache.userId);
        // 第二个参数实际传入的是消息类型
        bean.setNoticeType(Integer.valueOf(userId));



        HttpUtil.doPost("https://api.chatapp.example/chatApi/notice/systemNoticeList", JsonUtil.getJson(bean), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        NoticeMsgBean msgBean = HttpUtil.parseData(result, NoticeMsgBean.class);
                        mView.noticeMsgSuccess(msgBean);
                    }
                });
            }

            @Override
            public void onFailure(final String strMsg) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.noticeMsgFail(strMsg);
                    }
                });
            }
        });

    }

//noticeAction：0-删除系统通知列表，1-删除互动通知列表
    public void deleteNotice(int noticeId, int pos) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("noticeId",noticeId);
        // Action 0 targets the system notice list, unlike the interaction presenter's action 1.
        jsonObject.addProperty("noticeAction",0);


        HttpUtil.doPost("https://api.chatapp.example/chatApi/notice/deleteNotice", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The row is removed only after a successful reply; a failure leaves it in
                        // place and shows the server message.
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
