/*
 * Shows one ranking: the first three entries on fixed podium views and the rest in a RecyclerView.
 * The arguments type, subType and isLast are read in doInitViews and copied to a RankListPresenter
 * in onActivityCreated, which then requests the list; pull to refresh requests it again.
 * refreshRank, part of IViewRankList, takes the received list, fills the podium, copies entries
 * from the fourth on into mBeanList and refreshes the adapter, which reads mBeanList directly.
 * Type 3 switches the values, icons and list images to their gift variants.
 */
package com.ralrorex.dingding.module.rank.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewFragment;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.user.RankInfo;
import com.ralrorex.dingding.module.mine.UserInfoActivity;
import com.ralrorex.dingding.module.rank.presenter.RankListPresenter;
import com.ralrorex.dingding.module.rank.view.IViewRankList;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class RankListFragment extends BaseNewFragment<RankListPresenter> implements IViewRankList {

    private static final String TAG = "RankListFragment";
    VisitorRecordAdapter mAdapter;
    @BindView(R.id.tv_name_1)
    TextView tvName1;
    @BindView(R.id.iv_head_1)
    ImageView ivHead1;
    @BindView(R.id.ll_rank_1)
    RelativeLayout llRank1;
    @BindView(R.id.tv_name_2)
    TextView tvName2;
    @BindView(R.id.iv_head_2)
    ImageView ivHead2;
    @BindView(R.id.ll_rank_2)
    RelativeLayout llRank2;
    @BindView(R.id.tv_name_3)
    TextView tvName3;
    @BindView(R.id.iv_head_3)
    ImageView ivHead3;
    @BindView(R.id.ll_rank_3)
    RelativeLayout llRank3;
    @BindView(R.id.tv_charm_1)
    TextView tvCharm1;
    @BindView(R.id.tv_charm_2)
    TextView tvCharm2;
    @BindView(R.id.tv_charm_3)
    TextView tvCharm3;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R.id.netScroll)
    NestedScrollView netScroll;
    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.iv_gift_type1)
    ImageView iv_gift_type1;
    @BindView(R.id.iv_gift_type2)
    ImageView iv_gift_type2;
    @BindView(R.id.iv_gift_type3)
    ImageView iv_gift_type3;
    @BindView(R.id.vv_star)
    View vv_star;
    @BindView(R.id.rv_item)
    RecyclerView rvItem;
    /**
     * Type selects the value and icon variants (3 is the gift variant); subType and isLast are
     * only passed on to the presenter.
     */
    private int type;
    private int subType;
    private boolean isLast = false;
    /**
     * Holds only the entries ranked fourth and below; refreshRank clears and refills it, and the
     * adapter reads it by position.
     */
    private List<RankInfo> mBeanList = new ArrayList<>();

    public static RankListFragment newInstance(int type, int subType) {
        RankListFragment rankListFragment = new RankListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("subType", subType);
        rankListFragment.setArguments(bundle);
        return rankListFragment;
    }

    /**
     * Same as the two-argument factory plus isLast; the other factory leaves it out, so
     * doInitViews reads the getBoolean default of false.
     */
    public static RankListFragment newInstance(int type, int subType, boolean isLast) {
        RankListFragment rankListFragment = new RankListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("subType", subType);
        bundle.putBoolean("isLast", isLast);
        rankListFragment.setArguments(bundle);
        return rankListFragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rank_list_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doInitViews() {
        type = getArguments().getInt("type");
        subType = getArguments().getInt("subType");
        isLast = getArguments().getBoolean("isLast");
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        // Pull to refresh asks the presenter for the list again; the result comes back through
        // refreshRank, which stops the refresh animation.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> getPresenter().getRankList());
        // Puts the layout in its no-more-data state, so only pull to refresh fetches data and
        // there is no paging.
        mRefreshLayout.finishLoadMoreWithNoMoreData();

        rvItem.setLayoutManager(new LinearLayoutManager(getContext()));
        rvItem.setHasFixedSize(true);
        rvItem.setFocusableInTouchMode(false);
        rvItem.setFocusable(false);
        mAdapter = new VisitorRecordAdapter();
        rvItem.setAdapter(mAdapter);

        // The vv_star view is hidden for type 3 and shown for every other type.
        if (type == 3) {
            vv_star.setVisibility(View.GONE);
        } else {
            vv_star.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void doSetPresenter() {
        setPresenter(new RankListPresenter(getActivity_(), RankListFragment.this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // These values come from the fields that doInitViews fills, so it must have run before
        // this point; otherwise the presenter gets 0, 0 and false.
        getPresenter().type = type;
        getPresenter().subType = subType;
        getPresenter().isLast = isLast;
        getPresenter().getRankList();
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
    public void finishRefresh() {
        // Ends both the refresh and the load-more states as successful; when the layout field is
        // null, it does nothing.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
    }

    @Override
    public void refreshRank(List<RankInfo> rankInfos) {
        finishRefresh();
        // A null list only stops the refresh. An empty list shows the empty view with its text and
        // hides the scrolling content.
        if (mRefreshLayout != null && rankInfos != null) {
            mBeanList.clear();
            empty.setVisibility(rankInfos.size() == 0 ? View.VISIBLE : View.GONE);
            tvEmptyText.setText(getString(R.string.no_data_rank));
            netScroll.setVisibility(rankInfos.size() == 0 ? View.GONE : View.VISIBLE);
            // Podium slots fill from the third entry back to the first, each only if the list is
            // long enough; with two entries, slots 2 and 1 are filled and slot 3 is left as it
            // was.
            if (rankInfos.size() > 2) {
                RankInfo rank11Info = rankInfos.get(2);
                ImageLoad.loadImageCircle(getActivity_(), rank11Info.thumbIconUrl, ivHead3);
                tvName3.setText(rank11Info.nickName);
                StringUtil.setNickNameStyle(tvName3, rank11Info.vip);
                // Type 3 shows giftValue as it is; any other type shows showValue turned into
                // text, because the + "" binds only to the else branch.
                tvCharm3.setText(type == 3 ? rank11Info.giftValue : rank11Info.showValue + "");
                llRank3.setVisibility(View.VISIBLE);
                // The user id kept in the name's tag is what onViewClicked uses when the matching
                // avatar is tapped.
                tvName3.setTag(rank11Info.userId);
                ImageLoad.loadImage(getActivity(), type == 3 ? R.mipmap.rank_gift_ic : R.drawable.meili_red_ic, iv_gift_type3);
            }
            if (rankInfos.size() > 1) {
                RankInfo rank11Info = rankInfos.get(1);
                ImageLoad.loadImageCircle(getActivity_(), rank11Info.thumbIconUrl, ivHead2);
                tvName2.setText(rank11Info.nickName);
                StringUtil.setNickNameStyle(tvName2, rank11Info.vip);
                tvCharm2.setText(type == 3 ? rank11Info.giftValue : rank11Info.showValue + "");
                llRank2.setVisibility(View.VISIBLE);
                tvName2.setTag(rank11Info.userId);
                ImageLoad.loadImage(getActivity(), type == 3 ? R.mipmap.rank_gift_ic : R.drawable.meili_red_ic, iv_gift_type2);
            }
            if (rankInfos.size() > 0) {
                RankInfo rank11Info = rankInfos.get(0);
                ImageLoad.loadImageCircle(getActivity_(), rank11Info.thumbIconUrl, ivHead1);
                tvName1.setText(rank11Info.nickName);
                StringUtil.setNickNameStyle(tvName1, rank11Info.vip);
                tvCharm1.setText(type == 3 ? rank11Info.giftValue : rank11Info.showValue + "");
                llRank1.setVisibility(View.VISIBLE);
                tvName1.setTag(rank11Info.userId);
                ImageLoad.loadImage(getActivity(), type == 3 ? R.mipmap.rank_gift_ic : R.drawable.meili_red_ic, iv_gift_type1);
            }

            // Entries after the top three go into the list
            if (rankInfos.size() > 3) {
                for (int i = 3; i < rankInfos.size(); i++) {
                    mBeanList.add(rankInfos.get(i));
                }
            }

            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }

            // When fewer than 8 rows are listed, the list is stretched to the full screen height;
            // with 5 rows, the height becomes ScreenUtils.getScreenHeight.
            if (mBeanList.size() < 8) {
                ViewGroup.LayoutParams lp = rvItem.getLayoutParams();
                lp.height = ScreenUtils.getScreenHeight(getContext());
                rvItem.setLayoutParams(lp);
            }
        }
    }

    @Override
    public void doRegisterSubViews() {

    }

    /**
     * Each avatar opens the profile whose id is stored in the matching name tag; while no data has
     * set the tag, a tap does nothing.
     */
    @OnClick({R.id.iv_head_1, R.id.iv_head_2, R.id.iv_head_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head_1:
                if (tvName1.getTag() != null){
                    UserInfoActivity.start(getActivity(), tvName1.getTag().toString());
                }
                break;
            case R.id.iv_head_2:
                if (tvName2.getTag() != null){
                    UserInfoActivity.start(getActivity(), tvName2.getTag().toString());
                }
                break;
            case R.id.iv_head_3:
                if (tvName3.getTag() != null){
                    UserInfoActivity.start(getActivity(), tvName3.getTag().toString());
                }
                break;
        }
    }

    /**
     * Renders mBeanList rows with the item_rank layout; it keeps no copy of its own, so
     * refreshRank must call notifyDataSetChanged after changing the list.
     */
    class VisitorRecordAdapter extends RecyclerView.Adapter<VisitorRecordAdapter.VisitorRecordViewHolder> {
        @NonNull
        @Override
        public VisitorRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VisitorRecordViewHolder(LayoutInflater.from(getActivity_()).inflate(R.layout.item_rank, parent, false));
        }


        @Override
        public void onBindViewHolder(@NonNull VisitorRecordViewHolder holder, int position) {
            // Type 3 rows load coverUrl, while all other types load thumbIconUrl, both cropped to
            // a circle.
            ImageLoad.loadImageCircle(getActivity(), type != 3 ? mBeanList.get(position).thumbIconUrl : mBeanList.get(position).coverUrl, holder.mIvIcon);
            ImageLoad.loadImage(getActivity(), type == 3 ? R.mipmap.rank_gift_ic : R.drawable.meili_red_ic, holder.iv_gift_type);
            holder.mTvName.setText(mBeanList.get(position).nickName);
            StringUtil.setNickNameStyle(holder.mTvName, mBeanList.get(position).vip);
            holder.tv_charm.setText(type == 3 ? mBeanList.get(position).giftValue : mBeanList.get(position).showValue + "");
            // Shown rank is position + 4, because the first three entries sit on the podium;
            // position 0 shows "4".
            holder.index.setText((position + 4) + "");
            // Tapping the icon opens the profile of that row's user, passing userId as text.
            holder.mIvIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserInfoActivity.start(getActivity(), mBeanList.get(position).userId + "");
                }
            });
        }

        @Override
        public int getItemCount() {
            // An empty or null list gives zero rows.
            return mBeanList == null ? 0 : mBeanList.size();
        }

        class VisitorRecordViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_icon)
            ImageView mIvIcon;
            @BindView(R.id.tv_name)
            TextView mTvName;
            @BindView(R.id.tv_charm)
            TextView tv_charm;
            @BindView(R.id.iv_gift_type)
            ImageView iv_gift_type;
            @BindView(R.id.index)
            TextView index;

            /**
             * Binds this holder's fields to the row views right away, so they are ready before
             * onBindViewHolder uses them.
             */
            public VisitorRecordViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
