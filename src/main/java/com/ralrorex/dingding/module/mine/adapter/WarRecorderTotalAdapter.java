/*
 * Renders per-game totals from WarRecorderInfo: the game name, the total count, the win rate text
 * and a cover image. The Context constructor argument is ignored, and images load through the base
 * adapter's mContext.
 */
package com.ralrorex.dingding.module.mine.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.user.WarRecorderInfo;

import java.util.List;

public class WarRecorderTotalAdapter extends BaseQuickAdapter<WarRecorderInfo, BaseViewHolder> {

    public WarRecorderTotalAdapter(int layoutResId, @Nullable List<WarRecorderInfo> data) {
        super(layoutResId, data);
    }

    public WarRecorderTotalAdapter(Context context, int layoutResId, @Nullable List<WarRecorderInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final WarRecorderInfo item) {
        if(item == null)
            return;

        helper.setText(R.id.tv_name,(item.gameName));
        // Appending an empty string turns num into a String, so the String overload of setText is
        // called and num is not read as a resource id.
        helper.setText(R.id.tv_total,item.num+"");
        helper.setText(R.id.tv_victory,(item.winRate));

        ImageLoad.loadImage(mContext,item.coverUrl,(ImageView) helper.getView(R.id.iv_icon));


    }

}
