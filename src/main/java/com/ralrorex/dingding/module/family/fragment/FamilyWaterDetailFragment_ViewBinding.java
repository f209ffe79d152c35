/*
 * Binds the views of FamilyWaterDetailFragment's layout into the fragment's fields and sends
 * clicks from eight of them to the fragment's one onViewClicked method, which must tell them apart
 * by view id. The constructor looks up each id in the source view tree and casts it to the field's
 * type. ButterKnife's Utils throws if an id is missing or has the wrong type, so the layout must
 * contain every id listed here. A reference to each clickable view is kept so unbind can detach
 * its listener. unbind may run only once: it nulls the fragment's view fields and removes the
 * listeners.
 */
package com.ralrorex.dingding.module.family.fragment;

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
import com.github.mikephil.charting.charts.LineChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FamilyWaterDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  private FamilyWaterDetailFragment target;

  /**
   * These eight fields hold the clickable views, separately from the target's fields, only so
   * unbind can remove their listeners after the target's fields are nulled.
   */
  private View llMonthView;

  private View llWeekView;

  private View llDayView;

  private View ivDailyView;

  private View tvLastWeekView;

  private View tvLastMonthView;

  private View tvCurrentWeekView;

  private View tvCurrentMonthView;

  @UiThread
  public FamilyWaterDetailFragment_ViewBinding(final FamilyWaterDetailFragment target,
      View source) {
    this.target = target;

    // Reused scratch reference for each clickable view, which needs both a cast into the target
    // field and a listener.
    View view;
    target.page_refreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'page_refreshLayout'", SmartRefreshLayout.class);
    target.ry_family_room = Utils.findRequiredViewAsType(source, R.id.ry_family_room, "field 'ry_family_room'", RecyclerView.class);
    target.tv_check_name = Utils.findRequiredViewAsType(source, R.id.tv_check_name, "field 'tv_check_name'", TextView.class);
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.tv_week = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tv_week'", TextView.class);
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
    // The vv_ views are bound as plain View, so no type check is done on them.
    target.vv_day = Utils.findRequiredView(source, R.id.vv_day, "field 'vv_day'");
    target.vv_week = Utils.findRequiredView(source, R.id.vv_week, "field 'vv_week'");
    target.vv_month = Utils.findRequiredView(source, R.id.vv_month, "field 'vv_month'");
    // The description names both the field and the click method, so a missing-id error reports
    // everything that depends on this view.
    view = Utils.findRequiredView(source, R.id.ll_month, "field 'll_month' and method 'onViewClicked'");
    // castView throws if the found view is not a LinearLayout.
    target.ll_month = Utils.castView(view, R.id.ll_month, "field 'll_month'", LinearLayout.class);
    llMonthView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the first one has been
    // handled, so fast repeated taps trigger the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures target, so it keeps the fragment reachable from this view until
        // unbind clears it.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_week, "field 'll_week' and method 'onViewClicked'");
    target.ll_week = Utils.castView(view, R.id.ll_week, "field 'll_week'", LinearLayout.class);
    llWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_day, "field 'll_day' and method 'onViewClicked'");
    target.ll_day = Utils.castView(view, R.id.ll_day, "field 'll_day'", LinearLayout.class);
    llDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    target.ll_chart = Utils.findRequiredViewAsType(source, R.id.ll_chart, "field 'll_chart'", LinearLayout.class);
    target.ry_day_select = Utils.findRequiredViewAsType(source, R.id.ry_day_select, "field 'ry_day_select'", RecyclerView.class);
    target.ll_month_select = Utils.findRequiredViewAsType(source, R.id.ll_month_select, "field 'll_month_select'", LinearLayout.class);
    target.tv_total_water = Utils.findRequiredViewAsType(source, R.id.tv_total_water, "field 'tv_total_water'", TextView.class);
    target.ll_day_content = Utils.findRequiredViewAsType(source, R.id.ll_day_content, "field 'll_day_content'", LinearLayout.class);
    target.ll_week_select = Utils.findRequiredViewAsType(source, R.id.ll_week_select, "field 'll_week_select'", LinearLayout.class);
    target.ll_water_detail_content = Utils.findRequiredViewAsType(source, R.id.ll_water_detail_content, "field 'll_water_detail_content'", LinearLayout.class);
    // Same pattern as the layout tabs, but iv_daily is cast to ImageView.
    view = Utils.findRequiredView(source, R.id.iv_daily, "field 'iv_daily' and method 'onViewClicked'");
    target.iv_daily = Utils.castView(view, R.id.iv_daily, "field 'iv_daily'", ImageView.class);
    ivDailyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last/current week and month labels are bound as TextView and also route clicks to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_last_week, "field 'tv_last_week' and method 'onViewClicked'");
    target.tv_last_week = Utils.castView(view, R.id.tv_last_week, "field 'tv_last_week'", TextView.class);
    tvLastWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_last_month, "field 'tv_last_month' and method 'onViewClicked'");
    target.tv_last_month = Utils.castView(view, R.id.tv_last_month, "field 'tv_last_month'", TextView.class);
    tvLastMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_current_week, "field 'tv_current_week' and method 'onViewClicked'");
    target.tv_current_week = Utils.castView(view, R.id.tv_current_week, "field 'tv_current_week'", TextView.class);
    tvCurrentWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_current_month, "field 'tv_current_month' and method 'onViewClicked'");
    target.tv_current_month = Utils.castView(view, R.id.tv_current_month, "field 'tv_current_month'", TextView.class);
    tvCurrentMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last required lookup; any missing id above throws before the constructor
    // returns.
    target.tv_month_total = Utils.findRequiredViewAsType(source, R.id.tv_month_total, "field 'tv_month_total'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyWaterDetailFragment target = this.target;
    // A second unbind call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call hits the check above.
    this.target = null;

    // Nulling these fields stops the fragment from holding the view tree after it is destroyed.
    target.page_refreshLayout = null;
    target.ry_family_room = null;
    target.tv_check_name = null;
    target.tv_day = null;
    target.tv_week = null;
    target.tv_month = null;
    target.vv_day = null;
    target.vv_week = null;
    target.vv_month = null;
    target.ll_month = null;
    target.ll_week = null;
    target.ll_day = null;
    target.chart = null;
    target.ll_chart = null;
    target.ry_day_select = null;
    target.ll_month_select = null;
    target.tv_total_water = null;
    target.ll_day_content = null;
    target.ll_week_select = null;
    target.ll_water_detail_content = null;
    target.iv_daily = null;
    target.tv_last_week = null;
    target.tv_last_month = null;
    target.tv_current_week = null;
    target.tv_current_month = null;
    target.tv_month_total = null;

    // Each listener's anonymous class captures target, so each one is removed before its view
    // reference is dropped.
    llMonthView.setOnClickListener(null);
    llMonthView = null;
    llWeekView.setOnClickListener(null);
    llWeekView = null;
    llDayView.setOnClickListener(null);
    llDayView = null;
    ivDailyView.setOnClickListener(null);
    ivDailyView = null;
    tvLastWeekView.setOnClickListener(null);
    tvLastWeekView = null;
    tvLastMonthView.setOnClickListener(null);
    tvLastMonthView = null;
    tvCurrentWeekView.setOnClickListener(null);
    tvCurrentWeekView = null;
    tvCurrentMonthView.setOnClickListener(null);
    tvCurrentMonthView = null;
  }
}
