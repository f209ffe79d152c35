/*
 * Shows each WarUserInfo as a circular avatar loaded from thumbIconUrl into the icon view.
 * WarRecorderAdapter uses it for the player strip inside a match row.
 */
package com.ralrorex.dingding.module.mine.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.user.WarUserInfo;

import java.util.List;

public class WarRecorderIconAdapter extends BaseQuickAdapter<WarUserInfo, BaseViewHolder> {

    public WarRecorderIconAdapter(int layoutResId, @Nullable List<WarUserInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final WarUserInfo item) {
        // Null entries are skipped, and the recycled view keeps its old image.
        if(item == null)
            return;

        ImageLoad.loadImageCircle(mContext,item.thumbIconUrl,(ImageView) helper.getView(R.id.icon));

    }

}
