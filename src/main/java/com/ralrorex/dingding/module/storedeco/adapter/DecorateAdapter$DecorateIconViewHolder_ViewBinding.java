/*
 * Binds the six views of a decoration cell to its view holder's fields by resource ID, and clears
 * them again on unbind. The constructor finds each view in the inflated item and casts it to the
 * field's type. unbind nulls every field and may be called only once.
 */
package com.ralrorex.dingding.module.storedeco.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.custom_view.SvgaAndImageView;

public class DecorateAdapter$DecorateIconViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set to null by unbind, so a second unbind can be detected.
   */
  private DecorateAdapter.DecorateIconViewHolder target;

  @UiThread
  public DecorateAdapter$DecorateIconViewHolder_ViewBinding(
      DecorateAdapter.DecorateIconViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the ID is absent or the view has a different
    // type.
    target.mTvUsing = Utils.findRequiredViewAsType(source, R.id.tv_using, "field 'mTvUsing'", TextView.class);
    target.mSvIcon = Utils.findRequiredViewAsType(source, R.id.sv_icon, "field 'mSvIcon'", SvgaAndImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorateAdapter.DecorateIconViewHolder target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to its views.
    target.mTvUsing = null;
    target.mSvIcon = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.tv_title = null;
    target.ll_content = null;
  }
}
