/*
 * Binds VoiceSearchActivity's views: each view is looked up by id and assigned to the matching
 * field, and unbind clears all of them. The one-argument constructor searches the window's decor
 * view, while the two-argument form searches any given root. findRequiredViewAsType fails when an
 * id is missing or has the wrong type, and its message names the field. The binder holds the
 * target only until unbind, which can succeed once.
 */
package com.ralrorex.dingding.module.voice;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

public class VoiceSearchActivity_ViewBinding implements Unbinder {
  private VoiceSearchActivity target;

  @UiThread
  public VoiceSearchActivity_ViewBinding(VoiceSearchActivity target) {
    // Searching the decor view finds ids anywhere in the activity's window, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceSearchActivity_ViewBinding(VoiceSearchActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rv_room_search = Utils.findRequiredViewAsType(source, R.id.rv_room_search, "field 'rv_room_search'", RecyclerView.class);
    target.rv_user_search = Utils.findRequiredViewAsType(source, R.id.rv_user_search, "field 'rv_user_search'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    // ll_room and ll_user are bound as TextView, so those ids must be TextViews in the layout.
    target.ll_room = Utils.findRequiredViewAsType(source, R.id.ll_room, "field 'll_room'", TextView.class);
    target.ll_user = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'll_user'", TextView.class);
    target.tv_empty_text = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tv_empty_text'", TextView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.netScroll = Utils.findRequiredViewAsType(source, R.id.netScroll, "field 'netScroll'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceSearchActivity target = this.target;
    // A second unbind throws IllegalStateException, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.tvTitle = null;
    target.rv_room_search = null;
    target.rv_user_search = null;
    target.etSearch = null;
    target.ivSearch = null;
    target.ll_room = null;
    target.ll_user = null;
    target.tv_empty_text = null;
    target.tv_search = null;
    target.rl_empty = null;
    target.netScroll = null;
  }
}
