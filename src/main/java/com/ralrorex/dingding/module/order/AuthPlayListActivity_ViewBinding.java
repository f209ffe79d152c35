/*
 * Looks up the title text and the list in the activity's view tree and stores them in the
 * activity's fields. unbind() nulls them and may run only once per binding.
 */
package com.ralrorex.dingding.module.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

/**
 * Assigns the view fields of AuthPlayListActivity; unbind() clears them.
 */
public class AuthPlayListActivity_ViewBinding implements Unbinder {
    private AuthPlayListActivity target;

    @UiThread
    public AuthPlayListActivity_ViewBinding(AuthPlayListActivity target) {
        // The window's decor view is the search root, so any id in the activity's layout is found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuthPlayListActivity_ViewBinding(AuthPlayListActivity target, View source) {
        this.target = target;
        // The required lookup fails with a message naming the field when the id is missing or the
        // view has another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthPlayListActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rv = null;
    }
}
