/*
 * Binds each BusinessEntry into an entry cell with its name and icon. A null entry leaves the cell
 * as bound before.
 */
package com.ralrorex.dingding.module.game.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.main.BusinessEntry;

import java.util.List;

public class HomeJumpAdapter extends BaseQuickAdapter<BusinessEntry, BaseViewHolder> {


    public HomeJumpAdapter(int layoutResId, @Nullable List<BusinessEntry> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessEntry data) {
        if (data == null) {
            return;
        }
        helper.setText(R.id.tv_name, data.name);
        // The icon URL is passed to ImageLoad unchanged.
        ImageLoad.loadImage(mContext, data.iconUrl, (ImageView) helper.getView(R.id.iv));
    }
}
