/*
 * Shows notice categories in a pull-to-refresh list. A pull asks the presenter for data, and the
 * presenter hands the result back through setData, which ends the refresh animation and replaces
 * the adapter's contents. Tapping a row opens that notice type's detail screen, posts the row's
 * unread count on the event bus and sets it to zero locally so the row redraws without it.
 */
package com.ralrorex.dingding.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.adapter.NoticeAdapter;
import com.ralrorex.dingding.activity.presenter.NoticeListPresenter;
import com.ralrorex.dingding.activity.view.IViewNoticeList;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.event.MessageNoticeNumJian;
import com.ralrorex.dingding.model.bean.message.NoticeList;
import com.ralrorex.dingding.module.message.MessageNoticeActivity;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NoticeListActivity extends BaseNewActivity<NoticeListPresenter> implements IViewNoticeList, OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout page_refreshLayout;
    NoticeAdapter mAdapter;
    /**
     * Starting list given to the adapter; setData later swaps in the presenter's list through
     * setNewData.
     */
    List<NoticeList> list = new ArrayList<>();

    public static void start(Activity context) {
        context.startActivity(new Intent(context, NoticeListActivity.class));
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        com.jaeger.library.StatusBarUtil.setLightMode(this);
    }
    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_notice_list);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        tvTitle.setText(getString(R.string.chat_notice));
        // Placeholder the adapter shows while its data is empty; its text is set before it is
        // attached.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty_data, null);
        TextView emptyTv = emptyView.findViewById(R.id.tv_empty_text);
        emptyTv.setText(getString(R.string.no_data_message));
        mAdapter = new NoticeAdapter(this,R.layout.notice_item,list);
        mAdapter.setEmptyView(emptyView);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // This anonymous listener is the one registered with the refresh layout; the activity's
        // own onRefresh makes the same presenter call but is not set here.
        page_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPresenter().getData();
            }
        });
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new NoticeListPresenter(this, this));
    }

    @Override
    public void setData(List<NoticeList> data) {
        // Ended before the data swap, so the spinner stops even when the new list is empty.
        page_refreshLayout.finishRefresh();
        mAdapter.setNewData(data);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getPresenter().getData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MessageNoticeActivity.start(getActivity_(), mAdapter.getData().get(position).noticeType);
        // Posted before the count is cleared, so the event carries the old value: a row with 3
        // unread posts (1, 3) and then shows 0.
        EventBus.getDefault().post(new MessageNoticeNumJian(1, mAdapter.getData().get(position).unreadNum));
        mAdapter.getData().get(position).unreadNum = 0;

        // Redraws only the tapped row so the cleared count appears.
        mAdapter.notifyItemChanged(position);
    }
}
