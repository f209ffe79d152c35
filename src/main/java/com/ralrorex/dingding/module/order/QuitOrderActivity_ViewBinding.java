/*
 * Connects the refund screen's views to the activity's fields and sends taps on the send button to
 * onViewClicked; unbind reverses this. The one-argument constructor searches the window's decor
 * view, so it has to run after the activity has set its content view.
 */
package com.ralrorex.dingding.module.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

public class QuitOrderActivity_ViewBinding implements Unbinder {
    private QuitOrderActivity target;

    /**
     * Holds the send button so that unbind can detach its click listener after the field
     * references are cleared.
     */
    private View view7f0900be;

    @UiThread
    public QuitOrderActivity_ViewBinding(QuitOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuitOrderActivity_ViewBinding(final QuitOrderActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvCommentRight = Utils.findRequiredViewAsType(source, R.id.tv_comment_right, "field 'tvCommentRight'", TextView.class);
        target.ivCommentRight = Utils.findRequiredViewAsType(source, R.id.iv_comment_right, "field 'ivCommentRight'", ImageView.class);
        target.ed = Utils.findRequiredViewAsType(source, R.id.ed, "field 'ed'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
        target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
        view7f0900be = view;
        // ButterKnife's debouncing listener ignores clicks that arrive before it re-enables itself
        // on the next main-thread pass, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvBg = Utils.findRequiredViewAsType(source, R.id.rv_bg, "field 'rvBg'", RecyclerView.class);
        target.mTvPicNumber = Utils.findRequiredViewAsType(source, R.id.tv_pic_number, "field 'mTvPicNumber'", TextView.class);
        target.tv_ed_number = Utils.findRequiredViewAsType(source, R.id.tv_ed_number, "field 'tv_ed_number'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuitOrderActivity target = this.target;
        // A null target means the bindings were already released, so a repeated unbind throws
        // instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvCommentRight = null;
        target.ivCommentRight = null;
        target.ed = null;
        target.btnSend = null;
        target.rvBg = null;
        target.mTvPicNumber = null;
        target.tv_ed_number = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        view7f0900be.setOnClickListener(null);
        view7f0900be = null;
    }
}
