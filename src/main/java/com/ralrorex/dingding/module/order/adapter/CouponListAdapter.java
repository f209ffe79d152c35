/*
 * Binds each coupon to a row: the discount, the category, a spending condition, the expiry text
 * and a use button. A fullReduction of 0 shows the no-condition text; any other value, such as 50,
 * is formatted into coupon_condition.
 */
package com.ralrorex.dingding.module.order.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.model.bean.user.CouponInfo;

import java.util.List;

/**
 * Coupons for an order; "use" is a child click.
 */
public class CouponListAdapter extends BaseQuickAdapter<CouponInfo, BaseViewHolder> {

    public CouponListAdapter(int layoutResId, @Nullable List<CouponInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponInfo item) {
        if (item == null)
            return;
        // Only the discount number is shown.
        helper.setText(R.id.tv_discount, String.valueOf(item.discount));
        helper.setText(R.id.tv_name, item.categoryName);
        //满减金额,0 无门槛
        helper.setText(R.id.tv_condition, item.fullReduction == 0 ? mContext.getString(R.string.coupon_no_condition)
                : String.format(mContext.getString(R.string.coupon_condition), item.fullReduction));
        // expiresDate is shown exactly as received.
        helper.setText(R.id.tv_time, item.expiresDate);
        // The use button reports taps through OnItemChildClickListener with the row's position.
        helper.addOnClickListener(R.id.tv_use);
    }
}
