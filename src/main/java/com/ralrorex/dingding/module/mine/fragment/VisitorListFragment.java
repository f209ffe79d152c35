/*
 * Pages through the users who visited the signed-in user, behind a membership check.
 * onActivityCreated passes the type to the presenter and asks for the membership first.
 * showOpenVipView either shows the hint or starts loading page 1. Refresh and load-more then share
 * mPageNum and mPages with visitorRecordSuccess, which replaces on page 1 and appends on later
 * pages. A failed load-more is stepped back in visitorRecordFail.
 */
package com.ralrorex.dingding.module.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewFragment;
import com.ralrorex.dingding.model.bean.user.VipInfo;
import com.ralrorex.dingding.module.mine.adapter.VisitorAdapter;
import com.ralrorex.dingding.module.mine.presenter.VisitorListPresenter;
import com.ralrorex.dingding.module.mine.view.IViewVisitorList;
import com.ralrorex.dingding.network.bean.VisitorRecordBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 谁看过我: the users who visited the signed-in user, 30 a page.
 * The membership comes first (VisitorListPresenter.getVipInfo); without it a hint to open VIP shows
 * until the list arrives.
 */
public class VisitorListFragment extends BaseNewFragment<VisitorListPresenter> implements IViewVisitorList {
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRv;
    private TextView mTvVip;
    private VisitorAdapter mAdapter;
    private int mPageNum = 1;
    private int mPages;

    public static VisitorListFragment newInstance(int type) {
        VisitorListFragment fragment = new VisitorListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_visitor_list, container, false);
        mRefreshLayout = view.findViewById(R.id.page_refreshLayout);
        mRv = view.findViewById(R.id.rv);
        mTvVip = view.findViewById(R.id.tv_vip);
        return view;
    }

    @Override
    public void doInitViews() {
        mAdapter = new VisitorAdapter();
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_empty_data, null));
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mRefreshLayout.setNoMoreData(false);
            mPageNum = 1;
            getPresenter().getVisitor(mPageNum);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (mPageNum < mPages) {
                getPresenter().getVisitor(++mPageNum);
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
    }

    @Override
    public void doRegisterSubViews() {
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new VisitorListPresenter(getActivity_(), this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getPresenter().type = getArguments().getInt("type");
        // Only the membership is requested here; the visitor list waits for showOpenVipView.
        getPresenter().getVipInfo();
    }

    @Override
    public void showOpenVipView(VipInfo model) {
        if (model == null) {
            return;
        }
        // vip above 0 hides the hint and loads page 1; 0 or below shows the hint and loads nothing
        // from here. A null model changes neither.
        mTvVip.setVisibility(model.vip > 0 ? View.GONE : View.VISIBLE);
        if (model.vip > 0) {
            getPresenter().getVisitor(mPageNum);
        }
    }

    @Override
    public void hideVipView() {
        // Hides the hint whatever the last membership result was; when this runs is decided by the
        // presenter.
        mTvVip.setVisibility(View.GONE);
    }

    @Override
    public void visitorRecordSuccess(VisitorRecordBean body) {
        finishRefresh();
        // A missing body, data or list leaves the rows and mPages unchanged.
        VisitorRecordBean.DataBean data = body == null ? null : body.getDataBean();
        if (data == null || data.list == null) {
            return;
        }
        mPages = data.pages;
        if (mPageNum == 1) {
            mAdapter.setNewData(data.list);
        } else {
            mAdapter.addData(data.list);
        }
    }

    @Override
    public void refreshTrace(List<VisitorRecordBean.DataBean.ListBean> dataBeanList) {
        // Drops the given records by equals and redraws without reloading.
        mAdapter.getData().removeAll(dataBeanList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void visitorRecordFail() {
        // Steps back a failed load-more so the same page is requested again; page 1 stays 1.
        if (mPageNum > 1) mPageNum--;
        finishRefresh();
    }

    @Override
    public void finishRefresh() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }
}
