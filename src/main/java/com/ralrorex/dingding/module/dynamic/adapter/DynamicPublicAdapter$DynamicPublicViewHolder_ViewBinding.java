/*
 * Wires the four views of a DynamicPublicViewHolder from its inflated item view and releases them
 * again. The constructor looks each view up by resource id, casts it and stores it on the holder.
 * unbind nulls those fields, and it may run once per binding.
 */
package com.ralrorex.dingding.module.dynamic.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

public class DynamicPublicAdapter$DynamicPublicViewHolder_ViewBinding implements Unbinder {
  private DynamicPublicAdapter.DynamicPublicViewHolder target;

  @UiThread
  public DynamicPublicAdapter$DynamicPublicViewHolder_ViewBinding(
      DynamicPublicAdapter.DynamicPublicViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if source lacks the id or the view is not of the
    // given class. The quoted field text is only for that error.
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
    target.mIvPicVideoIcon = Utils.findRequiredViewAsType(source, R.id.iv_pic_video_icon, "field 'mIvPicVideoIcon'", ImageView.class);
    target.mIvButtonIcon = Utils.findRequiredViewAsType(source, R.id.iv_button_icon, "field 'mIvButtonIcon'", ImageView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicPublicAdapter.DynamicPublicViewHolder target = this.target;
    // A second unbind throws instead of passing silently, so a double release shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks this binding as spent, even though the holder's own
    // fields are reset afterwards.
    this.target = null;

    target.mCardView = null;
    target.mIvPicVideoIcon = null;
    target.mIvButtonIcon = null;
    target.mIvDelete = null;
  }
}
