/*
 * Shows topics one page at a time. Each page is asked for through TopicListPresenter, and the
 * result comes back to topicListWithPageSuccess or topicListWithPageFail. Pages go into
 * mTopicList, which the adapter displays. Pull to refresh starts again at page 1, and load more
 * advances mPageNum until it reaches mAllPages. In choice mode, a touch listener on the list
 * catches single taps on rows and returns the tapped topic through choose.
 */
package com.ralrorex.dingding.module.voice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaeger.library.StatusBarUtil;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.adapter.TopicListAdapter;
import com.ralrorex.dingding.base.BaseActivity;
import com.ralrorex.dingding.module.voice.contract.TopicListContract;
import com.ralrorex.dingding.module.voice.presenter.TopicListPresenter;
import com.ralrorex.dingding.network.bean.TopicListWithPageBean;
import com.ralrorex.dingding.utils.SharedPreferenceUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题列表: all topics, page by page. Opened from the hot topics row it browses (a tap opens the
 * topic page); opened from the publish screen to choose a topic, a tap returns "topicId" (int) and
 * "topicName" to onActivityResult.
 */
public class TopicListActivity extends BaseActivity implements TopicListContract.View {

    /**
     * Intent extra that selects choice mode. If it is absent, getBooleanExtra falls back to false,
     * which is browse mode.
     */
    private static final String KEY_CHOICE = "choice";

    private TopicListPresenter mPresenter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Final, so it is only ever cleared and refilled in place. notifyDataSetChanged follows every
     * change.
     */
    private final List<TopicListWithPageBean.ListBean> mTopicList = new ArrayList<>();
    private TopicListAdapter mTopicListAdapter;
    private boolean mChoice;
    private String mToken;
    /**
     * 1-based number of the page last asked for. mAllPages is the page count from the last
     * successful response and is 0 before any response arrives.
     */
    private int mPageNum = 1;
    private int mAllPages;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, TopicListActivity.class));
    }

    /**
     * The chosen topic comes back to the caller's onActivityResult under this requestCode.
     */
    public static void start(Activity activity, boolean choice, int requestCode) {
        Intent intent = new Intent(activity, TopicListActivity.class);
        intent.putExtra(KEY_CHOICE, choice);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_topic_list;
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initPresenter() {
        mPresenter = new TopicListPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mChoice = getIntent().getBooleanExtra(KEY_CHOICE, false);
        ((TextView) findViewById(R.id.tv_title)).setText(getString(mChoice ? R.string.dynamic_topic_list_title : R.string.topic_all));

        RecyclerView rvTopic = findViewById(R.id.rv_topic_list);
        rvTopic.setLayoutManager(new LinearLayoutManager(mActivity));
        mTopicListAdapter = new TopicListAdapter(mActivity, mTopicList);
        rvTopic.setAdapter(mTopicListAdapter);
        if (mChoice) {
            // choosing: a tap on a row returns the topic instead of opening its page
            GestureDetector tap = new GestureDetector(mActivity, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
            rvTopic.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    // Events are fed to the detector only while they fall on a row. Returning true
                    // intercepts the gesture, so the row's own click handling does not run.
                    if (child != null && tap.onTouchEvent(e)) {
                        int position = rv.getChildAdapterPosition(child);
                        // getChildAdapterPosition gives -1 for a row that is being laid out or
                        // removed. The bounds check skips that case.
                        if (position >= 0 && position < mTopicList.size()) {
                            choose(mTopicList.get(position));
                            return true;
                        }
                    }
                    return false;
                }
            });
        }

        mRefreshLayout = findViewById(R.id.page_refreshLayout);
        // Resets to page 1 and clears the no-more-data state so load more works again. The old
        // rows are dropped only when page 1 arrives.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // mPresenter becomes null in onDestroyActivity, so a late gesture does nothing.
            if (mPresenter == null) return;
            mPageNum = 1;
            mRefreshLayout.setNoMoreData(false);
            mPresenter.topicListWithPage(mToken, 0, mPageNum);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (mPresenter == null) return;
            // For example, with mAllPages = 3 and mPageNum = 3, no request is sent. Before the
            // first response mAllPages is 0, so load more always stops.
            if (mPageNum >= mAllPages) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
            mPageNum++;
            mPresenter.topicListWithPage(mToken, 0, mPageNum);
        });
        showLoading();
        mPresenter.topicListWithPage(mToken, 0, mPageNum);
    }

    private void choose(TopicListWithPageBean.ListBean topic) {
        Intent data = new Intent();
        // Integer.parseInt throws NumberFormatException if the topic id is not numeric.
        data.putExtra("topicId", Integer.parseInt(topic.getTopicId()));
        data.putExtra("topicName", topic.getTopicName());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void topicListWithPageSuccess(TopicListWithPageBean bean) {
        hideLoading();
        // Both are finished because the response does not say whether a refresh or a load more
        // asked for it.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // A null bean or list leaves the rows and mAllPages as they were.
        if (bean == null || bean.getList() == null) return;
        mAllPages = bean.getPages();
        // Page 1 replaces the rows; later pages are appended.
        if (mPageNum == 1) {
            mTopicList.clear();
        }
        mTopicList.addAll(bean.getList());
        mTopicListAdapter.notifyDataSetChanged();
    }

    @Override
    public void topicListWithPageFail(String msg) {
        hideLoading();
        // Undoes the increment from load more, so a retry asks for the same page. For example, a
        // failed page 3 sets mPageNum back to 2. Page 1 stays at 1.
        if (mPageNum > 1) {
            mPageNum--;
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        showToast(msg);
    }

    @Override
    public void onDestroyActivity() {
        mPresenter = null;
    }
}
