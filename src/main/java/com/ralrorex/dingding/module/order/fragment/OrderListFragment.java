/*
 * Lists the user's orders page by page, with the type from newInstance handed to both the
 * presenter and the adapter. The result of getOrderList(page) comes back through refreshOrder.
 * That method replaces the rows for page 1, appends them otherwise, and records the page count
 * that gates load-more. mPageNum is the shared cursor: pull-to-refresh and onResume reset it to 1,
 * and load-more advances it. Tapping a row opens a chat with that order's user.
 */
package com.ralrorex.dingding.module.order.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewFragment;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.user.PlayOrderInfo;
import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseServerOrderPageList;
import com.ralrorex.dingding.module.auth.view.IViewOrderList;
import com.ralrorex.dingding.module.message.ChatActivity;
import com.ralrorex.dingding.module.order.adapter.OrderListAdapter;
import com.ralrorex.dingding.module.order.presenter.OrderListPresenter;
import com.ralrorex.dingding.network.bean.MessageListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class OrderListFragment extends BaseNewFragment<OrderListPresenter> implements IViewOrderList {

    @BindView(R.id.rv)
    RecyclerView rvItem;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    List<PlayOrderInfo> data;
    OrderListAdapter mAdapter;
    /**
     * Page last requested. refreshOrder reads it to choose between replace and append, so it must
     * be updated before getOrderList is called.
     */
    int mPageNum = 1;
    /**
     * Total pages from the latest response. It stays zero until the first response arrives, so a
     * load-more before then ends with no more data.
     */
    private int allPages;
    private int type;
    int mAllPages;

    public static OrderListFragment newInstance(int type) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_list_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doInitViews() {
        type = getArguments().getInt("type");

        mRefreshLayout.setEnableHeaderTranslationContent(true);

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Clears the no-more-data flag left by an earlier last page; otherwise load-more would
            // stay blocked after refreshing.
            mRefreshLayout.setNoMoreData(false);
            mPageNum = 1;
            getPresenter().getOrderList(mPageNum);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Example: with allPages 3, load-more on page 2 requests page 3; on page 3 it stops
            // with no more data instead of calling the presenter.
            if (mPageNum < allPages) {
                mPageNum++;
                getPresenter().getOrderList(mPageNum);
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
        rvItem.setLayoutManager(new LinearLayoutManager(getContext()));
        // Custom empty view with order-specific text and image, shown by the adapter when the list
        // has no rows.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_data, null);
        ImageView imageView = view.findViewById(R.id.iv_empty_icon);
        TextView textView = view.findViewById(R.id.tv_empty_text);
        textView.setText(getString(R.string.server_order_no));
        ImageLoad.loadImage(getContext(), R.drawable.default_empty_data, imageView);
        mAdapter = new OrderListAdapter(R.layout.auth_play_order_item, data);
        mAdapter.setEmptyView(view);
        mAdapter.type = type;
        rvItem.setAdapter(mAdapter);

        // Copies the row's sex, userId, thumbUrl and nickName into a chat-list entry, since
        // ChatActivity.start takes that entry rather than the order itself.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转到聊天界面
                MessageListBean.DataBean.ChatListBean chatListBean = new MessageListBean.DataBean.ChatListBean();
                chatListBean.setSex(mAdapter.getData().get(position).sex);
                chatListBean.setTargetId(mAdapter.getData().get(position).userId);
                chatListBean.setThumbIconURL(mAdapter.getData().get(position).thumbUrl);
                chatListBean.setAlias(mAdapter.getData().get(position).nickName);
                chatListBean.setSort(1);
                ChatActivity.start(getActivity(), chatListBean);
            }
        });


    }


    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void doSetPresenter() {
        setPresenter(new OrderListPresenter(getActivity_(), this));
        // type is read from the arguments in doInitViews, so the value passed here depends on that
        // method having run first.
        getPresenter().type = type;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page on every resume, so the list updates after returning from the
        // chat. Later pages are loaded again through load-more.
        mRefreshLayout.setNoMoreData(false);
        mPageNum = 1;
        getPresenter().getOrderList(mPageNum);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void refreshOrder(HttpResponseServerOrderPageList orderData) {
        allPages = orderData.pages;
        // Both spinners are stopped because this one callback answers both refresh and load-more
        // requests.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
        // Page 1 replaces the rows, which also discards earlier pages after onResume or a refresh;
        // later pages append.
        if (mPageNum == 1) {
            mAdapter.setNewData(orderData.list);
        } else {
            mAdapter.addData(orderData.list);
        }
        // Example: pages 2 with mPageNum 2 marks the end, so the footer shows no more data and
        // load-more stops asking.
        if (allPages <= mPageNum) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }

    }
}
