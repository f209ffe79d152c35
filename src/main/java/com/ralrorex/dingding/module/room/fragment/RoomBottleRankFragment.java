/*
 * Shows one ranking list, page by page, chosen by the type, gameType and drawType arguments, with
 * pull-to-refresh and load-more. The first page is requested in onActivityCreated. Refresh resets
 * to page 1, and load-more asks for the next page until pageNum reaches the page count from the
 * last response. refreshRank receives each page: it clears the list on page 1, appends on later
 * pages, and switches between the list and the empty view.
 */
package com.ralrorex.dingding.module.room.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewFragment;
import com.ralrorex.dingding.module.room.adapter.RoomBottleRankAdapter;
import com.ralrorex.dingding.module.room.presenter.RoomBottleRankPresenter;
import com.ralrorex.dingding.module.room.view.IViewRoomBottleRank;
import com.ralrorex.dingding.network.bean.RoomWheelRankBeanPages;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RoomBottleRankFragment extends BaseNewFragment<RoomBottleRankPresenter> implements IViewRoomBottleRank {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout page_refreshLayout;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R.id.empty)
    RelativeLayout empty;

    private Context mContext;
    private int type = 1;
    private int drawType = 1;
    private int gameType = 1;
    private RoomBottleRankAdapter mAdapter;
    /**
     * Shared with the adapter, so it is changed in place and followed by notifyDataSetChanged
     * instead of being replaced.
     */
    private List<RoomWheelRankBeanPages.DataBean> mBeanList = new ArrayList<>();
    /**
     * The last page requested, starting at 1; load-more increments it before making the request.
     */
    int pageNum = 1;
    /**
     * The total page count from the last non-empty response. It is 0 until then, so a load-more
     * before the first data reports no more data.
     */
    int mAllPage;

    public static RoomBottleRankFragment newInstance(int type, int gameType, int drawType) {
        RoomBottleRankFragment fragment = new RoomBottleRankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("gameType", gameType);
        bundle.putInt("drawType", drawType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_room_bottle_rank, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doInitViews() {
        type = getArguments().getInt("type");
        drawType = getArguments().getInt("drawType");
        gameType = getArguments().getInt("gameType");
        // gameType is fixed in the adapter when it is created.
        mAdapter = new RoomBottleRankAdapter(getContext(), mBeanList, gameType);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(mAdapter);
        page_refreshLayout.setEnableHeaderTranslationContent(true);
        page_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the no-more-data state so load-more works again after a refresh.
                page_refreshLayout.setNoMoreData(false);
                pageNum = 1;
                getPresenter().roomContribute(gameType, type, drawType, pageNum);
                // Ends the refresh animation after 200 ms, whenever the response arrives;
                // refreshRank also ends it.
                page_refreshLayout.finishRefresh(200);
            }
        });
        page_refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with mAllPage 3 and pageNum 1, two load-more gestures request pages 2
                // and 3. A third finds pageNum equal to mAllPage and shows no more data.
                if (pageNum < mAllPage) {
                    pageNum++;
                    getPresenter().roomContribute(gameType, type, drawType, pageNum);
                } else {
                    page_refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void doSetPresenter() {
        setPresenter(new RoomBottleRankPresenter(getActivity_(), this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fetches the first page once the activity exists, using the arguments read in
        // doInitViews.
        getPresenter().roomContribute(gameType, type, drawType, pageNum);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void refreshRank(RoomWheelRankBeanPages bean) {
        // Ends both indicators because one response may answer either a refresh or a load-more;
        // the null check skips this when the layout is not bound.
        if (page_refreshLayout != null) {
            page_refreshLayout.finishRefresh();
            page_refreshLayout.finishLoadMore();
        }
        // An empty or missing response changes the screen only on page 1, where it shows the empty
        // view. On later pages the list stays as it is and mAllPage keeps its old value.
        if (bean == null || bean.list == null || bean.list.size() <= 0) {
            if (pageNum == 1 && (bean == null || bean.list == null || bean.list.size() == 0)) {
                rv.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
            }
        } else {
            mAllPage = bean.pages;
            // Page 1 replaces the list; later pages are appended to it.
            if (pageNum == 1) { //刷新
                mBeanList.clear();
            }
            mBeanList.addAll(bean.list);
            mAdapter.notifyDataSetChanged();
            rv.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
            // Reaching the last page sets no-more-data, so the footer stops offering load-more.
            if (pageNum == mAllPage) {
                page_refreshLayout.setNoMoreData(true);
            }
        }
    }
}
