/*
 * Shows a paged contribution ranking for one target user in the current room, inside a popup
 * capped at 70% of the screen height. The constructor wires the list and the refresh and load-more
 * handlers, shows the host activity's progress indicator and requests page 1. Each response hides
 * that progress and hands its page to refreshContribute, which records the total page count and
 * either shows the empty view or fills mBeanList. pageNum, allPages and mBeanList are shared by
 * the handlers and callbacks, and the host context must be a RoomActivity because it is cast to
 * one.
 */
package com.ralrorex.dingding.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.module.room.RoomActivity;
import com.ralrorex.dingding.module.room.adapter.RoomContributeAdapter;
import com.ralrorex.dingding.network.bean.RoomContributeBean;
import com.google.gson.JsonObject;
import com.lxj.xpopup.util.XPopupUtils;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RoomContributePopup extends BasePopupWindow implements View.OnClickListener {

    private RecyclerView mRvItem;
    private RelativeLayout empty;
    private NestedScrollView ntc;
    private SmartRefreshLayout page_refreshLayout;
    private ImageView iv_blank;


    /**
     * Backing list handed to the adapter; refreshContribute clears it for page 1 and appends later
     * pages, so the adapter learns of changes only through the notify calls there.
     */
    private List<RoomContributeBean.DataBean> mBeanList = new ArrayList<>();
    private RoomContributeAdapter mAdapter;

    /**
     * One-based page being requested; raised before a load-more request and lowered again if that
     * request fails.
     */
    int pageNum = 1;
    int pageSize = 30;
    String userId;
    /**
     * Total page count from the last response; zero until the first one arrives, so a load-more
     * before then finishes with no more data.
     */
    int allPages;

    public RoomContributePopup(Context context, String userId) {
        super(context);
        this.userId = userId;
        page_refreshLayout = findViewById(R.id.page_refreshLayout);
        mRvItem = findViewById(R.id.rv_item);
        ntc = findViewById(R.id.ntc);
        empty = findViewById(R.id.empty);
        iv_blank = findViewById(R.id.iv_blank);
        iv_blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        ((RoomActivity) getContext()).showProgress();

        mAdapter = new RoomContributeAdapter(getContext(), mBeanList);
        mRvItem.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvItem.setAdapter(mAdapter);
        page_refreshLayout.setEnableHeaderTranslationContent(true);
        // Load-more is enabled so later pages can be requested after the first one.
        page_refreshLayout.setEnableLoadMore(true);
        page_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and clears the no-more-data flag so load-more works
                // again after an earlier end.
                pageNum = 1;
                page_refreshLayout.setNoMoreData(false);
                roomContribute();
                // The request is asynchronous, so the header closes after 100 ms without waiting
                // for the response.
                page_refreshLayout.finishRefresh(100);
            }
        });

        page_refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with allPages 3 and pageNum 3 the footer reports no more data and
                // nothing is sent; with pageNum 2 it moves to page 3 and requests it.
                if (pageNum >= allPages) {
                    page_refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageNum++;
                    roomContribute();
                }
                page_refreshLayout.finishLoadMore(100);
            }
        });
        roomContribute();

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_room_contribute);
    }

    /**
     * Example: on a 2000-pixel-tall screen this gives 1400.
     */
    public int getMaxHeight() {
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .7f);
    }

    /**
     * Any requested height is replaced by the 70% value from getMaxHeight.
     */
    @Override
    public BasePopupWindow setMaxHeight(int maxHeight) {
        return super.setMaxHeight(getMaxHeight());
    }

    private void roomContribute() {
        JsonObject json = new JsonObject();
        // UserCache.userId must hold a decimal integer string, or Integer.valueOf throws
        // NumberFormatException before any request is sent.
        json.addProperty("userId", Integer.valueOf(UserCache.userId));
        json.addProperty("toUserId", userId);
        json.addProperty("roomId", NewRoomManager.getInstance().getRoomId());
        json.addProperty("pageNum", pageNum);
        json.addProperty("pageSize", pageSize);

        HttpUtil.doPost("https://api.voiceapp.example/voiceApi/devote/v1/reward/rank", json.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                // The callback may arrive off the main thread, so view work is posted to the
                // activity's UI thread, and skipped if the popup has no context.
                if (getContext() != null) {
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((RoomActivity) getContext()).hideProgress();
                            RoomContributeBean roomContributeBean = HttpUtil.parseData(result, RoomContributeBean.class);
                            if (roomContributeBean != null && roomContributeBean.getDataPage() != null) {
                                refreshContribute(roomContributeBean.getDataPage());
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, final String message) {
                if (getContext() != null) {
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((RoomActivity) getContext()).hideProgress();
                            // Undo the load-more increment so the next attempt asks for the same
                            // page again.
                            if (pageNum > 1) pageNum--;
                            ToastUtil.show(message);
                            // Any failure, including one on a later page, switches to the empty
                            // view.
                            empty.setVisibility(View.VISIBLE);
                            ntc.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });
    }

    private void refreshContribute(RoomContributeBean.DataPage data) {
        // Example: pages 3 with pageNum 3 marks the footer finished at once, so no extra empty
        // load is triggered.
        allPages = data.pages;
        if (allPages <= pageNum) {
            page_refreshLayout.finishLoadMoreWithNoMoreData();
        }
        // An empty first page returns before clearing, so earlier items stay in mBeanList behind
        // the empty view.
        if (pageNum == 1 && data.list.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            ntc.setVisibility(View.GONE);
            return;
        } else {
            empty.setVisibility(View.GONE);
            ntc.setVisibility(View.VISIBLE);
        }
        if (pageNum == 1) mBeanList.clear();
        // Start of the appended range: with 30 items shown and 12 new ones, the adapter is told of
        // 12 inserts at position 30.
        int p = mBeanList.size();
        mBeanList.addAll(data.list);
        if (mAdapter != null) {
            // Page 1 rebuilds the whole list; later pages report the appended range as inserted.
            if (pageNum == 1) mAdapter.notifyDataSetChanged();
            else mAdapter.notifyItemRangeInserted(p, data.list.size());
        }
    }

    @Override
    public void onClick(View view) {

    }
}
