/*
 * RecyclerView adapter for a grid of pool prizes whose cell sizes are recomputed from the screen
 * width on every bind. Each row, inflated from item_bottle_pool, has its container and icon
 * resized. It is then either hidden, when the entry has no gift name, or filled with the gift's
 * image, name and price. The list is held by reference as passed in, and a null list yields zero
 * items.
 */
package com.ralrorex.dingding.module.room.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.network.bean.RoomWheelListBean;
import com.module.tools.util.ChangeImgUrlRule;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class BottlePoolAdapter extends RecyclerView.Adapter<BottlePoolAdapter.GiftViewHolder>{

    private Context mContext;
    private List<RoomWheelListBean.DataBean> mGiftListBean = new ArrayList<>();

    public BottlePoolAdapter(Context context, List<RoomWheelListBean.DataBean> list){
        this.mContext = context;
        this.mGiftListBean = list;
    }

    @NonNull
    @Override
    public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GiftViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_bottle_pool, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GiftViewHolder holder, int position) {
        // Worked example, with a 750 px wide screen and dip2px(n) returning 2n: areaWidth = 750 *
        // 1120 / 750.0 - 120 = 1000, cell width = (750 - 100) / 3.0 - 20 = 196 after truncation,
        // and cell height = 1000 / 4.0 - 20 = 230.
        int areaWidth = (int) (ScreenUtils.getScreenWidth(mContext) * 1120 / 750.0) - PXUtil.dip2px(60);
        ViewGroup.LayoutParams parms = holder.ll_content.getLayoutParams();
        parms.width = (int)((ScreenUtils.getScreenWidth(mContext)-PXUtil.dip2px(50))/3.0-PXUtil.dip2px(10));
        parms.height = (int) (areaWidth/4.0-PXUtil.dip2px(10));
        holder.ll_content.setLayoutParams(parms);

        ViewGroup.LayoutParams parms2 = holder.mIvIcon.getLayoutParams();
        // Continuing the example, the icon gets height 230 - 36 = 194 and width 194 * 68 / 50 =
        // 263 after truncation, keeping a 68:50 aspect ratio.
        parms2.height = parms.height- PXUtil.dip2px(18);
        parms2.width = (int) (parms2.height* 68.0/50);
        holder.mIvIcon.setLayoutParams(parms2);
        if(mGiftListBean.get(position).giftName == null){
            // INVISIBLE rather than GONE keeps the empty cell's space, so the remaining items stay
            // in their grid positions.
            holder.ll_item.setVisibility(View.INVISIBLE);
        }else {
            holder.ll_item.setVisibility(View.VISIBLE);
            ImageLoad.loadImage(mContext, DeviceUtil.isEmulator() ?
                    ChangeImgUrlRule.ChangeUrlWithRule(mGiftListBean.get(position).giftUrl, "100")
                    : mGiftListBean.get(position).giftUrl, holder.mIvIcon);
            holder.mTvGiftName.setText(mGiftListBean.get(position).giftName);
            holder.mTvGiftNum.setText(""+mGiftListBean.get(position).giftPrice);
        }
    }

    @Override
    public int getItemCount() {
        return mGiftListBean == null ? 0 : mGiftListBean.size();
    }

    class GiftViewHolder extends RecyclerView.ViewHolder{
        private ImageView mIvIcon;
        private TextView mTvGiftName;
        private TextView mTvGiftNum;
        private RelativeLayout ll_content;
        private LinearLayout ll_item;

        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvIcon = itemView.findViewById(R.id.iv_award_icon);
            mTvGiftName = itemView.findViewById(R.id.tv_name);
            mTvGiftNum = itemView.findViewById(R.id.tv_num);
            ll_content = itemView.findViewById(R.id.ll_content);
            ll_item = itemView.findViewById(R.id.ll_item);
        }
    }
}
