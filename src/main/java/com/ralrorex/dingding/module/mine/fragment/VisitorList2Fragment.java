/*
 * Pages through the signed-in user's footprints and lets the user delete checked ones or clear
 * them all. Refresh and load-more share mPageNum and mPages with visitorRecordSuccess, which
 * replaces on page 1 and appends otherwise. visitorRecordFail steps back a failed load-more.
 * showCbx() toggles the adapter's checkboxes together with the delete bar and empties the
 * selection. onClick sends the delete to the presenter, hides the checkboxes and tells
 * VisitorRecordActivity to reset its toggle. refreshTrace then removes the deleted rows locally.
 */
package com.ralrorex.dingding.module.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewFragment;
import com.ralrorex.dingding.module.mine.VisitorRecordActivity;
import com.ralrorex.dingding.module.mine.adapter.VisitorAdapter;
import com.ralrorex.dingding.module.mine.presenter.VisitorListPresenter2;
import com.ralrorex.dingding.module.mine.view.IViewVisitorList2;
import com.ralrorex.dingding.network.bean.VisitorRecordBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我看过谁: the users the signed-in user visited (footprints), 30 a page. showCbx switches the rows'
 * checkboxes and the bar that deletes the checked footprints or clears them all.
 */
public class VisitorList2Fragment extends BaseNewFragment<VisitorListPresenter2> implements IViewVisitorList2, View.OnClickListener {
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRv;
    /**
     * Bar holding the delete and clear-all buttons; it is visible exactly while the adapter shows
     * checkboxes.
     */
    private View mLlClear;
    private VisitorAdapter mAdapter;
    private int mPageNum = 1;
    private int mPages;

    public static VisitorList2Fragment newInstance(int type) {
        VisitorList2Fragment fragment = new VisitorList2Fragment();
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
        mLlClear = view.findViewById(R.id.ll_clear);
        view.findViewById(R.id.tv_delete).setOnClickListener(this);
        view.findViewById(R.id.tv_clear_all).setOnClickListener(this);
        return view;
    }

    @Override
    public void doInitViews() {
        mAdapter = new VisitorAdapter();
        // The empty view shows whenever the adapter has no rows, including before the first
        // response.
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_empty_data, null));
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mRefreshLayout.setNoMoreData(false);
            mPageNum = 1;
            getPresenter().getTrace(mPageNum);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Example: mPageNum 1, mPages 2 requests page 2; once mPageNum reaches mPages the
            // footer reports no more data.
            if (mPageNum < mPages) {
                getPresenter().getTrace(++mPageNum);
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
        setPresenter(new VisitorListPresenter2(getActivity_(), this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // type must reach the presenter before the first getTrace.
        getPresenter().type = getArguments().getInt("type");
        getPresenter().getTrace(mPageNum);
    }

    /**
     * Shows or hides the checkboxes and the delete bar.
     */
    public void showCbx() {
        mAdapter.showCbx = !mAdapter.showCbx;
        // The selection is cleared on every toggle, so rows checked earlier are never still
        // selected after the checkboxes are hidden and shown again.
        mAdapter.selected.clear();
        mLlClear.setVisibility(mAdapter.showCbx ? View.VISIBLE : View.GONE);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_delete) {
            if (mAdapter.selected.isEmpty()) {
                return;
            }
            // Copied because showCbx() below clears selected; the presenter keeps this copy for
            // refreshTrace. The ids array follows the copy's order.
            List<VisitorRecordBean.DataBean.ListBean> select = new ArrayList<>(mAdapter.selected);
            int[] ids = new int[select.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = select.get(i).id;
            }
            // Code 4 goes with the chosen items and their ids, code 1 below with nulls; the
            // presenter decides what each code sends.
            getPresenter().clearVisitor(4, select, ids);
        } else {
            getPresenter().clearVisitor(1, null, null);
        }
        // The next load then starts again from page 1 and replaces the rows.
        mPageNum = 1;
        // The delete buttons are only reachable while the checkboxes show, so this toggle hides
        // them and empties the selection.
        showCbx();
        if (getActivity() instanceof VisitorRecordActivity) {
            ((VisitorRecordActivity) getActivity()).resetClear();
        }
    }

    @Override
    public void visitorRecordSuccess(VisitorRecordBean body) {
        finishRefresh();
        // A missing body, data or list leaves the rows and mPages as they were; the indicators
        // were already closed above.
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
        // Removal uses ListBean equals against the copied selection, then redraws the whole list
        // without a new request.
        mAdapter.getData().removeAll(dataBeanList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void visitorRecordFail() {
        // Undoes the load-more pre-increment so the next pull asks for the same page. Example:
        // loading page 3 fails, mPageNum goes back to 2, the next pull requests 3 again. Page 1 is
        // never decremented.
        if (mPageNum > 1) mPageNum--;
        finishRefresh();
    }

    @Override
    public void finishRefresh() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }
}
