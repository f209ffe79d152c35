/*
 * Binds the six views of the nickname edit screen to the activity's fields, and routes taps on
 * back, finish and clear to its onClick, which branches on the view id. The three clickable views
 * are also kept here so that unbind can remove their listeners. unbind works once and throws on a
 * second call.
 */
package com.ralrorex.dingding.module.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

public class UserNicknameModifyActivity_ViewBinding implements Unbinder {
  private UserNicknameModifyActivity target;

  private View ivBackView;
  private View tvFinishView;
  private View ivDeleteView;

  @UiThread
  public UserNicknameModifyActivity_ViewBinding(UserNicknameModifyActivity target) {
    // Searches from the decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserNicknameModifyActivity_ViewBinding(final UserNicknameModifyActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws at this point, naming the field in the message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'onClick'");
    target.mTvFinish = Utils.castView(view, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvSubhead = Utils.findRequiredViewAsType(source, R.id.tv_subhead, "field 'mTvSubhead'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onClick'");
    target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first marks the binding as cleared. The activity's view fields are then
    // nulled and each listener removed, so the views no longer keep the activity reachable.
    UserNicknameModifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvFinish = null;
    target.mTvSubhead = null;
    target.mEtName = null;
    target.mIvDelete = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
