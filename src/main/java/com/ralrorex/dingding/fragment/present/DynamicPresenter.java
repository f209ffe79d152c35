/*
 * Loads and pages the moments feed for the dynamic screen and sends per-post actions (like, hide,
 * delete, block, friend request) to the backend, handing every outcome to IViewDynamic on the UI
 * thread. The field type is sent as "moments" and chooses the feed. For type 3, the first page is
 * joined with the hot-topic list by combinedData, which both the topic callback and the page-1
 * feed callback call, so the topic header appears whichever response lands last. The fields list
 * and mTopicListBean are the state those callbacks share.
 */
package com.ralrorex.dingding.fragment.present;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.fragment.view.IViewDynamic;
import com.ralrorex.dingding.model.bean.dynamic.response.HttpResponseBarrage;
import com.ralrorex.dingding.network.bean.AddFriendWriteBean;
import com.ralrorex.dingding.network.bean.BlockShieldWriteBean;
import com.ralrorex.dingding.network.bean.DynamicBean;
import com.ralrorex.dingding.network.bean.LikeWriteBean;
import com.ralrorex.dingding.network.bean.TopicListBean;
import com.ralrorex.dingding.network.bean.home.SquareResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.util.ArrayList;
import java.util.List;

public class DynamicPresenter extends ProgressPresenter<IViewDynamic> {
    /**
     * Topics for the type 3 header: null until the first topic response, then a local "all topics"
     * entry followed by the server's topics, or an empty list when the load failed or returned no
     * data.
     */
    public List<TopicListBean.DataBean> mTopicListBean;
    /**
     * Page size for getDynamic; squareTopOne asks for a single item instead.
     */
    private final int pageSize = 15;
    /**
     * Set from data.pages on every feed page.
     */
    public int mAllSquarePages;
    /**
     * Holds data.total from the response, i.e. the item total rather than a page count.
     */
    public int mAllPages;
    /**
     * Sent as "moments"; 0 also sends toUserId to load one user's posts, and 3 adds the topic
     * header on page 1.
     */
    public int type;
    public int toUserId;
    /**
     * Latest feed page from getDynamic; combinedData inserts and removes the topic placeholder in
     * it directly.
     */
    List<DynamicBean> list = new ArrayList<>();

    public DynamicPresenter(AppCompatActivity context, IViewDynamic view) {
        super(context, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    @Override
    public void onStart() {

    }

    public void getData(int page) {

        // For type 3 page 1, topics and feed are requested in parallel and list is cleared, so
        // combinedData does not build a header from the previous page's posts before the new page
        // arrives; it then waits for both.
        if (type == 3) {
            if (page == 1) {
                getTopicData();
                getDynamic(page);
                list = new ArrayList<>();
            } else {
               // Later type 3 pages skip topics, and getDynamic appends them without touching the
               // topic placeholder.
               getDynamic(page);
            }
        } else {
            getDynamic(page);
        }

    }
    /**
     * 获取最热横幅
     */
    public void getHotBanner() {
        // The only input is the cached userId; success passes the parsed barrage data to
        // setBarrageData, and failure toasts and calls finishLoading.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://backend.example/chatApi/hotSquare/barrage", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(() -> {
                    HttpResponseBarrage responseBarrage = HttpUtil.parseData(result, HttpResponseBarrage.class);
                    ((IViewDynamic)getView()).setBarrageData(responseBarrage.getDataBean());
                });
            }

            @Override
            public void onFailure(String message) {
                getView().getActivity_().runOnUiThread(() -> {
                    ToastUtil.show(message);
                    ((IViewDynamic)getView()).finishLoading();
                });
            }
        });
    }
    /**
     * 获取最热话题
     */
    public void getTopicData() {
        JsonObject Obj = new JsonObject();
        Obj.addProperty("userId", UserCache.userId);
        // Every outcome ends in combinedData, so a failed or empty topic load still lets the type
        // 3 feed show once its first page is in.
        HttpUtil.doPost("https://backend.example/postApi/topic/list", Obj.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(()->{
                    TopicListBean topic = HttpUtil.parseData(result, TopicListBean.class);
                    // With data, the list is rebuilt with a local "all topics" entry using the
                    // ic_topic_bg icon at the front, so 4 server topics give 5 entries.
                    if (topic != null && topic.getData() != null) {
                        mTopicListBean = new ArrayList<>();
                        List<TopicListBean.DataBean> data = topic.getData();
                        TopicListBean.DataBean bean = new TopicListBean.DataBean();
                        bean.setTopicName(((IViewDynamic)getView()).getActivity_().getResources().getString(R.string.topic_all));
                        bean.setLocationIcon(R.mipmap.ic_topic_bg);
                        mTopicListBean.add(bean);
                        mTopicListBean.addAll(data);
                        combinedData();
                    } else {
                        // Topics from an earlier load are kept; only a never-loaded list becomes
                        // empty, which combinedData treats as feed only.
                        if (mTopicListBean == null) mTopicListBean = new ArrayList<>();
                        combinedData();
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                getView().getActivity_().runOnUiThread(() -> {
                    ToastUtil.show(message);
                    ((IViewDynamic)getView()).finishLoading();
                    if (mTopicListBean == null) mTopicListBean = new ArrayList<>();
                    combinedData();
                });
            }
        });
    }

    /**
     * 获取动态列表
     */
    private void getDynamic(int page) {
        // Body: userId, pageNum, pageSize 15 and moments = type, plus toUserId only for type 0.
        JsonObject Obj = new JsonObject();
        Obj.addProperty("userId", UserCache.userId);
        Obj.addProperty("pageNum", page);
        Obj.addProperty("pageSize", pageSize);
        Obj.addProperty("moments", type);
        if (type == 0) {
            Obj.addProperty("toUserId", toUserId);
        }
        HttpUtil.doPost("https://backend.example/postApi/post/getMoments", Obj.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(() -> {
                    SquareResponse squareResponse = HttpUtil.parseData(result, SquareResponse.class);
                    // list is replaced with this page's items, and both totals are overwritten on
                    // every page, not only the first.
                    list = squareResponse.getData().getList();
                    mAllSquarePages = squareResponse.getData().getPages();
                    mAllPages = squareResponse.getData().getTotal();
                    // Page 1 replaces the view's data, through combinedData for type 3 so the
                    // topic header is added. If topics are not loaded yet, combinedData does
                    // nothing and the topic callback refreshes later. Other pages append only the
                    // new items.
                    if (page == 1) {
                        if (type == 3) {
                            combinedData();
                        } else {
                            ((IViewDynamic) getView()).refreshDynamic(list, null);
                        }
                    } else {
                        ((IViewDynamic) getView()).addDynimic(list);
                    }
                });
            }

            @Override
            public void onFailure(int code, String message) {
                getView().getActivity_().runOnUiThread(() -> {
                    ToastUtil.show(message);
                    ((IViewDynamic) getView()).finishLoading();
                    // Code 10000 on the first page shows the no-network empty view; on later pages
                    // the toast is the only feedback, so loaded items stay.
                    if (code == 10000 && page == 1) {
                        ((IViewDynamic)getView()).showNetEmptyView();
                    }
                });
            }
        });
    }

    /**
     * 话题和列表数据结合
     */
    private void combinedData() {
        // Runs only when the feed page is non-empty and topics have been loaded or given up, so an
        // empty first page leaves the view untouched.
        if (list != null && list.size() > 0 && mTopicListBean != null) {
            if (type == 3) {
                // An empty topic list means the topic load failed or had no data; show the feed
                // alone.
                if (mTopicListBean.isEmpty()) {
                    ((IViewDynamic) getView()).refreshDynamic(new ArrayList<>(list), null);
                    return;
                }
                //第一条数据是话题插入的
                List<DynamicBean> newList = new ArrayList<>();
                // Drops a placeholder left by an earlier call so a second call does not stack two:
                // [topic, a, b] becomes [a, b], then [topic, a, b] again.
                if (list.get(0).isTopicItem()){
                    list.remove(0);
                }

                // A bean with only topicItem set, marking the header row at index 0.
                DynamicBean newBean = new DynamicBean();
                newBean.setTopicItem(true);
                list.add(0, newBean);

                DynamicBean nearby = new DynamicBean();
                nearby.setNearbyItem(true);

                // The view gets a copy, separate from list, which later calls change in place.
                newList.addAll(list);
                ((IViewDynamic) getView()).refreshDynamic(newList, null);
            }
        }
    }
    /**
     * 点赞 取消点赞
     */
    public void likeOperator(int position, LikeWriteBean level) {
        // The body is the serialized LikeWriteBean; on success the view refreshes praise at
        // position.
        HttpUtil.doPost("https://backend.example/postApi/post/giveOrCancelPraise", JsonUtil.getJson(level), new BaseCallback() {

            @Override
            public void onSuccess(final String result) {
                getView().getActivity_().runOnUiThread(() -> ((IViewDynamic) getView()).refreshPraise(position));
            }

            @Override
            public void onFailure(final String message) {
                // A failure whose message contains "不存在" (does not exist) removes the post from
                // the list through hideOrBlockSuccess, as if it had been hidden.
                getView().getActivity_().runOnUiThread(()-> {
                    ToastUtil.show(message);
                    //如果不存在 那就直接删除 更新
                    if (message.contains("不存在")) {
                        ((IViewDynamic) getView()).hideOrBlockSuccess(position);
                    }
                });
            }
        });
    }

    /**
     * 隐藏屏蔽
     */
    public void hideOrBlock(int position, String userId, String id) {
        JsonObject Obj = new JsonObject();
        // Integer.parseInt throws for a null or non-numeric userId before anything is sent; postId
        // goes out as a string.
        Obj.addProperty("userId", Integer.parseInt(userId));
        Obj.addProperty("postId", id);
        HttpUtil.doPost("https://backend.example/postApi/post/shield", Obj.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(()-> ((IViewDynamic) getView()).hideOrBlockSuccess(position));
            }

            @Override
            public void onFailure(String message) {
                getView().getActivity_().runOnUiThread(()->ToastUtil.show(message));
            }
        });
    }

    /**
     * 拉黑 屏蔽
     */
    public void blockOrShield(BlockShieldWriteBean level) {

        // The body is the serialized BlockShieldWriteBean; success calls blockOrShieldSuccess with
        // no position, and failure only toasts.
        HttpUtil.doPost("https://backend.example/userApi/blacklist/pullBlack", JsonUtil.getJson(level), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(()-> ((IViewDynamic) getView()).blockOrShieldSuccess());
            }

            @Override
            public void onFailure(String message) {
                getView().getActivity_().runOnUiThread(()->ToastUtil.show(message));
            }
        });
    }

    /**
     * 加好友
     */
    public void addFriend(AddFriendWriteBean bean, int pos) {
        // Serialized AddFriendWriteBean; success reports pos back to the view, and failure only
        // toasts.
        HttpUtil.doPost("https://backend.example/userApi/friend/makeFriend", JsonUtil.getJson(bean), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(()-> ((IViewDynamic) getView()).addFriendSuccess(pos));
            }

            @Override
            public void onFailure(String message) {
                getView().getActivity_().runOnUiThread(()-> ToastUtil.show(message));
            }
        });
    }

    /**
     * 删除动态
     */
    public void deleteDynamic(int position, String userId, String id) {
        JsonObject Obj = new JsonObject();
        // Same parsing rule as hideOrBlock: a non-numeric userId throws here.
        Obj.addProperty("userId", Integer.parseInt(userId));
        Obj.addProperty("id", id);
        HttpUtil.doPost("https://backend.example/postApi/post/deletePost", Obj.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(()-> ((IViewDynamic) getView()).deleteDynamicSuccess(position));
            }

            @Override
            public void onFailure(String message) {
                // A missing post is dropped from the list via hideOrBlockSuccess rather than
                // deleteDynamicSuccess.
                getView().getActivity_().runOnUiThread(()->{
                    ToastUtil.show(message);
                    //如果不存在 那就直接删除 更新
                    if (message.contains("不存在")) {
                        ((IViewDynamic) getView()).hideOrBlockSuccess(position);
                    }
                });
            }
        });
    }


    //数据请求 第一条
    public void squareTopOne() {
        // Same endpoint as getDynamic with pageNum 1 and pageSize 1, fetching just the newest
        // post; it leaves list and the paging totals untouched.
        JsonObject squareObj = new JsonObject();
        squareObj.addProperty("userId", UserCache.userId);
        squareObj.addProperty("pageNum", 1);
        squareObj.addProperty("pageSize", 1);
        squareObj.addProperty("moments", type);
        if (type == 0) {
            squareObj.addProperty("toUserId", toUserId);
        }

        // Uses BaseCallback, whose failure gives only a message, so there is no empty-view
        // handling here.
        HttpUtil.doPost("https://backend.example/postApi/post/getMoments", squareObj.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(()-> {
                    SquareResponse squareResponse = HttpUtil.parseData(result, SquareResponse.class);
                    // Nothing is passed to the view when the feed is empty.
                    List<DynamicBean> list = squareResponse.getData().getList();
                    if (list != null && !list.isEmpty()) {
                        ((IViewDynamic) getView()).squareSuccessOne(list.get(0));
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                getView().getActivity_().runOnUiThread(() -> ToastUtil.show(message));

            }
        });
    }

}
