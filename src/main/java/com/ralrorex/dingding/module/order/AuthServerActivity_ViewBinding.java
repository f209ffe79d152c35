/*
 * Fills AuthServerActivity's view fields from its view tree and wires five of the views to
 * onViewClicked through one shared debouncing listener. The clickable views are also kept here so
 * unbind() can detach their listeners after it nulls the activity's fields. Each binding object
 * holds one target, and unbind() may run only once.
 */
package com.ralrorex.dingding.module.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

/**
 * Assigns the view fields of AuthServerActivity and routes the click ids to onViewClicked();
 * unbind() clears them.
 */
public class AuthServerActivity_ViewBinding implements Unbinder {
    private AuthServerActivity target;

    /**
     * Kept only so unbind can remove the listeners; the activity's own fields are nulled
     * separately.
     */
    private View view_card_view;
    private View view_btn_send;
    private View view_iv_play;
    private View view_tv_reTry;
    private View view_tv_join;

    @UiThread
    public AuthServerActivity_ViewBinding(AuthServerActivity target) {
        // The decor view is the search root, so ids anywhere in the activity's layout are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuthServerActivity_ViewBinding(final AuthServerActivity target, View source) {
        this.target = target;

        // One instance serves card_view, btn_send, iv_play, tv_reTry and tv_join. A click that
        // follows another too quickly is dropped, and onViewClicked receives the clicked view so
        // it can branch on its id.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        };
        View view;
        // Each required lookup fails with a message naming the field if the view is missing or has
        // the wrong type, so layout and fields must stay in step.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Clickable views are found untyped first, so the same reference serves both the typed
        // field assignment and the listener registration.
        view = Utils.findRequiredView(source, R.id.card_view, "field 'cardView' and method 'onViewClicked'");
        target.cardView = Utils.castView(view, R.id.card_view, "field 'cardView'", CardView.class);
        view_card_view = view;
        view.setOnClickListener(click);
        target.ivButtonIcon = Utils.findRequiredViewAsType(source, R.id.iv_button_icon, "field 'ivButtonIcon'", ImageView.class);
        target.ivPicVideoIcon = Utils.findRequiredViewAsType(source, R.id.iv_pic_video_icon, "field 'ivPicVideoIcon'", ImageView.class);
        target.rlSend = Utils.findRequiredViewAsType(source, R.id.rl_send, "field 'rlSend'", RelativeLayout.class);
        target.ed = Utils.findRequiredViewAsType(source, R.id.ed, "field 'ed'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
        target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
        view_btn_send = view;
        view.setOnClickListener(click);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
        target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        view_iv_play = view;
        view.setOnClickListener(click);
        target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_reTry, "field 'tvReTry' and method 'onViewClicked'");
        target.tvReTry = Utils.castView(view, R.id.tv_reTry, "field 'tvReTry'", TextView.class);
        view_tv_reTry = view;
        view.setOnClickListener(click);
        target.llPlay = Utils.findRequiredViewAsType(source, R.id.ll_play, "field 'llPlay'", LinearLayout.class);
        target.llRecorder = Utils.findRequiredViewAsType(source, R.id.ll_recorder, "field 'llRecorder'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_join, "field 'tvJoin' and method 'onViewClicked'");
        target.tvJoin = Utils.castView(view, R.id.tv_join, "field 'tvJoin'", TextView.class);
        view_tv_join = view;
        view.setOnClickListener(click);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthServerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later call hits the check above.
        this.target = null;

        target.tvTitle = null;
        target.cardView = null;
        target.ivButtonIcon = null;
        target.ivPicVideoIcon = null;
        target.rlSend = null;
        target.ed = null;
        target.btnSend = null;
        target.tvHint = null;
        target.ivPlay = null;
        target.tvRecordTime = null;
        target.tvReTry = null;
        target.llPlay = null;
        target.llRecorder = null;
        target.tvJoin = null;
        target.ivBg = null;
        target.llBg = null;
        target.llContent = null;
        target.tv_tip = null;

        // Detaching matters because the shared listener captures the activity; views that outlive
        // it would otherwise keep it reachable.
        view_card_view.setOnClickListener(null);
        view_card_view = null;
        view_btn_send.setOnClickListener(null);
        view_btn_send = null;
        view_iv_play.setOnClickListener(null);
        view_iv_play = null;
        view_tv_reTry.setOnClickListener(null);
        view_tv_reTry = null;
        view_tv_join.setOnClickListener(null);
        view_tv_join = null;
    }
}
