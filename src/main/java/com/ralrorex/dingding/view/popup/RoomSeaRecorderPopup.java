/*
 * Shows a paged history list in a popup sized from the screen width, loading 15 records per page
 * by POST with the user id, page number and the drawType given at construction. The constructor
 * binds the views and requests page 1 at once. Pull-to-refresh goes back to page 1, and pull-up
 * asks for the next page while pageNum is below the server's page count. Responses are applied on
 * the UI thread: page 1 replaces mBeanList, later pages append to it, and a failure rolls the
 * shared pageNum back. Closing hands control back to the hosting RoomActivity.
 */
package com.ralrorex.dingding.view.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.custom_view.MyLinearLayoutManager;
import com.ralrorex.dingding.module.room.RoomActivity;
import com.ralrorex.dingding.module.room.adapter.SeaRecorderAdapter;
import com.ralrorex.dingding.network.bean.RoomWheelListBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RoomSeaRecorderPopup extends BasePopupWindow implements View.OnClickListener  {
    RelativeLayout empty;
    ImageView ivEmptyIcon;
    TextView tvEmptyText;
    RecyclerView rv;
    RelativeLayout ll_title;
    SmartRefreshLayout page_refreshLayout;
    private ImageView iv_blank;
    private ImageView iv_back;
    private LinearLayout ll_content;
    /**
     * Total page count from the last good response; it starts at 0, so a pull-up before the first
     * page arrives just ends with no more data.
     */
    private int mAllPage;
    /**
     * 1-based page the list has reached; the refresh listeners and the request callbacks all read
     * and change it.
     */
    private int pageNum = 1;
    private List<RoomWheelListBean.DataBean> mBeanList = new ArrayList<>();
    private SeaRecorderAdapter mAdapter;
    public int billie;
    /**
     * Sent as drawType in every request, so it selects which records are listed.
     */
    public int type;
    public RoomSeaRecorderPopup(@NonNull Context context, int type) {
        super(context);
        this.type = type;
        // Views are bound and page 1 is requested when the popup is built, not when it is shown.
        onCreate();
    }
    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_sea_recorder);
    }

    protected void onCreate() {
        iv_blank = findViewById(R.id.iv_blank);
        iv_back = findViewById(R.id.iv_back);
        ll_content = findViewById(R.id.ll_content);
        rv = findViewById(R.id.rv);
        page_refreshLayout = findViewById(R.id.page_refreshLayout);
        ivEmptyIcon = findViewById(R.id.iv_empty_icon);
        tvEmptyText = findViewById(R.id.tv_empty_text);
        ll_title = findViewById(R.id.ll_title);
        empty = findViewById(R.id.empty);
        iv_blank.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        ll_content.setOnClickListener(this);
        ViewGroup.LayoutParams layoutParams = ll_content.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(getContext());
        // Keeps a 750:1040 ratio from the screen width; a 1080 px screen gives a 1080 x 1497 panel
        // (1080 * 1040 / 750 = 1497.6, truncated).
        layoutParams.height = (int) (ScreenUtils.getScreenWidth(getContext()) * 1040 / 750.0);
        ll_content.setLayoutParams(layoutParams);
        // The cast holds only while ll_title sits directly inside a LinearLayout in the layout.
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams)ll_title.getLayoutParams();
        // The title offset is 140/1040 of the panel height, so a height of 1497 gives 201.
        layoutParams1.topMargin = (int) (layoutParams.height * (140.0 / 1040));
        ll_title.setLayoutParams(layoutParams1);
        rv.setLayoutManager(new MyLinearLayoutManager(getContext()));
        mAdapter = new SeaRecorderAdapter(getContext(), mBeanList);
        rv.setAdapter(mAdapter);
        roomContribute(pageNum);

        page_refreshLayout.setEnableHeaderTranslationContent(true);
        //下拉刷新
        page_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                page_refreshLayout.setNoMoreData(false);
                roomContribute(pageNum);
                page_refreshLayout.finishRefresh(200);
            }
        });
        //上拉加载
        page_refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Another page is requested only while the last response says one exists; with
                // mAllPage 3, two pulls load pages 2 and 3, and the next pull ends with no more
                // data.
                if (pageNum < mAllPage) {
                    pageNum++;
                    roomContribute(pageNum);
                    // The footer closes at once; the new rows arrive later through
                    // notifyItemRangeInserted.
                    page_refreshLayout.finishLoadMore(true);
                } else {
                    page_refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the blank area and the back icon close the popup; ll_content has no case here, so
        // taps on the panel do nothing.
        switch (v.getId()) {
            case R.id.iv_blank:
            case R.id.iv_back:
                dismiss();
                break;
        }
    }

    @Override
    public void onShowing() {
        super.onShowing();
    }

    /**
     * The parameter shadows the field, so onSuccess sees the page this request asked for, even if
     * the field has changed since.
     */
    private void roomContribute(int pageNum) {
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        object.addProperty("pageSize",15);
        object.addProperty("pageNum", pageNum);
        object.addProperty("drawType", type);
        HttpUtil.doPost("https://voice.example/voiceApi/driftBottle/Record", object.toString(), new BaseCallback(){
            @Override
            public void onSuccess(String result) {
                // List and view changes are posted to the UI thread with runOnUiThread.
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RoomWheelListBean bean = HttpUtil.parseData(result, RoomWheelListBean.class);
                        // A failed parse or missing page data leaves the list and the views
                        // untouched.
                        if (bean != null && bean.getDataPage() != null){
                            mAllPage = bean.getDataPage().pages;
                            if (pageNum == 1) {
                                mBeanList.clear();
                            }
                            //list原大小
                            int size = mBeanList.size();
                            //新增后
                            mBeanList.addAll(bean.getDataPage().list);
                            // The adapter is notified of every change, whatever the type.
                            if (pageNum == 1) {
                                mAdapter.notifyDataSetChanged();
                            }else {
                                // Later pages announce only the appended range; 15 existing rows
                                // plus 15 new ones gives notifyItemRangeInserted(15, 15).
                                mAdapter.notifyItemRangeInserted(size, mBeanList.size() - size);
                            }
                            if (pageNum == 1) {
                                rv.scrollToPosition(0);
                            }
                            // Reaching the last page turns off pull-up; with a single page this
                            // happens on the first load.
                            if (pageNum == mAllPage) {
                                page_refreshLayout.setNoMoreData(true);
                            }
                            // A page count of 0 swaps the list for the empty view.
                            if (mAllPage == 0) {
                                empty.setVisibility(View.VISIBLE);
                                rv.setVisibility(View.GONE);
                            } else {
                                empty.setVisibility(View.GONE);
                                rv.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }
            @Override
            public void onFailure(final String message) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Uses the field, not the parameter, so a failed load-more steps back and
                        // the next pull retries the same page; page 1 is never lowered.
                        if (RoomSeaRecorderPopup.this.pageNum > 1) RoomSeaRecorderPopup.this.pageNum--;
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    /**
     * Public reload from page 1 that also turns pull-up back on; the null check skips it if the
     * refresh layout was not bound.
     */
    public void getData(){
        if (page_refreshLayout != null){
            page_refreshLayout.setNoMoreData(false);
            pageNum = 1;
            roomContribute(pageNum);
        }
    }

    @Override
    public void dismiss() {
        // The popup must be built with a RoomActivity context, or the cast on the next line fails.
        super.dismiss();
        ((RoomActivity)getContext()).resumeSeaPopup();
    }
}
