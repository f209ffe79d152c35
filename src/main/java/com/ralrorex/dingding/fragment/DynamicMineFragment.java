/*
 * Shows one user's paged list of posts in a RecyclerView and handles taps on them: open detail,
 * forward, like, a menu to delete, report, hide or block, add a friend, preview images and open a
 * link. Requests go to DynamicPresenter, which answers through the IViewDynamic callbacks such as
 * refreshDynamic, addDynimic and deleteDynamicSuccess, and these update the adapter and the host's
 * refresh layout. The order is newInstance, then doInitViews reading "type" and building the
 * adapter, then onActivityCreated registering on EventBus, filling the presenter and asking for
 * page 1. DyLoadMoreEvent drives paging, guarded by canLoadMore. UpdateDyMicEvent keeps items in
 * step with changes made on other screens.
 */
package com.ralrorex.dingding.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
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
import com.ralrorex.dingding.model.bean.dynamic.BarrageBean;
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
import com.ralrorex.dingding.network.bean.DynamicResource;
import com.ralrorex.dingding.network.bean.DynamicRootPostBean;
import com.ralrorex.dingding.network.bean.LikeWriteBean;
import com.ralrorex.dingding.network.bean.PeopleNearbyBean;
import com.ralrorex.dingding.network.bean.TopicListBean;
import com.ralrorex.dingding.network.location.DynamicPublishBundle;
import com.ralrorex.dingding.utils.ActivityUtil;
import com.ralrorex.dingding.utils.JsonMapUtils;
import com.ralrorex.dingding.utils.StringUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for DynamicPresenter. Each success callback here changes the adapter's rows in
 * place and then notifies the matching positions.
 */
public class DynamicMineFragment extends BaseNewFragment<DynamicPresenter> implements IViewDynamic {

    /**
     * Puts type and toUserId into the arguments bundle so they survive fragment recreation.
     * doInitViews reads type with a default of 1. onActivityCreated reads toUserId with getInt and
     * no default, so a missing key gives 0.
     */
    public static DynamicMineFragment newInstance(int type, int toUserId) {
        DynamicMineFragment mineFragment = new DynamicMineFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("toUserId", toUserId);
        mineFragment.setArguments(args);
        return mineFragment;
    }

    @BindView(R.id.rv_square)
    public RecyclerView mRvSquare;
    @BindView(R.id.empty)
    NestedScrollView empty;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    private SquareAdapter mSquareAdapter;
    /**
     * These three lists are handed to the SquareAdapter constructor in doInitViews.
     */
    private List<PeopleNearbyBean.DataBean> mPeopleNearbyBean = new ArrayList<>();
    private List<TopicListBean.DataBean> mTopicListBean = new ArrayList<>();
    private List<DynamicBean> mSquareList = new ArrayList<>();
    private String mUserId;
    private int type;
    /**
     * Last page asked for, starting at 1. Only loadMore increments it. It goes back to 1 whenever
     * the list empties or a block reloads the feed.
     */
    public int pageNum = 1;
    /**
     * Adapter positions, stored as strings, copied in onPause and re-bound then cleared in
     * onResume. It stays null until the first onPause.
     */
    public List<String> animationListPosTemp;
    /**
     * Holds the latest preview popup so the delayed runnable in previewPic can reach its dialog.
     */
    public BasePopupView imagePop;
    /**
     * Set by the scroll listener. squareSuccessOne jumps to the new top item only while this is
     * true.
     */
    public boolean inTop = false;//是否在顶部

    /**
     * Guards against overlapping page requests. loadMore sets it false, and only refreshDynamic or
     * addDynimic set it true again, so it stays false until a page result arrives.
     */
    boolean canLoadMore = true;


    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dynamic_fragment_mine, container, false);
        // Fills the @BindView fields. This must happen before doInitViews touches mRvSquare or the
        // empty views.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doInitViews() {
        // The id is kept as a string so it can be compared with String.valueOf of a post's user id
        // in elseClick and placed in the write beans.
        mUserId = String.valueOf(UserCache.userId);

        // getArguments is dereferenced directly, so the fragment has to be built through
        // newInstance or be given arguments some other way.
        type = getArguments().getInt("type", 1);
        // The cast requires the host activity to be an AppCompatActivity.
        mSquareAdapter = new SquareAdapter((AppCompatActivity) getActivity(), mSquareList, mPeopleNearbyBean, type, mTopicListBean);
        mRvSquare.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvSquare.setAdapter(mSquareAdapter);
        mSquareAdapter.setListener(new SquareAdapter.OnClickListener() {
                                       @Override
                                       public void itemClick(int position, DynamicBean dynamicBean) {
                                           // Every handler except portraitClick, previewPic and
                                           // ActiveClick starts with this check. It returns early
                                           // while StringUtils.isNotFastClick() is false, so rapid
                                           // repeat taps are dropped.
                                           if (!StringUtils.isNotFastClick()) {
                                               return;
                                           }
                                           DynamicDetailActivity.start(DynamicMineFragment.this.getActivity(), dynamicBean);
                                       }

                                       @Override
                                       public void itemRootClick(int position, DynamicBean dynamicBean) {
                                           if (!StringUtils.isNotFastClick()) {
                                               return;
                                           }
                                           // Opens the original post only when one is attached
                                           // with a non-zero id. A root id of 0 is treated as
                                           // having no original.
                                           if (dynamicBean != null && dynamicBean.getRootPost() != null && dynamicBean.getRootPost().getId() != 0) {
                                               DynamicDetailActivity.start(DynamicMineFragment.this.getActivity(), dynamicBean.getRootPost());
                                           }
                                       }

                                       @Override
                                       public void msgClick(int position, DynamicBean dynamicBean) {
                                           if (!StringUtils.isNotFastClick()) {
                                               return;
                                           }
                                           DynamicDetailActivity.start(DynamicMineFragment.this.getActivity(), dynamicBean);
                                       }

                                       @Override
                                       public void forwardClick(int position, DynamicBean dynamicBean) {
                                           if (!StringUtils.isNotFastClick()) {
                                               return;
                                           }
                                           // Builds the publish bundle for forwarding. The mention
                                           // map goes from nickname to user id, and the forward id
                                           // list records the chain. For example, a post 55 by Ann
                                           // (7) whose forward map is {"Bob":3}, with a root post
                                           // 40 by Cy (5), yields {"Bob":3,"Cy":5,"Ann":7}.
                                           DynamicPublishBundle.ForwardMapBean forwards = new DynamicPublishBundle.ForwardMapBean();
                                           if (dynamicBean.getForwardMap() != null) {
                                               Map<String, Object> stringObjectMap = JsonMapUtils.getMap(dynamicBean.getForwardMap());
                                               if (dynamicBean.getRootPost() != null) {
                                                   String nickName = dynamicBean.getRootPost().getNickName();
                                                   int userId = dynamicBean.getRootPost().getUserId();
                                                   int id = dynamicBean.getRootPost().getId();
                                                   // The root post id is added to the list passed to
                                                   // the publish screen below, after the copied
                                                   // forward ids.
                                                   // The forward map is keyed by nickname and holds
                                                   // user ids. The root author is added so they are
                                                   // also mentioned.
                                                   stringObjectMap.put(nickName, userId);
                                               }
                                               forwards.setForwardMap(stringObjectMap);
                                           }

                                           // When the post had no forward map, a new empty map is
                                           // used instead, so the author is still added below.
                                           Map<String, Object> maps = forwards.getForwardMap() == null ? new HashMap<String, Object>() : forwards.getForwardMap();
                                           // Only adds the author when their id isn't already a
                                           // value in the map, which avoids mentioning the same
                                           // user twice under two keys.
                                           if (!maps.containsValue(dynamicBean.getUserId())) {//选中的id不包含当前动态发布id，加入@入参集合
                                               maps.put(dynamicBean.getNickName(), dynamicBean.getUserId());
                                           }
                                           forwards.setForwardMap(maps);

                                           if (dynamicBean.getAtMap() != null) {
                                               Map<String, Object> stringObjectMap = JsonMapUtils.getMap(dynamicBean.getAtMap());
                                               forwards.setAtMap(stringObjectMap);
                                           }

                                           DynamicRootPostBean rootPost = dynamicBean.getRootPost();
                                           // rootDynamic is true when the post being forwarded is
                                           // itself an original, that is, it has no root post.
                                           boolean rootDynamic = rootPost == null;
                                           DynamicPublishBundle mBundle = new DynamicPublishBundle();
                                           mBundle.setTopicId(dynamicBean.getTopicId());
                                           mBundle.setTopicName(dynamicBean.getTopicName());
                                           mBundle.setForwardMap(forwards);
                                           mBundle.setContent(dynamicBean.getContent());
                                           // The order is the post's existing forward ids, then
                                           // the root id (only when both a forward map and a root
                                           // exist), then this post's id last. For example, ["12"]
                                           // with root 40 and post 55 becomes ["12","40","55"].
                                           List<String> list = new ArrayList<>();
                                           if (dynamicBean.getForwardIdList() != null) {
                                               list.addAll(dynamicBean.getForwardIdList());
                                           }
                                           if (dynamicBean.getForwardMap() != null && rootPost != null) {
                                               list.add(String.valueOf(rootPost.getId()));//根节点id加入转发列表
                                           }
                                           list.add(String.valueOf(dynamicBean.getId()));
                                           mBundle.setForwardIdList(list);
                                           mBundle.setDynamicId(String.valueOf(dynamicBean.getId()));
                                           mBundle.setDynamicUserId(String.valueOf(dynamicBean.getUserId()));
                                           mBundle.setDynamicPublisherName(dynamicBean.getNickName());
                                           mBundle.setRootDynamic(rootDynamic);
                                           DynamicPublishActivity.start(DynamicMineFragment.this.getActivity(), mBundle);
                                       }

                                       @Override
                                       public void likeClick(int position, DynamicBean dynamicBean) {
                                           if (!StringUtils.isNotFastClick()) {
                                               return;
                                           }
                                           LikeWriteBean bean = new LikeWriteBean();
                                           bean.setPostId(String.valueOf(dynamicBean.getId()));
                                           // Toggles the like. An isPraise of 1 sends 0 to cancel
                                           // it, and any other value sends 1 to give it. The local
                                           // count changes only after the presenter calls
                                           // refreshPraise.
                                           bean.setGiveOrCancel(dynamicBean.getIsPraise() == 1 ? 0 : 1);
                                           bean.setToUserId(dynamicBean.getUserId());
                                           bean.setUserId(String.valueOf(UserCache.userId));
                                           bean.setType(0);
                                           getPresenter().likeOperator(position, bean);

                                       }

                                       @Override
                                       public void elseClick(int position, DynamicBean dynamicBean) {
                                           if (!StringUtils.isNotFastClick()) {
                                               return;
                                           }
                                           // The owner check compares string ids. The owner's menu
                                           // offers delete and cancel. Anyone else sees report,
                                           // hide this post, hide all posts from the author, and
                                           // cancel. The which value is the index in that array,
                                           // so the cancel index falls through and does nothing.
                                           boolean my = String.valueOf(dynamicBean.getUserId()).equals(mUserId);
                                           if (my) {
                                               new XPopup.Builder(getActivity()).asBottomList("", new String[]{getString(R.string.message_delete), getString(R.string.cancel)}, null, -1, true, (which, text) -> {
                                                   if (which == 0) {
                                                       // On success the presenter calls
                                                       // deleteDynamicSuccess with this same position.
                                                       getPresenter().deleteDynamic(position, String.valueOf(dynamicBean.getUserId()), String.valueOf(dynamicBean.getId()));
                                                   }
                                               }, R.layout.item_bottom_xpopup, R.layout.item_bottom_tv_xpopup).show();
                                           } else {
                                               new XPopup.Builder(getActivity())
                                                       .asBottomList("", new String[]{getString(R.string.report), getString(R.string.hide_post), getString(R.string.hide_post_all), getString(R.string.cancel)}, null, -1, true, (which, text) -> {
                                                           if (which == 0) {
                                                               ReportActivity.start(getActivity(), String.valueOf(dynamicBean.getId()), "REPORT_POST");
                                                           } else if (which == 1) {
                                                               // Hides this single post. The result comes back
                                                               // through hideOrBlockSuccess(position).
                                                               getPresenter().hideOrBlock(position, mUserId, String.valueOf(dynamicBean.getId()));
                                                           } else if (which == 2) {
                                                               // Hides every post by this author by sending rating
                                                               // 1. blockOrShieldSuccess then reloads from page 1,
                                                               // because the author's posts may be spread across
                                                               // pages.
                                                               BlockShieldWriteBean bean = new BlockShieldWriteBean();
                                                               bean.setUserId(mUserId);
                                                               bean.setToUserId(String.valueOf(dynamicBean.getUserId()));
                                                               bean.setRating(1);
                                                               getPresenter().blockOrShield(bean);
                                                           }
                                                       }, R.layout.item_bottom_xpopup, R.layout.item_bottom_tv_xpopup).show();
                                           }

                                       }

                                       @Override
                                       public void portraitClick(int position, DynamicBean dynamicBean) {

                                       }

                                       @Override
                                       public void friendItemClick(int position, PeopleNearbyBean.DataBean dataBean) {
                                           if (!StringUtils.isNotFastClick()) {
                                               return;
                                           }
                                           UserInfoActivity.start(getActivity(), String.valueOf(dataBean.getUserId()));
                                       }

                                       @Override
                                       public void friendAddClick(int position, PeopleNearbyBean.DataBean dataBean) {
                                           if (!StringUtils.isNotFastClick()) {
                                               return;
                                           }
                                           AddFriendWriteBean bean = new AddFriendWriteBean();
                                           bean.setFriendId(String.valueOf(dataBean.getUserId()));
                                           bean.setUserId(mUserId);
                                           bean.setType(1);
                                           // The progress indicator is shown before the request.
                                           // addFriendSuccess later removes the person from the
                                           // adapter's list.
                                           showProgress();
                                           getPresenter().addFriend(bean, position);
                                       }

                                       @Override
                                       public void previewPic(BasePopupView imagePop, final int pos) {
                                           // Shows the popup, then waits 500 ms before attaching a
                                           // dismiss listener to its dialog. The dialog is checked
                                           // for null first, so if it doesn't exist yet no
                                           // listener is attached. On dismiss the row at pos is
                                           // re-bound so it redraws.
                                           DynamicMineFragment.this.imagePop = imagePop;
                                           DynamicMineFragment.this.imagePop.show();
                                           new Handler().postDelayed(new Runnable() {
                                               @Override
                                               public void run() {
                                                   if (DynamicMineFragment.this.imagePop.dialog != null) {
                                                       DynamicMineFragment.this.imagePop.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                           @Override
                                                           public void onDismiss(DialogInterface dialog) {
                                                               if (mSquareAdapter != null)
                                                                   mSquareAdapter.notifyItemChanged(pos);
                                                           }
                                                       });
                                                   }
                                               }
                                           }, 500);
                                       }

                                       @Override
                                       public void ActiveClick(int position, DynamicBean dynamicBean) {
                                           // Takes the first resource's link, so it relies on the
                                           // resource list holding at least one entry.
                                           DynamicResource resource = dynamicBean.getResourceList().get(0);
                                           BrowserActivity.start(getActivity(), resource.getLink());
                                       }

                                   }

        );
        mRvSquare.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean b1 = mRvSquare.canScrollVertically(1);//true则不在底部，false在底部
                boolean b2 = mRvSquare.canScrollVertically(-1);//true则不在顶部，false在顶部
                // canScrollVertically(-1) is false only when the list cannot scroll up any
                // further, which means it is at the top.
                if (!b2) {//在顶部
                    inTop = true;
                } else {
                    inTop = false;
                }
            }
        });
        mRvSquare.setHasFixedSize(true);
        // Both focus calls stop the RecyclerView from taking focus inside its scrolling parent.
        mRvSquare.setFocusableInTouchMode(false);
        mRvSquare.setFocusable(false);
    }

    /**
     * Requests the next page only when no request is in flight and the host activity exists. For
     * example, with mAllSquarePages 3 and pageNum 2, the next page is 3 and getData(3) is called.
     * At pageNum 3 no request is made and a UserInfoActivity host is told there is no more data.
     * While a request is in flight, the call only closes the load-more spinner.
     */
    public void loadMore() {
        if (getActivity_() != null && canLoadMore) {
            canLoadMore = false;
            if (pageNum < getPresenter().mAllSquarePages) {
                pageNum++;
                getPresenter().getData(pageNum);
                Logger.e("loadMore===>" + pageNum);
            } else {
                if (getActivity_() instanceof UserInfoActivity) {
                    ((UserInfoActivity) getActivity_()).mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        } else {
            if (getActivity_() instanceof UserInfoActivity) {
                ((UserInfoActivity) getActivity_()).mRefreshLayout.finishLoadMore();
            }
        }
    }


    @Override
    public void setBarrageData(BarrageBean barrageBean) {
    }

    @Override
    public void showNetEmptyView() {

    }

    @Override
    public void doRegisterSubViews() {
    }

    @Override
    public void doSetPresenter() {
        // The presenter receives the host activity and this fragment as its view, and it calls
        // back into the IViewDynamic methods below.
        setPresenter(new DynamicPresenter(getActivity_(), this));
    }


    /**
     * Registration is guarded because EventBus throws when the same subscriber registers twice.
     * onDestroy unregisters it. The presenter's type and toUserId must be set before the first
     * getData so that the first request already uses them.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //注册广播
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getPresenter().type = type;
        getPresenter().toUserId = getArguments().getInt("toUserId");
        getPresenter().getData(pageNum);
    }


    /**
     * Replaces the whole list with a first page. The topic list comes from the presenter, or an
     * empty list when that is null. The empty view shows only for a zero-size page. Any exception,
     * for example dy.size() on a null page, is caught and printed, and the screen is left as it
     * was.
     */
    @Override
    public void refreshDynamic(List<DynamicBean> dy, PeopleNearbyBean peopleBean) {
        try {
            canLoadMore = true;
            mSquareAdapter.mTopicListBean = getPresenter().mTopicListBean == null ? new ArrayList<>() : getPresenter().mTopicListBean;
            mSquareAdapter.setDatas(dy);
            empty.setVisibility(dy.size() == 0 ? View.VISIBLE : View.GONE);
            tvEmptyText.setText(getString(R.string.no_data_dynamic));
            mRvSquare.setVisibility(dy.size() == 0 ? View.GONE : View.VISIBLE);
            if (getActivity_() instanceof UserInfoActivity) {
                ((UserInfoActivity) getActivity_()).mRefreshLayout.finishLoadMore();
                ((UserInfoActivity) getActivity_()).mRefreshLayout.finishRefresh();
                ((UserInfoActivity) getActivity_()).setDynamicNums(getPresenter().mAllPages);
            }
            // When the last page has been reached, load-more is switched off on a UserInfoActivity
            // host so the spinner no longer offers more.
            if (pageNum >= getPresenter().mAllSquarePages) {
                if (getActivity_() instanceof UserInfoActivity) {
                    ((UserInfoActivity) getActivity_()).mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends a page that loadMore requested and re-enables canLoadMore. As in refreshDynamic,
     * reaching mAllSquarePages switches off further loading.
     */
    @Override
    public void addDynimic(List<DynamicBean> dy) {
        canLoadMore = true;
        mSquareAdapter.addDatas(dy);
        if (getActivity_() instanceof UserInfoActivity) {
            ((UserInfoActivity) getActivity_()).mRefreshLayout.finishLoadMore();
            ((UserInfoActivity) getActivity_()).mRefreshLayout.finishRefresh();
        }
        if (pageNum >= getPresenter().mAllSquarePages) {
            if (getActivity_() instanceof UserInfoActivity) {
                ((UserInfoActivity) getActivity_()).mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * Called after a like request succeeds and flips the local state. isPraise is read from the
     * adapter's data, and the count from mSquareList at the same index. For example, isPraise 1
     * with a count of 10 becomes 9 with isPraise 0. A MainActivity host is also asked to refresh
     * its unread count.
     */
    @Override
    public void refreshPraise(int position) {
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
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).getPresenter().getUnreadMineMessage();
        }
    }

    /**
     * 删除动态
     */
    @Override
    public void deleteDynamicSuccess(int position) {
        // The row is removed and then notifyItemRemoved is called, and the range after it is
        // re-bound so those rows pick up their shifted positions. When nothing is left, the list
        // reloads page 1 so the empty view or new posts appear.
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
        // The range size and the emptiness check here are taken from mSquareList rather than from
        // the adapter's datas.
        mSquareAdapter.notifyItemRangeChanged(position, mSquareList.size() - position);
        if (mSquareList.size() == 0) {
            pageNum = 1;
            getPresenter().getData(1);
        }
    }

    @Override
    public void blockOrShieldSuccess() {
        // Resets paging and reloads from page 1, because hiding an author can remove posts from
        // any loaded page.
        pageNum = 1;
        getPresenter().getData(1);

    }

    @Override
    public void addFriendSuccess(int position) {
        ToastUtil.show(getString(R.string.message_add_friend_success));
        // The person is removed only when the adapter's nearby list is non-empty. The refresh then
        // targets adapter position 4, a fixed index.
        if (mSquareAdapter.mPeopleNearby != null && mSquareAdapter.mPeopleNearby.size() > 0) {
            mSquareAdapter.mPeopleNearby.remove(position);
            mSquareAdapter.notifyItemChanged(4);
        }

    }

    /**
     * Inserts a single new post at the top, hides the empty view and re-binds every row because
     * all positions shift by one. The list scrolls to the new post only if the user was already at
     * the top, so a reader further down is not moved.
     */
    @Override
    public void squareSuccessOne(DynamicBean dynamicBean) {
        mSquareAdapter.datas.add(0, dynamicBean);
        mSquareAdapter.notifyItemInserted(0);
        empty.setVisibility(View.GONE);
        mRvSquare.setVisibility(View.VISIBLE);
        mSquareAdapter.notifyItemRangeChanged(0, mSquareAdapter.datas.size() - 0);
        if (inTop)
            mRvSquare.scrollToPosition(0);
    }

    /**
     * Stops both the refresh and load-more indicators on whichever host holds the fragment. On
     * MainActivity they belong to mMineFragment.pageRefreshLayout. Other hosts are left alone.
     */
    @Override
    public void finishLoading() {
        if (getActivity_() instanceof MainActivity) {
            ((MainActivity) getActivity_()).mMineFragment.pageRefreshLayout.finishRefresh();
            ((MainActivity) getActivity_()).mMineFragment.pageRefreshLayout.finishLoadMore();
        } else {
            if (getActivity_() instanceof UserInfoActivity) {
                ((UserInfoActivity) getActivity_()).mRefreshLayout.finishRefresh();
                ((UserInfoActivity) getActivity_()).mRefreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * 加载更多动态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DyLoadMoreEvent(DyLoadMoreEvent event) {
        // Several instances can listen at once, so each reacts only to events with its own type.
        // Loading is also skipped while the activity is in the background.
        if (event.type != type) {
            return;
        }
        if (!ActivityUtil.isBackground(getActivity_())) {
            loadMore();
        }
    }

    /**
     * 动态通知列表发生改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateDyMicEvent(UpdateDyMicEvent event) {
        // The action codes are 0 to update counts, 1 to delete, 2 to drop an author's posts, 3 to
        // fetch a new top post and 4 to refresh the current user's profile fields. For action 0, a
        // field of -1 means keep the current value, except forwardNum, where -1 adds one. For
        // example, a current count of 4 becomes 5.
        DynamicDetailBean dynamicDetailBean = event.mDynamicDetailBean;
        int action = event.action;
        if (action == 0 && dynamicDetailBean != null) {//动态，转发，评论，点赞信息更新
            if (mSquareList != null && mSquareList.size() > 0) {
                for (int i = 0; i < mSquareList.size(); i++) {
                    if (mSquareList.get(i).getId() == dynamicDetailBean.getId()) {
                        if (dynamicDetailBean.getForwardNum() == -1) {
                            mSquareList.get(i).setForwardNum(mSquareList.get(i).getForwardNum() + 1);
                        } else {
                            mSquareList.get(i).setForwardNum(dynamicDetailBean.getForwardNum());
                        }
                        if (dynamicDetailBean.getPraiseNum() == -1) {
                            mSquareList.get(i).setPraiseNum(mSquareList.get(i).getPraiseNum());
                        } else {
                            mSquareList.get(i).setPraiseNum(dynamicDetailBean.getPraiseNum());
                        }
                        if (dynamicDetailBean.getIsPraise() == -1) {
                            mSquareList.get(i).setIsPraise(mSquareList.get(i).getIsPraise());
                        } else {
                            mSquareList.get(i).setIsPraise(dynamicDetailBean.getIsPraise());
                        }
                        if (dynamicDetailBean.getCommentNum() == -1) {
                            mSquareList.get(i).setCommentNum(mSquareList.get(i).getCommentNum());
                        } else {
                            mSquareList.get(i).setCommentNum(dynamicDetailBean.getCommentNum());
                        }
                        mSquareAdapter.notifyItemChanged(i);
                        // Ids are assumed unique, so the loop stops after updating the first
                        // match.
                        return;
                    }
                }
            }
        } else if (action == 1) {//删除动态
            if (mSquareList != null && mSquareList.size() > 0) {
                int position = -1;
                for (int i = 0; i < mSquareList.size(); i++) {
                    // For action 1, dynamicDetailBean is read without a null check, unlike action
                    // 0.
                    if (mSquareList.get(i).getId() == dynamicDetailBean.getId()) {
                        position = i;
                        break;
                    }
                }
                if (position != -1) {
                    mSquareList.remove(position);
                    mSquareAdapter.notifyItemRemoved(position);
                    // The rows below the removed one are re-bound so their positions match again.
                    // An emptied list then reloads page 1.
                    mSquareAdapter.notifyItemRangeChanged(position, mSquareList.size() - position);//将被删除的位置下面的位置进行数据刷新
                }
                if (mSquareList.size() == 0) {
                    pageNum = 1;
                    getPresenter().getData(pageNum);
                }
            }
        } else if (action == 2) {//屏蔽和拉黑
            if (mSquareList != null && mSquareList.size() > 0) {
                // The matching posts are collected first and removed afterwards with removeAll,
                // which avoids changing mSquareList while looping over it. They can sit anywhere
                // in the list, so the whole adapter is notified.
                List<DynamicBean> mTemp = new ArrayList<>();
                for (int i = 0; i < mSquareList.size(); i++) {
                    if (mSquareList.get(i).getUserId() == dynamicDetailBean.getUserId()) {
                        mTemp.add(mSquareList.get(i));
                    }
                }
                mSquareList.removeAll(mTemp);
                mSquareAdapter.notifyDataSetChanged();
                if (mSquareList.size() == 0) {
                    pageNum = 1;
                    getPresenter().getData(pageNum);
                }
            }

        } else if (action == 3) {//顶部新增动态
            // Actions 3 and 4 only apply to instances created with type 0.
            if (type == 0) {
                getPresenter().squareTopOne();
            }
        } else if (action == 4) {//更新用户信息
            if (type == 0) {
                for (int i = 0; i < mSquareAdapter.datas.size(); i++) {
                    // Copies the nickname, icon, sex and frame from UserCache.userInfo into every
                    // post by the current user, then re-binds each changed row.
                    if (mSquareAdapter.datas.get(i).getUserId() == UserCache.userId) {
                        mSquareAdapter.datas.get(i).setNickName(UserCache.userInfo.getNickName());
                        mSquareAdapter.datas.get(i).setThumbIconUrl(UserCache.userInfo.getThumbIconUrl());
                        mSquareAdapter.datas.get(i).setSex(UserCache.userInfo.getSex());
                        mSquareAdapter.datas.get(i).setIconFrame(UserCache.userInfo.getIconFrame());
                        mSquareAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onActivityCreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // If a video is playing or still preparing (mCanPlayVideo is false), the player is
        // released when the fragment is no longer visible, and playback is allowed again for the
        // next start.
        if (mSquareAdapter != null && !mSquareAdapter.mCanPlayVideo && mSquareAdapter.mediaPlayer != null) {
            mSquareAdapter.mediaPlayer.release();
            mSquareAdapter.mediaPlayer = null;
            mSquareAdapter.mCanPlayVideo = true;
            mSquareAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Restarts animations unless running on an emulator or the key_emulator_gif preference is set.
     * It re-binds the positions saved in onPause, parsed from strings, and then clears the list so
     * the next resume doesn't repeat them.
     */
    @Override
    public void onResume() {//播放位置视频或者gif
        super.onResume();
        boolean emulatorGif = SharedPreferenceUtil.getBoolean("key_emulator_gif");
        if (mSquareAdapter != null && !DeviceUtil.isEmulator() && !emulatorGif) {
            mSquareAdapter.stopAnimation = false;
            if (animationListPosTemp != null && animationListPosTemp.size() > 0) {
                for (int i = 0; i < animationListPosTemp.size(); i++) {
                    mSquareAdapter.notifyItemChanged(Integer.parseInt(animationListPosTemp.get(i)));
                }
                animationListPosTemp.clear();
            }
        }
    }

    /**
     * Sets stopAnimation and re-binds the currently animating rows so they stop. The positions are
     * copied into a new list, which keeps a snapshot for onResume even if the adapter's own list
     * changes meanwhile.
     */
    @Override
    public void onPause() {
        super.onPause();
        boolean emulatorGif = SharedPreferenceUtil.getBoolean("key_emulator_gif");
        if (mSquareAdapter != null && !DeviceUtil.isEmulator() && !emulatorGif) {
            mSquareAdapter.stopAnimation = true;
            animationListPosTemp = new ArrayList<>();
            if (mSquareAdapter.animationListPos != null && mSquareAdapter.animationListPos.size() > 0) {
                animationListPosTemp.addAll(mSquareAdapter.animationListPos);
            }
            for (int i = 0; i < animationListPosTemp.size(); i++) {
                mSquareAdapter.notifyItemChanged(Integer.parseInt(animationListPosTemp.get(i)));
            }
        }
    }
}
