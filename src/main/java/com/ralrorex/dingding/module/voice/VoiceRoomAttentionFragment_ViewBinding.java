/*
 * Copies five required views found under a root view into a VoiceRoomAttentionFragment's fields,
 * and later sets those fields back to null. The constructor must run once with the inflated layout
 * before the fragment uses the fields. unbind may be called only once for each binding.
 */
package com.ralrorex.dingding.module.voice;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VoiceRoomAttentionFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  private VoiceRoomAttentionFragment target;

  @UiThread
  public VoiceRoomAttentionFragment_ViewBinding(VoiceRoomAttentionFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent under source or the view there is of another type;
    // the quoted field name only labels that error.
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    target.tv_empty_text = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tv_empty_text'", TextView.class);
    target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceRoomAttentionFragment target = this.target;
    // Reading target into a local first lets this field be nulled before the fragment's fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvData = null;
    target.mRefreshLayout = null;
    target.empty = null;
    target.tv_empty_text = null;
    target.ivEmptyIcon = null;
  }
}
