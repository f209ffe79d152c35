/*
 * Copies the four views of one background tile in the edit list onto the view holder's fields when
 * a holder is built, and sets those fields to null again in unbind.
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

public class UserEditActivity$UserEditAdapter$UserEditViewHolder_ViewBinding implements Unbinder {
  private UserEditActivity.UserEditAdapter.UserEditViewHolder target;

  @UiThread
  public UserEditActivity$UserEditAdapter$UserEditViewHolder_ViewBinding(UserEditActivity.UserEditAdapter.UserEditViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view in source by id and casts it to the given type; the quoted field
    // name appears in the error raised when a required view is missing.
    target.mIvPicVideoIcon = Utils.findRequiredViewAsType(source, R.id.iv_pic_video_icon, "field 'mIvPicVideoIcon'", ImageView.class);
    target.mIvButtonIcon = Utils.findRequiredViewAsType(source, R.id.iv_button_icon, "field 'mIvButtonIcon'", ImageView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserEditActivity.UserEditAdapter.UserEditViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind fails with the exception above.
    this.target = null;

    target.mIvPicVideoIcon = null;
    target.mIvButtonIcon = null;
    target.mIvDelete = null;
    target.mCardView = null;
  }
}
