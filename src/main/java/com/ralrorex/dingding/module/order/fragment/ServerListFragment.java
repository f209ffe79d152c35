/*
 * Pages through the server list for one skillType and opens a user's profile when a row is tapped.
 * onActivityCreated puts skillType onto the presenter and requests page 1. Results come back
 * through refreshServer, which replaces rows for page 1, appends them otherwise, and keeps the
 * total page count that gates load-more. Refresh, load-more and selectData all share pageNum and
 * reset or advance it before asking the presenter. Both refreshing and stopping the fragment halt
 * any playback the adapter has running.
 */
package com.ralrorex.dingding.module.order.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewFragment;
import com.ralrorex.dingding.model.bean.user.AuthPlayInfo;
import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseServerPageList;
import com.ralrorex.dingding.module.mine.UserInfoActivity;
import com.ralrorex.dingding.module.order.adapter.ServerListAdapter;
import com.ralrorex.dingding.module.order.presenter.ServerFragmentListPresenter;
import com.ralrorex.dingding.module.order.view.IViewServerFragmentList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 陪玩列表
 */
public class ServerListFragment extends BaseNewFragment<ServerFragmentListPresenter> implements IViewServerFragmentList, BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.rv)
    RecyclerView rv;
    List<AuthPlayInfo> list;
    /**
     * Page count from the latest response. It is zero before the first response, which makes
     * load-more end at once.
     */
    int allPages;
    int pageNum = 1;
    /**
     * Starts at -1; selectData overwrites it with the filter it passes to the presenter.
     */
    public int keyWordSex = -1;

    public ServerListAdapter mAdapter;
    private Context mContext;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout page_refreshLayout;


    public static ServerListFragment newInstance(String skillType) {
        ServerListFragment serverListFragment = new ServerListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("skillType", skillType);
        serverListFragment.setArguments(bundle);
        return serverListFragment;
    }


    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container,
                                     @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_server_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void doInitViews() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity_()));
        mAdapter = new ServerListAdapter(R.layout.server_list_play_item, list);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_data, null);
        mAdapter.setEmptyView(view);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        page_refreshLayout.setEnableHeaderTranslationContent(true);
        page_refreshLayout.setEnableLoadMore(false);
        page_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets paging and the no-more-data flag before the request, so refreshServer
                // treats the result as page 1 and replaces the rows.
                pageNum = 1;
                page_refreshLayout.setNoMoreData(false);
                getPresenter().getData(pageNum);
                if (mAdapter != null) {
                    // Playback is stopped only when the adapter reports both a playing state and
                    // the view it is playing on.
                    if (mAdapter.isPlaying && mAdapter.ivHeartPlaying != null) {
                        mAdapter.stopPlayRecorder(mAdapter.ivHeartPlaying);
                    }
                }
            }
        });


        page_refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with allPages 4, pageNum 2 requests page 3; at pageNum 4 the footer
                // ends with no more data.
                if (pageNum < allPages) {
                    pageNum++;
                    getPresenter().getData(pageNum);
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
        setPresenter(new ServerFragmentListPresenter(getActivity_(), this)
        );
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // skillType is set before the first getData, so the initial request for page 1 carries it.
        getPresenter().skillType = getArguments().getString("skillType");
        getPresenter().getData(pageNum);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void onStop() {
        super.onStop();
        // Stopping playback here keeps it from continuing while the fragment is not visible.
        if (mAdapter != null) {
            if (mAdapter.isPlaying && mAdapter.ivHeartPlaying != null) {
                mAdapter.stopPlayRecorder(mAdapter.ivHeartPlaying);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's userId is passed on as a String.
        UserInfoActivity.start(getActivity_(), mAdapter.getData().get(position).userId + "");
    }

    @Override
    public void refreshServer(HttpResponseServerPageList list) {
        if (page_refreshLayout != null) {
            page_refreshLayout.finishLoadMore();
            page_refreshLayout.finishRefresh();
        }
        // allPages is stored for load-more. If the response's pages does not exceed the current
        // page, for example pages 1 at pageNum 1, the footer switches to no more data.
        allPages = list.pages;
        if (list.pages <= pageNum) {
            page_refreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Page 1 replaces the rows, so a refresh or a new sex filter discards earlier pages; later
        // pages append.
        if (pageNum == 1) {
            mAdapter.setNewData(list.list);
        } else {
            mAdapter.addData(list.list);
        }
    }

    public void selectData(int keyWordSex) {
        // Resetting pageNum first makes refreshServer replace the rows with the filtered first
        // page.
        pageNum = 1;
        this.keyWordSex = keyWordSex;
        getPresenter().getData(pageNum, keyWordSex);
    }
}
