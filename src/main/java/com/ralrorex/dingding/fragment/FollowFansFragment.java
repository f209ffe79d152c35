/*
 * Shows a paged, searchable list of users for one list type given at creation, fetched through
 * FollowFansPresenter and drawn by FollowFansAdapter. Requests carry type, pageNum and keyWord and
 * go out on activity creation, pull-to-refresh, load-more, each edit of the search box and each
 * RefreshFollowFansEvent. The presenter answers through refreshFollowFans, which replaces the list
 * for page 1 and appends for later pages, or through followFansFail, which undoes a page step.
 * Tapping a row opens that user's profile. Tapping the follow button in a type 2 list asks the
 * presenter to make friends, and refreshItem then marks the row.
 */
package com.ralrorex.dingding.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewFragment;
import com.ralrorex.dingding.event.RefreshAddressMainEvent;
import com.ralrorex.dingding.event.RefreshFollowFansEvent;
import com.ralrorex.dingding.fragment.adapter.FollowFansAdapter;
import com.ralrorex.dingding.fragment.present.FollowFansPresenter;
import com.ralrorex.dingding.fragment.view.IViewFollowFans;
import com.ralrorex.dingding.model.bean.addressbook.FollowFansBean;
import com.ralrorex.dingding.model.bean.addressbook.response.HttpResponseFollowFansPages;
import com.ralrorex.dingding.module.mine.UserInfoActivity;
import com.ralrorex.dingding.utils.SharedPreferenceUtils;
import com.ralrorex.dingding.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Package: com.ralrorex.dingding.fragment
 * @ClassName: FollowFansFragment
 * @Description: 关注、粉丝、朋友 列表
 */
public class FollowFansFragment extends BaseNewFragment<FollowFansPresenter> implements IViewFollowFans {

    private static final String TAG = "FollowFansFragment";
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout page_refreshLayout;
    @BindView(R.id.rv_data)
    RecyclerView mRvData;

    @BindView(R.id.iv_search)
    ImageView iv_search;

    private List<FollowFansBean> mData = new ArrayList<>();
    private FollowFansAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    private String mToken, mUserId;
    /**
     * List type read from the arguments; it selects what the presenter loads, and only a value of
     * 2 enables the follow button action.
     */
    private int type;

    private String keyWord = "";
    /**
     * pageNum is the page last requested and starts at 1; allPages is the page count from the last
     * response and stays 0 until a response arrives.
     */
    int pageNum = 1, allPages;

    /**
     * Stores the list type under "type" in the arguments, where doInitViews reads it back; a
     * fragment created any other way has no arguments to read.
     */
    public static FollowFansFragment newInstance(int type) {
        FollowFansFragment fragment = new FollowFansFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow_fans, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doInitViews() {
        // onStart registers only when the fragment is not already registered, so this registration
        // and that one do not collide.
        EventBus.getDefault().register(this);

        mToken = SharedPreferenceUtils.getInstance(getContext()).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(getContext()).getString("user_id");
        type = getArguments().getInt("type");

        page_refreshLayout.setEnableHeaderTranslationContent(true);
        // Load-more starts enabled; it is closed once the last page has been loaded.
        page_refreshLayout.setNoMoreData(false);
        page_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Closes the refresh animation after 200 ms without waiting for the response, and
                // reopens load-more if a previous last page closed it.
                page_refreshLayout.finishRefresh(200);
                page_refreshLayout.setNoMoreData(false);
                // 刷新  重新加载第一页数据
                pageNum = 1;
                getPresenter().addressBook(type, pageNum, keyWord);
            }
        });
        page_refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 加载更多 逻辑
                if (pageNum < allPages) {
                    page_refreshLayout.finishLoadMore(200);
                    pageNum += 1;
                    getPresenter().addressBook(type, pageNum, keyWord);
                } else {
                    // 没有更多
                    page_refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        mRvData.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new FollowFansAdapter(R.layout.item_follow_fans, mData, type);
        // The adapter shows this view whenever its data list is empty.
        View noDataView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_data, null);
        mAdapter.setEmptyView(noDataView);
        mRvData.setAdapter(mAdapter);

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int arg0, int arg1, int arg2) {
                // The query is trimmed and lower-cased, and an empty result is sent as null rather
                // than "". keyWord keeps the query so refresh, load-more and the event handler use
                // it too.
                String temp = s.toString().trim().toLowerCase();
                keyWord = temp;
                if (!TextUtils.isEmpty(temp)) {
                    pageNum = 1;
                    getPresenter().addressBook(type, pageNum, temp);
                } else {
                    pageNum = 1;
                    getPresenter().addressBook(type, pageNum, null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (StringUtils.isNotFastClick()) {
                    UserInfoActivity.start(getActivity_(), mAdapter.getData().get(position).userId);
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_follow:
                        // Only a type 2 list reacts to the follow button; the position is passed
                        // along so refreshItem can update that row later.
                        if (type == 2) {
                            showProgress();
                            getPresenter().makeFriend(mAdapter.getData().get(position).userId, position);
                        }
                        break;
                }
            }
        });

    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void doSetPresenter() {
        setPresenter(new FollowFansPresenter(getActivity_(), this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads page 1 with the initial empty keyWord.
        getPresenter().addressBook(type, pageNum, keyWord);
    }


    /**
     * 刷新页面
     *
     * @param responseFollowFansPages
     */
    @Override
    public void refreshFollowFans(HttpResponseFollowFansPages responseFollowFansPages) {
        try {
            allPages = responseFollowFansPages.pages;
            // When the page just loaded is the last one (for example, page 2 of 2), load-more is
            // closed. A response of 0 pages for page 1 leaves it open.
            if (allPages == pageNum) {
                page_refreshLayout.finishLoadMoreWithNoMoreData();
            }
            // Page 1 replaces the whole list, so a refresh or a new search starts fresh; later
            // pages are appended.
            if (pageNum == 1) {
                mAdapter.setNewData(responseFollowFansPages.list);
            } else {
                mAdapter.addData(responseFollowFansPages.list);
            }
            mAdapter.notifyDataSetChanged();
            // Posted after every load that reaches this point, including page 1 reloads.
            EventBus.getDefault().post(new RefreshAddressMainEvent());
        } catch (Exception e) {
            // Any exception, such as from a null response, is only printed; allPages may already
            // hold the new value at that point.
            e.printStackTrace();
        }
    }

    @Override
    public void followFansFail() {
        // Undoes the increment made by load-more, so the same page is requested again next time;
        // pageNum never drops below 1.
        if (pageNum > 1) pageNum--;
    }

    /**
     * 更新 某一个item
     *
     * @param position
     */
    @Override
    public void refreshItem(int position) {
        try {
            // Sets isFollow to 1 on that row's bean and redraws only that row. The posted event
            // also reaches this fragment, which reloads when it is on page 1 with no search text.
            mAdapter.getData().get(position).isFollow = 1;
            mAdapter.notifyItemChanged(position);
            // 更新关注数
            EventBus.getDefault().post(new RefreshFollowFansEvent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers again after onStop unregistered, so events resume when the fragment is started
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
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
        super.onStop();
        // The fragment registers in doInitViews and onStart and unregisters in onStop, so it gets no events
        // while stopped; registration must stay paired with this call.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe
    public void refreshFollowFansEvent(RefreshFollowFansEvent event) {
        // 更新关注数
        if (pageNum == 1 && TextUtils.isEmpty(keyWord)) {
            // Reloads only when on page 1 with no search text, so a list that is paged further or
            // filtered is not reset; with pageNum 2 the event is ignored.
            getPresenter().addressBook(type, pageNum, keyWord);
        }
    }
}
