/*
 * Loads one page of replies to a comment, posts a reply, and likes or unlikes. Each method posts a
 * JSON body through HttpUtil.doPost. Every callback first calls viewGone and then moves the result
 * to the UI thread with runOnUiThread. Replies are parsed there into a ReplyListBean. Posting a
 * reply and liking report only success or the failure message.
 */
package com.ralrorex.dingding.module.voice.presenter;

import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.ralrorex.dingding.module.voice.contract.ReplyDetailContract;
import com.ralrorex.dingding.network.bean.LikeWriteBean;
import com.ralrorex.dingding.network.bean.ReplyCommendWriteBean;
import com.ralrorex.dingding.network.bean.ReplyListBean;

/**
 * 评论详情: the replies to one comment, page by page, replying to it and liking.
 */
public class ReplyDetailPresenter implements ReplyDetailContract.Presenter {

    private ReplyDetailContract.View mView;

    public ReplyDetailPresenter(ReplyDetailContract.View view) {
        this.mView = view;
    }

    /**
     * True when the view or its activity is null. It is checked once, before the hop to the UI
     * thread.
     */
    private boolean viewGone() {
        return mView == null || mView.getActivity() == null;
    }

    @Override
    public void replyList(String token, String userId, int page, int pageSize, String commentId) {
        JsonObject jsonObject = new JsonObject();
        // userId is sent as a string here, unlike the numeric ids in the address book requests.
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("commentId", commentId);
        jsonObject.addProperty("pageNum", page);
        jsonObject.addProperty("pageSize", pageSize);
        HttpUtil.doPost(HttpUtil.HOST_VOICE + "/postApi/post/replyList", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (viewGone()) return;
                // Parsing runs on the UI thread, and the parsed bean goes straight to the view.
                mView.getActivity().runOnUiThread(() -> mView.replyListSuccess(HttpUtil.parseData(result, ReplyListBean.class)));
            }

            @Override
            public void onFailure(int code, String msg) {
                if (viewGone()) return;
                mView.getActivity().runOnUiThread(() -> mView.replyListFail(msg));
            }
        });
    }

    @Override
    public void replyCommend(String token, ReplyCommendWriteBean mBean) {
        // The bean is serialized as it is. The view learns only that the reply was accepted, not
        // what it looks like.
        HttpUtil.doPost(HttpUtil.HOST_VOICE + "/postApi/post/comment", JsonUtil.getJson(mBean), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (viewGone()) return;
                mView.getActivity().runOnUiThread(() -> mView.replyCommendSuccess());
            }

            @Override
            public void onFailure(int code, String msg) {
                if (viewGone()) return;
                mView.getActivity().runOnUiThread(() -> mView.replyCommendFail(msg));
            }
        });
    }

    @Override
    public void likeOperator(String token, LikeWriteBean mUltimatelyBean) {
        // Whether this gives or cancels a like depends on the bean's contents. The view is told
        // only success or failure.
        HttpUtil.doPost(HttpUtil.GIVEORCANCELPRAISE, JsonUtil.getJson(mUltimatelyBean), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (viewGone()) return;
                mView.getActivity().runOnUiThread(() -> mView.likeOperatorSuccess());
            }

            @Override
            public void onFailure(int code, String msg) {
                if (viewGone()) return;
                mView.getActivity().runOnUiThread(() -> mView.likeOperatorFail(msg));
            }
        });
    }
}
