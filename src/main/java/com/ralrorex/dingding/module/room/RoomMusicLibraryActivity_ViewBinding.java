/*
 * Butter Knife binding for RoomMusicLibraryActivity: the constructor finds the back button and the
 * tab layout and stores them in the Activity's fields. unbind clears them and can run only once.
 */
package com.ralrorex.dingding.module.room;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;
import com.flyco.tablayout.CommonTabLayout;

public class RoomMusicLibraryActivity_ViewBinding implements Unbinder {
  private RoomMusicLibraryActivity target;

  @UiThread
  public RoomMusicLibraryActivity_ViewBinding(RoomMusicLibraryActivity target) {
    // The lookup starts from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomMusicLibraryActivity_ViewBinding(RoomMusicLibraryActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomMusicLibraryActivity target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.tab = null;
  }
}
