/*
 * Connects FamilyActivity's @BindView fields and its onViewClicked handler to views in the layout,
 * and releases them in unbind. The constructor finds each required view in source, casts it to the
 * field's type and attaches debouncing click listeners to the search label and the create view.
 * Both listeners forward to target.onViewClicked. The create view has no field in the activity, so
 * only this class holds it, for unbind to clear its listener; unbind may run once, and a second
 * call throws IllegalStateException.
 */
package com.ralrorex.dingding.module.family;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FamilyActivity_ViewBinding implements Unbinder {

    private FamilyActivity target;

    @UiThread
    public FamilyActivity_ViewBinding(FamilyActivity activity) {
        // Searches ids in the window's decor view, so setContentView must already have run.
        this(activity, activity.getWindow().getDecorView());
    }

    private View view7f090653;
    private View view7f090128;

    @UiThread
    public FamilyActivity_ViewBinding(final FamilyActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Cast to TextView, so the layout's et_search view must be a TextView or a subclass of it,
        // or this throws.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_search_label, "field 'rlSearchLabel' and method 'onViewClicked'");
        target.rlSearchLabel = Utils.castView(view, R.id.rl_search_label, "field 'rlSearchLabel'", RelativeLayout.class);
        view7f090653 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.page_refreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'page_refreshLayout'", SmartRefreshLayout.class);
        // Only a click handler is bound for create; no field receives this view, so the
        // description names the method alone.
        view = Utils.findRequiredView(source, R.id.create, "method 'onViewClicked'");
        view7f090128 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FamilyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.etSearch = null;
        target.rlSearchLabel = null;
        target.rv = null;
        target.page_refreshLayout = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // hold the activity.
        view7f090653.setOnClickListener(null);
        view7f090653 = null;
        view7f090128.setOnClickListener(null);
        view7f090128 = null;
    }
}
