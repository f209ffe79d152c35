/*
 * Draws a level table one cell per position, where every three consecutive positions form a row
 * with icon, name and worth columns. Positions 0 to 2 form a header with fixed labels and rounded
 * top corners. Later rows alternate white and bg_F6F6F6. When possible, the last three positions
 * get rounded bottom corners.
 */
package com.ralrorex.dingding.module.mine.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.user.WorthInfo;

import java.util.List;

public class WorthListAdapter extends BaseQuickAdapter<WorthInfo, BaseViewHolder> {

    public WorthListAdapter(int layoutResId, @Nullable List<WorthInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final WorthInfo item) {
        if(item == null)
            return;
        // Every bind first hides both views and sets the cell to white, because a recycled cell
        // may still hold another cell's state. Each branch below then shows only what its column
        // needs.
        helper.getView(R.id.iv_icon).setVisibility(View.GONE);
        helper.getView(R.id.tv_name).setVisibility(View.GONE);
        RelativeLayout rlItem = helper.getView(R.id.rl_item);
        rlItem.setBackgroundResource(R.color.white);
        // Header cells use the 12sp dimension and data cells use 13sp, both applied as pixel
        // sizes.
        if(helper.getAdapterPosition() < 3) {
            ((TextView)helper.getView(R.id.tv_name)).setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.text_size_12sp));
            ((TextView)helper.getView(R.id.tv_name)).setTextColor(Color.parseColor("#FF333333"));
            if(helper.getAdapterPosition() == 0) {
                helper.setText(R.id.tv_name,"等级图标");
                rlItem.setBackgroundResource(R.drawable.shape_level_top_left_10);

            }else if(helper.getAdapterPosition() == 1){
                helper.setText(R.id.tv_name,"财富称号");
                rlItem.setBackgroundResource(R.color.bg_F6F6F6);

            }else if(helper.getAdapterPosition() == 2){
                helper.setText(R.id.tv_name,"升级所需");
                rlItem.setBackgroundResource(R.drawable.shape_level_top_right_10);

            }
            helper.getView(R.id.tv_name).setVisibility(View.VISIBLE);
        }else {
            ((TextView)helper.getView(R.id.tv_name)).setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.text_size_13sp));
            ((TextView)helper.getView(R.id.tv_name)).setTextColor(Color.parseColor("#FF333333"));

            // Stripes repeat every six positions: positions 3 to 5 are white, 6 to 8 grey, and 9
            // to 11 white again, so all three cells of a row share one colour.
            if(helper.getAdapterPosition()%6 == 3 || helper.getAdapterPosition()%6 == 4 || helper.getAdapterPosition()%6 == 5){
                rlItem.setBackgroundResource(R.color.white);
            }else {
                rlItem.setBackgroundResource(R.color.bg_F6F6F6);
            }
            // The column is the position modulo three. For example, position 7 gives 1, the name
            // column, and its background is grey because 7 % 6 is 1.
            if(helper.getAdapterPosition()%3 == 0){
                ImageLoad.loadImage(mContext,item.iconId,(ImageView)helper.getView(R.id.iv_icon));
                helper.getView(R.id.iv_icon).setVisibility(View.VISIBLE);
                // The corner overrides take effect only when the size is a multiple of three. For
                // example, size 12 makes position 9 bottom-left, 10 grey and 11 bottom-right; with
                // size 13 none of the three positions matches its column, so no corners are drawn.
                if(helper.getAdapterPosition() == mData.size()-3){
                    rlItem.setBackgroundResource(R.drawable.shape_level_bottom_left_10);
                }
            }else if(helper.getAdapterPosition()%3 == 1){
                helper.setText(R.id.tv_name,item.name);
                helper.getView(R.id.tv_name).setVisibility(View.VISIBLE);
                if(helper.getAdapterPosition() == mData.size()-2){
                    rlItem.setBackgroundResource(R.color.bg_F6F6F6);
                }
            }else if(helper.getAdapterPosition()%3 == 2){
                helper.setText(R.id.tv_name,item.worth+"");
                helper.getView(R.id.tv_name).setVisibility(View.VISIBLE);
                if(helper.getAdapterPosition() == mData.size()-1){
                    rlItem.setBackgroundResource(R.drawable.shape_level_bottom_right_10);
                }
            }
        }
    }

}
