/*
 * Binds each order to a row: the other user's round head, name, service, the order number after
 * its label, and the amount with its unit. The one time shown depends on the type field.
 */
package com.ralrorex.dingding.module.order.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.user.PlayOrderInfo;

import java.util.List;

/**
 * Orders of the service; type 1 lists the orders going on (shown with their start time), type 2
 * the history (shown with their end time).
 */
public class OrderListAdapter extends BaseQuickAdapter<PlayOrderInfo, BaseViewHolder> {

    /**
     * Set by the owner before binding. 1 shows startTime and any other value shows endTime; rows
     * already shown need a rebind to follow a change.
     */
    public int type;

    public OrderListAdapter(int layoutResId, @Nullable List<PlayOrderInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayOrderInfo item) {
        if (item == null)
            return;
        ImageLoad.loadImageCircle(mContext, item.thumbUrl, (ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, item.nickName);
        helper.setText(R.id.tv_skill, item.skillName);
        // The order number follows the order_no label.
        helper.setText(R.id.tv_order_no, mContext.getString(R.string.order_no) + item.orderNo);
        helper.setText(R.id.tv_amount, item.orderAmount + mContext.getString(R.string.server_price));
        helper.setText(R.id.tv_time, type == 1 ? item.startTime : item.endTime);
    }
}
