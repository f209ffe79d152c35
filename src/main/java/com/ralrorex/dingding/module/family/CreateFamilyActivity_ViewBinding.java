/*
 * Connects CreateFamilyActivity's @BindView fields and its onViewClicked handler to the views of a
 * layout, and undoes that in unbind. The two-argument constructor finds each required view in
 * source and casts it to the field's type. It attaches a debouncing click listener to the card and
 * send views, and both listeners forward to target.onViewClicked. It keeps the target and the two
 * clickable views so unbind can null every field and remove the listeners; unbind may run only
 * once.
 */
package com.ralrorex.dingding.module.family;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

public class CreateFamilyActivity_ViewBinding implements Unbinder {

    private CreateFamilyActivity target;
    @UiThread
    public CreateFamilyActivity_ViewBinding(CreateFamilyActivity target) {
        // Uses the window's decor view as the root, so every id is searched in the whole activity
        // layout, which must already have been set.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Kept only so unbind can detach the click listeners from these views.
     */
    private View view7f0900d2;
    private View view7f0900be;

    @UiThread
    public CreateFamilyActivity_ViewBinding(final CreateFamilyActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivPicVideoIcon = Utils.findRequiredViewAsType(source, R.id.iv_pic_video_icon, "field 'ivPicVideoIcon'", ImageView.class);
        target.ivButtonIcon = Utils.findRequiredViewAsType(source, R.id.iv_button_icon, "field 'ivButtonIcon'", ImageView.class);
        // findRequiredView throws if the id is absent, and the description string names the field
        // and the method in that error.
        view = Utils.findRequiredView(source, R.id.card_view, "field 'cardView' and method 'onViewClicked'");
        target.cardView = Utils.castView(view, R.id.card_view, "field 'cardView'", CardView.class);
        view7f0900d2 = view;
        // A debouncing listener ignores clicks that follow the first one too closely, so a fast
        // double tap on send calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
        target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
        view7f0900be = view;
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
        CreateFamilyActivity target = this.target;
        // target is set to null right after this check, which is what makes a repeated unbind
        // throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivPicVideoIcon = null;
        target.ivButtonIcon = null;
        target.cardView = null;
        target.etContent = null;
        target.btnSend = null;

        view7f0900d2.setOnClickListener(null);
        view7f0900d2 = null;
        view7f0900be.setOnClickListener(null);
        view7f0900be = null;
    }
}
