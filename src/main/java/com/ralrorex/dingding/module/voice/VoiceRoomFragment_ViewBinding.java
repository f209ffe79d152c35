/*
 * Assigns VoiceRoomFragment's five view fields from its content view and clears them on unbind.
 * The list is looked up under rv_data_voice_room, the id named by the fragment's own field
 * annotation. The fragment's initData dereferences mRefreshLayout and mRvData, so binding has to
 * happen before it runs.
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

public class VoiceRoomFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses it to refuse a second call.
   */
  private VoiceRoomFragment target;

  @UiThread
  public VoiceRoomFragment_ViewBinding(VoiceRoomFragment target, View source) {
    this.target = target;

    // Throws when source lacks this id or holds another view type under it.
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data_voice_room, "field 'mRvData'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    target.tv_empty_text = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tv_empty_text'", TextView.class);
    target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceRoomFragment target = this.target;
    // Unbinding twice throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvData = null;
    target.mRefreshLayout = null;
    target.empty = null;
    target.tv_empty_text = null;
    target.ivEmptyIcon = null;
  }
}
