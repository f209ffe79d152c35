/*
 * Fills a RoomMessageFragment's five view fields from its inflated layout and wires the
 * new-message text view to the fragment's onClick. The click goes through a
 * DebouncingOnClickListener, which ignores further clicks until a re-enable posted to the main
 * thread has run. This comes on top of the fragment's own fast-click check. unbind nulls the
 * fields, removes that listener and drops the target, and it throws if it is called twice.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

public class RoomMessageFragment_ViewBinding implements Unbinder {
    private RoomMessageFragment target;

    /**
     * Keeps the clickable view so that unbind can remove its listener after the fragment's fields
     * are nulled.
     */
    private View view7f0908c1;

    @UiThread
    public RoomMessageFragment_ViewBinding(final RoomMessageFragment target, View source) {
        this.target = target;

        target.rvChat = Utils.findRequiredViewAsType(source, R.id.rv_room_message, "field 'rvChat'", RecyclerView.class);
        target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
        target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
        // Looked up untyped first, because the same view serves both the field and the click
        // binding.
        View view = Utils.findRequiredView(source, R.id.tv_new_message, "field 'tv_new_message' and method 'onClick'");
        target.tv_new_message = Utils.castView(view, R.id.tv_new_message, "field 'tv_new_message'", TextView.class);
        view7f0908c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty_room_message, "field 'empty'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomMessageFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvChat = null;
        target.ivEmptyIcon = null;
        target.tvEmptyText = null;
        target.tv_new_message = null;
        target.empty = null;

        view7f0908c1.setOnClickListener(null);
        view7f0908c1 = null;
    }
}
