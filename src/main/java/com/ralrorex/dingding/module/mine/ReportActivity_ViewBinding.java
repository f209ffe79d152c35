/*
 * Binds ReportActivity's views into its fields and sends clicks on the back button and the commit
 * text to target.onClick, then undoes all of it in unbind. The constructor looks up each view by
 * id inside the source view and fails with the quoted field text if a view is missing or of the
 * wrong type. The two clickable views are also kept in fields of this class so that unbind can
 * detach their listeners. unbind works once per binding, and a second call throws.
 */
package com.ralrorex.dingding.module.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.custom_view.view.impl.BackButton;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View ivBackView;

  private View tvCommitView;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // Uses the activity's window decor view as the source, so every id is looked up across the
    // whole window tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Takes the raw view here instead of a typed lookup because the same view is cast into the
    // field, kept for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", BackButton.class);
    ivBackView = view;
    // The debouncing listener drops repeat taps that arrive before it re-enables itself, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRvReportReason = Utils.findRequiredViewAsType(source, R.id.rv_report_reason, "field 'mRvReportReason'", RecyclerView.class);
    target.mEtReportReason = Utils.findRequiredViewAsType(source, R.id.et_report_reason, "field 'mEtReportReason'", EditText.class);
    target.mTvReasonNumber = Utils.findRequiredViewAsType(source, R.id.tv_reason_number, "field 'mTvReasonNumber'", TextView.class);
    target.mRvReportIcon = Utils.findRequiredViewAsType(source, R.id.rv_report_icon, "field 'mRvReportIcon'", RecyclerView.class);
    target.mTvPicNumber = Utils.findRequiredViewAsType(source, R.id.tv_pic_number, "field 'mTvPicNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onClick'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    tvCommitView = view;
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
    ReportActivity target = this.target;
    // Clearing target before anything else turns the null check into the guard against a second
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mIvBack = null;
    target.mRvReportReason = null;
    target.mEtReportReason = null;
    target.mTvReasonNumber = null;
    target.mRvReportIcon = null;
    target.mTvPicNumber = null;
    target.mTvCommit = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
