/*
 * Shows a scrolling record of gift entries from RoomWheelListBean.DataBean items, one row each
 * with the gift image, name, time and count. The RecyclerView asks getItemCount for the size.
 * onCreateViewHolder inflates item_bottle_recorder rows, whose GiftViewHolder looks up its views
 * once, and onBindViewHolder copies one entry's fields into them. The list given to the
 * constructor is kept as the same object, so whoever changes it must also call a notify method.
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
import com.ralrorex.dingding.network.bean.RoomWheelListBean;
import com.module.tools.util.ChangeImgUrlRule;

import java.util.ArrayList;
import java.util.List;

public class BottleRecorderAdapter extends RecyclerView.Adapter<BottleRecorderAdapter.GiftViewHolder>{

    private Context mContext;
    /**
     * The constructor replaces this empty list with its argument, which may be null; getItemCount
     * then reports 0, so no row is bound.
     */
    private List<RoomWheelListBean.DataBean> mGiftListBean = new ArrayList<>();

    public BottleRecorderAdapter(Context context, List<RoomWheelListBean.DataBean> list) {
        mContext = context;
        mGiftListBean = list;
    }

    @NonNull
    @Override
    public BottleRecorderAdapter.GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BottleRecorderAdapter.GiftViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_bottle_recorder, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BottleRecorderAdapter.GiftViewHolder holder, int position) {
            // ChangeImgUrlRule rewrites the gift URL with the rule argument "100" before ImageLoad
            // loads it into the icon view.
            ImageLoad.loadImage(mContext, ChangeImgUrlRule.ChangeUrlWithRule(mGiftListBean.get(position).giftUrl,"100"), holder.mIvIcon, -1);
            holder.mTvGiftName.setText(mGiftListBean.get(position).giftName);
            holder.tv_time.setText(mGiftListBean.get(position).ctime);
            // The count gets an "x " prefix, so a giftNum of 3 shows as "x 3".
            holder.mTvGiftNum.setText("x "+mGiftListBean.get(position).giftNum);
    }

    @Override
    public int getItemCount() {
        return mGiftListBean == null ? 0 : mGiftListBean.size();
    }

    /**
     * Keeps the row's views, found once by id, so each bind can reuse them without calling
     * findViewById again.
     */
    class GiftViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvIcon;
        private TextView mTvGiftName;
        private TextView mTvGiftNum;
        private TextView tv_time;
        private RelativeLayout rl_item;

        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            this.mIvIcon = itemView.findViewById(R.id.iv_award_icon);
            this.mTvGiftName = itemView.findViewById(R.id.tv_name);
            this.tv_time = itemView.findViewById(R.id.tv_time);
            this.mTvGiftNum = itemView.findViewById(R.id.tv_num);
            this.rl_item = itemView.findViewById(R.id.rl_item);
        }
    }
}
