/*
 * Copies five views of an inflated layout into a RoomBottleRankFragment's fields and clears them
 * again. The constructor looks each view up by id and type, and throws if one is missing or of
 * another class. unbind nulls those fields and drops the target, so each bind must be paired with
 * exactly one unbind.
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

public class RoomBottleRankFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields get filled. unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private RoomBottleRankFragment target;

    @UiThread
    public RoomBottleRankFragment_ViewBinding(RoomBottleRankFragment target, View source) {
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
        RoomBottleRankFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding keeps no reference to the fragment afterwards.
        this.target = null;

        target.rv = null;
        target.page_refreshLayout = null;
        target.ivEmptyIcon = null;
        target.tvEmptyText = null;
        target.empty = null;
    }
}
