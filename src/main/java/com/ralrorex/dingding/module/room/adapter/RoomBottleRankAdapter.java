/*
 * Fills one ranking row per DataBean. The place is a medal image or a number. The user block comes
 * from getUserInfo, and the gift strip has three fixed slots from getGift. Each row's views are
 * reset from its bean on every bind, so a recycled holder shows the new row's place and gift slots
 * rather than those of the row it last held.
 */
package com.ralrorex.dingding.module.room.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.user.UserInfo;
import com.ralrorex.dingding.module.mine.UserInfoActivity;
import com.ralrorex.dingding.network.bean.RoomWheelListBean;
import com.ralrorex.dingding.network.bean.RoomWheelRankBeanPages;
import com.ralrorex.dingding.utils.StringUtils;

import java.util.List;

/**
 * Rows of an event ranking page (RoomBottleRankFragment): place (medal for the first three),
 * avatar (a tap opens the user's profile), name, sex and level, and up to three of the prizes won
 * with their `number` (the paged bean's gift sample carries no giftNum). The row is the wheel
 * ranking's (item_wheel_rank); gameType, passed by the fragment, is not used here.
 */
public class RoomBottleRankAdapter extends RecyclerView.Adapter<RoomBottleRankAdapter.RankViewHolder> {
    private final Context mContext;
    private final List<RoomWheelRankBeanPages.DataBean> mBeanList;

    public RoomBottleRankAdapter(Context context, List<RoomWheelRankBeanPages.DataBean> beanList, int gameType) {
        mContext = context;
        mBeanList = beanList;
    }

    @NonNull
    @Override
    public RankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RankViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_wheel_rank, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RankViewHolder holder, int position) {
        RoomWheelRankBeanPages.DataBean bean = mBeanList.get(position);
        // Positions 0, 1 and 2 get the first, second and third medal images, with the number text
        // hidden. From position 3 on, the number is shown instead, for example "4" at position 3.
        if (position < 3) {
            holder.mTvRank.setVisibility(View.GONE);
            holder.mIvRank.setVisibility(View.VISIBLE);
            ImageLoad.loadImage(mContext, position == 0 ? R.mipmap.ic_contribute_one
                    : position == 1 ? R.mipmap.ic_contribute_two : R.mipmap.ic_contribute_three, holder.mIvRank);
        } else {
            holder.mTvRank.setText(String.valueOf(position + 1));
            holder.mTvRank.setVisibility(View.VISIBLE);
            holder.mIvRank.setVisibility(View.GONE);
        }
        // If the bean has no user, the avatar, sex, name, level and avatar tap are all left
        // untouched.
        UserInfo user = bean.getUserInfo();
        if (user != null) {
            ImageLoad.loadImageCircle(mContext, user.iconUrl, holder.mIvIcon);
            // Sex 1 shows the man icon; any other value, 0 included, shows the woman icon.
            holder.mIvSex.setBackgroundResource(user.sex == 1 ? R.mipmap.ic_sex_man : R.mipmap.ic_sex_woman);
            holder.mTvName.setText(user.nickName);
            // A level of 12 reads "Lv12"; a null level reads "Lv0".
            holder.mTvLevel.setText("Lv" + (user.level == null ? "0" : user.level));
            // The lambda keeps this row's user, so a tap opens the profile of the user bound here.
            holder.mIvIcon.setOnClickListener(v -> {
                if (StringUtils.isNotFastClick()) {
                    UserInfoActivity.start(mContext, user.userId);
                }
            });
        }
        List<RoomWheelListBean.DataBean> gifts = bean.getGift();
        // Each of the three slots is shown or hidden on every bind. With two gifts, slots one and
        // two show and slot three is gone. Gifts beyond the third are not shown.
        for (int i = 0; i < 3; i++) {
            boolean has = gifts != null && gifts.size() > i;
            holder.rlGift[i].setVisibility(has ? View.VISIBLE : View.GONE);
            if (has) {
                ImageLoad.loadImageCircle(mContext, gifts.get(i).giftUrl, holder.ivGift[i]);
                holder.tvGiftNum[i].setText(String.valueOf(gifts.get(i).number));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mBeanList == null ? 0 : mBeanList.size();
    }

    static class RankViewHolder extends RecyclerView.ViewHolder {
        final TextView mTvRank, mTvName, mTvLevel;
        final ImageView mIvRank, mIvIcon, mIvSex;
        final RelativeLayout[] rlGift;
        final ImageView[] ivGift;
        final TextView[] tvGiftNum;

        RankViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvRank = itemView.findViewById(R.id.tv_rank);
            mIvRank = itemView.findViewById(R.id.iv_rank);
            mIvIcon = itemView.findViewById(R.id.iv_icon);
            mTvName = itemView.findViewById(R.id.tv_name);
            mIvSex = itemView.findViewById(R.id.iv_sex);
            mTvLevel = itemView.findViewById(R.id.tv_level);
            // The arrays are built in rl_gift1, rl_gift2, rl_gift3 order, and likewise for the
            // icons and counts, so index i in each array is the i-th gift slot.
            rlGift = new RelativeLayout[]{itemView.findViewById(R.id.rl_gift1), itemView.findViewById(R.id.rl_gift2), itemView.findViewById(R.id.rl_gift3)};
            ivGift = new ImageView[]{itemView.findViewById(R.id.iv_gift1), itemView.findViewById(R.id.iv_gift2), itemView.findViewById(R.id.iv_gift3)};
            tvGiftNum = new TextView[]{itemView.findViewById(R.id.gift_num1), itemView.findViewById(R.id.gift_num2), itemView.findViewById(R.id.gift_num3)};
        }
    }
}
