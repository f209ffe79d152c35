/*
 * Binds the checkbox and the name label of one logout-reason row to its view holder, searching
 * only inside the row view passed in. unbind releases both references and throws if it is called
 * twice.
 */
package com.ralrorex.dingding.module.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

public class LogoutAccountActivity$LogoutReasonAdapter$LogoutReasonViewHolder_ViewBinding implements Unbinder {
  private LogoutAccountActivity.LogoutReasonAdapter.LogoutReasonViewHolder target;

  @UiThread
  public LogoutAccountActivity$LogoutReasonAdapter$LogoutReasonViewHolder_ViewBinding(
      LogoutAccountActivity.LogoutReasonAdapter.LogoutReasonViewHolder target, View source) {
    this.target = target;

    // Throws an exception naming the field if the row layout lacks this id or the view found there
    // has another type.
    target.mCbChoice = Utils.findRequiredViewAsType(source, R.id.cb_choice, "field 'mCbChoice'", CheckBox.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoutAccountActivity.LogoutReasonAdapter.LogoutReasonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbChoice = null;
    target.mTvName = null;
  }
}
