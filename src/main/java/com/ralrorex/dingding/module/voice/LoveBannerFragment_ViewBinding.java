/*
 * Connects LoveBannerFragment's two avatars and two name labels under a given source view, and
 * sends avatar taps to the fragment's onViewClicked. The two clickable views are kept in fields so
 * unbind can remove their listeners. unbind may run only once.
 */
package com.ralrorex.dingding.module.voice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

public class LoveBannerFragment_ViewBinding implements Unbinder {
  private LoveBannerFragment target;

  private View view7f0902f1;

  private View view7f0902f0;

  /**
   * There is only a source-view constructor, so every lookup runs under whatever root view is
   * passed in.
   */
  @UiThread
  public LoveBannerFragment_ViewBinding(final LoveBannerFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_love_user, "field 'iv_user' and method 'onViewClicked'");
    target.iv_user = Utils.castView(view, R.id.iv_love_user, "field 'iv_user'", ImageView.class);
    view7f0902f1 = view;
    // The debouncing listener drops a click that follows another too closely, so one quick double
    // tap opens the profile once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_love_user_name, "field 'tv_user_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_love_target, "field 'iv_target' and method 'onViewClicked'");
    target.iv_target = Utils.castView(view, R.id.iv_love_target, "field 'iv_target'", ImageView.class);
    view7f0902f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_target_name = Utils.findRequiredViewAsType(source, R.id.tv_love_target_name, "field 'tv_target_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoveBannerFragment target = this.target;
    // Throws on a second call, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_user = null;
    target.tv_user_name = null;
    target.iv_target = null;
    target.tv_target_name = null;

    // Removing the listeners stops the avatars from keeping the fragment reachable through the
    // anonymous listeners after unbind.
    view7f0902f1.setOnClickListener(null);
    view7f0902f1 = null;
    view7f0902f0.setOnClickListener(null);
    view7f0902f0 = null;
  }
}
