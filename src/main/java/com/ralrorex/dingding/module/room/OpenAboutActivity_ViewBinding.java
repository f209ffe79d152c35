/*
 * Binds OpenAboutActivity's title text view to its mTvTitle field from a root view and clears it
 * again on unbind. Construct it once after the content view is set, and unbind it once.
 */
package com.ralrorex.dingding.module.room;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

public class OpenAboutActivity_ViewBinding implements Unbinder {
  private OpenAboutActivity target;

  @UiThread
  public OpenAboutActivity_ViewBinding(OpenAboutActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenAboutActivity_ViewBinding(final OpenAboutActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming mTvTitle if tv_title is missing or is not a TextView.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenAboutActivity target = this.target;
    // A second unbind throws, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
  }
}
