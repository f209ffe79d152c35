/*
 * Shows a paged feed of posts in a RecyclerView backed by SquareAdapter, with pull-to-refresh and
 * load-more driven by a SmartRefreshLayout. Taps reported by the adapter either open detail,
 * profile, publish or browser screens, or send like, delete, hide, block and add-friend requests
 * through DynamicPresenter. The presenter answers through the IViewDynamic callbacks, which patch
 * the adapter's rows and notify it. EventBus events from other screens trigger paging or edit,
 * remove or prepend posts in place. Paging state (pageNum, canLoadMore) is shared by the refresh
 * listener, the load-more path and these callbacks, and the "type" argument switches some
 * behaviour off or on.
 */
package com.ralrorex.dingding.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.MainActivity;
import com.ralrorex.dingding.base.BaseNewFragment;
import com.ralrorex.dingding.base.UserCache;
import com.lxj.xpopup.XPopup;
import com.ralrorex.dingding.event.DyLoadMoreEvent;
import com.ralrorex.dingding.event.UpdateDyMicEvent;
import com.ralrorex.dingding.fragment.present.DynamicPresenter;
import com.ralrorex.dingding.fragment.view.IViewDynamic;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.dynamic.BarrageBean;
import com.ralrorex.dingding.model.bean.main.HotChatRoom;
import com.ralrorex.dingding.module.dynamic.DynamicDetailActivity;
import com.ralrorex.dingding.module.dynamic.DynamicPublishActivity;
import com.ralrorex.dingding.module.dynamic.adapter.SquareAdapter;
import com.ralrorex.dingding.module.mine.ReportActivity;
import com.ralrorex.dingding.module.mine.UserInfoActivity;
import com.ralrorex.dingding.module.web.BrowserActivity;
import com.ralrorex.dingding.network.bean.AddFriendWriteBean;
import com.ralrorex.dingding.network.bean.BlockShieldWriteBean;
import com.ralrorex.dingding.network.bean.DynamicBean;
import com.ralrorex.dingding.network.bean.DynamicDetailBean;
import com.ralrorex.dingding.network.bean.DynamicRootPostBean;
import com.ralrorex.dingding.network.bean.LikeWriteBean;
import com.ralrorex.dingding.network.bean.PeopleNearbyBean;
import com.ralrorex.dingding.network.bean.TopicListBean;
import com.ralrorex.dingding.network.location.DynamicPublishBundle;
import com.ralrorex.dingding.utils.ActivityUtil;
import com.ralrorex.dingding.utils.JsonMapUtils;
import com.ralrorex.dingding.utils.StringUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.module.tools.util.Logger;
import com.module.tools.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicFragment extends BaseNewFragment<DynamicPresenter>
        implements IViewDynamic {
    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.rv_square)
    public RecyclerView mRvSquare;
    @BindView(R.id.page_refreshLayout)
    public SmartRefreshLayout pageRefreshLayout;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    public List<String> animationListPosTemp;
    /**
     * Keeps the image preview popup passed in by previewPic, so the fragment still holds it after
     * it has been shown.
     */
    public BasePopupView imagePop;
    /**
     * Signed-in user's id as a string, read from UserCache in doInitViews; compared with each
     * post's author id to choose between the own-post menu and the report menu.
     */
    private String mUserId;
    private SquareAdapter mSquareAdapter;
    private List<PeopleNearbyBean.DataBean> mPeopleNearbyBean = new ArrayList<>();
    private List<TopicListBean.DataBean> mTopicListBean = new ArrayList<>();
    /**
     * The same list instance is handed to SquareAdapter in doInitViews; the UpdateDyMicEvent
     * handler and refreshPraise search and edit this list directly and then notify the adapter at
     * the matching index.
     */
    private List<DynamicBean> mSquareList = new ArrayList<>();
    /**
     * One-based index of the page last requested. It is reset to 1 on refresh and whenever the
     * feed becomes empty, and loadMore compares it with the presenter's mAllSquarePages.
     */
    public int pageNum = 1;
    /**
     * True while the list cannot scroll further up; recomputed on every scroll. squareSuccessOne
     * reads it so a newly prepended post is scrolled into view only when the user was already at
     * the top.
     */
    public boolean inTop = false;
    /**
     * Guards against overlapping page requests: loadMore clears it before asking for a page, and
     * addDynimic or a refresh sets it back to true.
     */
    boolean canLoadMore = true;
    /**
     * Feed kind taken from the fragment arguments. Type 0 disables both refresh gestures, and only
     * type 1 reacts to publish and profile-update events.
     */
    private int type;
    /**
     * Stores the position under the "type" key; doInitViews reads it back and falls back to 1 if
     * the key is absent.
     */
    public static DynamicFragment newInstance(int position) {
        DynamicFragment fragment = new DynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", position);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dynamic_fragment, container, false);
        // Binds the @BindView fields from this root, so those fields stay null until this has run.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void doInitViews() {
        mUserId = String.valueOf(UserCache.userId);
        type = getArguments().getInt("type", 1);
        // The adapter receives the fragment's own list fields, so later edits to them through the
        // adapter's fields and through these references touch the same objects.
        mSquareAdapter = new SquareAdapter((AppCompatActivity) getActivity(), mSquareList,mPeopleNearbyBean,type,mTopicListBean);
        mRvSquare.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvSquare.setAdapter(mSquareAdapter);
        mSquareAdapter.setListener(new SquareAdapter.OnClickListener() {
            @Override
            public void itemClick(int position, DynamicBean listBean) {
                // Every click handler here is gated by StringUtils.isNotFastClick(), and the
                // action runs only when that check returns true.
                if (StringUtils.isNotFastClick()) {
                    DynamicDetailActivity.start(getActivity(), listBean);
                }
            }
            @Override
            public void itemRootClick(int position, DynamicBean listBean) {
                // Opens the original post that this post forwards rather than the forwarded entry
                // itself; nothing happens when there is no root post or its id is 0.
                if (StringUtils.isNotFastClick() && listBean != null && listBean.getRootPost() != null && listBean.getRootPost().getId() != 0) {
                    DynamicDetailActivity.start(getActivity(), listBean.getRootPost());
                }
            }
            @Override
            public void portraitClick(int position, DynamicBean listBean) {
                if (StringUtils.isNotFastClick()) {
                    UserInfoActivity.start(getActivity(), String.valueOf(listBean.getUserId()));
                }
            }

            @Override
            public void msgClick(int position, DynamicBean listBean) {
                if (StringUtils.isNotFastClick()) {
                    DynamicDetailActivity.start(getActivity(), listBean);
                }
            }
            @Override
            public void forwardClick(int position, DynamicBean listBean) { // 转发挥瓜
                if (StringUtils.isNotFastClick()) {
                    // Builds the publish bundle for a forward. It merges the existing forward map,
                    // the root author and this post's author, copies the @-map, extends the chain
                    // of forwarded ids and then opens the publish screen.
                    DynamicPublishBundle.ForwardMapBean forwardMapBean = new DynamicPublishBundle.ForwardMapBean();
                    if (listBean.getForwardMap() != null) {
                        Map<String, Object> fMap = JsonMapUtils.getMap(listBean.getForwardMap()); // 获取动态转发
                        if (listBean.getRootPost() != null) {
                            String nickName = listBean.getRootPost().getNickName();
                            int userId = listBean.getRootPost().getUserId(); // 获取动态跟作者信息
                            int id = listBean.getRootPost().getId();
                            // The root post id is appended to the copied ids below, so the forward
                            // chain ends up as earlier ids, then the root id, then this post's id.
                            // The forward map is keyed by nickname with the user id as value, so
                            // two users with the same nickname collapse into one entry.
                            fMap.put(nickName, userId);
                        }
                        forwardMapBean.setForwardMap(fMap);
                    }
                    // A post without a forward map starts from an empty map. The current author is
                    // added only when their user id is not already a value: with map {A:7}, author
                    // B with id 7 leaves it unchanged, while author B with id 9 gives {A:7, B:9}.
                    Map<String, Object> fmap;
                    if (forwardMapBean.getForwardMap() == null) {
                        fmap = new HashMap<>();
                    } else {
                        fmap = forwardMapBean.getForwardMap();
                    }
                    if (!fmap.containsValue(listBean.getUserId())) {
                        fmap.put(listBean.getNickName(), listBean.getUserId());
                    }
                    forwardMapBean.setForwardMap(fmap);
                    if (listBean.getAtMap() != null) {
                        forwardMapBean.setAtMap(JsonMapUtils.getMap(listBean.getAtMap()));// @了谁
                    }
                    DynamicRootPostBean rootPost = listBean.getRootPost();
                    DynamicPublishBundle bundle = new DynamicPublishBundle();
                    bundle.setTopicId(listBean.getTopicId());
                    bundle.setTopicName(listBean.getTopicName());
                    bundle.setForwardMap(forwardMapBean);
                    bundle.setContent(listBean.getContent());
                    List<String> forwardIdList = new ArrayList<>();
                    if (listBean.getForwardIdList() != null) {
                        forwardIdList.addAll(listBean.getForwardIdList());
                    }
                    // The root id is added only when the post has both a forward map and a root
                    // post. For example, ids ["3"], a forward map, root 1 and post 10 give
                    // ["3","1","10"], while a post with no forward map and id 10 gives just
                    // ["10"].
                    if (listBean.getForwardMap() != null && rootPost != null) {
                        forwardIdList.add(String.valueOf(rootPost.getId()));
                    }
                    forwardIdList.add(String.valueOf(listBean.getId()));
                    bundle.setForwardIdList(forwardIdList);// 多级动态列表
                    bundle.setDynamicId(String.valueOf(listBean.getId()));
                    bundle.setDynamicUserId(String.valueOf(listBean.getUserId()));
                    bundle.setDynamicPublisherName(listBean.getNickName());
                    // A post without a root post is an original post, so the bundle is flagged as
                    // forwarding a root dynamic.
                    bundle.setRootDynamic(rootPost == null);
                    DynamicPublishActivity.start(getActivity(), bundle);
                }
            }

            @Override
            public void likeClick(int position, DynamicBean listBean) { // 挥瓜
                if (StringUtils.isNotFastClick()) {
                    LikeWriteBean likeBean = new LikeWriteBean();
                    likeBean.setPostId(String.valueOf(listBean.getId()));
                    // Toggles the like: a current isPraise of 1 sends 0 to withdraw it, and any
                    // other value sends 1 to give it.
                    likeBean.setGiveOrCancel(listBean.getIsPraise() == 1 ? 0 : 1);
                    likeBean.setToUserId(listBean.getUserId());
                    likeBean.setUserId(String.valueOf(UserCache.userId));
                    likeBean.setType(0); //0>动态
                    // Passes the adapter position along so the result can be applied to that row;
                    // refreshPraise is the view callback that flips the local count and flag.
                    getPresenter().likeOperator(position, likeBean);
                }
            }

            @Override
            public void elseClick(final int position, final DynamicBean listBean) {    //  举报 屏蔽 删除
                if (StringUtils.isNotFastClick()) {
                    // Compares author ids as strings. The author sees a delete/cancel menu; anyone
                    // else sees report, hide post, hide all, and cancel.
                    if (String.valueOf(listBean.getUserId()).equals(mUserId)) {
                        String[] els = {getString(R.string.message_delete), getString(R.string.cancel)};
                        new com.lxj.xpopup.XPopup.Builder(getActivity_()).asBottomList("", els, null, -1, true, new OnSelectListener() {
                            @Override
                            public void onSelect(int positions, String text) {
                                // Only index 0 (delete) acts; choosing cancel at index 1 just
                                // closes the list.
                                if (positions == 0) { // 删除动态
                                    getPresenter().deleteDynamic(position, String.valueOf(listBean.getUserId()), String.valueOf(listBean.getId()));
                                }
                            }
                        }, R.layout.item_bottom_xpopup, R.layout.item_bottom_tv_xpopup)
                                .show();
                    } else {
                        new XPopup.Builder(getActivity())
                                .asBottomList("", new String[]{getString(R.string.report), getString(R.string.hide_post), getString(R.string.hide_post_all), getString(R.string.cancel)}, null, -1, true, (which, text) -> {
                            // Index 3 (cancel) matches no branch and just closes the list.
                            if (which == 0) {// 举报动态
                                ReportActivity.start(getActivity(), String.valueOf(listBean.getId()), "REPORT_POST");
                            } else if (which == 1) {// 隐藏动态
                                // Hides only this one post, identified by its id, for the current
                                // user.
                                getPresenter().hideOrBlock(position, mUserId, String.valueOf(listBean.getId()));
                            } else if (which == 2) {// 屏蔽用户
                                // Targets the author rather than the post, so every post by that
                                // user is affected; blockOrShieldSuccess therefore reloads page 1
                                // instead of removing a single row.
                                BlockShieldWriteBean blockBean = new BlockShieldWriteBean();
                                blockBean.setUserId(mUserId);
                                blockBean.setToUserId(String.valueOf(listBean.getUserId()));
                                blockBean.setRating(1); // 屏蔽
                                getPresenter().blockOrShield(blockBean);
                            }
                        }, R.layout.item_bottom_xpopup, R.layout.item_bottom_tv_xpopup)
                                .show();
                    }
                }
            }

            @Override
            public void friendItemClick(int position, PeopleNearbyBean.DataBean dataBean) {
                if (StringUtils.isNotFastClick()) {
                    UserInfoActivity.start(getActivity(), String.valueOf(dataBean.getUserId()));
                }
            }

            @Override
            public void friendAddClick(int position, PeopleNearbyBean.DataBean dataBean) {
                if (StringUtils.isNotFastClick()) {
                    AddFriendWriteBean addFriendBean = new AddFriendWriteBean();
                    addFriendBean.setFriendId(String.valueOf(dataBean.getUserId()));
                    addFriendBean.setUserId(mUserId);
                    addFriendBean.setType(1);
                    // A progress indicator is shown before the request; the position travels with
                    // it so addFriendSuccess can drop that entry from the nearby-people list.
                    showProgress();
                    getPresenter().addFriend(addFriendBean, position);
                }
            }

            @Override
            public void previewPic(BasePopupView imagePop, int positions) {
                DynamicFragment.this.imagePop = imagePop;
                DynamicFragment.this.imagePop.show();
            }

            @Override
            public void ActiveClick(int position, DynamicBean listBean) {
                // Opens the link of the first resource, so it needs getResourceList() to hold at
                // least one entry; an empty list makes get(0) throw.
                BrowserActivity.start(getActivity(),listBean.getResourceList().get(0).getLink());
            }
        });
        mRvSquare.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mRvSquare.canScrollVertically(1)) {
                }
                // canScrollVertically(-1) is false only when the first row is fully at the top.
                if (!mRvSquare.canScrollVertically(-1)) {
                    inTop = true;
                } else {
                    inTop = false;
                }
            }

        });
        mRvSquare.setHasFixedSize(true);
        mRvSquare.setFocusableInTouchMode(false);//解决列表数据首行选中状态
        mRvSquare.setFocusable(false);
        // Refresh resets the whole paging state: it re-enables load-more, clears the no-more-data
        // footer and requests page 1. finishRefresh(2000) closes the header after 2000 ms at the
        // latest, and refreshDynamic closes it sooner when the data arrives. It does nothing when
        // the activity is gone.
        pageRefreshLayout.setOnRefreshListener((refreshLayout) -> {
            if (getActivity_() == null) {
                return;
            }
            canLoadMore = true;
            pageNum = 1;
            pageRefreshLayout.setNoMoreData(false);
            getPresenter().getData(pageNum);
            refreshLayout.finishRefresh(2000);
        });
        // If a page request is still pending, or the last page has already been reached, the
        // footer animation is closed at once without another request.
        pageRefreshLayout.setOnLoadMoreListener((refreshLayout) -> {
            if (canLoadMore) {
                loadMore();
                refreshLayout.finishLoadMore(2000);
            } else {
                refreshLayout.finishLoadMore();
            } });
        // Type 0 shows a feed that cannot be pulled to refresh or to load more.
        if (type == 0) {
            pageRefreshLayout.setEnableRefresh(false);
            pageRefreshLayout.setEnableLoadMore(false);
        }
        // Touches on the list content are ignored while a refresh or load-more is running, so rows
        // cannot be tapped while the adapter data is being replaced.
        pageRefreshLayout.setDisableContentWhenRefresh(true);
        pageRefreshLayout.setDisableContentWhenLoading(true);
    }

    /**
     * Requests the next page only when pageNum is below the presenter's page count. For example,
     * pageNum 2 of 3 requests page 3; a later call with pageNum 3 takes the else branch, and
     * finishLoadMore(10, true, true) marks no more data. In that branch canLoadMore stays false
     * until a refresh, because no addDynimic call follows.
     */
    private void loadMore() {
        if (getActivity_() == null) {
            return;
        }
        if (canLoadMore) {
            canLoadMore = false;
            if (pageNum < getPresenter().mAllSquarePages) {
                pageNum++;
                getPresenter().getData(pageNum);
                Logger.e("loadMore===>" + pageNum);
            } else {
                pageRefreshLayout.finishLoadMore(10, true, true);
            }
        }
    }

    @Override
    public void doRegisterSubViews() {
    }

    @Override
    public void doSetPresenter() {
        // The presenter gets both the activity and this fragment as its view, so its results come
        // back through the IViewDynamic methods below.
        setPresenter(new DynamicPresenter(getActivity_(), this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // this instance is already registered; onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The presenter is given the feed type before autoRefresh starts the first request.
        getPresenter().type = type;
        pageRefreshLayout.autoRefresh();
    }
    @Override
    public void refreshDynamic(List<DynamicBean> bean, PeopleNearbyBean peopleNearbyBean) {
        try {
            // Takes the topic list from the presenter, replacing null with an empty list.
            mSquareAdapter.mTopicListBean = getPresenter().mTopicListBean == null ? new ArrayList<>() : getPresenter().mTopicListBean;
           // Copies the result into a new list, so the adapter receives a list separate from the
           // one passed in.
           List<DynamicBean>  mSquareListTemp = new ArrayList<>();
            mSquareListTemp.addAll(bean);
            mSquareAdapter.setDatas(mSquareListTemp);
            // Toggles between the empty view and the list by result size. The empty text is reset
            // because showNetEmptyView may have changed it.
            empty.setVisibility(bean.size() == 0 ? View.VISIBLE : View.GONE);
            tvEmptyText.setText(getString(R.string.no_data_dynamic));
            mRvSquare.setVisibility(bean.size() == 0 ? View.GONE : View.VISIBLE);
            if (pageRefreshLayout != null)
                pageRefreshLayout.finishRefresh(200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void addDynimic(List<DynamicBean> bean) {
        // Re-opens paging now that the requested page has arrived.
        canLoadMore = true;
        mSquareAdapter.addDatas(bean);
        if (pageRefreshLayout != null)
            pageRefreshLayout.finishLoadMore(200);
    }
    @Override
    public void refreshPraise(int position) {
        try {
            if (mSquareAdapter != null) {
                int isPraise = mSquareAdapter.datas.get(position).getIsPraise();
                if (isPraise == 1) {
                    mSquareAdapter.datas.get(position).setPraiseNum(mSquareList.get(position).getPraiseNum() - 1);
                } else {
                    mSquareAdapter.datas.get(position).setPraiseNum(mSquareList.get(position).getPraiseNum() + 1);
                }
                mSquareAdapter.datas.get(position).setIsPraise(isPraise == 1 ? 0 : 1);
                mSquareAdapter.notifyItemChanged(position);
            }
            // When hosted by MainActivity, that activity's presenter is asked to reload the unread
            // message count.
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).getPresenter().getUnreadMineMessage();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void deleteDynamicSuccess(int position) {
        // After removing a row, the rows that follow are rebound so their stored positions shift
        // down. For example, removing index 3 of 10 leaves 9 rows and rebinds the range from 3
        // with count 6. An empty feed reloads page 1.
        mSquareAdapter.datas.remove(position);
        mSquareAdapter.notifyItemRemoved(position);
        mSquareAdapter.notifyItemRangeChanged(position, mSquareAdapter.datas.size() - position);
        if (mSquareAdapter.datas.size() == 0) {
            pageNum = 1;
            getPresenter().getData(pageNum);
        }
    }

    @Override
    public void hideOrBlockSuccess(int position) {
        mSquareAdapter.datas.remove(position);
        mSquareAdapter.notifyItemRemoved(position);
        mSquareAdapter.notifyItemRangeChanged(position, mSquareList.size() - position);
        if (mSquareList.size() == 0) {
            pageNum = 1;
            getPresenter().getData(1);
        }
    }

    @Override
    public void blockOrShieldSuccess() {//屏蔽
        // A block can remove many posts by one author, so page 1 is reloaded rather than patching
        // rows one by one.
        pageNum = 1;
        getPresenter().getData(1);
    }

    @Override
    public void addFriendSuccess(int position) {
        ToastUtil.show(getString(R.string.message_add_friend_success));
        // The entry is removed from mPeopleNearby by its position in that list, and then adapter
        // row 4 is redrawn rather than a row derived from that position.
        if (mSquareAdapter.mPeopleNearby != null && mSquareAdapter.mPeopleNearby.size() > 0) {
            mSquareAdapter.mPeopleNearby.remove(position);
            mSquareAdapter.notifyItemChanged(4);
        }
    }

    @Override
    public void squareSuccessOne(DynamicBean bean) {
        // Prepends the new post, shows the list even if the feed was empty, and rebinds every row
        // because all positions shifted by one.
        mSquareAdapter.datas.add(0, bean);
        mSquareAdapter.notifyItemInserted(0);
        empty.setVisibility(View.GONE);
        mRvSquare.setVisibility(View.VISIBLE);
        mSquareAdapter.notifyItemRangeChanged(0, mSquareAdapter.datas.size() - 0);
        if (inTop) {
            mRvSquare.scrollToPosition(0);
        }
    }

    @Override
    public void finishLoading() {
        // pageNum 1 means the pending request was a refresh, so the header is closed; any higher
        // page means a load-more, so the footer is closed.
        if (pageNum == 1) {
            pageRefreshLayout.finishRefresh();
        } else {
            pageRefreshLayout.finishLoadMore();
        }
    }
    @Override
    public void showNetEmptyView() {
        // Replaces the list with the empty view, using the network placeholder icon and a fixed
        // message; a later refreshDynamic hides it again when data arrives.
        mRvSquare.setVisibility(View.GONE);
        empty.setVisibility(View.VISIBLE);
        ImageLoad.loadImage(getContext(),R.drawable.default_empty_network,ivEmptyIcon);
        tvEmptyText.setText("网络出了小差,稍后再试!");
    }

    @Override
    public void setBarrageData(BarrageBean barrageBean) {

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hotChatRoom(HotChatRoom dynamicDetailBean) {
        // Null events are ignored, and no other action is taken for any feed type.
        if (dynamicDetailBean == null) {
            return;
        }
        if (type == 0) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DyLoadMoreEvent(DyLoadMoreEvent event) { // 广场加载更多&&我的已经作者自己加载更多
        // Only the fragment whose type matches the event acts, and only while ActivityUtil reports
        // the app is not in the background; the request still goes through the canLoadMore guard
        // in loadMore.
        if (event.type == type) {
            if (!ActivityUtil.isBackground(getActivity_())) {
                loadMore();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateDyMicEvent(UpdateDyMicEvent event) {
        DynamicDetailBean mDynamicDetailBean = event.mDynamicDetailBean;
        // Action 4 is also handled below: it refreshes the current user's profile fields on their
        // posts.
        int action = event.action;// 0>转发 1>删除 2>屏蔽 3>发布
        if (action == 0 && mDynamicDetailBean != null) { // 转发
            if (mSquareList != null && mSquareList.size() > 0) {
                for (int i = 0; i < mSquareList.size(); i++) {
                    if (mSquareList.get(i).getId() == mDynamicDetailBean.getId()) {
                        // A value of -1 means the detail screen supplied no value. For forwardNum,
                        // -1 adds one (7 becomes 8); for the other fields, -1 keeps the current
                        // value, and any other value overwrites it. Only the first post with a
                        // matching id is updated.
                        if (mDynamicDetailBean.getForwardNum() == -1) {
                            mSquareList.get(i).setForwardNum(mSquareList.get(i).getForwardNum() + 1);
                        } else {
                            mSquareList.get(i).setForwardNum(mDynamicDetailBean.getForwardNum());
                        }
                        if (mDynamicDetailBean.getPraiseNum() == -1) {
                            mSquareList.get(i).setPraiseNum(mSquareList.get(i).getPraiseNum());
                        } else {
                            mSquareList.get(i).setPraiseNum(mDynamicDetailBean.getPraiseNum());
                        }
                        if (mDynamicDetailBean.getIsPraise() == -1) {
                            mSquareList.get(i).setIsPraise(mSquareList.get(i).getIsPraise());
                        } else {
                            mSquareList.get(i).setIsPraise(mDynamicDetailBean.getIsPraise());
                        }
                        if (mDynamicDetailBean.getCommentNum() == -1) {
                            mSquareList.get(i).setCommentNum(mSquareList.get(i).getCommentNum());
                        } else {
                            mSquareList.get(i).setCommentNum(mDynamicDetailBean.getCommentNum());
                        }
                        mSquareAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        } else if (action == 1) { // 删除
            if (mSquareList != null && mSquareList.size() > 0) {
                int position = -1;
                for (int i = 0; i < mSquareList.size(); i++) {
                    if (mSquareList.get(i).getId() == mDynamicDetailBean.getId()) {
                        position = i;
                        break;
                    }
                }
                // The row is removed only if the id was found. The following rows are then
                // rebound, and an emptied feed reloads page 1.
                if (position != -1) {
                    mSquareList.remove(position);
                    mSquareAdapter.notifyItemRemoved(position);
                    mSquareAdapter.notifyItemRangeChanged(position, mSquareList.size() - position);
                }
                if (mSquareList.size() == 0) {
                    pageNum = 1;
                    getPresenter().getData(pageNum);
                }
            }
        } else if (action == 2) { // 屏蔽
            if (mSquareList != null && mSquareList.size() > 0) {
                // Collects every post by the blocked author first and removes them together, so
                // indexes do not shift during the loop. Because the removed rows may be scattered,
                // the whole adapter is refreshed.
                List<DynamicBean> removes = new ArrayList<>();
                for (int i = 0; i < mSquareList.size(); i++) {
                    if (mSquareList.get(i).getUserId() == mDynamicDetailBean.getUserId()) {
                        removes.add(mSquareList.get(i));
                    }
                }
                mSquareList.removeAll(removes);
                mSquareAdapter.notifyDataSetChanged();
                if (mSquareList.size() == 0) {
                    pageNum = 1;
                    getPresenter().getData(pageNum);
                }
            }
        } else if (action == 3&&type==1) { // 发布
            // Only the type 1 feed asks the presenter for the newly published post.
            getPresenter().squareTopOne();
        } else if(action == 4&&type==1) {//更新数据
            // Every post written by the current user gets the name, avatar, sex and frame
            // currently held in UserCache.userInfo, and each changed row is redrawn.
            for(int i=0;i<mSquareAdapter.datas.size();i++) {
                if(mSquareAdapter.datas.get(i).getUserId() == UserCache.userId){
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
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated so that events stop reaching a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        // Runs every time the fragment stops, for example when another activity covers it, not
        // only when the fragment is destroyed.
        super.onStop();
        if (mSquareAdapter != null) {
            // If playback is running or still preparing (mCanPlayVideo is false), the player is
            // released when the screen is no longer visible, and the flag is reset so playback can
            // start again later.
            if (!mSquareAdapter.mCanPlayVideo && mSquareAdapter.mediaPlayer != null) {
                mSquareAdapter.mediaPlayer.release();
                mSquareAdapter.mediaPlayer = null;
                mSquareAdapter.mCanPlayVideo = true;
            }
        }
    }
    
}
