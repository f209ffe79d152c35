/*
 * Binds FamilyWaterFragment's two tab labels and its content frame into the fragment's fields, and
 * routes clicks on both tabs to onViewClicked, which switches on the view id. unbind undoes this
 * once: it nulls the fields and removes both listeners.
 */
package com.ralrorex.dingding.module.family.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

public class FamilyWaterFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call then throws.
   */
  private FamilyWaterFragment target;

  /**
   * The two tab views are kept here so unbind can remove their listeners, each of which captures
   * the target fragment.
   */
  private View tvFamilyGuildView;

  private View tvFamilyRoomView;

  @UiThread
  public FamilyWaterFragment_ViewBinding(final FamilyWaterFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_family_guild, "field 'tv_family_guild' and method 'onViewClicked'");
    target.tv_family_guild = Utils.castView(view, R.id.tv_family_guild, "field 'tv_family_guild'", TextView.class);
    tvFamilyGuildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_family_room, "field 'tv_family_room' and method 'onViewClicked'");
    target.tv_family_room = Utils.castView(view, R.id.tv_family_room, "field 'tv_family_room'", TextView.class);
    tvFamilyRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The frame is bound under the field name fr_content, even though its layout id is
    // fr_family_content.
    target.fr_content = Utils.findRequiredViewAsType(source, R.id.fr_family_content, "field 'fr_content'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyWaterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_family_guild = null;
    target.tv_family_room = null;
    target.fr_content = null;

    // The target's fields are already null at this point, so the listeners are removed through the
    // references saved in the constructor.
    tvFamilyGuildView.setOnClickListener(null);
    tvFamilyGuildView = null;
    tvFamilyRoomView.setOnClickListener(null);
    tvFamilyRoomView = null;
  }
}
