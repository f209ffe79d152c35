/*
 * Binds each Water item to one day tab, showing its date as month and day and marking only the row
 * whose adapter position equals selectPos.
 */
package com.ralrorex.dingding.module.family.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.model.bean.guild.Water;

import java.util.List;

/**
 * 日  适配器
 */
public class FamilyDayAdapter extends BaseQuickAdapter<Water, BaseViewHolder> {

    /**
     * -1 matches no adapter position, so no tab starts selected; after changing this the list must
     * be refreshed before the highlight and line move.
     */
    public int selectPos = -1;

    public FamilyDayAdapter(int layoutResId, @Nullable List<Water> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Water item) {
        if (item == null) {
            return;
        }
        // substring(5) drops the year and its dash, so "2020-01-02" becomes "01.02"; date must be
        // non-null and at least five characters long.
        helper.setText(R.id.tv_day_title, item.date.substring(5).replace('-', '.'));
        helper.getView(R.id.tv_day_title).setSelected(selectPos == helper.getAdapterPosition());
        helper.getView(R.id.vv_line).setVisibility(selectPos != helper.getAdapterPosition() ? View.INVISIBLE : View.VISIBLE);
    }
}
