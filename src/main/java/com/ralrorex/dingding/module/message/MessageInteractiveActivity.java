/*
 * Lists the user's interaction messages with paged loading over a SmartRefreshLayout. initData
 * finds the views, builds the row adapter and asks MessageInteractivePresenter for page 1. The
 * presenter answers through interactiveMsgSuccess or interactiveMsgFail, and those either replace
 * or extend mList. mPageNum and mAllPages are shared between the refresh and load-more listeners
 * and the callbacks. A long press asks the presenter to delete one entry, which then comes back
 * through removeData.
 */
package com.ralrorex.dingding.module.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseActivity;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.module.message.contract.MessageInteractiveContract;
import com.ralrorex.dingding.module.message.presenter.MessageInteractivePresenter;
import com.ralrorex.dingding.module.mine.UserInfoActivity;
import com.ralrorex.dingding.network.bean.InteractiveMsgBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 互动消息: comments, replies, forwards, likes and mentions of the user's posts, a page at a time.
 * A tap on the avatar opens that user; a long press deletes the entry.
 */
public class MessageInteractiveActivity extends BaseActivity implements MessageInteractiveContract.View {
    /**
     * The page size sent with every request. mAllPages, as the server reports it, is counted in
     * pages of this size.
     */
    private static final int PAGE_SIZE = 20;
    TextView mTvTitle;
    RecyclerView mRv;
    SmartRefreshLayout mRefreshLayout;
    RelativeLayout empty;

    private MessageInteractivePresenter mPresenter;
    /**
     * The adapter's own backing list. It is cleared on page 1, appended to on later pages, and
     * trimmed by removeData.
     */
    private final List<InteractiveMsgBean.InteractiveBean> mList = new ArrayList<>();
    private BaseQuickAdapter<InteractiveMsgBean.InteractiveBean, BaseViewHolder> mAdapter;
    /**
     * The page last requested, starting at 1. It moves forward before a load-more request and
     * moves back when that request fails.
     */
    private int mPageNum = 1;
    /**
     * Stays 0 until the first successful response. Until then a load-more never requests and
     * instead ends with no more data.
     */
    private int mAllPages;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MessageInteractiveActivity.class));
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_message_notice;
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initPresenter() {
        mPresenter = new MessageInteractivePresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle = findViewById(R.id.tv_title);
        mRv = findViewById(R.id.rv);
        mRefreshLayout = findViewById(R.id.page_refreshLayout);
        empty = findViewById(R.id.empty);
        findViewById(R.id.iv_back).setOnClickListener(this::onClick);
        mTvTitle.setText(getString(R.string.chat_interactive_message));
        mAdapter = new BaseQuickAdapter<InteractiveMsgBean.InteractiveBean, BaseViewHolder>(R.layout.item_message_interactive, mList) {
            @Override
            protected void convert(BaseViewHolder helper, InteractiveMsgBean.InteractiveBean item) {
                // Each row binds its own click handlers, so a recycled holder always acts on the
                // item it currently shows.
                ImageLoad.loadImageCircle(mContext, item.thumbIconUrl, (ImageView) helper.getView(R.id.iv_icon));
                helper.setText(R.id.tv_name, item.nickName);
                helper.setText(R.id.tv_action, actionText(item.noticeSource));
                helper.setText(R.id.tv_content, item.content);
                helper.setText(R.id.tv_time, item.createTime);
                helper.getView(R.id.iv_icon).setOnClickListener(v -> UserInfoActivity.start(MessageInteractiveActivity.this, String.valueOf(item.userId)));
                helper.itemView.setOnLongClickListener(v -> {
                    // The position is read when the long press happens, not at bind time.
                    // removeData checks it again, since the list can change before the menu
                    // choice.
                    int pos = helper.getAdapterPosition();
                    new XPopup.Builder(MessageInteractiveActivity.this).asBottomList("", new String[]{getString(R.string.message_delete)},
                            (which, text) -> {
                                // A destroyed page has a null presenter, so a menu choice made
                                // afterwards is dropped.
                                if (mPresenter != null) mPresenter.deleteNotice(item.noticeId, pos);
                            }).show();
                    return true;
                });
            }
        };
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A pull-to-refresh goes back to page 1, and the success callback then clears the list
            // before filling it.
            mPageNum = 1;
            getList();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // For example, with mAllPages 3 at page 2, a load-more asks for page 3. At page 3 it
            // stops and shows no more data.
            if (mPageNum < mAllPages) {
                mPageNum++;
                getList();
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
        showLoading();
        getList();
    }

    /**
     * The same texts as the message page's interaction row (noticeSource 1 to 6).
     */
    private String actionText(int noticeSource) {
        switch (noticeSource) {
            case 1:
                return getString(R.string.message_ping_intro);
            case 2:
                return getString(R.string.message_ans_intro);
            case 3:
                return getString(R.string.message_forward_intro);
            case 4:
                return getString(R.string.message_prise_intro);
            case 5:
                return getString(R.string.message_prise_intro2);
            case 6:
                return getString(R.string.message_at_intro);
            default:
                return "";
        }
    }

    private void getList() {
        // Always asks for the signed-in user's list, with an empty first argument.
        mPresenter.interactiveMsg("", String.valueOf(UserCache.userId), mPageNum, PAGE_SIZE);
    }

    public void onClick(View view) {
        finish();
    }

    @Override
    public void interactiveMsgSuccess(InteractiveMsgBean response) {
        hideLoading();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        InteractiveMsgBean.DataBean data = response == null ? null : response.getData();
        if (mPageNum == 1) mList.clear();
        if (data != null) {
            mAllPages = data.pages;
            if (data.list != null) mList.addAll(data.list);
        }
        mAdapter.notifyDataSetChanged();
        empty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void interactiveMsgFail(String tips) {
        // Rolls back the advance made by load-more so the same page is asked for next time. For
        // example, a failed request for page 3 leaves mPageNum at 2. A failed page 1 stays at 1.
        if (mPageNum > 1) mPageNum--;
        hideLoading();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        showToast(tips);
    }

    @Override
    public void removeData(int pos) {
        // Positions out of range, such as from a list that was refreshed in the meantime, are
        // ignored.
        if (pos < 0 || pos >= mList.size()) return;
        mList.remove(pos);
        mAdapter.notifyItemRemoved(pos);
        // Rebinds the rows that moved up, so each one's bound state matches its new position.
        mAdapter.notifyItemRangeChanged(pos, mList.size() - pos);
        empty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyActivity() {
        mPresenter = null;
    }
}
