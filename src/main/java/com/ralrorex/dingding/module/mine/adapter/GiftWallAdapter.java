/*
 * Shows a gift wall from a list of RoomGiftListBean.DataBean in one of two layouts, chosen by the
 * type passed at construction. With type 1 each cell shows the icon and a count such as "x 3".
 * With any other type it shows the name and count, and greys out gifts whose count is zero or
 * less. The public grayColor flag is checked on every bind and greys every cell regardless of
 * type, so a change applies to rows bound afterwards.
 */
package com.ralrorex.dingding.module.mine.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.network.bean.RoomGiftListBean;

import java.util.ArrayList;
import java.util.List;

public class GiftWallAdapter extends RecyclerView.Adapter<GiftWallAdapter.GiftViewHolder> {
    private Context mContext;
    private List<RoomGiftListBean.DataBean> mGiftListBean = new ArrayList<>();
    /**
     * Stays 0 when the two-argument constructor is used, so that form always inflates
     * item_wall_gift2.
     */
    int type;
    public boolean grayColor;

    public GiftWallAdapter(Context context, List<RoomGiftListBean.DataBean> giftListBean) {
        mContext = context;
        mGiftListBean = giftListBean;
    }

    public GiftWallAdapter(Context context, List<RoomGiftListBean.DataBean> giftListBean, int type) {
        mContext = context;
        mGiftListBean = giftListBean;
        this.type = type;
    }

    @NonNull
    @Override
    public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GiftViewHolder(LayoutInflater.from(mContext).inflate(type == 1 ? R.layout.item_wall_gift : R.layout.item_wall_gift2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GiftViewHolder holder, int position) {
        if (type == 1) {
            // In this layout the name view carries the count text; the gift name itself is not
            // shown.
            holder.mTvGiftName.setText("x " + mGiftListBean.get(position).getGiftNum());
        } else {
            // A count of 0 or below takes the grey branch: grey name, blank count and a
            // desaturated icon.
            if (mGiftListBean.get(position).getGiftNum() > 0) {
                holder.mTvGiftName.setText(mGiftListBean.get(position).getGiftName());
                holder.mTvGiftName.setTextColor(holder.mNameTextColors);
                holder.mTvGiftNum.setText("x " + mGiftListBean.get(position).getGiftNum());
                // Clearing the filter undoes the greying that a recycled holder may still carry
                // from a zero-count gift.
                holder.mIvIcon.setColorFilter(null);
            } else {
                holder.mTvGiftName.setText(mGiftListBean.get(position).getGiftName());
                // The positive-count branch restores the layout's own text colour, so a
                // recycled holder does not keep grey text.
                holder.mTvGiftName.setTextColor(Color.parseColor("#999999"));
                holder.mTvGiftNum.setText("");
                ColorMatrix matrix = new ColorMatrix();
                // Saturation 0 turns the matrix into a greyscale conversion, so the icon keeps its
                // shape but loses its colour.
                matrix.setSaturation(0);
                ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
                holder.mIvIcon.setColorFilter(colorFilter);
            }
        }
        // Runs after both layout branches, so it overrides their colours and blanks the count for
        // every row while set.
        if (grayColor) {
            holder.mTvGiftName.setTextColor(Color.parseColor("#999999"));
            holder.mTvGiftNum.setText("");
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
            holder.mIvIcon.setColorFilter(colorFilter);
        }
        // The colour filter chosen above is set on the ImageView itself, so it applies to the
        // image this load delivers.
        ImageLoad.loadImage(mContext, mGiftListBean.get(position).getGiftUrl(), holder.mIvIcon);
    }

    @Override
    public int getItemCount() {
        return mGiftListBean == null ? 0 : mGiftListBean.size();
    }

    class GiftViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvIcon;
        private TextView mTvGiftName;
        private TextView mTvGiftNum;
        /**
         * Read from the freshly inflated name view before any bind changes it. This lets the
         * positive-count branch restore the layout's original colours.
         */
        private ColorStateList mNameTextColors;

        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvIcon = itemView.findViewById(R.id.iv_icon);
            mTvGiftName = itemView.findViewById(R.id.tv_gift_name);
            mTvGiftNum = itemView.findViewById(R.id.tv_gift_num);
            mNameTextColors = mTvGiftName.getTextColors();
        }
    }
}
