/*
 * Binds the eight child views of a hot-recommendation card into the HotRmdCardAdapter.ViewHolder
 * fields by resource id, and unbind releases them. Each lookup throws if its id is absent or the
 * view has the wrong type, so the card layout must contain all eight.
 */
package com.ralrorex.dingding.module.voice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

public class HotRmdCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; any later unbind call then throws IllegalStateException.
   */
  private HotRmdCardAdapter.ViewHolder target;

  @UiThread
  public HotRmdCardAdapter$ViewHolder_ViewBinding(HotRmdCardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The string argument only names the field in the exception thrown when the lookup fails.
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.iv_cover2 = Utils.findRequiredViewAsType(source, R.id.iv_cover2, "field 'iv_cover2'", ImageView.class);
    target.iv_theme = Utils.findRequiredViewAsType(source, R.id.iv_theme, "field 'iv_theme'", ImageView.class);
    target.iv_new = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'iv_new'", ImageView.class);
    target.card_view = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'card_view'", CardView.class);
    target.tv_room_name = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tv_room_name'", TextView.class);
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotRmdCardAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the references so the holder stops keeping the card's views reachable.
    target.iv_cover = null;
    target.iv_cover2 = null;
    target.iv_theme = null;
    target.iv_new = null;
    target.card_view = null;
    target.tv_room_name = null;
    target.ll_item = null;
    target.iv_top = null;
  }
}
