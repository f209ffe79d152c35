/*
 * Connects the views of FamilyEditActivity's layout to its @BindView fields and routes clicks on
 * the card, the name row, the dissolve button and the done button to onViewClicked. The
 * constructor looks up each view by id, casts it to the field's type and attaches a debounced
 * listener where a click handler is bound. unbind reverses all of this, clearing the fields and
 * listeners, and may run only once.
 */
package com.ralrorex.dingding.module.family;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

public class FamilyEditActivity_ViewBinding implements Unbinder {
  private FamilyEditActivity target;

  /**
   * These four references are kept so unbind can remove the click listeners after the activity's
   * own fields have been nulled.
   */
  private View cardViewSource;

  private View rlNicknameSource;

  private View btnSendSource;

  private View tvCommentRightSource;

  @UiThread
  public FamilyEditActivity_ViewBinding(FamilyEditActivity target) {
    // Searches the whole decor view, so the activity's setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyEditActivity_ViewBinding(final FamilyEditActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws at bind time, with a message naming the
    // field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPicVideoIcon = Utils.findRequiredViewAsType(source, R.id.iv_pic_video_icon, "field 'ivPicVideoIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.card_view, "field 'cardView' and method 'onViewClicked'");
    target.cardView = Utils.castView(view, R.id.card_view, "field 'cardView'", CardView.class);
    cardViewSource = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // double tap in one frame calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_nickname, "field 'rlNickname' and method 'onViewClicked'");
    target.rlNickname = Utils.castView(view, R.id.rl_nickname, "field 'rlNickname'", RelativeLayout.class);
    rlNicknameSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edIntro = Utils.findRequiredViewAsType(source, R.id.ed_intro, "field 'edIntro'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", TextView.class);
    btnSendSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_right, "field 'tvCommentRight' and method 'onViewClicked'");
    target.tvCommentRight = Utils.castView(view, R.id.tv_comment_right, "field 'tvCommentRight'", TextView.class);
    tvCommentRightSource = view;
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
    FamilyEditActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivPicVideoIcon = null;
    target.cardView = null;
    target.tvNickname = null;
    target.rlNickname = null;
    target.edIntro = null;
    target.btnSend = null;
    target.tvNum = null;
    target.tvCommentRight = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    cardViewSource.setOnClickListener(null);
    cardViewSource = null;
    rlNicknameSource.setOnClickListener(null);
    rlNicknameSource = null;
    btnSendSource.setOnClickListener(null);
    btnSendSource = null;
    tvCommentRightSource.setOnClickListener(null);
    tvCommentRightSource = null;
  }
}
