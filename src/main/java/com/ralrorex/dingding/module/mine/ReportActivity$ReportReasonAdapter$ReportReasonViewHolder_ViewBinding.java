/*
 * Looks up the reason item's checkbox and description text by id in the item view and stores them
 * in the holder, then nulls both fields on unbind. It follows the same pattern as the picture tile
 * binding.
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

public class ReportActivity$ReportReasonAdapter$ReportReasonViewHolder_ViewBinding implements Unbinder {
  private ReportActivity.ReportReasonAdapter.ReportReasonViewHolder target;

  @UiThread
  public ReportActivity$ReportReasonAdapter$ReportReasonViewHolder_ViewBinding(
      ReportActivity.ReportReasonAdapter.ReportReasonViewHolder target, View source) {
    this.target = target;

    target.mCbChoice = Utils.findRequiredViewAsType(source, R.id.cb_choice, "field 'mCbChoice'", CheckBox.class);
    target.mTvReportContentDesc = Utils.findRequiredViewAsType(source, R.id.tv_report_content_desc, "field 'mTvReportContentDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity.ReportReasonAdapter.ReportReasonViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call fails here rather than clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbChoice = null;
    target.mTvReportContentDesc = null;
  }
}
