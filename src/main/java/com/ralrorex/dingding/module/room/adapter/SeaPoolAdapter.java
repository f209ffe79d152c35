/*
 * Lays out the gift pool cells inside a background image, three cells across and four rows high.
 * Each bind computes the cell size from the screen width and the background's 1040:750
 * height-to-width ratio, minus a 140/1040 top band and 40dp. It then fills the cell's image, name
 * and price. Rows without a name stay in the grid but are invisible.
 */
package com.ralrorex.dingding.module.room.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.network.bean.RoomWheelListBean;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class SeaPoolAdapter extends RecyclerView.Adapter<SeaPoolAdapter.GiftViewHolder> {

    private Context mContext;
    /**
     * This starting list is replaced by the constructor argument. A null list is counted as zero
     * rows.
     */
    private List<RoomWheelListBean.DataBean> mGiftListBean = new ArrayList<>();

    public SeaPoolAdapter(Context context, List<RoomWheelListBean.DataBean> giftListBean) {
        mContext = context;
        mGiftListBean = giftListBean;
    }

    @NonNull
    @Override
    public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GiftViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sea_pool, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GiftViewHolder holder, int position) {
        //背景图宽度
        int contentWidth = ScreenUtils.getScreenWidth(mContext);
        //背景图高度，按 1040:750 的长宽比
        int contentHeight = (int) (contentWidth * 1040 / 750.0);
        //顶部图片比例
        double topImgRatio = 140 / 1040.0;
        // Example: a 750px screen gives a content height of 1040px and a top band of 140px.
        int topImgHeight = (int) (contentHeight * topImgRatio);
        //底部实际绘图区域总高度
        double bomImgHeight = contentHeight - PXUtil.dip2px(40) - topImgHeight;
        ViewGroup.LayoutParams param = holder.ll_item.getLayoutParams();
        // Continuing the example, if dip2px(60) is 120 and dip2px(10) is 20, the width is (750 -
        // 120) / 3 - 20 = 190px.
        param.width = (int) ((ScreenUtils.getScreenWidth(mContext) - PXUtil.dip2px(60)) / 3.0 - PXUtil.dip2px(10));
        // With dip2px(40) at 80, the drawing area is 1040 - 80 - 140 = 820px, so each cell height
        // is 820 / 4 - 20 = 185px.
        param.height = (int) (bomImgHeight / 4.0 - PXUtil.dip2px(10));
        holder.ll_item.setLayoutParams(param);
        ViewGroup.LayoutParams iProrerties = holder.mIvIcon.getLayoutParams();
        // The icon is 20dp narrower than the cell. Its height comes from the layout.
        iProrerties.width = param.width - PXUtil.dip2px(20);
        holder.mIvIcon.setLayoutParams(iProrerties);
        // A null name marks a placeholder cell. INVISIBLE keeps its space, so the grid positions
        // do not shift.
        if (mGiftListBean.get(position).giftName == null) {
            holder.ll_item.setVisibility(View.INVISIBLE);
        } else {
            holder.ll_item.setVisibility(View.VISIBLE);
            ImageLoad.loadImage(mContext, mGiftListBean.get(position).giftUrl, holder.mIvIcon, -1);
            holder.mTvGiftName.setText(mGiftListBean.get(position).giftName);
            holder.mTvGiftNum.setText(mGiftListBean.get(position).giftPrice + "");
        }
        // Here only giftType 1 hides the price row. Every other type shows it, even on placeholder
        // cells.
        if (mGiftListBean.get(position).giftType == 1) {
            holder.ll_type.setVisibility(View.INVISIBLE);
        } else {
            holder.ll_type.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mGiftListBean == null ? 0 : mGiftListBean.size();
    }

    class GiftViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvGiftName;
        private TextView mTvGiftNum;
        private ImageView mIvIcon;
        private LinearLayout ll_type;
        private LinearLayout ll_item;
        private LinearLayout ll_content;

        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvIcon = itemView.findViewById(R.id.iv_award_icon);
            mTvGiftName = itemView.findViewById(R.id.tv_name);
            mTvGiftNum = itemView.findViewById(R.id.tv_num);
            ll_content = itemView.findViewById(R.id.ll_content);
            ll_item = itemView.findViewById(R.id.ll_item);
            ll_type = itemView.findViewById(R.id.ll_type);
        }
    }
}
