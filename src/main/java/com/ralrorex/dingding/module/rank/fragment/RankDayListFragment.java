/*
 * Shows one ranking board: the first three entries fill fixed podium slots and every later entry
 * goes into a RecyclerView list. Arguments set by newInstance give type and subType, which
 * doInitViews reads and onActivityCreated copies onto the RankListPresenter before asking it for
 * the list; pull-to-refresh repeats that request. The IViewRankList callback refreshRank ends the
 * refresh animation, fills the podium and copies the remaining entries into mBeanList, the list
 * shared with the inner adapter. Podium taps use user ids stored as tags on the name views, while
 * row taps read mBeanList directly.
 */
package com.ralrorex.dingding.module.rank.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.ralrorex.dingding.module.rank.RankLastActivity;
import com.ralrorex.dingding.module.rank.presenter.RankListPresenter;
import com.ralrorex.dingding.module.rank.view.IViewRankList;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class RankDayListFragment extends BaseNewFragment<RankListPresenter> implements IViewRankList {

    private static final String TAG = "RankDayListFragment";

    @BindView(R.id.rv_item)
    RecyclerView rvItem;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_head_1)
    ImageView ivHead1;
    @BindView(R.id.rl_rank_1)
    RelativeLayout rlRank1;
    @BindView(R.id.iv_head_2)
    ImageView ivHead2;
    @BindView(R.id.rl_rank_2)
    RelativeLayout rlRank2;
    @BindView(R.id.iv_head_3)
    ImageView ivHead3;
    @BindView(R.id.rl_rank_3)
    RelativeLayout rlRank3;
    @BindView(R.id.netScroll)
    NestedScrollView netScroll;
    /**
     * type and subType come from the arguments bundle and decide which values and icons the podium
     * and rows show; mBeanList holds only entries from fourth place on and is read by the adapter.
     */
    private int type;
    private int subType;
    private List<RankInfo> mBeanList = new ArrayList<>();
    private VisitorRecordAdapter mAdapter;

    /**
     * Stores both values under the keys that doInitViews reads back, so the two sides must use the
     * same key strings.
     */
    public static RankDayListFragment newInstance(int type, int subType) {
        RankDayListFragment rankListFragment = new RankDayListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("subType", subType);
        rankListFragment.setArguments(bundle);
        return rankListFragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rank_list_day_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doInitViews() {
        // getArguments() is used without a null check, so the fragment has to be created through
        // newInstance.
        type = getArguments().getInt("type");
        subType = getArguments().getInt("subType");
        int widthXL = ScreenUtils.getScreenWidth(getContext());
        //左右两侧榜位的宽度按屏幕宽度比例计算
        int wp = (int) (0.2684444444444444444444444444444444 * widthXL);
        //offset准确位置 计算出左右的大小
        int offset = (wp - PXUtil.dip2px(100f)) / 2 + (int) (0.07377777777777777777777777777778 * widthXL);
        // Example on a 1080 px wide screen where dip2px(100f) gives 300: wp = (int)(0.26844…·1080)
        // = 289, and offset = (289 − 300) / 2 + (int)(0.07378…·1080) = −5 + 79 = 74, so second
        // place gets a 74 px left margin and 289 px width, mirrored on the right for third place.
        RelativeLayout.LayoutParams leftLayoutParams = (RelativeLayout.LayoutParams) rlRank2.getLayoutParams();
        leftLayoutParams.leftMargin = offset;
        leftLayoutParams.width = wp;
        rlRank2.setLayoutParams(leftLayoutParams);

        RelativeLayout.LayoutParams rightLayoutParams = (RelativeLayout.LayoutParams) rlRank3.getLayoutParams();
        rightLayoutParams.rightMargin = offset;
        rightLayoutParams.width = wp;
        rlRank3.setLayoutParams(rightLayoutParams);

        // An UNSPECIFIED spec lets the podium container measure at its natural size; refreshRank
        // later subtracts ll_top_rank.getMeasuredHeight() when sizing the list, and that height
        // reads 0 until a measure pass has run.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);

        ll_top_rank.measure(w, h);


        // Pull-down asks the presenter for the whole list again; load-more is marked as having no
        // more data, so only pull-down triggers further requests.
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        mRefreshLayout.setOnRefreshListener(refreshLayout ->
                getPresenter().getRankList());
        mRefreshLayout.finishLoadMoreWithNoMoreData();

        // The list sits inside a NestedScrollView, and keeping it unfocusable stops it from taking
        // focus when rows appear.
        rvItem.setHasFixedSize(true);
        rvItem.setFocusableInTouchMode(false);
        rvItem.setFocusable(false);
        rvItem.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new VisitorRecordAdapter();
        rvItem.setAdapter(mAdapter);
    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void doSetPresenter() {
        // The presenter receives this fragment as its IViewRankList, which is how refreshRank and
        // finishRefresh get called.
        setPresenter(new RankListPresenter(getActivity_(), this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The board's type and subType are copied onto the presenter before getRankList so the
        // request uses this board's values.
        getPresenter().type = type;
        getPresenter().subType = subType;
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
        // The null check covers calls that arrive after the views were unbound; both the header
        // and footer states are ended so neither indicator keeps running.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
    }

    @Override
    public void refreshRank(List<RankInfo> data) {
        // All view work runs in one try block: an exception from any slot is printed and the
        // remaining updates are skipped, which can leave the board partly updated.
        try {
            finishRefresh();
            // A null refresh layout means the view fields were cleared by unbind, so no other view
            // is touched.
            if (mRefreshLayout == null) {
                return;
            }
            if (data == null) {
                return;
            }
            // Clearing before refilling makes each response replace the previous ranks instead of
            // appending to them.
            mBeanList.clear();
            // An empty response shows the empty placeholder and hides the scroll content; any
            // other size does the reverse.
            empty.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
            tvEmptyText.setText(getString(R.string.no_data_rank));
            netScroll.setVisibility(data.size() == 0 ? View.GONE : View.VISIBLE);
            // Slots are filled from third place upward, each guarded by the list size, so a
            // response with one or two entries fills only that many slots and leaves the rest
            // untouched.
            if (data.size() > 2) {
                RankInfo rankInfo = data.get(2);
                ImageLoad.loadImageCircle(getActivity_(), rankInfo.thumbIconUrl, ivHead3);
                tvName3.setText(rankInfo.nickName);
                // Type 3 shows giftValue as given; any other type shows showValue converted to a
                // string, and the gift icon below is chosen by the same test.
                tvCharm3.setText(type == 3 ? rankInfo.giftValue : "" + rankInfo.showValue);
                rlRank3.setVisibility(View.VISIBLE);
                // The user id stored as this name view's tag is what onViewClicked reads when the
                // matching head is tapped.
                tvName3.setTag(rankInfo.userId);
                // Only the third slot sends vip 6 through setNickNameStyle2, and there the ternary
                // passes 5; every other level goes through setNickNameStyle unchanged.
                if (rankInfo.vip == 6) {
                    StringUtil.setNickNameStyle2(tvName3, rankInfo.vip == 6 ? rankInfo.vip - 1 : rankInfo.vip);
                } else {
                    StringUtil.setNickNameStyle(tvName3, rankInfo.vip == 6 ? rankInfo.vip - 1 : rankInfo.vip);
                }
                ImageLoad.loadImage(getActivity(), type == 3 ? R.mipmap.rank_gift_ic : R.drawable.meili_red_ic, iv_gift_type3);

            }
            if (data.size() > 1) {
                RankInfo rankInfo = data.get(1);
                ImageLoad.loadImageCircle(getActivity_(), rankInfo.thumbIconUrl, ivHead2);
                tvName2.setText(rankInfo.nickName);
                tvCharm2.setText(type == 3 ? rankInfo.giftValue : "" + rankInfo.showValue);
                rlRank2.setVisibility(View.VISIBLE);
                tvName2.setTag(rankInfo.userId);
                // The first and second slots pass vip 6 as 5 and every other level as it is, all
                // through setNickNameStyle.
                StringUtil.setNickNameStyle(tvName2, rankInfo.vip == 6 ? rankInfo.vip - 1 : rankInfo.vip);
                ImageLoad.loadImage(getActivity(), type == 3 ? R.mipmap.rank_gift_ic : R.drawable.meili_red_ic, iv_gift_type2);
            }
            if (data.size() > 0) {
                RankInfo rankInfo = data.get(0);
                ImageLoad.loadImageCircle(getActivity_(), rankInfo.thumbIconUrl, ivHead1);
                tvName1.setText(rankInfo.nickName);
                tvCharm1.setText(type == 3 ? rankInfo.giftValue : "" + rankInfo.showValue);
                rlRank1.setVisibility(View.VISIBLE);
                tvName1.setTag(rankInfo.userId);
                StringUtil.setNickNameStyle(tvName1, rankInfo.vip == 6 ? rankInfo.vip - 1 : rankInfo.vip);
                ImageLoad.loadImage(getActivity(), type == 3 ? R.mipmap.rank_gift_ic : R.drawable.meili_red_ic, iv_gift_type1);
            }

            // Entries from index 3 on go to the list; for example 10 entries give 7 rows, which
            // the adapter numbers 4 to 10.
            if (data.size() > 3) {
                for (int i = 3; i < data.size(); i++) {
                    mBeanList.add(data.get(i));
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                rvItem.setVisibility(View.VISIBLE);

                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rvItem.getLayoutParams();
                // Fewer than five rows get a fixed height of screen height minus the measured
                // podium height minus 75 dp, so the list area reaches the bottom of the screen;
                // five or more rows wrap their content. Example: 2 rows on a 2000 px screen with a
                // 600 px podium and 75 dp = 225 px gives 1175 px.
                linearParams.height = mBeanList.size() < 5 ? ScreenUtils.getScreenHeight(getContext()) - ll_top_rank.getMeasuredHeight() - PXUtil.dip2px(75f) : ViewGroup.LayoutParams.WRAP_CONTENT;
                rvItem.setLayoutParams(linearParams);
            } else {
                rvItem.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Holds no data of its own: it reads mBeanList and the fragment's type on every bind, so it
     * shows whatever refreshRank last copied in once notified.
     */
    class VisitorRecordAdapter extends RecyclerView.Adapter<VisitorRecordAdapter.VisitorRecordViewHolder> {
        @NonNull
        @Override
        public VisitorRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VisitorRecordViewHolder(
                    LayoutInflater.from(getActivity_()).inflate(R.layout.item_rank, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull VisitorRecordViewHolder holder, int position) {
            ImageLoad.loadImageCircle(getActivity(), mBeanList.get(position).thumbIconUrl, holder.mIvIcon);
            holder.mTvName.setText(mBeanList.get(position).nickName);
            // Unlike the podium slots, rows pass vip to setNickNameStyle without mapping 6 to 5.
            StringUtil.setNickNameStyle(holder.mTvName, mBeanList.get(position).vip);

            holder.tv_charm.setText(type == 3 ? mBeanList.get(position).giftValue : "" + mBeanList.get(position).showValue);
            // The first three entries are on the podium, so list position 0 shows rank 4.
            holder.index.setText("" + (position + 4));
            ImageLoad.loadImage(getActivity(), type == 3 ? R.mipmap.rank_gift_ic : R.drawable.meili_red_ic, holder.iv_gift_type);


            // The listener captures the bind-time position and reads mBeanList when tapped, so it
            // opens whichever user is at that index in the list at that moment.
            holder.mIvIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserInfoActivity.start(getActivity(), mBeanList.get(position).userId + "");
                }
            });
        }

        @Override
        public int getItemCount() {
            return mBeanList == null ? 0 : mBeanList.size();
        }

        class VisitorRecordViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_icon)
            ImageView mIvIcon;
            @BindView(R.id.tv_name)
            TextView mTvName;
            @BindView(R.id.tv_charm)
            TextView tv_charm;
            @BindView(R.id.index)
            TextView index;
            @BindView(R.id.iv_gift_type)
            ImageView iv_gift_type;

            /**
             * ButterKnife.bind fills the annotated fields through the generated
             * VisitorRecordViewHolder_ViewBinding, which throws if the row layout lacks any of the
             * five ids.
             */
            public VisitorRecordViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

            }
        }
    }

    @OnClick({R.id.iv_head_3, R.id.iv_head_2, R.id.iv_head_1, R.id.tv_last})
    public void onViewClicked(View view) {
        // A podium head opens a profile only once refreshRank has stored a user id tag on the
        // matching name view; before that the tap does nothing. tv_last opens RankLastActivity for
        // this board's type.
        switch (view.getId()) {
            case R.id.iv_head_3:
                if (tvName3.getTag() != null) {
                    UserInfoActivity.start(getActivity(), tvName3.getTag().toString());
                }
                break;
            case R.id.iv_head_2:
                if (tvName2.getTag() != null) {
                    UserInfoActivity.start(getActivity(), tvName2.getTag().toString());
                }
                break;
            case R.id.iv_head_1:
                if (tvName1.getTag() != null) {
                    UserInfoActivity.start(getActivity(), tvName1.getTag().toString());
                }
                break;
            case R.id.tv_last:
                RankLastActivity.start(getActivity(), type);

                break;
        }
    }

    /**
     * These fields are bound in the same pass as the ones above; ll_top_rank is the podium
     * container that doInitViews measures and refreshRank subtracts from the list height.
     */
    @BindView(R.id.iv_tai)
    ImageView ivTai;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.tv_charm_1)
    TextView tvCharm1;
    @BindView(R.id.rl_2)
    RelativeLayout rl2;
    @BindView(R.id.tv_name_2)
    TextView tvName2;
    @BindView(R.id.tv_charm_2)
    TextView tvCharm2;
    @BindView(R.id.rl_3)
    RelativeLayout rl3;
    @BindView(R.id.tv_name3)
    TextView tvName3;
    @BindView(R.id.tv_charm_3)
    TextView tvCharm3;
    @BindView(R.id.iv_circle_rank_1)
    ImageView iv_circle_rank_1;
    @BindView(R.id.iv_circle_rank_2)
    ImageView iv_circle_rank_2;
    @BindView(R.id.iv_circle_rank_3)
    ImageView iv_circle_rank_3;
    @BindView(R.id.iv_gift_type3)
    ImageView iv_gift_type3;
    @BindView(R.id.iv_gift_type2)
    ImageView iv_gift_type2;
    @BindView(R.id.iv_gift_type1)
    ImageView iv_gift_type1;
    @BindView(R.id.ll_top_rank)
    LinearLayout ll_top_rank;
}
