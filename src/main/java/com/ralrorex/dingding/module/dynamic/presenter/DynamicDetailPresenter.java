/*
 * Every public method follows one pattern: build a JSON body or serialize a write bean, post it
 * through HttpUtil.doPost, and in the callback first check viewGone(), then hop onto the
 * activity's UI thread to report a matching success or fail call on the contract view. Response
 * parsing, where there is any, happens inside that UI-thread runnable. mView is the only state, so
 * calls are independent and nothing here orders or cancels them; each reply is handled whenever
 * its callback runs.
 */
package com.ralrorex.dingding.module.dynamic.presenter;

import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.ralrorex.dingding.module.dynamic.contract.DynamicDetailContract;
import com.ralrorex.dingding.network.bean.BlockShieldWriteBean;
import com.ralrorex.dingding.network.bean.CommentListBean;
import com.ralrorex.dingding.network.bean.ForwardListBean;
import com.ralrorex.dingding.network.bean.LikeWriteBean;
import com.ralrorex.dingding.network.bean.ReplyCommendWriteBean;
import com.ralrorex.dingding.network.bean.home.DynamicDetailResponse;

/**
 * Drives the post detail screen: the post itself, its comments and forwards, liking, commenting or
 * replying, and the delete / hide / block actions. Results go back on the UI thread while the
 * screen is still there.
 */
public class DynamicDetailPresenter implements DynamicDetailContract.Presenter {

    /**
     * Set once in the constructor and never cleared here; every callback reads it again at reply
     * time rather than capturing the activity when the request starts.
     */
    private DynamicDetailContract.View mView;

    public DynamicDetailPresenter(DynamicDetailContract.View view) {
        this.mView = view;
    }

    /**
     * True when there is no view or its getActivity() is null; callers then return without
     * reporting, so a late reply is dropped with neither the success nor the fail method called.
     */
    private boolean viewGone() {
        return mView == null || mView.getActivity() == null;
    }

    @Override
    public void dynamicDetail(String token, String userId, String postId) {
        // Body is {"userId":…,"postId":…}; Gson's addProperty stores a null String as JSON null
        // rather than leaving the key out.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("postId", postId);
        HttpUtil.doPost(HttpUtil.HOST_VOICE + "/postApi/post/getPostDetail", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (viewGone()) return;
                mView.getActivity().runOnUiThread(() -> {
                    // Only getData() of the parsed wrapper reaches the view; the list calls below
                    // hand over the whole parsed bean instead.
                    DynamicDetailResponse response = HttpUtil.parseData(result, DynamicDetailResponse.class);
                    mView.dynamicDetailSuccess(response.getData());
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                if (viewGone()) return;
                // Only msg reaches the view; the error code is dropped here, so the view cannot
                // tell failure kinds apart by it.
                mView.getActivity().runOnUiThread(() -> mView.dynamicDetailFail(msg));
            }
        });
    }

    @Override
    public void likeOperator(String token, LikeWriteBean likeWriteBean) {
        // The whole LikeWriteBean is serialized as the body; success carries no data, so any
        // change to the shown like state is left to the view.
        HttpUtil.doPost(HttpUtil.GIVEORCANCELPRAISE, JsonUtil.getJson(likeWriteBean), new BaseStringCallback() {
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

    @Override
    public void replyCommend(String token, ReplyCommendWriteBean replyCommendWriteBean) {
        // Same endpoint and body shape as DynamicPublishPresenter.replyCommend; the new comment is
        // not returned, so refreshing the list is up to the view.
        HttpUtil.doPost(HttpUtil.HOST_VOICE + "/postApi/post/comment", JsonUtil.getJson(replyCommendWriteBean), new BaseStringCallback() {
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
    public void blockOrShield(String token, BlockShieldWriteBean blockShieldWriteBean) {
        // Posts to the user blacklist endpoint, unlike hideOrBlock below, which posts to
        // SHIELDPOST with a post id.
        HttpUtil.doPost(HttpUtil.HOST_VOICE + "/userApi/blacklist/pullBlack", JsonUtil.getJson(blockShieldWriteBean), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (viewGone()) return;
                mView.getActivity().runOnUiThread(() -> mView.blockOrShieldSuccess());
            }

            @Override
            public void onFailure(int code, String msg) {
                if (viewGone()) return;
                mView.getActivity().runOnUiThread(() -> mView.blockOrShieldFail(msg));
            }
        });
    }

    @Override
    public void deleteDynamic(String token, String userId, String postId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        // This request names the post "id", not "postId" as the others do, so keep that key when
        // editing this body.
        jsonObject.addProperty("id", postId);
        HttpUtil.doPost(HttpUtil.DELETEPOST, jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (viewGone()) return;
                mView.getActivity().runOnUiThread(() -> mView.deleteDynamicSuccess());
            }

            @Override
            public void onFailure(int code, String msg) {
                if (viewGone()) return;
                mView.getActivity().runOnUiThread(() -> mView.deleteDynamicFail(msg));
            }
        });
    }

    @Override
    public void forwardList(String token, String userId, int pageNum, int pageSize, String postId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("postId", postId);
        // pageNum and pageSize are sent as JSON numbers with no range check, e.g. page 1 of size
        // 20 gives {"userId":"u","postId":"p","pageNum":1,"pageSize":20}.
        jsonObject.addProperty("pageNum", pageNum);
        jsonObject.addProperty("pageSize", pageSize);
        HttpUtil.doPost(HttpUtil.HOST_VOICE + "/postApi/post/forwardList", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (viewGone()) return;
                // Parsing the ForwardListBean inside the runnable keeps it on the main thread; the
                // full bean goes to the view.
                mView.getActivity().runOnUiThread(() -> mView.forwardListSuccess(HttpUtil.parseData(result, ForwardListBean.class)));
            }

            @Override
            public void onFailure(int code, String msg) {
                if (viewGone()) return;
                mView.getActivity().runOnUiThread(() -> mView.forwardListFail(msg));
            }
        });
    }

    @Override
    public void commentList(String token, String userId, int pageNum, int pageSize, String postId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("postId", postId);
        jsonObject.addProperty("pageNum", pageNum);
        jsonObject.addProperty("pageSize", pageSize);
        // Same body as forwardList; only the path and the parsed type CommentListBean differ.
        HttpUtil.doPost(HttpUtil.HOST_VOICE + "/postApi/post/commentList", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (viewGone()) return;
                mView.getActivity().runOnUiThread(() -> mView.commentListSuccess(HttpUtil.parseData(result, CommentListBean.class)));
            }

            @Override
            public void onFailure(int code, String msg) {
                if (viewGone()) return;
                mView.getActivity().runOnUiThread(() -> mView.commentListFail(msg));
            }
        });
    }

    @Override
    public void hideOrBlock(String token, String userId, String postId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("postId", postId);
        // Sends only userId and postId, and the view gets no data back on success, only the
        // signal.
        HttpUtil.doPost(HttpUtil.SHIELDPOST, jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (viewGone()) return;
                mView.getActivity().runOnUiThread(() -> mView.hideOrBlockSuccess());
            }

            @Override
            public void onFailure(int code, String msg) {
                if (viewGone()) return;
                mView.getActivity().runOnUiThread(() -> mView.hideOrBlockFail(msg));
            }
        });
    }
}
