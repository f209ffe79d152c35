/*
 * Binds each MoneyType to a row showing its amount prefixed with "¥". The row whose adapter
 * position equals selectPos gets the tick image and a selected amount. convert only reads
 * selectPos, so a caller must change it and refresh the adapter for the rows to rebind.
 */
package com.ralrorex.dingding.module.guild.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.model.bean.guild.MoneyType;

import java.util.List;

public class CrashMoneyListAdapter extends BaseQuickAdapter<MoneyType, BaseViewHolder> {

    /**
     * Adapter position of the marked row. It starts at 0, so the first row is marked until a
     * caller changes it.
     */
    public int selectPos = 0;

    public CrashMoneyListAdapter(int layoutResId, @Nullable List<MoneyType> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoneyType item) {
        if (item == null) return;
        TextView tvMoney = helper.getView(R.id.tv_money);
        tvMoney.setText("¥" + item.money);
        ImageView ivGou = helper.getView(R.id.iv_gou);
        if (selectPos == helper.getAdapterPosition()) {
            ivGou.setVisibility(View.VISIBLE);
            tvMoney.setSelected(true);
        } else {
            ivGou.setVisibility(View.INVISIBLE);
            tvMoney.setSelected(false);
        }
    }
}
