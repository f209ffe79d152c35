/*
 * Shows a list of wheel prizes, each row with the gift image, a "name xcount" label and the price.
 * The list is held by reference, so the rows reflect whatever it contains when they are bound.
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

import java.util.ArrayList;
import java.util.List;

public class WheelAwardAdapter extends RecyclerView.Adapter<WheelAwardAdapter.GiftViewHolder> {

    private Context mContext;
    /**
     * The empty list is replaced by the constructor argument; if that argument is null,
     * getItemCount reports zero rows.
     */
    private List<RoomWheelListBean.DataBean> mGiftListBean = new ArrayList<>();

    public WheelAwardAdapter(Context context, List<RoomWheelListBean.DataBean> giftList) {
        this.mContext = context;
        this.mGiftListBean = giftList;
    }

    @NonNull
    @Override
    public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WheelAwardAdapter.GiftViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_wheel_award, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GiftViewHolder holder, int position) {
        ImageLoad.loadImage(mContext, mGiftListBean.get(position).giftUrl, holder.mIvIcon, -1);
        // Name and count are joined into one label, e.g. giftName "Rose" with number 3 gives "Rose
        // x3".
        holder.mTvGiftName.setText(mGiftListBean.get(position).giftName + " x" + mGiftListBean.get(position).number);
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
        private TextView tv_price;

        /**
         * Views are looked up once per holder and reused on every bind.
         */
        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvIcon = (ImageView) itemView.findViewById(R.id.iv_award_icon);
            mTvGiftName = (TextView) itemView.findViewById(R.id.tv_award);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }

}
