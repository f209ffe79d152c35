/*
 * Shows a paged charm ranking for the user id passed in the arguments. The presenter gets the
 * target id in onActivityCreated and fetches page 1. Pull-to-refresh resets to page 1, and
 * load-more asks for the next page while mPageNum is below the page count from the last response.
 * charmSuccess replaces the list on page 1 and appends otherwise, then toggles the empty view.
 * mPageNum and mPages are shared between the listeners and the callback.
 */
package com.ralrorex.dingding.module.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewFragment;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.module.mine.presenter.CharmListPresenter;
import com.ralrorex.dingding.module.mine.view.IViewCharmList;
import com.ralrorex.dingding.network.bean.CharmBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * Charm ranking of one user ("userId" argument), 30 a page: pull down reloads page 1, pulling up
 * loads the next page while there is one.
 */
public class CharmFragment extends BaseNewFragment<CharmListPresenter> implements IViewCharmList {

    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout pageRefreshLayout;

    private CharmAdapter mAdapter;
    /**
     * Page currently shown or being loaded; starts at 1 and is set before each request so
     * charmSuccess knows whether to replace or append.
     */
    private int mPageNum = 1;
    /**
     * Page count from the last response; 0 until the first one, so load-more before that only
     * reports no more data.
     */
    private int mPages;

    public static CharmFragment newInstance(String userId) {
        CharmFragment fragment = new CharmFragment();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_charm, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doInitViews() {
        mAdapter = new CharmAdapter();
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        rvData.setAdapter(mAdapter);
        pageRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Re-enables load-more, which finishLoadMoreWithNoMoreData switched off when the last
            // page was reached.
            pageRefreshLayout.setNoMoreData(false);
            mPageNum = 1;
            getPresenter().getData(mPageNum);
        });
        pageRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Example: mPageNum 2, mPages 3 requests page 3; at mPageNum 3 the footer shows no
            // more data instead.
            if (mPageNum < mPages) {
                getPresenter().getData(++mPageNum);
            } else {
                pageRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
    }

    @Override
    public void doRegisterSubViews() {
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new CharmListPresenter(getActivity_(), this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter needs targetUserId before its first getData. parseInt throws if the
        // argument is missing or not numeric, so only newInstance should create this fragment.
        getPresenter().targetUserId = Integer.parseInt(getArguments().getString("userId"));
        getPresenter().getData(mPageNum);
    }

    @Override
    public void charmSuccess(CharmBean body) {
        // Both indicators are closed whichever gesture started the request, and before the null
        // check, so a spinner never stays on after an empty response.
        pageRefreshLayout.finishRefresh();
        pageRefreshLayout.finishLoadMore();
        if (body == null || body.list == null) {
            return;
        }
        mPages = body.pages;
        if (mPageNum == 1) {
            // Page 1 replaces the rows, so a refresh drops everything loaded before.
            mAdapter.setNewData(body.list);
        } else {
            mAdapter.addData(body.list);
        }
        // The empty view follows the whole adapter list, not just this page, so an empty later
        // page keeps the earlier rows visible.
        boolean none = mAdapter.getData().isEmpty();
        empty.setVisibility(none ? View.VISIBLE : View.GONE);
        tvEmptyText.setText(getString(R.string.no_date));
    }

    static class CharmAdapter extends BaseQuickAdapter<CharmBean.ListBean, BaseViewHolder> {
        CharmAdapter() {
            super(R.layout.item_charm, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, CharmBean.ListBean item) {
            // Rank is the row's adapter position plus one: the third row shows "3", and appended
            // pages keep counting on from the rows above.
            helper.setText(R.id.tv_rank, String.valueOf(helper.getAdapterPosition() + 1));
            helper.setText(R.id.tv_name, item.nickName);
            helper.setText(R.id.tv_charm, String.valueOf(item.charm));
            ImageLoad.loadImageCircle(mContext, item.thumbIconUrl, (ImageView) helper.getView(R.id.iv_head));
        }
    }
}
