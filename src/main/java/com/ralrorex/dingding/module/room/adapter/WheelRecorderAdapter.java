/*
 * Shows the history of wheel results, one row per entry with the gift image, name, creation time,
 * count and price. The list is held by reference and read at bind time, so each row shows the
 * entry at its position when bound.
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

public class WheelRecorderAdapter extends RecyclerView.Adapter<WheelRecorderAdapter.GiftViewHolder> {

    private Context mContext;
    /**
     * The empty list is replaced by the constructor argument; if that is null, getItemCount
     * reports zero rows.
     */
    private List<RoomWheelListBean.DataBean> mGiftListBean = new ArrayList<>();

    public WheelRecorderAdapter(Context context, List<RoomWheelListBean.DataBean> lotteryList) {
        this.mContext = context;
        this.mGiftListBean = lotteryList;
    }

    @NonNull
    @Override
    public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GiftViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_wheel_recorder, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GiftViewHolder holder, int position) {
        ImageLoad.loadImage(mContext, mGiftListBean.get(position).giftUrl, holder.mIvIcon, -1);
        holder.mTvGiftName.setText(mGiftListBean.get(position).giftName);
        // The creation time is displayed exactly as the entry holds it, with no formatting here.
        holder.tv_time.setText(mGiftListBean.get(position).createTime);
        // The count gets an "x " prefix, e.g. giftNum 2 shows "x 2".
        holder.mTvGiftNum.setText("x " + mGiftListBean.get(position).giftNum);
        // Appending an empty string turns the price into a String, so the text overload of setText
        // is used.
        holder.tv_price.setText(mGiftListBean.get(position).giftPrice + "");
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return mGiftListBean == null ? 0 : mGiftListBean.size();
    }

    class GiftViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvIcon;
        private TextView mTvGiftName;
        private TextView tv_time;
        private TextView mTvGiftNum;
        private TextView tv_price;
        private RelativeLayout rl_item;

        /**
         * Views are looked up once per holder; the ids must exist in the item layout or the fields
         * stay null.
         */
        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvIcon = (ImageView) itemView.findViewById(R.id.iv_award_icon);
            mTvGiftName = (TextView) itemView.findViewById(R.id.tv_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            mTvGiftNum = (TextView) itemView.findViewById(R.id.tv_num);
            rl_item = (RelativeLayout) itemView.findViewById(R.id.rl_item);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }

}
