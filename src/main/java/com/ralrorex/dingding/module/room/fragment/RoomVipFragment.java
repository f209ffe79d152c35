/*
 * Lists room users page by page in a pull-to-refresh RecyclerView, alongside a panel offering VIP
 * membership. doSetPresenter creates a RoomVipPresenter, gives it the list type and requests page
 * 1. The presenter answers through refreshUsers or fetchUserFail, which update pageNum, allPage
 * and the shared mDataBeans list that the adapter draws. The refresh and load-more listeners drive
 * later requests, and finishFresh closes both loading indicators after each answer.
 */
package com.ralrorex.dingding.module.room.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewFragment;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.event.RoomVipEvent;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.module.mine.MemberActivity;
import com.ralrorex.dingding.module.room.RoomActivity;
import com.ralrorex.dingding.module.room.adapter.RoomManagerAdapter;
import com.ralrorex.dingding.module.room.presenter.RoomVipPresenter;
import com.ralrorex.dingding.module.room.view.IViewRoomVip;
import com.ralrorex.dingding.network.bean.RoomUserListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 房间Vip列表
 *
 */
public class RoomVipFragment extends BaseNewFragment<RoomVipPresenter> implements IViewRoomVip, View.OnClickListener {
    /**
     * List type taken from the arguments: 1 hides the open-VIP panel and 2 selects the VIP empty
     * view.
     */
    int type = 1;
    /**
     * Page last requested, starting at 1. allPage holds the page count last reported to
     * refreshUsers.
     */
    int pageNum = 1;
    int allPage;
    private Context mContext;
    private RoomManagerAdapter mAdapter;
    private List<RoomUserListBean.DataBean> mDataBeans = new ArrayList<>();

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

    @BindView(R.id.ll_open_vip)
    LinearLayout ll_open_vip;
    @BindView(R.id.btn_open)
    Button btn_open;

    public static RoomVipFragment newInstance(int type) {
        RoomVipFragment fragment = new RoomVipFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_room_vip, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doInitViews() {
        mContext = getContext();
        type = getArguments().getInt("type");

        if (type==1){
            ll_open_vip.setVisibility(View.GONE);
        }else {
            // For types other than 1, the panel shows only when the cached user info has vip equal
            // to 0.
            if (UserCache.userInfo.getVip() == 0){
                ll_open_vip.setVisibility(View.VISIBLE);
            }else {
                ll_open_vip.setVisibility(View.GONE);
            }
        }

        btn_open.setOnClickListener(this);

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new RoomManagerAdapter(getActivity_(), mDataBeans, 1);
        mAdapter.setOnClickCallBack(new RoomManagerAdapter.OnClickCallBack() {
            @Override
            public void onclickChild(int id, int position) {
                // An avatar tap opens that user's info through the activity presenter. Every child
                // tap, avatar or not, also posts a RoomVipEvent.
                if (id == R.id.iv_icon) {
                    ((RoomActivity) mContext).getPresenter().roomUserInfo(mDataBeans.get(position).getUserId() + "");
                }
                EventBus.getDefault().post(new RoomVipEvent());
            }
        });

        rv.setAdapter(mAdapter);
        rv.setHasFixedSize(true);
        rv.setFocusableInTouchMode(false);
        rv.setFocusable(false);

        page_refreshLayout.setEnableHeaderTranslationContent(true);
        // A refresh resets paging to page 1 and clears the no-more-data flag so that load-more
        // works again.
        page_refreshLayout.setOnRefreshListener(refreshLayout -> {
            page_refreshLayout.setNoMoreData(false);
            pageNum = 1;
            getPresenter().fetchUser(pageNum);
        });
        page_refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the next page only while pages remain and otherwise marks the list as
                // finished. For example, with allPage 3 and pageNum 3, load-more shows
                // no-more-data instead of requesting page 4.
                if (pageNum < allPage) {
                    pageNum += 1;
                    getPresenter().fetchUser(pageNum);
                } else {
                    page_refreshLayout.setNoMoreData(true);
                }
            }
        });
    }

    @Override
    public void doSetPresenter() {
        this.setPresenter(new RoomVipPresenter(getActivity_(), this));
        // The presenter receives the current type, which stays 1 until doInitViews has read the
        // argument.
        getPresenter().type = type;
        getPresenter().fetchUser(pageNum);
    }

    @Override
    public void doRegisterSubViews() {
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
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_open:
                MemberActivity.start((Activity) mContext);
                EventBus.getDefault().post(new RoomVipEvent());
                break;
        }
    }


    /**
     * 显示空布局
     */
    private void showEmpty() {
        rv.setVisibility(View.GONE);
        empty.setVisibility(View.VISIBLE);

        // Only type 2 swaps in the VIP empty image and text; other types keep the empty view from
        // the layout.
        if (type == 2){
            ImageLoad.loadImage(getContext(), type == 2?R.mipmap.vip_default_bg:R.drawable.default_empty_data, ivEmptyIcon);
            tvEmptyText.setText(type == 2?getContext().getString(R.string.no_data_vip_in_room) :(getContext().getString(R.string.no_date)));
        }
    }

    @Override
    public void refreshUsers(RoomUserListBean.PageBean pageBean) {
        List<RoomUserListBean.DataBean> data = pageBean.list;

        allPage = pageBean.pages;
        this.finishFresh();

        // Reaching the last reported page turns off further load-more.
        if(allPage == pageNum){
            page_refreshLayout.setNoMoreData(true);
        }


        if (null != data && data.size() > 0) {
            // The size is captured before clearing so that a later page's insertion range starts
            // after the existing rows. Holding 20 rows and receiving 10 on page 2 notifies an
            // insert of 10 items at position 20. Page 1 replaces everything and redraws the whole
            // list.
            int nowSize = mDataBeans.size();
            if (pageNum == 1) {
                mDataBeans.clear();
            }
            mDataBeans.addAll(data);
            if (null != mAdapter) {
                if (pageNum == 1) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter.notifyItemRangeInserted(nowSize, data.size());
                }
            }
            rv.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        } else if (pageNum == 1) {
            this.showEmpty();
        }
    }

    @Override
    public void fetchUserFail() {
        // Rolls pageNum back after a failed load-more so that the next attempt asks for the same
        // page again. A failed page 3 leaves pageNum at 2, and page 1 is never lowered.
        if (pageNum > 1) pageNum--;
        finishFresh();
    }

    @Override
    public void finishFresh() {
        // The null check lets this run after unbind has cleared the view fields.
        if(null != page_refreshLayout) {
            page_refreshLayout.finishRefresh();
            page_refreshLayout.finishLoadMore();
        }

    }

}
