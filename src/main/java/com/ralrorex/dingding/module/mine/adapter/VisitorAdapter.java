/*
 * Binds each visitor record to a row (circular avatar, name, time) and tracks the checked rows in
 * one shared list. The two visitor fragments own this adapter. They toggle showCbx, notify the
 * adapter to redraw, and read selected to build delete requests. A row's checkbox state is always
 * rebuilt from selected, never kept in the recycled view.
 */
package com.ralrorex.dingding.module.mine.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.network.bean.VisitorRecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Visitor rows (avatar, name, time); with showCbx each row has a checkbox and the checked rows are
 * kept in selected.
 */
public class VisitorAdapter extends BaseQuickAdapter<VisitorRecordBean.DataBean.ListBean, BaseViewHolder> {
    public boolean showCbx;
    /**
     * Membership is tested with contains and remove, so it relies on ListBean's equals; an item is
     * added at most once per check event.
     */
    public final List<VisitorRecordBean.DataBean.ListBean> selected = new ArrayList<>();

    public VisitorAdapter() {
        super(R.layout.item_visitor, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitorRecordBean.DataBean.ListBean item) {
        ImageLoad.loadImageCircle(mContext, item.thumbIconUrl, (ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, item.nickName);
        helper.setText(R.id.tv_time, item.createTime);
        CheckBox cb = helper.getView(R.id.cb_select);
        cb.setVisibility(showCbx ? View.VISIBLE : View.GONE);
        // A recycled holder still carries the previous row's listener, so it is detached first;
        // otherwise the setChecked below would add or remove the previous row's item.
        cb.setOnCheckedChangeListener(null);
        cb.setChecked(selected.contains(item));
        // The listener captures this row's item, so later toggles change selected for exactly this
        // record.
        cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                selected.add(item);
            } else {
                selected.remove(item);
            }
        });
    }
}
