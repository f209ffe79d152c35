/*
 * Fills each row of a family list with the family's name, its ID with an "ID:" prefix, and its
 * icon loaded with rounded corners.
 */
package com.ralrorex.dingding.module.family.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.guild.Guild;

import java.util.List;

public class FamilyListAdapter extends BaseQuickAdapter<Guild, BaseViewHolder> {

    public FamilyListAdapter(int layoutResId, @Nullable List<Guild> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Guild item) {
        // Null items are skipped, so a recycled row keeps whatever text and image it showed
        // before.
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_name, item.familyName);
        helper.setText(R.id.id, "ID:" + item.familyId);
        // 8 is the corner radius handed to ImageLoad.loadImageRound.
        ImageLoad.loadImageRound(mContext, item.familyIcon, (ImageView) helper.getView(R.id.iv), 8);
    }
}
