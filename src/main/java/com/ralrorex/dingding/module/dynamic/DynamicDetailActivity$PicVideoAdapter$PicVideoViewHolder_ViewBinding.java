/*
 * Binds a PicVideoViewHolder's card, main icon, button icon and delete icon to views in its
 * layout, and clears them on unbind. Binding happens in the constructor, so the fields are set
 * before first use. Unbind empties the same four fields and can run only once per instance.
 */
package com.ralrorex.dingding.module.dynamic;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

public class DynamicDetailActivity$PicVideoAdapter$PicVideoViewHolder_ViewBinding implements Unbinder {
  private DynamicDetailActivity.PicVideoAdapter.PicVideoViewHolder target;

  @UiThread
  public DynamicDetailActivity$PicVideoAdapter$PicVideoViewHolder_ViewBinding(DynamicDetailActivity.PicVideoAdapter.PicVideoViewHolder target,
      View source) {
    this.target = target;

    // All four ids must exist under source with matching view types, or binding throws before the
    // holder can be used.
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
    target.mIvPicVideoIcon = Utils.findRequiredViewAsType(source, R.id.iv_pic_video_icon, "field 'mIvPicVideoIcon'", ImageView.class);
    target.mIvButtonIcon = Utils.findRequiredViewAsType(source, R.id.iv_button_icon, "field 'mIvButtonIcon'", ImageView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailActivity.PicVideoAdapter.PicVideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call hit the null check above and throw.
    this.target = null;

    target.mCardView = null;
    target.mIvPicVideoIcon = null;
    target.mIvButtonIcon = null;
    target.mIvDelete = null;
  }
}
