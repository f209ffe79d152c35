/*
 * Shows a compact match row from WarRecorderInfo with only the game name and a win or lose icon.
 * As in WarRecorderAdapter, userResult 1 selects win_ic and any other value selects lose_ic. The
 * Context constructor argument is not stored.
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

public class WarRecorderUserInfoAdapter extends BaseQuickAdapter<WarRecorderInfo, BaseViewHolder> {

    public WarRecorderUserInfoAdapter(int layoutResId, @Nullable List<WarRecorderInfo> data) {
        super(layoutResId, data);
    }

    public WarRecorderUserInfoAdapter(Context context, int layoutResId, @Nullable List<WarRecorderInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final WarRecorderInfo item) {
        if(item == null)
            return;
        helper.setText(R.id.tv_name,(item.gameName));

        int resId = R.mipmap.win_ic;
        if(item.userResult == 1) {
            resId = R.mipmap.win_ic;
        }else {
            resId = R.mipmap.lose_ic;
        }

        // ImageLoad is given a drawable resource id here, not a URL.
        ImageLoad.loadImage(mContext,resId,(ImageView) helper.getView(R.id.iv_result));

    }

}
