/*
 * Connects the PK seat fragment's two minus/plus arrow pairs and its start and max minute fields
 * to views in the inflated layout. The constructor looks up each id and casts it to the field's
 * type, throwing if one is missing, and unbind() nulls the same six fields. After the first
 * unbind() the object can't be reused.
 */
package com.ralrorex.dingding.module.room.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

public class RoomPkPersionFragment_ViewBinding implements Unbinder {
  private RoomPkPersionFragment target;

  @UiThread
  public RoomPkPersionFragment_ViewBinding(RoomPkPersionFragment target, View source) {
    this.target = target;

    // The fragment's setEditListener uses these views, so the bind must happen before doInitViews,
    // as the fragment's doInflateContentView does.
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.iv_right_max = Utils.findRequiredViewAsType(source, R.id.iv_right_max, "field 'iv_right_max'", ImageView.class);
    target.iv_left_max = Utils.findRequiredViewAsType(source, R.id.iv_left_max, "field 'iv_left_max'", ImageView.class);
    target.et_start_number = Utils.findRequiredViewAsType(source, R.id.et_start_number, "field 'et_start_number'", EditText.class);
    target.et_max_number = Utils.findRequiredViewAsType(source, R.id.et_max_number, "field 'et_max_number'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomPkPersionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind() throw instead of clearing fields a second
    // time.
    this.target = null;

    target.iv_left = null;
    target.iv_right = null;
    target.iv_right_max = null;
    target.iv_left_max = null;
    target.et_start_number = null;
    target.et_max_number = null;
  }
}
