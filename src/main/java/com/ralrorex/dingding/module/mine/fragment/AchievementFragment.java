/*
 * Shows badges in a four-column grid, lets the user toggle which badge is worn, and reports how
 * many badges are earned to the hosting activity. Pull-to-refresh calls the presenter's
 * getHuizhang. Badge results come in through refreshBadgeData, which refills the adapter's list,
 * redraws it and counts earned badges for refreshNum. A wear tap goes from the adapter listener to
 * getAchievementWear, and AchievementSuccess flips isWear at that position.
 */
package com.ralrorex.dingding.module.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewFragment;
import com.ralrorex.dingding.model.bean.user.BadgeBean;
import com.ralrorex.dingding.module.mine.AchievementActivity;
import com.ralrorex.dingding.module.mine.adapter.BadgeListAdapter;
import com.ralrorex.dingding.module.mine.presenter.AchievementListPresenter;
import com.ralrorex.dingding.module.mine.view.IViewAchievementList;
import com.ralrorex.dingding.network.bean.AchievementListBean;
import com.ralrorex.dingding.network.bean.AchievementWearWriteBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AchievementFragment extends BaseNewFragment<AchievementListPresenter> implements IViewAchievementList {
    private BadgeListAdapter mAdapter;
    /**
     * Refilled in place by refreshBadgeData and never reassigned, so it stays the object given to
     * BadgeListAdapter. AchievementSuccess indexes into it by adapter position.
     */
    private List<BadgeBean> mDataBeanList = new ArrayList<>();
    private int mAllPages;
    @BindView(R.id.rv_item)
    RecyclerView mRvItem;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private int userId;


    /**
     * Stores the type in the arguments bundle under the key "type".
     */
    public static AchievementFragment newInstance(int type) {
        AchievementFragment achievementFragment = new AchievementFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        achievementFragment.setArguments(bundle);
        return achievementFragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.achievement_fragment, container, false);
        // mRvItem and mRefreshLayout are set only by this bind, so the view setup in doInitViews
        // needs it to have run.
        ButterKnife.bind(this, root);

        return root;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void doInitViews() {
        userId= this.getArguments().getInt("userId");
        mRvItem.setHasFixedSize(true);
        mRvItem.setFocusableInTouchMode(false);
        mRvItem.setFocusable(false);
        // Lets the list content slide down together with the refresh header while pulling.
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        mRvItem.setLayoutManager(new LinearLayoutManager(getActivity_()));
        getArguments().getInt("type");

        mAdapter = new BadgeListAdapter(getActivity_(), mDataBeanList);
        // Replaces the linear manager set above, so badges lay out four per row.
        mRvItem.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mRvItem.setAdapter(mAdapter);
        mAdapter.setOnclickListener(new BadgeListAdapter.OnclickListener() {
            @Override
            public void achievementWear(AchievementWearWriteBean bean, int position) {
                // The progress indicator stays up until AchievementSuccess hides it. The position
                // is passed along so the reply can update the same row.
                AchievementFragment.this.showProgress();
                getPresenter().getAchievementWear(bean, position);

            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Closes the refresh indicator after 200 ms whether or not the request has
                // returned; refreshBadgeData also closes it when results arrive.
                getPresenter().getHuizhang();
                mRefreshLayout.finishRefresh(200);
            }
        });

        mRefreshLayout.setNoMoreData(true);
    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void doSetPresenter() {
        setPresenter(new AchievementListPresenter(getActivity_(), this));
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
    public void refreshNum(int sum) {
        // The count is forwarded, with the presenter's type field, only when the host is an
        // AchievementActivity; any other host drops it.
        if (this.getActivity_() instanceof AchievementActivity) {
            ((AchievementActivity) this.getActivity_()).updateNum(sum, getPresenter().type);
        }
    }

    @Override
    public void AchievementSuccess(int position) {
        // Flip rule: 1 becomes 0, and any other value, such as 0, becomes 1. Only the changed row
        // is redrawn.
        hideProgress();
        // toggle the worn state of the badge
        mDataBeanList.get(position).isWear = mDataBeanList.get(position).isWear==1?0:1;
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void refreshData(AchievementListBean.DataBean data) {
    }


    @Override
    public void refreshBadgeData(List<BadgeBean> badge) {
        try {
            // A null layout means the views were unbound, since the binding class clears this
            // field, so late results are ignored.
            if (mRefreshLayout == null) {
                return;
            } else {
                mRefreshLayout.finishRefresh(true);
            }
            // Clearing and then adding keeps the adapter's list object. A null badge list throws
            // at addAll after the clear, and the catch below takes it, leaving the list empty.
            mDataBeanList.clear();
            mDataBeanList.addAll(badge);
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }


            // Counts badges whose isGet is 1. For example, five badges with isGet 1, 0, 1, 1, 0
            // give num 3, which is passed to refreshNum.
            int num = 0;
            for (int i = 0; i < badge.size(); i++) {
                if (badge.get(i).isGet == 1) {
                    num += 1;
                }
            }
            refreshNum(num);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
