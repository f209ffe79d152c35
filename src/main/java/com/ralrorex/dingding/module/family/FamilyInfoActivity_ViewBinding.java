/*
 * Binds FamilyInfoActivity's fields to views found by id, routes taps on the join and more icons
 * to onViewClicked, and undoes all of this in unbind. The constructor assigns each field, and the
 * two clickable views are kept in their own fields so that unbind can detach their listeners. A
 * required id missing from the layout makes ButterKnife's lookup fail with an exception rather
 * than leave a null field.
 */
package com.ralrorex.dingding.module.family;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.custom_view.view.impl.BackButton;
import com.flyco.tablayout.CommonTabLayout;

public class FamilyInfoActivity_ViewBinding implements Unbinder {
    private FamilyInfoActivity target;

    private View ivInRightView;
    private View ivMoreRightView;

    @UiThread
    public FamilyInfoActivity_ViewBinding(FamilyInfoActivity target) {
        // Searches the window's decor view, so setContentView must already have run, as in
        // doSetContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FamilyInfoActivity_ViewBinding(final FamilyInfoActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.viewStatue = Utils.findRequiredView(source, R.id.view_statue, "field 'viewStatue'");
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", BackButton.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab_family, "field 'tab'", CommonTabLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_in_right, "field 'ivInRight' and method 'onViewClicked'");
        target.ivInRight = Utils.castView(view, R.id.iv_in_right, "field 'ivInRight'", ImageView.class);
        // The view is kept so that unbind can remove its click listener.
        ivInRightView = view;
        // The debounced listener passes the tapped view to onViewClicked, which switches on its
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivUnread = Utils.findRequiredViewAsType(source, R.id.iv_unread, "field 'ivUnread'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_more_right, "field 'ivMoreRight' and method 'onViewClicked'");
        target.ivMoreRight = Utils.castView(view, R.id.iv_more_right, "field 'ivMoreRight'", ImageView.class);
        ivMoreRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        FamilyInfoActivity target = this.target;
        // A second unbind throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.viewStatue = null;
        target.ivBack = null;
        target.tab = null;
        target.ivInRight = null;
        target.ivUnread = null;
        target.ivMoreRight = null;

        // The listeners are cleared so the views no longer call back into the activity.
        ivInRightView.setOnClickListener(null);
        ivInRightView = null;
        ivMoreRightView.setOnClickListener(null);
        ivMoreRightView = null;
    }
}
