/*
 * Binds the card, picture or video icon, add-button icon and delete icon of a PicVideoViewHolder,
 * and clears them on unbind. It looks up the same four ids as the DynamicPublicViewHolder binding,
 * so both holders can share one item layout shape.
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

public class SquareAdapter$PicVideoAdapter$PicVideoViewHolder_ViewBinding implements Unbinder {
  private SquareAdapter.PicVideoAdapter.PicVideoViewHolder target;

  @UiThread
  public SquareAdapter$PicVideoAdapter$PicVideoViewHolder_ViewBinding(
      SquareAdapter.PicVideoAdapter.PicVideoViewHolder target, View source) {
    this.target = target;

    // Fails at bind time if source lacks the id or the view type differs from the class given.
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
    target.mIvPicVideoIcon = Utils.findRequiredViewAsType(source, R.id.iv_pic_video_icon, "field 'mIvPicVideoIcon'", ImageView.class);
    target.mIvButtonIcon = Utils.findRequiredViewAsType(source, R.id.iv_button_icon, "field 'mIvButtonIcon'", ImageView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SquareAdapter.PicVideoAdapter.PicVideoViewHolder target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardView = null;
    target.mIvPicVideoIcon = null;
    target.mIvButtonIcon = null;
    target.mIvDelete = null;
  }
}
