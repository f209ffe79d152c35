/*
 * Binds the reply name and reply content text views of a CommentSimpleViewHolder from its item
 * view and clears them on unbind. The constructor resolves both fields by resource id before the
 * holder is used.
 */
package com.ralrorex.dingding.module.dynamic.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

public class SquareAdapter$CommentSimpleAdapter$CommentSimpleViewHolder_ViewBinding implements Unbinder {
  private SquareAdapter.CommentSimpleAdapter.CommentSimpleViewHolder target;

  @UiThread
  public SquareAdapter$CommentSimpleAdapter$CommentSimpleViewHolder_ViewBinding(
      SquareAdapter.CommentSimpleAdapter.CommentSimpleViewHolder target, View source) {
    this.target = target;

    // Throws if source has no view with this id or it is not a TextView.
    target.tv_comment_reply_name = Utils.findRequiredViewAsType(source, R.id.tv_comment_reply_name, "field 'tv_comment_reply_name'", TextView.class);
    target.tv_comment_reply_content = Utils.findRequiredViewAsType(source, R.id.tv_comment_reply_content, "field 'tv_comment_reply_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SquareAdapter.CommentSimpleAdapter.CommentSimpleViewHolder target = this.target;
    // Guards against a repeated unbind: target is cleared before the fields, and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_comment_reply_name = null;
    target.tv_comment_reply_content = null;
  }
}
