/*
 * Shows a user's game records in two modes chosen with tabs. Type 1 shows totals, made of header
 * stats plus a summary list in rv. Type 2 shows a paged list of recent records in rv_recently.
 * WarRecorderPresenter fetches the data and calls back refreshTotal or refreshRecently.
 * Pull-to-refresh reloads whichever type is current, and load-more fetches further pages in type
 * 2. pageNum and allPages carry the paging state between the listeners and the callbacks, and
 * setType switches tab styling, list visibility and load-more together.
 */
package com.ralrorex.dingding.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.custom_view.view.impl.BackButton;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.user.WarRecorderInfo;
import com.ralrorex.dingding.model.bean.user.WarRecorderTotalInfo;
import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseWarRecorder;
import com.ralrorex.dingding.module.mine.adapter.WarRecorderAdapter;
import com.ralrorex.dingding.module.mine.adapter.WarRecorderTotalAdapter;
import com.ralrorex.dingding.module.mine.presenter.WarRecorderPresenter;
import com.ralrorex.dingding.module.mine.view.IViewWarRecorder;
import com.jaeger.library.StatusBarUtil;
import com.ralrorex.dingding.utils.StringUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class WarRecordActivity extends BaseNewActivity<WarRecorderPresenter> implements IViewWarRecorder, View.OnClickListener {


    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.iv_back)
    BackButton ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_comment_right)
    TextView tvCommentRight;
    @BindView(R.id.iv_comment_right)
    ImageView ivCommentRight;
    @BindView(R.id.comm_ll_title)
    LinearLayout commLlTitle;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_all_num)
    TextView tvAllNum;
    @BindView(R.id.tv_victory_num)
    TextView tvVictoryNum;
    @BindView(R.id.CollapsingToolbarLayout)
    CollapsingToolbarLayout CollapsingToolbarLayout;
    @BindView(R.id.tv_hide)
    TextView tvHide;
    @BindView(R.id.tv_persion)
    TextView tvPersion;
    @BindView(R.id.vv_persion_line)
    View vvPersionLine;
    @BindView(R.id.tv_dynamic)
    TextView tvDynamic;
    @BindView(R.id.vv_dynamic_line)
    View vvDynamicLine;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv_recently)
    RecyclerView rv_recently;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout pageRefreshLayout;

    /**
     * The refresh listener reads this to choose between the totals request and the recent request.
     */
    int type = 1;//1 总战绩    2最近战绩

    WarRecorderAdapter mAdapter;
    /**
     * Backing list handed to mAdapter when it is built; later pages change the adapter through
     * setNewData and addData.
     */
    List<WarRecorderInfo> datas=new ArrayList<>();
    /**
     * Page count from the last recent response. It is 0 before any response, so a load-more then
     * fails pageNum < allPages (1 < 0) and ends with no more data.
     */
    private int allPages;
    /**
     * One-based page number. Refresh resets it to 1, and load-more increments it before the
     * request.
     */
    private int pageNum =1;

    @Override
    public void doSetPresenter() {
        setPresenter(new WarRecorderPresenter(this, this));
    }

    public static void start(Activity activity, String userId) {
        Intent intent = new Intent(activity, WarRecordActivity.class);
        intent.putExtra("userId",userId);
        activity.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }

    @OnClick({R.id.tv_persion, R.id.tv_dynamic})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_persion:
                // Taps that StringUtils.isNotFastClick rejects are ignored, so a rapid double tap
                // does not switch the mode twice.
                if (StringUtils.isNotFastClick()) {
                    setType(1);
                }
                break;
            case R.id.tv_dynamic:
                if (StringUtils.isNotFastClick()) {
                    setType(2);
                }
                break;
        }
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_war_record);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        tvTitle.setText(getString(R.string.user_info_victory));

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_top.getLayoutParams();
        // Pushes the header below the status bar plus a 45dp title bar. For example, a 72px status
        // bar and 135px for 45dp at 3x density give a 207px margin.
        layoutParams.topMargin = ScreenUtils.getStatusHeight(this) + PXUtil.dip2px(45);
        ll_top.setLayoutParams(layoutParams);

        pageRefreshLayout.setEnableHeaderTranslationContent(true);
        pageRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh clears the no-more-data state and restarts at page 1, so a later load-more
            // works again after the list was exhausted.
            pageRefreshLayout.setNoMoreData(false);
            pageNum =1;
            if(type ==1){
                getPresenter().getTotalWar();
            }else {
                getPresenter().getRecently(pageNum);
            }
        });
        pageRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Pages are requested only while pageNum < allPages. With pageNum 2 and allPages 3,
            // page 3 is fetched; on the next load-more, 3 < 3 fails and no more data is reported.
            if(pageNum<allPages) {
                ++pageNum;
                getPresenter().getRecently(pageNum);
            } else{
                pageRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        });


        // The recent list shows an empty-data view when datas has no items.
        mAdapter = new WarRecorderAdapter(this, R.layout.war_recorder_item, datas);
        View view = LayoutInflater.from(this).inflate(R.layout.view_empty_data, null);
        rv_recently.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setEmptyView(view);
        rv_recently.setAdapter(mAdapter);


        // Starts in totals mode with load-more switched off; this call itself sends no request.
        setType(1);

        //滑动控制
        appBar.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // tvHide appears once the app bar has scrolled far enough that the remaining
                // collapsing height is no more than the status bar plus 95dp. With a 900px layout,
                // a 72px status bar and 285px for 95dp, the threshold is 543: an offset of -600
                // shows it, and -500 hides it.
                if (verticalOffset < 0 && (verticalOffset * -1) >= (CollapsingToolbarLayout.getHeight() - (ScreenUtils.getStatusHeight(mActivity) + PXUtil.dip2px(95)))) {
                    tvHide.setVisibility(View.VISIBLE);
                } else {
                    tvHide.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }


    @Override
    public void refreshTotal(WarRecorderTotalInfo data) {
        // Stops the progress indicator and the refresh animation even when data is null; null data
        // leaves the header and list as they were.
        hideProgress();
        pageRefreshLayout.finishRefresh();
        if(data!=null){
            tvAllNum.setText(String.valueOf(data.totalNum));
            tvVictoryNum.setText(data.totalWinRate);
            ImageLoad.loadImageCircle(mActivity, data.thumbIconUrl, ivHead);
            tvName.setText(data.nickName);

            // A new adapter is built from data.list on every totals response, replacing the
            // previous contents of rv.
            WarRecorderTotalAdapter adapter = new WarRecorderTotalAdapter(R.layout.war_recorder_total_item, data.list);
            View view = LayoutInflater.from(this).inflate(R.layout.view_empty_data, null);
            rv.setLayoutManager(new LinearLayoutManager(this));
            mAdapter.setEmptyView(view);
            rv.setAdapter(adapter);
        }
    }

    @Override
    public void refreshRecently(HttpResponseWarRecorder data) {
        hideProgress();
        // Both the refresh and the load-more animations are finished, because either listener may
        // have started this request.
        pageRefreshLayout.finishRefresh();
        pageRefreshLayout.finishLoadMore();
        if (data != null && data.list != null) {
            allPages = data.pages;
            // Page 1 replaces the list, as after a refresh. Later pages are appended to it.
            if (pageNum == 1) {
                mAdapter.setNewData(data.list);
            } else {
                mAdapter.addData(data.list);
            }

        }
    }

    //type=1 总战绩 = 2最近战绩
    private void setType(int type) {
        // Only updates state and views; no data is requested here. The selected label gets 17sp
        // text and a visible underline. The other gets 15sp text and an INVISIBLE underline, which
        // keeps its space so the layout does not shift.
        this.type = type;
        tvPersion.setSelected(type == 1);
        tvPersion.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(type == 1 ? R.dimen.text_size_17sp : R.dimen.text_size_15sp));
        vvPersionLine.setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);

        tvDynamic.setSelected(type == 2);
        tvDynamic.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(type == 2 ? R.dimen.text_size_17sp : R.dimen.text_size_15sp));
        vvDynamicLine.setVisibility(type == 2 ? View.VISIBLE : View.INVISIBLE);

        // Exactly one of the two lists is visible, and the hidden one is GONE.
        rv.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        rv_recently.setVisibility(type == 2 ? View.VISIBLE : View.GONE);

        // Load-more applies only to the paged recent list; the totals view has no paging.
        if (type == 1) {
            pageRefreshLayout.setEnableLoadMore(false);
        } else {
            pageRefreshLayout.setEnableLoadMore(true);
        }
    }
}
