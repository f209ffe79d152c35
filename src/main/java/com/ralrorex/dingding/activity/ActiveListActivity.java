/*
 * Shows a pull-to-refresh list of Active items with an empty-state panel for when nothing comes
 * back. The base activity runs setup through doSetContentView, doInitViews, doRegisterSubViews and
 * doSetPresenter. A refresh asks ActiveListPresenter for data, and the IViewActiveList callback
 * setData fills the adapter. Tapping a row hands its Active to the presenter. When a result
 * arrives with request code 100 and RESULT_OK, the screen finishes. Depending on the "type" extra,
 * it then posts SwitchTagEvent, and for type 4 also a later SwitchVoiceEvent, on the EventBus
 * after short delays.
 */
package com.ralrorex.dingding.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.adapter.ActiveListAdapter;
import com.ralrorex.dingding.activity.presenter.ActiveListPresenter;
import com.ralrorex.dingding.activity.view.IViewActiveList;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.event.SwitchTagEvent;
import com.ralrorex.dingding.event.SwitchVoiceEvent;
import com.ralrorex.dingding.model.bean.active.Active;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.module.uiframe.adapter.QuickListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 活动列表
 */

public class ActiveListActivity extends BaseNewActivity<ActiveListPresenter> implements IViewActiveList, QuickListAdapter.OnItemClickListener, OnRefreshListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout page_refreshLayout;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R.id.empty)
    RelativeLayout empty;
    /**
     * Built once in doInitViews around mGroupUserList. Later loads replace its contents through
     * setDatas rather than creating a new adapter.
     */
    ActiveListAdapter mChatGroupUserListAdapter;
    /**
     * Empty starting list given to the adapter, so the RecyclerView has a non-null data set before
     * the first load.
     */
    List<Active> mGroupUserList = new ArrayList<>();
    /**
     * Uses plain startActivity, so this screen sends no result back to its caller.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, ActiveListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);//5.0以后才支持透明状态栏
        com.jaeger.library.StatusBarUtil.setLightMode(this);//6.0以后可以对状态栏文字颜色和图标进行修改
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_active_list);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        tvTitle.setText(getString(R.string.active));

        mChatGroupUserListAdapter = new ActiveListAdapter(this, mGroupUserList);
        rv.setAdapter(mChatGroupUserListAdapter);
        mChatGroupUserListAdapter.setOnItemClickListener(this);


        page_refreshLayout.setOnRefreshListener(this);
        // With load-more off, a pull-down refresh is the only gesture that reaches onRefresh and
        // the presenter's getData.
        page_refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new ActiveListPresenter(this, this));
    }

    @Override
    public void setData(List<Active>  activeList) {
        // The refresh animation is stopped first, so it also ends when the result is empty.
        page_refreshLayout.finishRefresh();
        mChatGroupUserListAdapter.setDatas(activeList);
        // A null list and a zero-size list are treated the same: the empty panel is shown with its
        // message and the list is hidden. Any non-empty list swaps the two back.
        if(activeList == null ||  activeList.size() == 0){
            empty.setVisibility(View.VISIBLE);
            tvEmptyText.setText(getString(R.string.no_data_active));//没有数据的时候，显示空页面
            rv.setVisibility(View.GONE);
        }else {
            empty.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(View view, int position, Object o) {//进入投放到web
        // The adapter passes the row's item as an Object, and it is cast back to Active here.
        getPresenter().jumpToBrowseActivty((Active) o);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {//外层刷新
        getPresenter().getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK is handled. A missing "type" extra reads as 0, and
        // the method then returns without finishing.
        if(requestCode == 100 && resultCode == Activity.RESULT_OK) {
            int type = data.getIntExtra("type",0);
            if(type == 0) return;
            // finish() runs before the delayed posts. The Handlers belong to this thread's looper,
            // so the events are posted about a second later, to whichever subscribers are
            // registered by then.
            finish();
            switch (type) {
                // Type 1, and any type not listed (for example 3), only finishes the activity.
                case 1:

                    break;
                case 2://房间
                    new Handler().postDelayed(new Runnable(){
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new SwitchTagEvent(1));
                        }
                    }, 1000);

                    break;
                case 4://语音
                    // Kept in a final local so the inner runnable can reuse it.
                    // SwitchVoiceEvent(0) therefore follows SwitchTagEvent(2) by 500 ms, about
                    // 1500 ms after the result.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable(){
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new SwitchTagEvent(2));
                            handler.postDelayed(new Runnable(){
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new SwitchVoiceEvent(0));
                                }
                            }, 500);
                        }
                    }, 1000);

                    break;
                case 5://密友
                    new Handler().postDelayed(new Runnable(){
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new SwitchTagEvent(3));
                        }
                    }, 1000);

                    break;


            }
        }

    }
}
