/*
 * Fills RoomStarRecorderFragment's view fields from the inflated root by resource id, and nulls
 * them again on unbind. ButterKnife.bind in the fragment's doInflateContentView creates it.
 * findRequiredViewAsType throws if a view is missing or of the wrong type, so the layout must
 * contain all five ids.
 */
package com.ralrorex.dingding.module.room.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RoomStarRecorderFragment_ViewBinding implements Unbinder {
    private RoomStarRecorderFragment target;

    @UiThread
    public RoomStarRecorderFragment_ViewBinding(RoomStarRecorderFragment target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.page_refreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'page_refreshLayout'", SmartRefreshLayout.class);
        target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
        target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomStarRecorderFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.page_refreshLayout = null;
        target.ivEmptyIcon = null;
        target.tvEmptyText = null;
        target.empty = null;
    }
}
