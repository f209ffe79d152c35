/*
 * Binds each of the user's own services to a row: name, description, price and orders taken (each
 * followed by its unit string), and the cover. A switch shows skillStatus through its selected
 * state, and taps on it go to the adapter's child click listener.
 */
package com.ralrorex.dingding.module.order.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.user.AuthPlayInfo;

import java.util.List;

/**
 * The user's own services that passed: description, price, orders taken and an on/off switch
 * (skillStatus "1" on, "2" off; the switch is a child click).
 */
public class AuthPlayServerAdapter extends BaseQuickAdapter<AuthPlayInfo, BaseViewHolder> {

    public AuthPlayServerAdapter(int layoutResId, @Nullable List<AuthPlayInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuthPlayInfo item) {
        if (item == null)
            return;
        helper.setText(R.id.tv_name, item.skillName);
        // A missing description clears the text, so a recycled row shows none.
        helper.setText(R.id.tv_server_desc, TextUtils.isEmpty(item.skillDescribe) ? "" : item.skillDescribe);
        // Price and count are each followed by a unit string; for example, a price of 20 shows 20
        // and then the server_price text.
        helper.setText(R.id.prices, item.price + mContext.getString(R.string.server_price));
        helper.setText(R.id.num, item.receiverOrderNum + mContext.getString(R.string.server_dan));
        ImageLoad.loadImage(mContext, item.skillURL, (ImageView) helper.getView(R.id.iv));
        // Selected only for "1". Any other value, null included, shows the switch as off.
        helper.getView(R.id.iv_switch).setSelected("1".equals(item.skillStatus));
        // Registers the switch with OnItemChildClickListener, which receives the row position so
        // the handler can read the item.
        helper.addOnClickListener(R.id.iv_switch);
    }
}
