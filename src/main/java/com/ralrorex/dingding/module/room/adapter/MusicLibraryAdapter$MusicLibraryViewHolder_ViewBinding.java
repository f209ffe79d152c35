/*
 * Connects each view field of a MusicLibraryViewHolder to the view with the matching id inside the
 * row, and clears those fields again on unbind. The constructor finds every view through
 * Utils.findRequiredViewAsType. That call throws an exception naming the field from its
 * description string when the id is missing or the view has another type. unbind nulls the same
 * seven fields and can succeed only once for each binding.
 */
package com.ralrorex.dingding.module.room.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

public class MusicLibraryAdapter$MusicLibraryViewHolder_ViewBinding implements Unbinder {
  private MusicLibraryAdapter.MusicLibraryViewHolder target;

  @UiThread
  public MusicLibraryAdapter$MusicLibraryViewHolder_ViewBinding(
      MusicLibraryAdapter.MusicLibraryViewHolder target, View source) {
    this.target = target;

    // Runs on the UI thread when a row holder is created; if any one of the seven lookups fails,
    // the constructor throws at that view and binds none of the fields after it.
    target.mTvSongName = Utils.findRequiredViewAsType(source, R.id.tv_song_name, "field 'mTvSongName'", TextView.class);
    target.mTvSinger = Utils.findRequiredViewAsType(source, R.id.tv_singer, "field 'mTvSinger'", TextView.class);
    target.mTvUploader = Utils.findRequiredViewAsType(source, R.id.tv_uploader, "field 'mTvUploader'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    target.iv_upload = Utils.findRequiredViewAsType(source, R.id.iv_upload, "field 'iv_upload'", ImageView.class);
    target.ll_detail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicLibraryAdapter.MusicLibraryViewHolder target = this.target;
    // A second call finds the target already null and throws, so the bindings cannot be cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSongName = null;
    target.mTvSinger = null;
    target.mTvUploader = null;
    target.tv_time = null;
    target.mIvAdd = null;
    target.iv_upload = null;
    target.ll_detail = null;
  }
}
