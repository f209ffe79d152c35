/*
 * Lists the notices of one type with paged loading, using the same layout and paging flow as the
 * interaction list. The type comes from the start intent. Paging state lives in mPageNum and
 * mAllPages, which the refresh and load-more listeners and the presenter callbacks share. A page-1
 * response replaces the list, a later page extends it, and a failed load-more undoes its page
 * advance. A long press removes one notice through the presenter and then removeData.
 */
package com.ralrorex.dingding.module.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.ralrorex.dingding.module.message.contract.MessageNoticeContract;
import com.ralrorex.dingding.module.message.presenter.MessageNoticePresenter;
import com.ralrorex.dingding.network.bean.NoticeMsgBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统通知: the notices of one type, a page at a time; a long press deletes one.
 */
public class MessageNoticeActivity extends BaseActivity implements MessageNoticeContract.View {
    private static final String KEY_NOTICE_TYPE = "noticeType";
    private static final int PAGE_SIZE = 20;
    TextView mTvTitle;
    RecyclerView mRv;
    SmartRefreshLayout mRefreshLayout;
    RelativeLayout empty;

    private MessageNoticePresenter mPresenter;
    private final List<NoticeMsgBean.NoticeBean> mList = new ArrayList<>();
    private BaseQuickAdapter<NoticeMsgBean.NoticeBean, BaseViewHolder> mAdapter;
    /**
     * Read once from the intent in initData and sent with every page request.
     */
    private int mNoticeType;
    private int mPageNum = 1;
    /**
     * Stays 0 until a response arrives, so load-more before the first success ends as no more
     * data.
     */
    private int mAllPages;

    public static void start(Activity activity, int noticeType) {
        Intent intent = new Intent(activity, MessageNoticeActivity.class);
        intent.putExtra(KEY_NOTICE_TYPE, noticeType);
        activity.startActivity(intent);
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
        mPresenter = new MessageNoticePresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle = findViewById(R.id.tv_title);
        mRv = findViewById(R.id.rv);
        mRefreshLayout = findViewById(R.id.page_refreshLayout);
        empty = findViewById(R.id.empty);
        findViewById(R.id.iv_back).setOnClickListener(this::onClick);
        // The type is 1 when the intent carries no noticeType extra.
        mNoticeType = getIntent().getIntExtra(KEY_NOTICE_TYPE, 1);
        mTvTitle.setText(getString(R.string.chat_notice));
        mAdapter = new BaseQuickAdapter<NoticeMsgBean.NoticeBean, BaseViewHolder>(R.layout.item_message_notice, mList) {
            @Override
            protected void convert(BaseViewHolder helper, NoticeMsgBean.NoticeBean item) {
                helper.setText(R.id.tv_notice_title, item.title);
                helper.setText(R.id.tv_notice_content, item.content);
                helper.setText(R.id.tv_notice_time, item.createTime);
                helper.itemView.setOnLongClickListener(v -> {
                    // The position is taken when the long press happens. removeData bounds-checks
                    // it, because a refresh can change the list before the menu choice.
                    int pos = helper.getAdapterPosition();
                    new XPopup.Builder(MessageNoticeActivity.this).asBottomList("", new String[]{getString(R.string.message_delete)},
                            (which, text) -> {
                                // Dropped once onDestroyActivity has nulled the presenter.
                                if (mPresenter != null) mPresenter.deleteNotice(item.noticeId, pos);
                            }).show();
                    return true;
                });
            }
        };
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPageNum = 1;
            getList();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load-more asks only while the current page is below mAllPages. For example, pages 1
            // of 2 moves to 2, and 2 of 2 ends with no more data.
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

    private void getList() {
        // The presenter takes the notice type where the contract names the user id.
        mPresenter.noticeMsg(String.valueOf(UserCache.userId), String.valueOf(mNoticeType), mPageNum, PAGE_SIZE);
    }

    public void onClick(View view) {
        finish();
    }

    @Override
    public void noticeMsgSuccess(NoticeMsgBean response) {
        hideLoading();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        NoticeMsgBean.DataBean data = response == null ? null : response.getData();
        if (mPageNum == 1) mList.clear();
        if (data != null) {
            mAllPages = data.pages;
            if (data.list != null) mList.addAll(data.list);
        }
        mAdapter.notifyDataSetChanged();
        empty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void noticeMsgFail(String tips) {
        hideLoading();
        // Undoes the load-more advance so the next load-more retries the same page. Page 1 is
        // never rolled below 1.
        if (mPageNum > 1) mPageNum--;
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        showToast(tips);
    }

    @Override
    public void removeData(int pos) {
        // A stale position outside the current list is ignored rather than removing the wrong row.
        if (pos < 0 || pos >= mList.size()) return;
        mList.remove(pos);
        mAdapter.notifyItemRemoved(pos);
        // Rebinds the rows that shifted up after the removal.
        mAdapter.notifyItemRangeChanged(pos, mList.size() - pos);
        empty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyActivity() {
        mPresenter = null;
    }
}
