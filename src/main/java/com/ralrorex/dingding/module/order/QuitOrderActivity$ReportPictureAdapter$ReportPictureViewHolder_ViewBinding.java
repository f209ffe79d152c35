/*
 * Binds the four views of one photo grid cell to the holder's fields by resource id when
 * constructed, and unbind clears those fields so the holder no longer references the cell's views.
 * Utils.findRequiredViewAsType throws if an id is missing from the inflated cell or the view has a
 * different type, and it quotes the field name in its message.
 */
package com.ralrorex.dingding.module.order;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

public class QuitOrderActivity$ReportPictureAdapter$ReportPictureViewHolder_ViewBinding implements Unbinder {
  private QuitOrderActivity.ReportPictureAdapter.ReportPictureViewHolder target;

  @UiThread
  public QuitOrderActivity$ReportPictureAdapter$ReportPictureViewHolder_ViewBinding(
      QuitOrderActivity.ReportPictureAdapter.ReportPictureViewHolder target, View source) {
    this.target = target;

    target.mIvPicVideoIcon = Utils.findRequiredViewAsType(source, R.id.iv_pic_video_icon, "field 'mIvPicVideoIcon'", ImageView.class);
    target.mIvButtonIcon = Utils.findRequiredViewAsType(source, R.id.iv_button_icon, "field 'mIvButtonIcon'", ImageView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuitOrderActivity.ReportPictureAdapter.ReportPictureViewHolder target = this.target;
    // A null target means the bindings were already released, so a second unbind throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPicVideoIcon = null;
    target.mIvButtonIcon = null;
    target.mIvDelete = null;
    target.mCardView = null;
  }
}
