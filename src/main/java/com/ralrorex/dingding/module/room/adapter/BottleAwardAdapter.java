/*
 * RecyclerView adapter that shows a list of won gifts. Each row is inflated from item_bottle_award
 * and filled with the gift's image, name and count from the matching RoomWheelListBean.DataBean.
 * The list is kept by reference from the constructor, so changes the caller makes appear only
 * after the adapter is notified.
 */
package com.ralrorex.dingding.module.room.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.network.bean.RoomWheelListBean;
import com.module.tools.util.ChangeImgUrlRule;
import com.module.tools.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class BottleAwardAdapter extends RecyclerView.Adapter<BottleAwardAdapter.GiftViewHolder>{

    private Context mContext;
    /**
     * The empty list is replaced by whatever the constructor receives, which may be null;
     * getItemCount then reports 0 and no row is bound.
     */
    private List<RoomWheelListBean.DataBean> mGiftListBean = new ArrayList<>();

    public BottleAwardAdapter(Context context, List<RoomWheelListBean.DataBean> list){
        this.mContext = context;
        this.mGiftListBean = list;
    }

    @NonNull
    @Override
    public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GiftViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_bottle_award, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GiftViewHolder holder, int position) {

        // On an emulator the URL is first rewritten by ChangeUrlWithRule with "100"; otherwise the
        // raw giftUrl is loaded.
        ImageLoad.loadImage(mContext, DeviceUtil.isEmulator()?
                ChangeImgUrlRule.ChangeUrlWithRule(mGiftListBean.get(position).giftUrl, "100"):mGiftListBean.get(position).giftUrl, holder.mIvIcon, -1);
        holder.mTvGiftName.setText(mGiftListBean.get(position).giftName);
        // A number of 3 yields " x3", with the leading space separating it from the name.
        holder.tv_award_number.setText(" x"+mGiftListBean.get(position).number);
    }

    @Override
    public int getItemCount() {
        return mGiftListBean == null ? 0 : mGiftListBean.size();
    }

    class GiftViewHolder extends RecyclerView.ViewHolder{
        private ImageView mIvIcon;
        private TextView mTvGiftName, tv_award_number;

        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvIcon = itemView.findViewById(R.id.iv_award_icon);
            mTvGiftName = itemView.findViewById(R.id.tv_award);
            tv_award_number = itemView.findViewById(R.id.tv_award_number);
        }
    }
}
