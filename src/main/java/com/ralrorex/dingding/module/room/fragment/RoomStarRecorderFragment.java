/*
 * Shows one user's paged records in a pull-to-refresh list, loaded page by page from a POST
 * endpoint. newInstance stores type and poolType as arguments. doInitViews reads them back, picks
 * the adapter, loads page 1 and installs the refresh and load-more listeners. Each load goes
 * through roomContribute, whose callback, on the UI thread, replaces or appends to the shared
 * mBeanList, records the total page count and switches between the list and the empty view.
 * getData lets a host change poolType and reload from the first page once the views exist.
 */
package com.ralrorex.dingding.module.room.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewFragment;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.custom_view.MyLinearLayoutManager;
import com.ralrorex.dingding.module.room.adapter.WheelRecorderAdapter;
import com.ralrorex.dingding.module.room.adapter.WheelRecorderPrayAdapter;
import com.ralrorex.dingding.network.bean.RoomWheelListBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RoomStarRecorderFragment extends BaseNewFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout page_refreshLayout;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R.id.empty)
    RelativeLayout empty;
    /**
     * type picks the adapter (1 gives WheelRecorderAdapter, any other value gives
     * WheelRecorderPrayAdapter) and is sent with every request together with poolType; doInitViews
     * overwrites both from the arguments.
     */
    private int type = 1;
    private int poolType = 1;
    private WheelRecorderAdapter mAdapter;
    private Context mContext;

    private int pageNum = 1;//页码
    /**
     * Total page count from the last successful response. It stays 0 until then, so a load-more
     * before the first response ends with no more data, because 1 < 0 is false.
     */
    private int mAllPage;
    /**
     * The one list shared with whichever adapter is created; it is cleared and appended in place,
     * never replaced, so the adapter always sees the current rows.
     */
    private List<RoomWheelListBean.DataBean> mBeanList = new ArrayList<>();
    private WheelRecorderPrayAdapter mWheelRecorderPrayAdapter;

    /**
     * Values go into the arguments Bundle rather than fields so they survive fragment re-creation;
     * doInitViews reads them back.
     */
    public static RoomStarRecorderFragment newInstance(int type, int poolType) {
        RoomStarRecorderFragment fragment = new RoomStarRecorderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("poolType", poolType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_romm_star_recorder, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doInitViews() {
        type = getArguments().getInt("type");
        poolType = getArguments().getInt("poolType");

        rv.setLayoutManager(new MyLinearLayoutManager(getContext()));
        if (type == 1) {
            mAdapter = new WheelRecorderAdapter(getContext(), mBeanList);
            rv.setAdapter(mAdapter);
        } else {
            mWheelRecorderPrayAdapter = new WheelRecorderPrayAdapter(getContext(), mBeanList);
            rv.setAdapter(mWheelRecorderPrayAdapter);
        }
        // The first load requests page 1 before the listeners are attached.
        roomContribute(pageNum);
        //刷新加载控制
        page_refreshLayout.setEnableHeaderTranslationContent(true);
        page_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and clears the no-more-data flag so load-more works
                // again; the page-1 response then clears the list before filling it.
                pageNum = 1;
                page_refreshLayout.setNoMoreData(false);
                roomContribute(pageNum);
                // The header closes after 200 ms whether or not the response has arrived yet.
                page_refreshLayout.finishRefresh(200);
            }
        });
        page_refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum is advanced before the request returns; a failed request steps it
                // back.
                if (pageNum < mAllPage) {
                    ++pageNum;
                    roomContribute(pageNum);
                    // The footer closes at once; the new rows appear later, when the response is
                    // appended.
                    page_refreshLayout.finishLoadMore(true);
                } else {
                    page_refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void doSetPresenter() {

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

    /**
     * 分页获取祈愿记录
     */
    private void roomContribute(int pageNum) {
        // 构建请求数据
        JsonObject object = new JsonObject();
        // The request body is a JSON object, and pageSize is fixed at 15 rows per page.
        object.addProperty("userId", Integer.valueOf(UserCache.userId));
        object.addProperty("pageSize", 15);
        object.addProperty("pageNum", pageNum);
        object.addProperty("type", type);
        object.addProperty("poolType", poolType);
        HttpUtil.doPost("https://voice.example" + "/voiceApi/gashapon/pray/record",
                object.toString(),
                new BaseCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // Parsing and every list and view update run on the UI thread, because
                        // they touch the adapter and the views.
                        getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                RoomWheelListBean bean = (RoomWheelListBean) HttpUtil.parseData(result, RoomWheelListBean.class);
                                // A null or pageless response changes nothing: the list, mAllPage,
                                // the footer state and pageNum all keep their values.
                                if (bean == null || bean.getDataPage() == null) {
                                    return;
                                }
                                mAllPage = bean.getDataPage().pages;
                                // pageNum here is the method parameter captured for this request,
                                // not the field, so each response is handled by the page it asked
                                // for.
                                if (pageNum == 1) {
                                    mBeanList.clear();
                                }
                                // addpos is the size before appending. With 15 rows shown and a
                                // second page of 15, the inserted range reported below is (15,
                                // 15).
                                int addpos = mBeanList.size();
                                mBeanList.addAll(bean.getDataPage().list);
                                if (type == 1) {
                                    if (pageNum == 1) {
                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        // Reports the appended range as inserted rows.
                                        mAdapter.notifyItemRangeInserted(addpos, mBeanList.size() - addpos);
                                    }
                                } else {
                                    if (pageNum == 1) {
                                        mWheelRecorderPrayAdapter.notifyDataSetChanged();
                                    } else {
                                        mWheelRecorderPrayAdapter.notifyItemRangeInserted(addpos, mBeanList.size() - addpos);
                                    }
                                }
                                if (pageNum == 1) {
                                    rv.scrollToPosition(0);
                                }
                                // With pages = 3, the response for page 3 sets no-more-data, and a
                                // later onLoadMore at pageNum 3 also ends with no more data.
                                if (pageNum == mAllPage) {
                                    page_refreshLayout.setNoMoreData(true);
                                }
                                // Zero pages means the server has no records, so the empty view
                                // replaces the list; any other count shows the list again.
                                if (mAllPage == 0){
                                    empty.setVisibility(View.VISIBLE);
                                    rv.setVisibility(View.GONE);
                                }else {
                                    empty.setVisibility(View.GONE);
                                    rv.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(String message) {
                        getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // this.pageNum is named explicitly because the parameter shadows
                                // the field; the guard keeps the page from dropping below 1.
                                if (RoomStarRecorderFragment.this.pageNum > 1) RoomStarRecorderFragment.this.pageNum--;
                                ToastUtil.show(message);
                            }
                        });
                    }
                });
    }

    /**
     * Changes poolType and reloads from page 1. It does nothing until the views are bound, because
     * page_refreshLayout is null before then. type keeps its value.
     */
    public void getData(int poolType) {
        if (page_refreshLayout != null) {
            this.poolType = poolType;
            page_refreshLayout.setNoMoreData(false);
            pageNum = 1;
            roomContribute(pageNum);
        }
    }

}
