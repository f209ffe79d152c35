/*
 * Shows the guard tiers that can be bought. Each row has a name, a price text, an icon, and a
 * background that is highlighted for the row whose position equals select. A caller changes select
 * and refreshes to move the highlight.
 */
package com.ralrorex.dingding.module.room.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.room.GuardType;

import java.util.List;

public class RoomGuardBuyAdapter extends BaseQuickAdapter<GuardType, BaseViewHolder> {
    /**
     * Matched against the holder's adapter position; 0 highlights the first row by default.
     */
    public int select = 0;
    public RoomGuardBuyAdapter(int layoutResId, @Nullable List<GuardType> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuardType item) {

        if(item == null)return;

        helper.setText(R.id.tv_name,item.name);
        // Joins price and left with a slash, e.g. price 100 and left 30 give "100 / 30".
        helper.setText(R.id.tv_price,item.price+" / "+item.left);

        ImageLoad.loadImage(mContext,item.url,(ImageView)helper.getView(R.id.iv_type));

        LinearLayout ll_item = helper.getView(R.id.ll_item);

        // Both backgrounds are set explicitly, so a recycled row never keeps the highlight of its
        // earlier use.
        if(select == helper.getAdapterPosition()){
            ll_item.setBackgroundResource(R.drawable.guard_item_s_bg);
        }else{
            ll_item.setBackgroundResource(R.drawable.guard_item_n_bg);
        }
    }
}
