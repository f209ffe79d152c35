/*
 * Looks up the four views of a picture tile by id in the item view and stores them in the holder's
 * fields, then sets those fields back to null on unbind. ButterKnife's findRequiredViewAsType
 * throws if an id is missing or the view has another type, and it names the field in the error
 * message.
 */
package com.ralrorex.dingding.module.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

public class ReportActivity$ReportPictureAdapter$ReportPictureViewHolder_ViewBinding implements Unbinder {
  private ReportActivity.ReportPictureAdapter.ReportPictureViewHolder target;

  @UiThread
  public ReportActivity$ReportPictureAdapter$ReportPictureViewHolder_ViewBinding(
      ReportActivity.ReportPictureAdapter.ReportPictureViewHolder target, View source) {
    this.target = target;

    target.mIvPicVideoIcon = Utils.findRequiredViewAsType(source, R.id.iv_pic_video_icon, "field 'mIvPicVideoIcon'", ImageView.class);
    target.mIvButtonIcon = Utils.findRequiredViewAsType(source, R.id.iv_button_icon, "field 'mIvButtonIcon'", ImageView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity.ReportPictureAdapter.ReportPictureViewHolder target = this.target;
    // Unbinding works once only: target is cleared before the fields, so a second call throws
    // instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPicVideoIcon = null;
    target.mIvButtonIcon = null;
    target.mIvDelete = null;
    target.mCardView = null;
  }
}
