/*
 * Shows the coupons that can be applied to an order and reports the user's choice through EventBus
 * before closing the host activity. newInstance packs type, skillType and orderAmount into the
 * arguments. onActivityCreated copies them onto the presenter and asks it for data. refreshServer,
 * the view callback that receives the list, fills the adapter. Pull-to-refresh repeats the same
 * request, and load-more is off, so the whole list arrives in one response.
 */
package com.ralrorex.dingding.module.order.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewFragment;
import com.ralrorex.dingding.event.CouponSelectEvent;
import com.ralrorex.dingding.model.bean.user.CouponInfo;
import com.ralrorex.dingding.module.order.adapter.CouponListAdapter;
import com.ralrorex.dingding.module.order.presenter.CouponFragmentListPresenter;
import com.ralrorex.dingding.module.order.view.IViewCouponFragmentList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CouponListFragment extends BaseNewFragment<CouponFragmentListPresenter> implements IViewCouponFragmentList {

    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Never assigned in this class, so the adapter is built without rows; rows arrive only through
     * refreshServer.
     */
    List<CouponInfo> list;

    public CouponListAdapter mAdapter;
    private Context mContext;
    @BindView(R.id.btn_no_use)
    TextView btn_no_use;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout page_refreshLayout;


    /**
     * The values travel only in the arguments bundle, so they are kept when the system recreates
     * the fragment; onActivityCreated reads them back under the same keys.
     */
    public static CouponListFragment newInstance(int type, int skillType, int orderAmount) {
        CouponListFragment couponListFragment = new CouponListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("orderAmount", orderAmount);
        bundle.putInt("skillType", skillType);
        couponListFragment.setArguments(bundle);
        return couponListFragment;
    }


    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container,
                                     @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void doInitViews() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity_()));

        mAdapter = new CouponListAdapter(R.layout.coupon_item, list);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_data, null);
        mAdapter.setEmptyView(view);
        rv.setAdapter(mAdapter);
        page_refreshLayout.setEnableHeaderTranslationContent(true);
        // Load-more is off and no-more-data is set below, so the list is a single page that only
        // pull-to-refresh reloads.
        page_refreshLayout.setEnableLoadMore(false);
        page_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPresenter().getData();
            }
        });
        page_refreshLayout.setNoMoreData(true);

        // This is a child-click listener, not a row-click listener: it fires only for views inside
        // the item that the adapter registers for clicks. The tapped coupon's discount and
        // couponId are posted, then the activity closes.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                EventBus.getDefault().post(new CouponSelectEvent(mAdapter.getData().get(position).discount, mAdapter.getData().get(position).couponId));
                getActivity().finish();
            }
        });


    }


    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void doSetPresenter() {
        setPresenter(new CouponFragmentListPresenter(getActivity_(), this)
        );
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter fields are set before getData, so the first request is built from the
        // arguments; type 1 hides the no-use button from the start.
        getPresenter().type = getArguments().getInt("type");
        getPresenter().orderAmount = getArguments().getInt("orderAmount");
        getPresenter().skillType = getArguments().getInt("skillType");
        getPresenter().getData();
        if (getPresenter().type == 1) {
            btn_no_use.setVisibility(View.GONE);
        }

        btn_no_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same event type as a picked coupon, with a zero discount and couponId
                // -1, so one receiver handles both choices.
                EventBus.getDefault().post(new CouponSelectEvent(0, -1));
                getActivity().finish();
            }
        });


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
    public void refreshServer(List<CouponInfo> list) {
        // The field is nulled when the views are unbound, so a late response only stops the
        // spinner while the layout is still bound.
        if (page_refreshLayout != null) {
            page_refreshLayout.finishRefresh();
        }
        // The no-use button appears only for type 0 with at least one coupon; for example, type 0
        // with an empty list or type 1 with three coupons both hide it.
        if (list.size() > 0 && getPresenter().type == 0) {
            btn_no_use.setVisibility(View.VISIBLE);
        } else {
            btn_no_use.setVisibility(View.GONE);
        }
        // Replaces rather than appends, matching the single-page list.
        mAdapter.setNewData(list);

    }
}
