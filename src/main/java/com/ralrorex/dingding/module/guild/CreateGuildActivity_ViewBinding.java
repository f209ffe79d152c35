/*
 * Connects CreateGuildActivity's annotated fields and click handler to its layout's views. The
 * constructor finds each required view by id and casts it to the field's type. Clicks on the card
 * view and the send button go through debouncing listeners to onViewClicked. unbind nulls each
 * field and detaches both listeners; a second unbind throws.
 */
package com.ralrorex.dingding.module.guild;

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

public class CreateGuildActivity_ViewBinding implements Unbinder {
  private CreateGuildActivity target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View cardViewView;

  private View btnSendView;

  @UiThread
  public CreateGuildActivity_ViewBinding(CreateGuildActivity target) {
    // Uses the decor view as the lookup root, so the layout must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateGuildActivity_ViewBinding(final CreateGuildActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPicVideoIcon = Utils.findRequiredViewAsType(source, R.id.iv_pic_video_icon, "field 'ivPicVideoIcon'", ImageView.class);
    target.ivButtonIcon = Utils.findRequiredViewAsType(source, R.id.iv_button_icon, "field 'ivButtonIcon'", ImageView.class);
    View view;
    // The message mentions both the field and the method, so a missing card view reports both
    // needs.
    view = Utils.findRequiredView(source, R.id.card_view, "field 'cardView' and method 'onViewClicked'");
    target.cardView = Utils.castView(view, R.id.card_view, "field 'cardView'", CardView.class);
    cardViewView = view;
    // The debouncing listener drops repeat taps arriving before the first is handled, so one quick
    // double tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendView = view;
    // Debouncing here keeps a double tap on send from starting two uploads.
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
    CreateGuildActivity target = this.target;
    // target is nulled below, so a repeated unbind is detected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivPicVideoIcon = null;
    target.ivButtonIcon = null;
    target.cardView = null;
    target.etContent = null;
    target.btnSend = null;

    // Detaching the listeners stops the views from calling onViewClicked on the released activity.
    cardViewView.setOnClickListener(null);
    cardViewView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
