/*
 * Shows a ranked list of room contributors in a RecyclerView, one row per entry of the given list,
 * and takes the list order as the rank. Each row is inflated from one layout, and ButterKnife
 * binds its views in the holder constructor. onBindViewHolder then fills the row from the entry at
 * the same position. The list is kept by reference, so a caller that changes it must notify the
 * adapter for rows to refresh.
 */
package com.ralrorex.dingding.module.room.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.ralrorex.dingding.network.bean.RoomContributeBean;
import com.module.tools.util.StringUtil;

import java.util.List;

public class RoomContributeAdapter extends RecyclerView.Adapter<RoomContributeAdapter.RoomContributeViewHolder> {
    private List<RoomContributeBean.DataBean> mBeanList;
    private Context mActivity;

    public RoomContributeAdapter(Context activity, List<RoomContributeBean.DataBean> beans) {
        mBeanList = beans;
        mActivity = activity;
    }

    @NonNull
    @Override
    public RoomContributeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing parent
        // still lets the row's layout params be applied.
        return new RoomContributeViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_contribute_room2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RoomContributeViewHolder holder, @SuppressLint("RecyclerView") int position) {
        //头像
        ImageLoad.loadImageCircle(mActivity, mBeanList.get(position).getThumbIconUrl(), holder.mIvIcon);
        // The first three positions show a medal image and hide the number, e.g. position 0 gets
        // ic_contribute_one and position 2 gets ic_contribute_three.
        if(position<3){
            holder.mTvRank.setVisibility(View.GONE);
            holder.iv_rank.setVisibility(View.VISIBLE);
            holder.iv_rank.setImageResource(
                    position == 0 ? R.drawable.ic_contribute_one : position == 1 ? R.drawable.ic_contribute_two : R.drawable.ic_contribute_three
            );
        }else {
            // Ranks shown as text are 1-based, so position 3 reads "4".
            holder.mTvRank.setText(String.valueOf(position + 1));
            holder.mTvRank.setVisibility(View.VISIBLE);
            holder.iv_rank.setVisibility(View.GONE);
        }
        // Set visible on every bind so a recycled row never keeps it hidden.
        holder.rl_normal.setVisibility(View.VISIBLE);
        //2女，其余按男显示
        int sex = mBeanList.get(position).getSex();
        holder.mIvSex.setBackgroundResource(sex == 2 ? R.mipmap.ic_sex_woman : R.mipmap.ic_sex_man);
        holder.mTvContributeNumber.setText(mBeanList.get(position).getCharmValue());
        holder.mTvName.setText(mBeanList.get(position).getNickName());
        StringUtil.setNickNameStyle(holder.mTvName,mBeanList.get(position).getVip());

        // A new listener is set on each bind and replaces the one from the row's previous use; it
        // reads the entry at the bound position when tapped.
        holder.mIvIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entries flagged as mystery users open no profile.
                if(mBeanList.get(position).isMysteryMan())return;
                // A giveUserId of 0 falls back to userId, e.g. giveUserId 0 and userId 42 open
                // profile "42"; any non-zero giveUserId wins.
                String giveUserId = mBeanList.get(position).getGiveUserId() == 0 ? mBeanList.get(position).getUserId() + "" : mBeanList.get(position).getGiveUserId() + "";
                UserInfoActivity.start(mActivity, giveUserId);
            }
        });

        //等级
        holder.mTvLevel.setLevelView(mBeanList.get(position).getLevel());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called with it.
        return mBeanList == null ? 0 : mBeanList.size();
    }

    /**
     * Its fields are filled by the ButterKnife bind call in the constructor and must exist in
     * item_contribute_room2.
     */
    class RoomContributeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_rank)
        TextView mTvRank;
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.iv_rank)
        ImageView iv_rank;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.iv_sex)
        ImageView mIvSex;
        @BindView(R.id.level)
        LevelView mTvLevel;
        @BindView(R.id.tv_contribute_number)
        TextView mTvContributeNumber;
        @BindView(R.id.rl_normal)
        RelativeLayout rl_normal;

        public RoomContributeViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
