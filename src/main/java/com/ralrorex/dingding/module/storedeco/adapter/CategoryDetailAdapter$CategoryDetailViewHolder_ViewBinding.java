/*
 * Binds the six views of a category-detail store cell to its view holder's fields by resource ID,
 * and clears them again on unbind. The constructor looks up each view in the inflated item and
 * casts it to the field's type. unbind releases the holder and nulls every field, and it may be
 * called only once.
 */
package com.ralrorex.dingding.module.storedeco.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.custom_view.SvgaAndImageView;

public class CategoryDetailAdapter$CategoryDetailViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. It is set to null by unbind, which is how a second unbind
   * is detected.
   */
  private CategoryDetailAdapter.CategoryDetailViewHolder target;

  @UiThread
  public CategoryDetailAdapter$CategoryDetailViewHolder_ViewBinding(
      CategoryDetailAdapter.CategoryDetailViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from the layout or the view has another type, and
    // the quoted field name goes into that error message.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", SvgaAndImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.mTvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'mTvDiamond'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", ImageView.class);
    target.iv_label = Utils.findRequiredViewAsType(source, R.id.iv_label, "field 'iv_label'", ImageView.class);
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryDetailAdapter.CategoryDetailViewHolder target = this.target;
    // A second unbind fails here instead of silently nulling fields of a holder it no longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the views.
    target.mIvIcon = null;
    target.tv_name = null;
    target.mTvDiamond = null;
    target.tv_type = null;
    target.iv_label = null;
    target.ll_item = null;
  }
}
