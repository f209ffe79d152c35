/*
 * Assigns WarRecordActivity's bound view fields from the views with matching ids under the given
 * root, and attaches click handlers to the two tab labels. unbind undoes both. The one-argument
 * constructor uses the window's decor view as that root. Each lookup throws when the id is missing
 * or, for typed lookups, when the view is of the wrong class. The message strings passed in name
 * the field and method involved.
 */
package com.ralrorex.dingding.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.custom_view.view.impl.BackButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WarRecordActivity_ViewBinding implements Unbinder {
  private WarRecordActivity target;

  /**
   * These two labels are kept here only so unbind can remove the click listeners attached to them.
   */
  private View tvPersionView;
  private View tvDynamicView;

  @UiThread
  public WarRecordActivity_ViewBinding(WarRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarRecordActivity_ViewBinding(final WarRecordActivity target, View source) {
    this.target = target;

    // Reused for the two views that are both assigned to a field and given a click listener.
    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", BackButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCommentRight = Utils.findRequiredViewAsType(source, R.id.tv_comment_right, "field 'tvCommentRight'", TextView.class);
    target.ivCommentRight = Utils.findRequiredViewAsType(source, R.id.iv_comment_right, "field 'ivCommentRight'", ImageView.class);
    target.commLlTitle = Utils.findRequiredViewAsType(source, R.id.comm_ll_title, "field 'commLlTitle'", LinearLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAllNum = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'tvAllNum'", TextView.class);
    target.tvVictoryNum = Utils.findRequiredViewAsType(source, R.id.tv_victory_num, "field 'tvVictoryNum'", TextView.class);
    target.CollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.CollapsingToolbarLayout, "field 'CollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.tvHide = Utils.findRequiredViewAsType(source, R.id.tv_hide, "field 'tvHide'", TextView.class);
    // The view is found once and cast separately, so the same instance is stored in the field and
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_persion, "field 'tvPersion' and method 'onClick'");
    target.tvPersion = Utils.castView(view, R.id.tv_persion, "field 'tvPersion'", TextView.class);
    tvPersionView = view;
    // Forwards clicks to target.onClick. The debouncing listener drops a click that follows
    // another before the library re-enables clicks, which adds to the activity's own
    // isNotFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The underline views are bound as plain View, so no type cast is checked.
    target.vvPersionLine = Utils.findRequiredView(source, R.id.vv_persion_line, "field 'vvPersionLine'");
    view = Utils.findRequiredView(source, R.id.tv_dynamic, "field 'tvDynamic' and method 'onClick'");
    target.tvDynamic = Utils.castView(view, R.id.tv_dynamic, "field 'tvDynamic'", TextView.class);
    tvDynamicView = view;
    // Same forwarding as the first tab label; onClick tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vvDynamicLine = Utils.findRequiredView(source, R.id.vv_dynamic_line, "field 'vvDynamicLine'");
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rv_recently = Utils.findRequiredViewAsType(source, R.id.rv_recently, "field 'rv_recently'", RecyclerView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    // The refresh layout is bound last; the order of lookups here does not affect the result.
    target.pageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'pageRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is nulled on the first call.
    WarRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the activity drop its references to the views.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvCommentRight = null;
    target.ivCommentRight = null;
    target.commLlTitle = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvAllNum = null;
    target.tvVictoryNum = null;
    target.CollapsingToolbarLayout = null;
    target.tvHide = null;
    target.tvPersion = null;
    target.vvPersionLine = null;
    target.tvDynamic = null;
    target.vvDynamicLine = null;
    target.appBar = null;
    target.rv = null;
    target.rv_recently = null;
    target.ll_top = null;
    target.pageRefreshLayout = null;

    // Removing the listeners breaks the link from the views back to the activity, which each
    // anonymous listener holds through the captured final target.
    tvPersionView.setOnClickListener(null);
    tvPersionView = null;
    tvDynamicView.setOnClickListener(null);
    tvDynamicView = null;
  }
}
