/*
 * Shows a four-column grid of gifts, with pull-to-refresh and an empty-state panel. newInstance
 * stores type, tabPos and toUserId in the arguments. onActivityCreated copies them into the
 * GiftWallPresenter and asks it for the gift wall, and each pull repeats that request. Results
 * come back through refreshGift, which either shows the empty panel or refills the list the
 * adapter was built with. A type of 1 changes two things: it sets the adapter's grayColor flag and
 * it switches the empty-state text.
 */
package com.ralrorex.dingding.module.mine.fragment;

import android.chico.android.image.util.GridDecoration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewFragment;
import com.ralrorex.dingding.module.mine.adapter.GiftWallAdapter;
import com.ralrorex.dingding.module.mine.presenter.GiftWallPresenter;
import com.ralrorex.dingding.module.mine.view.IViewGiftWall;
import com.ralrorex.dingding.network.bean.RoomGiftListBean;
import com.module.tools.util.PXUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class GiftWallFragment extends BaseNewFragment<GiftWallPresenter> implements IViewGiftWall, OnRefreshListener {

    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout page_refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R.id.empty)
    RelativeLayout empty;
    private GiftWallAdapter mAdapter;
    private List<RoomGiftListBean.DataBean> mGiftListBean = new ArrayList<>();

    /**
     * 礼物墙
     */
    public static GiftWallFragment newInstance(int type,String toUserId,int tab) {
        // The arguments are the only path by which these values reach the presenter, so
        // onActivityCreated finds them only when the fragment is built here.
        GiftWallFragment fragment = new GiftWallFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("tabPos", tab);
        args.putString("toUserId", toUserId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_gift_wall, viewGroup, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void doRegisterSubViews() {
    }

    @Override
    public void doInitViews() {
        // Load-more is off, so the only refresh gesture is pull-down, which lands in onRefresh.
        page_refreshLayout.setOnRefreshListener(this);
        page_refreshLayout.setEnableLoadMore(false);
        rv.setLayoutManager(new GridLayoutManager(getActivity_(), 4));
        // The decoration gets the same column count of 4 as the layout manager, with 10dp of
        // spacing converted to pixels for the current display.
        rv.addItemDecoration(new GridDecoration(4, PXUtil.dip2px(getActivity_(), 10), false));
        // The adapter is handed mGiftListBean itself. refreshGift edits that instance in place and
        // never assigns a new list to the field.
        mAdapter = new GiftWallAdapter(getContext(), mGiftListBean);
        rv.setAdapter(mAdapter);
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new GiftWallPresenter(getActivity_(), this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This needs mAdapter, created in doInitViews, to exist already, and it needs the
        // arguments from newInstance. A missing key reads as 0 for the ints and null for toUserId.
        getPresenter().type = getArguments().getInt("type");
        getPresenter().tabPos = getArguments().getInt("tabPos");
        getPresenter().toUserId = getArguments().getString("toUserId");
        if (getPresenter().type == 1) {
            mAdapter.grayColor = true;
        }
        // This is the first load; later loads come from onRefresh.
        getPresenter().getGiftWall();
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
    public void refreshGift(List<RoomGiftListBean.DataBean> mGiftListBean) {
        // Ends the refresh animation on both outcomes, before choosing which panel to show.
        page_refreshLayout.finishRefresh();
        // Null and empty results are handled alike. The earlier items stay in the list, but the
        // grid is hidden behind the empty panel.
        if (mGiftListBean==null||mGiftListBean.size()==0){
            if (getPresenter().type == 1) {
                tvEmptyText.setText("已获得全部礼物");
            } else {
                tvEmptyText.setText(getString(R.string.no_date));
            }
            empty.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        }else {
            empty.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
            // The parameter shadows the field, so "this." is needed to refill the adapter's list
            // rather than the incoming one. Clearing first makes each response replace the old
            // one, not add to it: a 12-item reply after an 8-item one leaves exactly 12.
            this.mGiftListBean.clear();
            this.mGiftListBean.addAll(mGiftListBean);
            mAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Repeats the request with the presenter fields set in onActivityCreated. The reply
        // arrives in refreshGift, which stops the animation.
        getPresenter().getGiftWall();
    }
}
