/*
 * ButterKnife binding for PreviewFragment's zoomable image view and video view. The constructor
 * looks up each view by id in the fragment's view and assigns the field, throwing if a view is
 * missing or of the wrong type. unbind nulls both fields and the target, so calling it twice
 * throws IllegalStateException.
 */
package com.ralrorex.dingding.module.voice;

import android.view.View;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.custom_view.ZoomImageView;

public class PreviewFragment_ViewBinding implements Unbinder {
  private PreviewFragment target;

  @UiThread
  public PreviewFragment_ViewBinding(PreviewFragment target, View source) {
    this.target = target;

    target.mIvPicPath = Utils.findRequiredViewAsType(source, R.id.iv_pic_path, "field 'mIvPicPath'", ZoomImageView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", VideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPicPath = null;
    target.mVideoView = null;
  }
}
