/*
 * Wires the three @BindView fields of CouponListFragment to views in its inflated layout and
 * clears them again on unbind.
 */
package com.ralrorex.dingding.module.order.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponListFragment_ViewBinding implements Unbinder {
    private CouponListFragment target;

    @UiThread
    public CouponListFragment_ViewBinding(CouponListFragment target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field if the id is missing or has
        // another view type, so a layout change shows up at bind time.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.btn_no_use = Utils.findRequiredViewAsType(source, R.id.btn_no_use, "field 'btn_no_use'", TextView.class);
        target.page_refreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'page_refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponListFragment target = this.target;
        // A second unbind throws; after the first, the target reference is dropped and the fields
        // are nulled so the fragment holds no views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.btn_no_use = null;
        target.page_refreshLayout = null;
    }
}
