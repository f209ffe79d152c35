/*
 * Lays out the wheel's prize pool as fixed-size cells whose size is derived from the screen width,
 * then fills each cell with a gift icon, name and price. Entries with no gift name become
 * invisible cells that still take up space.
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

public class WheelPoolAdapter extends RecyclerView.Adapter<WheelPoolAdapter.GiftViewHolder> {

    private Context mContext;
    /**
     * The empty list is replaced by the constructor argument; if that is null, getItemCount
     * reports zero cells.
     */
    private List<RoomWheelListBean.DataBean> mGiftListBean = new ArrayList<>();

    public WheelPoolAdapter(Context context, List<RoomWheelListBean.DataBean> giftList) {
        this.mContext = context;
        this.mGiftListBean = giftList;
    }

    @NonNull
    @Override
    public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GiftViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_wheel_pool, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GiftViewHolder holder, int position) {
        // h is a height scaled from the screen width at a 1120:750 ratio, less 45dp; with a 1080
        // px wide screen and dip2px(45) giving 135, h = (int)1612.8 - 135 = 1477.
        int h = (int) (ScreenUtils.getScreenWidth(mContext) * 1120 / 750.0) - PXUtil.dip2px(45f);
        ViewGroup.LayoutParams llParams = holder.ll_content.getLayoutParams();
        // Each cell is a third of the screen width less 10dp and a quarter of h less 46dp;
        // continuing the example with dip2px at 3 px per dp, width = 360 - 30 = 330 and height =
        // (int)(369.25 - 138) = 231.
        llParams.width = (int) (ScreenUtils.getScreenWidth(mContext) / 3.0 - PXUtil.dip2px(10f));
        llParams.height = (int) (h / 4.0 - PXUtil.dip2px(46f));
        holder.ll_content.setLayoutParams(llParams);
        ViewGroup.LayoutParams ivIcon = holder.mIvIcon.getLayoutParams();
        // The icon is 12dp shorter than the cell and keeps a 68:50 width-to-height ratio; with
        // height 231 - 36 = 195, width = (int)265.2 = 265.
        ivIcon.height = llParams.height - PXUtil.dip2px(12f);
        ivIcon.width = (int) (ivIcon.height * 68.0 / 50.0);
        holder.mIvIcon.setLayoutParams(ivIcon);
        // A null name marks an empty cell; INVISIBLE hides it but keeps its size, so the other
        // cells keep their places.
        if (mGiftListBean.get(position).giftName == null) {
            holder.ll_item.setVisibility(View.INVISIBLE);
        } else {
            // Setting VISIBLE again is needed because a recycled holder may last have shown an
            // empty cell.
            holder.ll_item.setVisibility(View.VISIBLE);
            ImageLoad.loadImage(mContext, mGiftListBean.get(position).giftUrl, holder.mIvIcon, -1);
            holder.mTvGiftName.setText(mGiftListBean.get(position).giftName);
            // Appending an empty string turns the price into a String, so the text overload of
            // setText is used.
            holder.mTvGiftNum.setText(mGiftListBean.get(position).giftPrice + "");
        }


    }

    @Override
    public int getItemCount() {
        // A null list yields zero cells instead of throwing.
        return mGiftListBean == null ? 0 : mGiftListBean.size();
    }


    class GiftViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvIcon;
        private TextView mTvGiftName;
        private TextView mTvGiftNum;
        private LinearLayout ll_content, ll_item;

        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvIcon = (ImageView) itemView.findViewById(R.id.iv_award_icon);
            mTvGiftName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvGiftNum = (TextView) itemView.findViewById(R.id.tv_num);
            ll_content = (LinearLayout) itemView.findViewById(R.id.ll_content);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
        }
    }

}
