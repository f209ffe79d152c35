/*
 * Binds DecorateActivity's two views by looking them up by id and type under the window's decor
 * view, and clears them again on unbind. Each lookup throws if the view is missing or has the
 * wrong type.
 */
package com.ralrorex.dingding.module.storedeco;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.custom_view.SvgaAndImageView;
import com.flyco.tablayout.CommonTabLayout;

public class DecorateActivity_ViewBinding implements Unbinder {
  private DecorateActivity target;

  @UiThread
  public DecorateActivity_ViewBinding(DecorateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DecorateActivity_ViewBinding(DecorateActivity target, View source) {
    this.target = target;

    target.mIvDecorateIcon = Utils.findRequiredViewAsType(source, R.id.iv_decorate_icon, "field 'mIvDecorateIcon'", SvgaAndImageView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorateActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvDecorateIcon = null;
    target.tab = null;
  }
}
