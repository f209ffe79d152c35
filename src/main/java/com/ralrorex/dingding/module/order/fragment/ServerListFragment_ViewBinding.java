/*
 * Binds ServerListFragment's RecyclerView and refresh layout to their views and clears both on
 * unbind.
 */
package com.ralrorex.dingding.module.order.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ServerListFragment_ViewBinding implements Unbinder {
    private ServerListFragment target;

    @UiThread
    public ServerListFragment_ViewBinding(ServerListFragment target, View source) {
        this.target = target;

        // Each required lookup fails with the quoted field name if the id is missing or the view
        // has another type.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.page_refreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'page_refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServerListFragment target = this.target;
        // A second unbind throws, because the first drops the target before nulling the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.page_refreshLayout = null;
    }
}
