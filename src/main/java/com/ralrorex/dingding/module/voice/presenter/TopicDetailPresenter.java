/*
 * Serves the topic detail screen. It fetches the topic and pages of its posts, and runs like,
 * block, hide and delete on those posts. Every request posts a JSON body with HttpUtil.doPost.
 * Each callback calls viewGone before moving to the UI thread, and response bodies are parsed
 * there. When a hide or a delete succeeds, the view is told first, and then postRemoved announces
 * the post id on EventBus. squareTopOne reuses the feed request to fetch just the newest post.
 */
package com.ralrorex.dingding.module.voice.presenter;

import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.event.UpdateDyMicEvent;
import com.ralrorex.dingding.module.voice.contract.TopicDetailContract;
import com.ralrorex.dingding.network.bean.BlockShieldWriteBean;
import com.ralrorex.dingding.network.bean.DynamicBean;
import com.ralrorex.dingding.network.bean.DynamicDetailBean;
import com.ralrorex.dingding.network.bean.LikeWriteBean;
import com.ralrorex.dingding.network.bean.home.SquareResponse;
import com.ralrorex.dingding.network.bean.home.TopicDetailResponse;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 话题详情: the topic, its posts (moments feed type 4 with the topic id), and the like / delete /
 * hide / block actions on them. A deleted or hidden post is announced with UpdateDyMicEvent action
 * 1, which takes it out of this list and of the feeds.
 */
public class TopicDetailPresenter implements TopicDetailContract.Presenter {

    private TopicDetailContract.View mView;

    public TopicDetailPresenter(TopicDetailContract.View view) {
        this.mView = view;
    }

    /**
     * True when the view or its activity is null. Callbacks then drop their result instead of
     * touching a dead screen.
     */
    private boolean viewGone() {
        return mView == null || mView.getActivity() == null;
    }

    /**
     * The event carries a DynamicDetailBean with only its id set, so subscribers can match the
     * post by id alone. Integer.parseInt throws if postId is not numeric. It runs after the view's
     * success call, so the view has already been updated.
     */
    private static void postRemoved(String postId) {
        DynamicDetailBean bean = new DynamicDetailBean();
        bean.setId(Integer.parseInt(postId));
        EventBus.getDefault().post(new UpdateDyMicEvent(bean, 1));
    }

    @Override
    public void topicDetail(String token, String topicId) {
        JsonObject jsonObject = new JsonObject();
        // topicId is sent as a string.
        jsonObject.addProperty("topicId", topicId);
        HttpUtil.doPost(HttpUtil.HOST_VOICE + "/postApi/topic/detail", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (viewGone()) return;
                mView.getActivity().runOnUiThread(() -> {
                    TopicDetailResponse response = HttpUtil.parseData(result, TopicDetailResponse.class);
                    // Only getData() of the parsed response reaches the view.
                    mView.topicDetailSuccess(response.getData());
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                if (viewGone()) return;
                mView.getActivity().runOnUiThread(() -> mView.topicDetailFail(msg));
            }
        });
    }

    @Override
    public void likeOperator(int position, String token, LikeWriteBean mUltimatelyBean) {
        HttpUtil.doPost(HttpUtil.GIVEORCANCELPRAISE, JsonUtil.getJson(mUltimatelyBean), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (viewGone()) return;
                // position is handed back unchanged, so the view can update the row that was
                // tapped.
                mView.getActivity().runOnUiThread(() -> mView.likeOperatorSuccess(position));
            }

            @Override
            public void onFailure(int code, String msg) {
                if (viewGone()) return;
                mView.getActivity().runOnUiThread(() -> mView.likeOperatorFail(msg));
            }
        });
    }

    @Override
    public void blockOrShield(String token, BlockShieldWriteBean mUltimatelyBean) {
        // Success carries no data. The view must decide on its own what to change after a block.
        HttpUtil.doPost(HttpUtil.HOST_VOICE + "/userApi/blacklist/pullBlack", JsonUtil.getJson(mUltimatelyBean), new BaseStringCallback() {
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
    public void hideOrBlock(String token, String userId, String postId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("postId", postId);
        // Hiding sends userId and postId, and the post is announced as removed once the server
        // accepts it.
        HttpUtil.doPost(HttpUtil.SHIELDPOST, jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (viewGone()) return;
                mView.getActivity().runOnUiThread(() -> {
                    mView.hideOrBlockSuccess();
                    postRemoved(postId);
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                if (viewGone()) return;
                mView.getActivity().runOnUiThread(() -> mView.hideOrBlockFail(msg));
            }
        });
    }

    @Override
    public void deleteDynamic(String token, String userId, String postId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        // Deletion names the post under the key "id", not "postId" as the hide request does.
        jsonObject.addProperty("id", postId);
        HttpUtil.doPost(HttpUtil.DELETEPOST, jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (viewGone()) return;
                mView.getActivity().runOnUiThread(() -> {
                    // The view is updated before the event is posted, so this screen removes the
                    // post through its own callback.
                    mView.deleteDynamicSuccess();
                    postRemoved(postId);
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                if (viewGone()) return;
                mView.getActivity().runOnUiThread(() -> mView.deleteDynamicFail(msg));
            }
        });
    }

    /**
     * One page of the feed: moments is the feed type (4 for a topic), toUserId the user whose posts
     * are asked for ("" for everyone), topicId the topic.
     */
    @Override
    public void square(String token, String userId, int pageNum, int pageSize, int moments, String toUserId, String topicId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("pageNum", pageNum);
        jsonObject.addProperty("pageSize", pageSize);
        jsonObject.addProperty("moments", moments);
        // An empty toUserId means posts from everyone, as the Javadoc above says.
        jsonObject.addProperty("toUserId", toUserId);
        jsonObject.addProperty("topicId", topicId);
        HttpUtil.doPost(HttpUtil.MOMENTLIST, jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (viewGone()) return;
                mView.getActivity().runOnUiThread(() -> {
                    // Parsed on the UI thread. The page's data object is passed on whole, and
                    // paging is left to the view.
                    SquareResponse response = HttpUtil.parseData(result, SquareResponse.class);
                    mView.squareSuccess(response.getData());
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                if (viewGone()) return;
                mView.getActivity().runOnUiThread(() -> mView.squareFail(msg));
            }
        });
    }

    /**
     * The newest post of the topic, for putting a post just published on top of the list.
     */
    public void squareTopOne(String topicId) {
        // Always asks for page 1 with a page size of 1 in feed type 4, so the server returns at
        // most the topic's newest post. The user id comes from UserCache, and toUserId is left out
        // of the body.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("pageNum", 1);
        jsonObject.addProperty("pageSize", 1);
        jsonObject.addProperty("moments", 4);
        jsonObject.addProperty("topicId", topicId);
        HttpUtil.doPost(HttpUtil.MOMENTLIST, jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (viewGone()) return;
                mView.getActivity().runOnUiThread(() -> {
                    SquareResponse response = HttpUtil.parseData(result, SquareResponse.class);
                    // For example, a null data object or an empty list both lead to
                    // squareSuccessOne(null). A list of one post hands over list.get(0).
                    List<DynamicBean> list = response.getData() == null ? null : response.getData().getList();
                    mView.squareSuccessOne(list == null || list.isEmpty() ? null : list.get(0));
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                if (viewGone()) return;
                // A failure reports through squareFail, the same method a failed page uses, so the
                // view cannot tell the two failures apart.
                mView.getActivity().runOnUiThread(() -> mView.squareFail(msg));
            }
        });
    }
}
