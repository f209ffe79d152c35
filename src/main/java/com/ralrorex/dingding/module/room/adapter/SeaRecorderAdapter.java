/*
 * Lists past gift draws. Each row shows a gift's image, name, time and count, read by position
 * from the list given to the constructor. Binding only copies values into the row and does no
 * sizing or visibility changes.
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

import java.util.ArrayList;
import java.util.List;

public class SeaRecorderAdapter extends RecyclerView.Adapter<SeaRecorderAdapter.GiftViewHolder> {

    private Context mContext;
    /**
     * This starting list is replaced by the constructor argument. A null list gives zero rows.
     */
    private List<RoomWheelListBean.DataBean> mGiftListBean = new ArrayList<>();

    public SeaRecorderAdapter(Context context, List<RoomWheelListBean.DataBean> giftListBean) {
        mContext = context;
        mGiftListBean = giftListBean;
    }

    @NonNull
    @Override
    public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GiftViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sea_recorder, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GiftViewHolder holder, int position) {
        // The last argument, -1, is passed to ImageLoad.loadImage as it is in the other sea
        // adapters.
        ImageLoad.loadImage(mContext, mGiftListBean.get(position).giftUrl, holder.mIvIcon, -1);
        holder.mTvGiftName.setText(mGiftListBean.get(position).giftName);
        // The ctime string is shown as given, with no formatting.
        holder.tv_time.setText(mGiftListBean.get(position).ctime);
        // The count is shown with an "x " prefix, so a giftNum of 2 reads "x 2".
        holder.mTvGiftNum.setText("x " + mGiftListBean.get(position).giftNum);
    }

    @Override
    public int getItemCount() {
        return mGiftListBean == null ? 0 : mGiftListBean.size();
    }

    class GiftViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvGiftName;
        private TextView tv_time;
        private TextView mTvGiftNum;
        private ImageView mIvIcon;
        private RelativeLayout rl_item;

        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvIcon = itemView.findViewById(R.id.iv_award_icon);
            mTvGiftName = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            mTvGiftNum = itemView.findViewById(R.id.tv_num);
            rl_item = itemView.findViewById(R.id.rl_item);
        }
    }
}
