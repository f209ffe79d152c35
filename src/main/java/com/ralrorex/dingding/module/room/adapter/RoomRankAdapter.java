/*
 * Shows a ranked list of contribution entries in a RecyclerView, where positions 0 to 2 use a
 * highlighted top block and every later position uses a plain block inside the same row view. The
 * row layout depends on the context type: item_contribute_room inside RoomActivity,
 * item_contribute everywhere else. onBindViewHolder picks the block by position alone and fills
 * only the visible block's views. It also makes that block's avatar open the user's profile unless
 * the entry is marked as a mystery user. The list is stored as given, so later changes to it need
 * a notify call to appear.
 */
package com.ralrorex.dingding.module.room.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.custom_view.LevelView;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.module.mine.UserInfoActivity;
import com.ralrorex.dingding.module.room.RoomActivity;
import com.ralrorex.dingding.network.bean.RoomContributeBean;
import com.module.tools.util.GetResourcesUtils;
import com.module.tools.util.StringUtil;

import java.util.List;

public class RoomRankAdapter extends RecyclerView.Adapter<RoomRankAdapter.RoomContributeViewHolder> {

    /**
     * Used to inflate rows, to choose the layout, to load images and to start the profile screen.
     */
    private Context mActivity;
    /**
     * May be null, in which case getItemCount reports 0 and no row is bound.
     */
    private List<RoomContributeBean.DataBean> mBeanList;


    public RoomRankAdapter(Context activity, List<RoomContributeBean.DataBean> beanList) {
        this.mBeanList = beanList;
        this.mActivity = activity;
    }

    @NonNull
    @Override
    public RoomContributeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view type argument is ignored, so every row has the same layout and both blocks
        // exist in each holder.
        return new RoomContributeViewHolder(LayoutInflater.from(mActivity).inflate(
                mActivity instanceof RoomActivity ? R.layout.item_contribute_room : R.layout.item_contribute,
                viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RoomContributeViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {
        // A null or empty URL skips loading, and the icon view is not touched for that entry.
        if (!TextUtils.isEmpty(mBeanList.get(i).getThumbIconUrl())) {
            ImageLoad.loadImageCircle(mActivity, mBeanList.get(i).getThumbIconUrl(), i < 3 ? viewHolder.mIvIconTop : viewHolder.mIvIcon);
        }
        // Positions from 3 onward show their rank as text, one-based: position 3 shows "4".
        if (i > 2) {
            viewHolder.mTvRank.setText(String.valueOf(i + 1));
            viewHolder.mTvRank.setVisibility(View.VISIBLE);
            viewHolder.iv_rank.setVisibility(View.GONE);
            viewHolder.rl_normal.setVisibility(View.VISIBLE);
            viewHolder.rl_top.setVisibility(View.GONE);
        } else {
            viewHolder.mTvRank.setVisibility(View.GONE);
            viewHolder.iv_rank.setVisibility(View.VISIBLE);
            viewHolder.rl_normal.setVisibility(View.GONE);
            viewHolder.rl_top.setVisibility(View.VISIBLE);
            // The background is looked up by name from the rank, for example position 1 gives
            // room_rank_top_2_bg.
            viewHolder.rl_top.setBackgroundResource(GetResourcesUtils.getDrawableId(mActivity, "room_rank_top_" + (i + 1) + "_bg"));
            // The medal follows the position: 0 gets the first-place icon, 1 the second, and 2 the
            // third.
            ImageLoad.loadImage(mActivity, i == 0 ?
                    R.drawable.ic_contribute_one
                    : i == 1 ? R.drawable.ic_contribute_two
                    : R.drawable.ic_contribute_three, viewHolder.iv_rank);
        }
        //选择的是妹子 显示妹子头像 反之亦然
        if (mBeanList.get(i).getSex() == 1) {
            // A sex value of 1 gets the male icon, and every other value gets the female one, on
            // the sex view of whichever block is visible.
            if (i > 2)
                viewHolder.mIvSex.setBackgroundResource(R.mipmap.ic_sex_man);
            else
                viewHolder.iv_sex_top.setBackgroundResource(R.mipmap.ic_sex_man);
        } else {
            if (i > 2)
                viewHolder.mIvSex.setBackgroundResource(R.mipmap.ic_sex_woman);
            else
                viewHolder.iv_sex_top.setBackgroundResource(R.mipmap.ic_sex_woman);
        }
        // Charm value, nickname and VIP name style go to the normal or the top views by the same
        // position test as above.
        if (i > 2) {
            viewHolder.mTvContributeNumber.setText(mBeanList.get(i).getCharmValue());
            viewHolder.mTvName.setText(mBeanList.get(i).getNickName());
            StringUtil.setNickNameStyle(viewHolder.mTvName, mBeanList.get(i).getVip());
        } else {
            viewHolder.mTvContributeNumberTop.setText(mBeanList.get(i).getCharmValue());
            viewHolder.tv_name_top.setText(mBeanList.get(i).getNickName());
            StringUtil.setNickNameStyle(viewHolder.tv_name_top, mBeanList.get(i).getVip());
        }
        (i > 2 ? viewHolder.mIvIcon : viewHolder.mIvIconTop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on a mystery entry do nothing, so its profile is never opened.
                if(mBeanList.get(i).isMysteryMan()){
                    return;
                }
                // The profile id is giveUserId when it is nonzero, otherwise userId: giveUserId 0
                // and userId 42 open "42".
                UserInfoActivity.start(mActivity, (mBeanList.get(i).getGiveUserId() == 0 ? mBeanList.get(i).getUserId() : mBeanList.get(i).getGiveUserId()) + "");
            }
        });

        // Both level views are set on every bind, whichever block is hidden.
        viewHolder.mTvLevel.setLevelView(mBeanList.get(i).getLevel());
        viewHolder.mTvLevelTop.setLevelView(mBeanList.get(i).getLevel());
    }

    @Override
    public int getItemCount() {
        return mBeanList == null ? 0 : mBeanList.size();
    }

    /**
     * The fields are filled by ButterKnife through the binding class when the holder is built.
     */
    class RoomContributeViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_rank)
        TextView mTvRank;
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.iv_icon_top)
        ImageView mIvIconTop;
        @BindView(R.id.iv_rank)
        ImageView iv_rank;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_name_top)
        TextView tv_name_top;
        @BindView(R.id.iv_sex)
        ImageView mIvSex;
        @BindView(R.id.iv_sex_top)
        ImageView iv_sex_top;
        @BindView(R.id.level)
        LevelView mTvLevel;
        @BindView(R.id.tv_level_top)
        LevelView mTvLevelTop;
        @BindView(R.id.tv_contribute_number)
        TextView mTvContributeNumber;
        @BindView(R.id.tv_contribute_number_top)
        TextView mTvContributeNumberTop;
        @BindView(R.id.rl_normal)
        RelativeLayout rl_normal;
        @BindView(R.id.rl_top)
        RelativeLayout rl_top;

        public RoomContributeViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds every @BindView field from itemView; a missing id in the inflated layout makes
            // this throw.
            ButterKnife.bind(this, itemView);
        }
    }
}
