/*
 * Shows one topic's header and its paged feed of posts, and handles the actions a user can take on
 * each post. initData reads the login token, user id and topic extras, then asks the presenter for
 * the topic detail. topicDetailSuccess chains to the first page of posts, and squareSuccess then
 * fills the adapter. Load-more, pull-to-refresh and the DyLoadMoreEvent bus event all share
 * mPageNum, mAllPages and canLoadMore, so only one page request runs at a time. UpdateDyMicEvent
 * keeps rows in step with edits made on other screens, and the lifecycle callbacks pause
 * animations and stop video playback through flags on the adapter.
 */
package com.ralrorex.dingding.module.voice;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseActivity;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.custom_view.view.impl.BackButton;
import com.ralrorex.dingding.event.DyLoadMoreEvent;
import com.ralrorex.dingding.event.UpdateDyMicEvent;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.module.dynamic.DynamicDetailActivity;
import com.ralrorex.dingding.module.dynamic.DynamicPublishActivity;
import com.ralrorex.dingding.module.dynamic.adapter.SquareAdapter;
import com.ralrorex.dingding.module.mine.ReportActivity;
import com.ralrorex.dingding.module.mine.UserInfoActivity;
import com.ralrorex.dingding.module.voice.contract.TopicDetailContract;
import com.ralrorex.dingding.module.voice.presenter.TopicDetailPresenter;
import com.ralrorex.dingding.module.web.BrowserActivity;
import com.ralrorex.dingding.network.bean.BlockShieldWriteBean;
import com.ralrorex.dingding.network.bean.DynamicBean;
import com.ralrorex.dingding.network.bean.DynamicDetailBean;
import com.ralrorex.dingding.network.bean.DynamicRootPostBean;
import com.ralrorex.dingding.network.bean.LikeWriteBean;
import com.ralrorex.dingding.network.bean.PeopleNearbyBean;
import com.ralrorex.dingding.network.bean.SquareBean;
import com.ralrorex.dingding.network.bean.TopicDetailBean;
import com.ralrorex.dingding.network.location.DynamicPublishBundle;
import com.ralrorex.dingding.utils.ActivityUtil;
import com.ralrorex.dingding.utils.JsonMapUtils;
import com.ralrorex.dingding.utils.SharedPreferenceUtils;
import com.ralrorex.dingding.utils.StringUtils;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.module.tools.util.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the presenter's view callbacks: each *Success or *Fail method here is the answer to
 * one request made from the click handlers or the paging code. Every failure path hides the
 * loading indicator and shows the server message.
 */
public class TopicDetailActivity extends BaseActivity implements TopicDetailContract.View{
    private static final String TAG = "TopicDetailActivity";

    @BindView(R.id.iv_back)
    BackButton mIvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_comment_right)
    ImageView ivCommentRight;
    @BindView(R.id.rv_topic_dynamic)
    RecyclerView mRvTopicDynamic;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private SquareAdapter mSquareAdapter;
    private TopicDetailPresenter mPresenter;
    /**
     * One-based page index of the last page requested; it goes back to 1 on refresh, on block and
     * when the list empties.
     */
    private int mPageNum = 1;
    private int mPageSize = 12;
    /**
     * Total page count from the last page response; loadMore only asks for another page while
     * mPageNum is below it.
     */
    private int mAllPages;
    private String mUserId,mToken,mTopicId,mTopicName;
    /**
     * Passed to the adapter at construction; the like, delete, hide and event handlers index and
     * edit rows through this list.
     */
    private List<DynamicBean> mSquareList = new ArrayList<>();
    private static final String KEY_TOPIC_ID = "TOPIC_ID",KEY_TOPIC_NAME="TOPIC_NAME";

    /**
     * Callers pass the topic id and display name as extras. initData reads them back under the
     * same keys.
     */
    public static void start(Activity activity,String topicId,String topicName){
        Intent intent = new Intent(activity,TopicDetailActivity.class);
        intent.putExtra(KEY_TOPIC_ID,topicId);
        intent.putExtra(KEY_TOPIC_NAME,topicName);
        activity.startActivity(intent);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_topic_detail;
    }

    @Override
    public void initToolBar() {
        // Makes the status bar transparent and switches it to dark icons for the light header.
        StatusBarUtil.setTransparentForImageView(this, null);
        com.jaeger.library.StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initPresenter() {
        mPresenter = new TopicDetailPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registration here is paired with the unregister in onDestroy, so both event subscribers
        // below only fire while the activity exists.
        EventBus.getDefault().register(this);
        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(getActivity()).getString("user_id");
        // When the activity is opened without extras, mTopicId and mTopicName stay null and are
        // still sent to the presenter.
        if (getIntent() != null && getIntent().getExtras() != null){
            mTopicId = getIntent().getExtras().getString(KEY_TOPIC_ID);
            mTopicName = getIntent().getExtras().getString(KEY_TOPIC_NAME);
        }
        mRvTopicDynamic.setHasFixedSize(true);
        mRvTopicDynamic.setFocusableInTouchMode(false);
        mRvTopicDynamic.setFocusable(false);
        //设置标题
        tvTitle.setText(getString(R.string.topic_title));
        ivCommentRight.setVisibility(View.VISIBLE);
        ImageLoad.loadImage(mActivity, R.mipmap.ic_paint_icon,ivCommentRight);
        //调接口
        showLoading();
        //请求话题详情接口
        mPresenter.topicDetail(mToken,mTopicId);
        //下拉刷新
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        // Refresh reloads the topic detail first. topicDetailSuccess then requests page 1 again,
        // so the header row is rebuilt along with the posts, and the load-more flags are cleared
        // for a fresh paging pass.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                if(mPresenter==null){
                    return;
                }
                canLoadMore = true;
                mRefreshLayout.setNoMoreData(false);
                mPageNum = 1;
                mPresenter.topicDetail(mToken,mTopicId);

            }
        });
        //加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                if (mPresenter==null){
                    return;
                }
                // While a page request is in flight canLoadMore is false, so a second swipe only
                // ends the load-more animation after 100 ms and sends no duplicate request.
                if (canLoadMore) {
                    loadMore();
                }else {
                    mRefreshLayout.finishLoadMore(100);
                }
            }
        });
        // The trailing 4 matches the feed type 4 sent in every square request and checked in
        // DyLoadMoreEvent.
        mSquareAdapter = new SquareAdapter((AppCompatActivity) getActivity(), mSquareList,null, 4);
        mRvTopicDynamic.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvTopicDynamic.setAdapter(mSquareAdapter);
        mSquareAdapter.setListener(new SquareAdapter.OnClickListener() {
            @Override
            public void itemClick(int position, DynamicBean bean) {
                // Clicks in this listener are ignored whenever isNotFastClick returns false, which
                // guards against opening the same screen twice.
                if(StringUtils.isNotFastClick()) {
                    DynamicDetailActivity.start(getActivity(),bean);
                }
            }

            @Override
            public void ActiveClick(int position, DynamicBean bean) {
                // Opens the link of the first resource only, so a post with an empty resource list
                // cannot take this path.
                BrowserActivity.start(getActivity(),bean.getResourceList().get(0).getLink());
            }

            @Override
            public void itemRootClick(int position, DynamicBean bean) {
                if (StringUtils.isNotFastClick()) {
                    // Opens the original (root) post of a forwarded post rather than the forward
                    // itself.
                    DynamicDetailActivity.start(getActivity(), bean.getRootPost());
                }
            }

            @Override
            public void portraitClick(int position, DynamicBean bean) {
                if(StringUtils.isNotFastClick()) {
                    UserInfoActivity.start(getActivity(),String.valueOf(bean.getUserId()));
                }
            }

            @Override
            public void msgClick(int position,DynamicBean bean) {
                if(StringUtils.isNotFastClick()) {
                    DynamicDetailActivity.start(getActivity(), bean);
                }
            }

            @Override
            public void forwardClick(int position,DynamicBean bean) {
                if(StringUtils.isNotFastClick()) {
                    // Builds the data for forwarding this post: a name-to-user-id map of everyone
                    // in the forward chain, any @-mentions, and the list of post ids in the chain.
                    DynamicPublishBundle.ForwardMapBean forwardMapBean = new DynamicPublishBundle.ForwardMapBean();
                    if (bean.getForwardMap() != null) {
                        // The post's forward map is converted from its JSON form; the root
                        // author's name and id are added to it when a root post exists.
                        Map<String, Object> map = JsonMapUtils.getMap(bean.getForwardMap());
                        if (bean.getRootPost() != null) {
                            String rootName = bean.getRootPost().getNickName();
                            int rootId = bean.getRootPost().getUserId();
                            int rootDynamicId = bean.getRootPost().getId();
                            // The root post's id is added to the copied list further down.
                            map.put(rootName, rootId);
                        }
                        forwardMapBean.setForwardMap(map);
                    }
                    // When the post had no forward map, a new empty map is started here, so the
                    // current poster is always present after the next step.
                    Map<String, Object> fMap = (forwardMapBean.getForwardMap() == null) ? new HashMap<>() : forwardMapBean.getForwardMap();
                    // The current poster is added only when their id is not already a value, so
                    // forwarding the same user twice does not list them twice.
                    if (!fMap.containsValue(bean.getUserId())) {
                        fMap.put(bean.getNickName(), bean.getUserId());
                    }
                    forwardMapBean.setForwardMap(fMap);
                    if (bean.getAtMap() != null) {
                        forwardMapBean.setAtMap(JsonMapUtils.getMap(bean.getAtMap()));
                    }
                    DynamicRootPostBean rootPost = bean.getRootPost();
                    DynamicPublishBundle dynamicPublishBundle = new DynamicPublishBundle();
                    dynamicPublishBundle.setTopicId(bean.getTopicId());
                    dynamicPublishBundle.setTopicName(bean.getTopicName());
                    dynamicPublishBundle.setForwardMap(forwardMapBean);
                    dynamicPublishBundle.setContent(bean.getContent());
                    // The id list is a copy, so the original post's list is left untouched.
                    // Example: ids ["3"], root id 5, post id 9 give ["3", "5", "9"]. Without a
                    // forward map the root id is skipped, giving ["3", "9"].
                    List<String> forwardIdList = new ArrayList<>();
                    if (bean.getForwardIdList() != null) {
                        forwardIdList.addAll(bean.getForwardIdList());
                    }
                    if (bean.getForwardMap() != null && rootPost != null) {
                        forwardIdList.add(String.valueOf(rootPost.getId()));
                    }
                    forwardIdList.add(String.valueOf(bean.getId()));
                    dynamicPublishBundle.setForwardIdList(forwardIdList);
                    dynamicPublishBundle.setDynamicId(String.valueOf(bean.getId()));
                    dynamicPublishBundle.setDynamicUserId(String.valueOf(bean.getUserId()));
                    dynamicPublishBundle.setDynamicPublisherName(bean.getNickName());
                    // True only for an original post with no root, which tells the publish screen
                    // it is forwarding a first-hand post.
                    dynamicPublishBundle.setRootDynamic(rootPost == null);
                    DynamicPublishActivity.start(getActivity(), dynamicPublishBundle);
                }
            }

            @Override
            public void likeClick(int position,DynamicBean bean) {
                if(!StringUtils.isNotFastClick()) {
                    return;
                }
                if (mPresenter != null) {
                    LikeWriteBean likeBean = new LikeWriteBean();
                    likeBean.setPostId(String.valueOf(bean.getId()));
                    // Sends the opposite of the current state: isPraise 1 asks to cancel (0),
                    // anything else asks to like (1). The local row is changed only in
                    // likeOperatorSuccess.
                    likeBean.setGiveOrCancel(bean.getIsPraise() == 1 ? 0 : 1);
                    likeBean.setToUserId(bean.getUserId());
                    likeBean.setUserId(mUserId);
                    likeBean.setType(0);
                    mPresenter.likeOperator(position, mToken,likeBean);
                }
            }

            @Override
            public void elseClick(int position, DynamicBean bean) {
                if(!StringUtils.isNotFastClick()) {
                    return;
                }
                // The post author's id is compared as a string with the stored user id. Own posts
                // get a delete option; everyone else's get report and hide options.
                if (String.valueOf(bean.getUserId()).equals(mUserId)) {
                    new XPopup.Builder(getActivity()).asBottomList("", new String[]{getString(R.string.message_delete), getString(R.string.cancel)}, null,
                            -1, true, (position1, text) -> {
                                switch (position1) {
                                    case 0:
                                        if (mPresenter!=null) {
                                            // The row is removed before the server answers, so a
                                            // delete failure only shows a toast and the row stays
                                            // gone. The range update rebinds the rows after it,
                                            // because their positions shift down by one.
                                            mSquareList.remove(position);
                                            mSquareAdapter.notifyItemRemoved(position);
                                            mSquareAdapter.notifyItemRangeChanged(position, mSquareList.size() - position);
                                            mPresenter.deleteDynamic(mToken,String.valueOf(bean.getUserId()),String.valueOf(bean.getId()));
                                        }
                                        break;
                                }
                            }, R.layout.item_bottom_xpopup, R.layout.item_bottom_tv_xpopup).show();
                } else {
                    // Indexes 0 to 2 map to report, hide this post and block the author; index 3
                    // (cancel) matches no case and just closes the list.
                    new XPopup.Builder(getActivity()).asBottomList("", new String[]{getString(R.string.report), getString(R.string.hide_post),getString(R.string.hide_post_all),getString(R.string.cancel)}, null,
                            -1, true, (position1, text) -> {
                                if (mPresenter==null){
                                    return;
                                }else {
                                    switch (position1) {
                                        case 0:
                                            // 举报
                                            ReportActivity.start(getActivity(),String.valueOf(bean.getId()),"REPORT_POST");
                                            break;
                                        // Hiding works like delete: the row is dropped at once and
                                        // the hide request is sent afterwards.
                                        case 1:
                                            //隐藏，屏蔽动态
                                            mSquareList.remove(position);
                                            mSquareAdapter.notifyItemRemoved(position);
                                            mSquareAdapter.notifyItemRangeChanged(position, mSquareList.size() - position);
                                            mPresenter.hideOrBlock(mToken,mUserId,String.valueOf(bean.getId()));
                                            break;
                                        case 2:
                                            //屏蔽用户
                                            BlockShieldWriteBean blockShieldWriteBean = new BlockShieldWriteBean();
                                            blockShieldWriteBean.setUserId(mUserId);
                                            blockShieldWriteBean.setToUserId(String.valueOf(bean.getUserId()));
                                            // Blocking a user does not remove rows here.
                                            // blockOrShieldSuccess reloads the feed from page 1
                                            // instead.
                                            blockShieldWriteBean.setRating(1);
                                            mPresenter.blockOrShield(mToken,blockShieldWriteBean);
                                            break;
                                    }
                                }
                            }, R.layout.item_bottom_xpopup, R.layout.item_bottom_tv_xpopup).show();
                }
            }

            @Override
            public void friendAddClick(int position, PeopleNearbyBean.DataBean bean) {
                //附近的人 添加好友
            }

            @Override
            public void friendItemClick(int position, PeopleNearbyBean.DataBean bean) {
                if (StringUtils.isNotFastClick()) {
                    showToast(bean.getNickName());
                }
            }
            @Override
            public void previewPic(BasePopupView imagePop, int pos) {
                // After 500 ms a dismiss listener is attached to the popup's dialog. On dismiss it
                // refreshes the item, so the row redraws after the preview closes. If the dialog
                // is still null at that point, no listener is set.
                imagePop.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (imagePop.dialog != null) {
                            imagePop.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    if (mSquareAdapter != null)
                                        mSquareAdapter.notifyItemChanged(pos);
                                }
                            });
                        }
                    }
                }, 500);
            }
        });
        mRvTopicDynamic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(-1) is false only when nothing is above the first row. inTop
                // records that, so squareSuccessOne can decide whether to jump to a newly inserted
                // post.
                if (!mRvTopicDynamic.canScrollVertically(-1)) {
                    inTop = true;
                } else {
                    inTop = false;
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DyLoadMoreEvent(DyLoadMoreEvent event) {
        // Reacts only to events for feed type 4, and only while the activity is in the foreground,
        // so a background instance does not fetch pages nobody sees.
        if (event.type == 4 && !ActivityUtil.isBackground(this)) {
            loadMore();
        }
    }

    private void loadMore() {
        if (mPresenter != null && canLoadMore) {
            // The flag is cleared before the request and set back in squareSuccess or squareFail.
            // In the no-more-pages branch nothing sets it back, so later load-more swipes do
            // nothing until a refresh sets it true again.
            canLoadMore = false;
            // Example: with mAllPages 3 and mPageNum 2, page 3 is requested. At mPageNum 3 the
            // footer switches to the no-more-data state instead.
            if (mPageNum < mAllPages) {
                mPageNum += 1;
                Logger.d("loadMore==>pageNum=" + mPageNum);
                mPresenter.square(mToken, mUserId, mPageNum, mPageSize, 4, "", mTopicId);
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_comment_right})
    public void onClick(View v) {
        switch (v.getId()){
            //返回按钮
            case R.id.iv_back:
                if(StringUtils.isNotFastClick()){
                    finish();
                }
            break;
            //右上角涂鸦按钮
            case R.id.iv_comment_right:
                if(StringUtils.isNotFastClick()){
                    // Starts the publish screen with this topic preset, so the new post belongs to
                    // it.
                    DynamicPublishBundle dynamicPublishBundle = new DynamicPublishBundle();
                    dynamicPublishBundle.setTopicId(mTopicId);
                    dynamicPublishBundle.setTopicName(mTopicName);
                    DynamicPublishActivity.start(getActivity(), dynamicPublishBundle);
                }
            break;
        }
    }

    TopicDetailBean mTopicDetailBean;
    @Override
    public void topicDetailSuccess(TopicDetailBean bean) {
        hideLoading();
        mTopicDetailBean = bean;
        // The topic detail is stored only to be put into the header row. The first page of posts
        // is requested only after it arrives, so the header is never built before the detail.
        mPresenter.square(mToken, mUserId, mPageNum, mPageSize, 4, "", mTopicId);
    }

    @Override
    public void topicDetailFail(String info) {
        hideLoading();
        showToast(info);
    }

    @Override
    public void squareSuccess(SquareBean bean) {
        hideLoading();
        try {
        mAllPages = bean.getPages();
            // Once the last page has loaded, the footer shows no more data. Example: mPageNum 1
            // and mAllPages 1 marks the feed complete right away.
            if (mPageNum >= mAllPages) {
                if (mRefreshLayout != null)
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            // On page 1 the list is replaced. Row 0 is an empty DynamicBean that carries only the
            // topic detail, and the posts follow from index 1. Later pages are appended after it.
            if (mPageNum == 1) {
                DynamicBean dynamicBean = new DynamicBean();
                dynamicBean.setTopicDetailBean(mTopicDetailBean);
                List<DynamicBean> list = new ArrayList<>();
                list.add(dynamicBean);
                list.addAll(bean.getList());
                mSquareAdapter.setDatas(list);
                if (mRefreshLayout!=null)
                    mRefreshLayout.finishRefresh();
            } else {
                mSquareAdapter.addDatas(bean.getList());
                if (mRefreshLayout!=null)
                    mRefreshLayout.finishLoadMore();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Set back even when the response parsing throws, so paging never stays locked after a
        // reply.
        canLoadMore = true;
    }

    @Override
    public void squareFail(String info) {
        hideLoading();
        // Undoes the page increment from loadMore, so the next attempt asks for the same page
        // again. Example: loading page 3 fails, mPageNum goes back to 2, and the next load asks
        // for 3 again.
        if (mPageNum > 1) {
            mPageNum--;
        }
        showToast(info);
        if(mRefreshLayout!=null){
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
        }
        canLoadMore = true;
    }

    @Override
    public void likeOperatorSuccess(int position) {
        hideLoading();
        if (mSquareAdapter != null) {
            // Reads the state from before the request and flips it. Example: isPraise 1 with 10
            // likes becomes isPraise 0 with 9 likes. The position is the one captured at click
            // time, so a row removed in between shifts what gets updated.
            int giveOrCancel = mSquareList.get(position).getIsPraise();
            if (giveOrCancel == 1) {
                mSquareList.get(position).setPraiseNum(mSquareList.get(position).getPraiseNum() - 1);
            } else {
                mSquareList.get(position).setPraiseNum(mSquareList.get(position).getPraiseNum() + 1);
            }
            mSquareList.get(position).setIsPraise(giveOrCancel == 1 ? 0 : 1);
            mSquareAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void likeOperatorFail(String info) {
        hideLoading();
        showToast(info);
    }

    @Override
    public void deleteDynamicSuccess() {
        hideLoading();
    }

    @Override
    public void deleteDynamicFail(String info) {
        hideLoading();
        showToast(info);
    }

    @Override
    public void hideOrBlockSuccess() {
        hideLoading();
    }

    @Override
    public void hideOrBlockFail(String info) {
        hideLoading();
        showToast(info);
    }

    @Override
    public void blockOrShieldSuccess() {
        if (mPresenter==null){
            return;
        }
        //请求广场接口
        showLoading();
        // This reloads from page 1, so the result replaces the list instead of being appended.
        mPageNum = 1;
        // Clears the no-more-data state so that paging works again after the page-1 reload.
        mRefreshLayout.setNoMoreData(false);
        mPresenter.square(mToken,mUserId,mPageNum,mPageSize, 4,"",mTopicId);
    }

    @Override
    public void blockOrShieldFail(String info) {
        hideLoading();
        showToast(info);
    }

    @Override
    public void squareSuccessOne(DynamicBean bean) {
        if (bean == null){
            return;
        }
        // Only posts by the logged-in user are inserted live; posts by others are ignored.
        if (bean.getUserId() == UserCache.userId){
            if (mSquareList!=null&&mSquareList.size()>0){
                // Skips the insert when the id matches row 0's, so the same post is not added
                // twice at the top.
                if (bean.getId()!=mSquareList.get(0).getId()) {
                    // Index 1 keeps the topic header at index 0 and puts the new post first among
                    // the posts.
                    mSquareAdapter.datas.add(1, bean);
                    mSquareAdapter.notifyItemInserted(1);
                    mSquareAdapter.notifyItemRangeChanged(1,mSquareAdapter.datas.size() - 1);
                    // Jumps back to the top only when the user was already there, so a reader
                    // further down keeps their place.
                    if(inTop){
                        mRvTopicDynamic.scrollToPosition(0);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyActivity() {
        // After this the presenter is null. The callbacks that check for null stop, so no new
        // requests are sent.
        mPresenter = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Guards paging so only one page request is in flight; it is cleared in loadMore and set back
     * by responses or refresh.
     */
    boolean canLoadMore = true;
    boolean inTop = true;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateDyMicEvent(UpdateDyMicEvent event) {
        DynamicDetailBean dynamicDetailBean = event.mDynamicDetailBean;
        int action = event.action;
        // Action 0 syncs counters for one post; actions 1 and 2 remove rows; action 3 requests
        // topic data again; action 4 updates the current user's profile data in their rows.
        if (dynamicDetailBean != null&&action == 0) {
            if (mSquareList != null&&mSquareList.size()>0){
                for (int i=0;i<mSquareList.size();i++){
                    if (mSquareList.get(i).getId()==dynamicDetailBean.getId()){
                        // For forwards, -1 means add one to the local count. Example: 5 becomes 6,
                        // while any other value, such as 9, replaces the count.
                        if(dynamicDetailBean.getForwardNum()==-1){
                            mSquareList.get(i).setForwardNum(mSquareList.get(i).getForwardNum()+1);
                        }else {
                            mSquareList.get(i).setForwardNum(dynamicDetailBean.getForwardNum());
                        }
                        // For likes, like state and comments, -1 means keep the local value, and
                        // any other value replaces it.
                        if(dynamicDetailBean.getPraiseNum()==-1){
                            mSquareList.get(i).setPraiseNum(mSquareList.get(i).getPraiseNum());
                        }else {
                            mSquareList.get(i).setPraiseNum(dynamicDetailBean.getPraiseNum());
                        }
                        if(dynamicDetailBean.getIsPraise()==-1){
                            mSquareList.get(i).setIsPraise(mSquareList.get(i).getIsPraise());
                        }else {
                            mSquareList.get(i).setIsPraise(dynamicDetailBean.getIsPraise());
                        }
                        if(dynamicDetailBean.getCommentNum()==-1){
                            mSquareList.get(i).setCommentNum(mSquareList.get(i).getCommentNum());
                        }else {
                            mSquareList.get(i).setCommentNum(dynamicDetailBean.getCommentNum());
                        }
                        // Only the first row with a matching id is updated, because the loop stops
                        // after it.
                        mSquareAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
        else if (action == 1) {
            if (mSquareList != null&&mSquareList.size()>0){
                int position = -1;
                for (int i=0;i<mSquareList.size();i++) {
                    // Finds the first row with this post id; when none matches, position stays -1
                    // and nothing is removed.
                    if (mSquareList.get(i).getId() == dynamicDetailBean.getId()) {
                        position = i;
                        break;
                    }
                }
                if (position!=-1){
                    mSquareList.remove(position);
                    mSquareAdapter.notifyItemRemoved(position);
                    mSquareAdapter.notifyItemRangeChanged(position,mSquareList.size()-position);
                }
                // An empty list triggers a page-1 request. squareSuccess then rebuilds the header
                // row from the stored topic detail.
                if (mSquareList.size()==0){
                    //请求广场新内容
                    mPageNum = 1;
                    mPresenter.square(mToken,mUserId,mPageNum,mPageSize,4,"",mTopicId);
                }
            }
        }
        else if(action==2) {
            if (mSquareList != null&&mSquareList.size()>0){
                List<DynamicBean> shieldList = new ArrayList<>();
                for (int i=0;i<mSquareList.size();i++) {
                    // Collects every row by the blocked user first and removes them together
                    // afterwards, which avoids changing the list while looping over it.
                    if (mSquareList.get(i).getUserId() == dynamicDetailBean.getUserId()) {
                        shieldList.add(mSquareList.get(i));
                    }
                }
                mSquareList.removeAll(shieldList);
                mSquareAdapter.notifyDataSetChanged();
                // After removing a user's posts, an empty list is reloaded from page 1, as in
                // action 1.
                if (mSquareList.size()==0){
                    //请求广场新内容
                    mPageNum = 1;
                    mPresenter.square(mToken,mUserId,mPageNum,mPageSize,4,"",mTopicId);
                }
            }
        }
        else if (action==3){
            //更新话题详情红人堂
            if (mActivity!=null){
                // Only sends the request; any result comes back through the presenter's callbacks,
                // such as squareSuccessOne.
                mPresenter.squareTopOne(mTopicId);
            }
        }
        else if (action == 4){
            //更新当前用户的资料
            for(int i=0;i<mSquareAdapter.datas.size();i++){
                // Every row authored by the logged-in user gets the nickname, avatar, sex and
                // frame from UserCache, and only those rows are redrawn.
                if (mSquareAdapter.datas.get(i).getUserId()== UserCache.userId){
                    mSquareAdapter.datas.get(i).setNickName(UserCache.userInfo.getNickName());
                    mSquareAdapter.datas.get(i).setThumbIconUrl(UserCache.userInfo.getThumbIconUrl());
                    mSquareAdapter.datas.get(i).setSex(UserCache.userInfo.getSex());
                    mSquareAdapter.datas.get(i).setIconFrame(UserCache.userInfo.getIconFrame());
                    mSquareAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the adapter's stopAnimation flag and rebinds all rows, so animations resume when
        // the screen is visible again.
        if (mSquareAdapter != null) {
            mSquareAdapter.stopAnimation = false;
            mSquareAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sets stopAnimation and rebinds all rows, so animations stop while the screen is paused.
        if (mSquareAdapter != null) {
            mSquareAdapter.stopAnimation = true;
            mSquareAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs only when the adapter's mCanPlayVideo is false and it holds a media player. The
        // player is stopped and the flag set back to true, so playback does not continue after the
        // screen stops.
        if (mSquareAdapter != null&&!mSquareAdapter.mCanPlayVideo&&mSquareAdapter.mediaPlayer!=null) {
            mSquareAdapter.mediaPlayer.stop();
            mSquareAdapter.mCanPlayVideo = true;
            mSquareAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the register in initData, so no events reach this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.iv_comment_right)
    public void onViewClicked() {
    }
}
