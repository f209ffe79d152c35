/*
 * Assigns SeaWardFragment's ry_data from the inflated layout and clears it on unbind, failing if
 * the RecyclerView is missing or if unbind runs twice.
 */
package com.ralrorex.dingding.module.room.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

public class SeaWardFragment_ViewBinding implements Unbinder {
  private SeaWardFragment target;

  @UiThread
  public SeaWardFragment_ViewBinding(SeaWardFragment target, View source) {
    this.target = target;

    target.ry_data = Utils.findRequiredViewAsType(source, R.id.ry_data, "field 'ry_data'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeaWardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the target first so that a repeated unbind hits the IllegalStateException above.
    this.target = null;

    target.ry_data = null;
  }
}
