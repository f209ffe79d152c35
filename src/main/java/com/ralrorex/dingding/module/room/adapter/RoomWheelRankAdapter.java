/*
 * Fills a RecyclerView list of ranked users from RoomWheelRankBean.DataBean rows. The list passed
 * to the constructor is read by position on every bind. Each bind sets the rank badge or number,
 * the avatar, sex icon, nickname and level, plus up to three gift slots. Tapping the avatar opens
 * that user's profile page.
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
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.module.mine.UserInfoActivity;
import com.ralrorex.dingding.network.bean.RoomWheelRankBean;
import com.ralrorex.dingding.utils.StringUtils;

import java.util.List;

public class RoomWheelRankAdapter extends RecyclerView.Adapter<RoomWheelRankAdapter.RoomContributeViewHolder> {

    /**
     * Kept as passed in, not copied, so changes the caller makes to the list show after the next
     * notify. A null list gives a count of zero.
     */
    private List<RoomWheelRankBean.DataBean> mBeanList;
    private Context mActivity;

    public RoomWheelRankAdapter(Context activity, List<RoomWheelRankBean.DataBean> beanList) {
        mBeanList = beanList;
        mActivity = activity;
    }

    @Override
    public int getItemCount() {
        return mBeanList == null ? 0 : mBeanList.size();
    }

    @NonNull
    @Override
    public RoomContributeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The third argument is false, so the row takes its layout params from parent but
        // RecyclerView attaches it.
        return new RoomContributeViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_wheel_rank, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RoomContributeViewHolder holder, int position) {
        // The avatar is loaded only when user info and its icon URL are present; otherwise it is
        // cleared so a recycled view does not keep the image from its previous row.
        if (mBeanList.get(position).getUserInfo() != null && !TextUtils.isEmpty(mBeanList.get(position).getUserInfo().iconUrl)) {
            ImageLoad.loadImageCircle(mActivity, mBeanList.get(position).getUserInfo().iconUrl, holder.mIvIcon);
        } else {
            holder.mIvIcon.setImageDrawable(null);
        }
        // The first three rows show a medal image and hide the number text. Later rows do the
        // reverse. Both views are set on every bind because holders are recycled between top and
        // lower rows.
        if (position < 3) {
            holder.mTvRank.setVisibility(View.GONE);
            holder.mIvRank.setVisibility(View.VISIBLE);
            if (position == 0) {
                ImageLoad.loadImage(mActivity, R.mipmap.ic_contribute_one, holder.mIvRank);
            } else if (position == 1) {
                ImageLoad.loadImage(mActivity, R.mipmap.ic_contribute_two, holder.mIvRank);
            } else {
                ImageLoad.loadImage(mActivity, R.mipmap.ic_contribute_three, holder.mIvRank);
            }
        } else {
            // The int sum is computed before the string is joined, so position 4 shows "5", not
            // "41".
            holder.mTvRank.setText(position + 1 + "");
            holder.mTvRank.setVisibility(View.VISIBLE);
            holder.mIvRank.setVisibility(View.GONE);
        }
        // A row without user info gets the woman icon, an empty name and "Lv0". Any sex value
        // other than 1 gets the woman icon.
        if (mBeanList.get(position).getUserInfo() != null && mBeanList.get(position).getUserInfo().sex == 1) {
            holder.mIvSex.setBackgroundResource(R.mipmap.ic_sex_man);
        } else {
            holder.mIvSex.setBackgroundResource(R.mipmap.ic_sex_woman);
        }
        //昵称
        holder.mTvName.setText(mBeanList.get(position).getUserInfo() == null ? "" : mBeanList.get(position).getUserInfo().nickName);
        // A missing user or a null level both show "Lv0". Otherwise the level value follows "Lv",
        // for example level 12 gives "Lv12".
        holder.mTvLevel.setText("Lv" + (mBeanList.get(position).getUserInfo() == null || mBeanList.get(position).getUserInfo().level == null ? "0" : mBeanList.get(position).getUserInfo().level));
        // A new listener replaces the old one on each bind, so a recycled avatar opens the user of
        // its current row. It reads the row at the position captured at bind time.
        holder.mIvIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The profile opens only when StringUtils.isNotFastClick() returns true and the
                // row has user info.
                if (StringUtils.isNotFastClick() && mBeanList.get(position).getUserInfo() != null) {
                    UserInfoActivity.start(mActivity, mBeanList.get(position).getUserInfo().userId);
                }
            }
        });
        // All three slots are hidden first, so a recycled row does not keep gifts from a row that
        // had more of them.
        holder.rl_gift1.setVisibility(View.GONE);
        holder.rl_gift2.setVisibility(View.GONE);
        holder.rl_gift3.setVisibility(View.GONE);
        // Slot k shows gift index k-1. With two gifts, this check fails, the next two show slots 2
        // and 1, and slot 3 stays hidden.
        if (mBeanList.get(position).getGift().size()>2){
            holder.rl_gift3.setVisibility(View.VISIBLE);
            ImageLoad.loadImageCircle(mActivity, mBeanList.get(position).getGift().get(2).giftUrl, holder.iv_gift3);
            holder.gift_num3.setText(mBeanList.get(position).getGift().get(2).giftNum+"");
        }
        if (mBeanList.get(position).getGift().size()>1){
            holder.rl_gift2.setVisibility(View.VISIBLE);
            ImageLoad.loadImageCircle(mActivity, mBeanList.get(position).getGift().get(1).giftUrl, holder.iv_gift2);
            holder.gift_num2.setText(mBeanList.get(position).getGift().get(1).giftNum+"");
        }
        if (mBeanList.get(position).getGift().size()>0){
            holder.rl_gift1.setVisibility(View.VISIBLE);
            ImageLoad.loadImageCircle(mActivity, mBeanList.get(position).getGift().get(0).giftUrl, holder.iv_gift1);
            holder.gift_num1.setText(mBeanList.get(position).getGift().get(0).giftNum+"");
        }



    }


    /**
     * Holds one row's views. The fields are package-visible so the binding class can assign them.
     */
    class RoomContributeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_rank)
        TextView mTvRank;
        @BindView(R.id.iv_rank)
        ImageView mIvRank;
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.iv_sex)
        ImageView mIvSex;
        @BindView(R.id.iv_gift1)
        ImageView iv_gift1;
        @BindView(R.id.iv_gift2)
        ImageView iv_gift2;
        @BindView(R.id.iv_gift3)
        ImageView iv_gift3;
        @BindView(R.id.tv_level)
        TextView mTvLevel;
        @BindView(R.id.gift_num3)
        TextView gift_num3;
        @BindView(R.id.gift_num2)
        TextView gift_num2;
        @BindView(R.id.gift_num1)
        TextView gift_num1;
        @BindView(R.id.rl_gift1)
        RelativeLayout rl_gift1;
        @BindView(R.id.rl_gift2)
        RelativeLayout rl_gift2;
        @BindView(R.id.rl_gift3)
        RelativeLayout rl_gift3;

        public RoomContributeViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through the binding class for this holder. Every listed
            // id must exist in item_wheel_rank.
            ButterKnife.bind(this, itemView);
        }
    }
}
