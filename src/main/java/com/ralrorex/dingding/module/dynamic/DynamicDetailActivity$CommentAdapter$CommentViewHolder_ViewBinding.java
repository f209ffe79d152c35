/*
 * Binds a comment row holder's view fields to child views of its layout, then clears them again.
 * The constructor looks up each id under the given root view. Unbind nulls those same fields and
 * marks this binding as spent, so each instance binds one holder exactly once.
 */
package com.ralrorex.dingding.module.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

public class DynamicDetailActivity$CommentAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; unbind sets it to null so that a second unbind call can be
   * detected.
   */
  private DynamicDetailActivity.CommentAdapter.CommentViewHolder target;

  @UiThread
  public DynamicDetailActivity$CommentAdapter$CommentViewHolder_ViewBinding(DynamicDetailActivity.CommentAdapter.CommentViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source by id and casts the view to the field's type. If the view is
    // missing or of another type, it throws and names the quoted field in the message, so the
    // layout must contain every one of these ids.
    target.mIvCommentUserPortrait = Utils.findRequiredViewAsType(source, R.id.iv_comment_user_portrait, "field 'mIvCommentUserPortrait'", ImageView.class);
    target.mTvCommentName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'mTvCommentName'", TextView.class);
    target.mIvCommentSex = Utils.findRequiredViewAsType(source, R.id.iv_comment_sex, "field 'mIvCommentSex'", ImageView.class);
    target.mTvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'mTvCommentTime'", TextView.class);
    target.mTvCommentLike = Utils.findRequiredViewAsType(source, R.id.tv_comment_like, "field 'mTvCommentLike'", TextView.class);
    target.mTvCommentContentText = Utils.findRequiredViewAsType(source, R.id.tv_comment_content_text, "field 'mTvCommentContentText'", TextView.class);
    target.mTvCommentReplyName = Utils.findRequiredViewAsType(source, R.id.tv_comment_reply_name, "field 'mTvCommentReplyName'", TextView.class);
    target.mTvCommentReplyContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_reply_content, "field 'mTvCommentReplyContent'", TextView.class);
    target.mTvCommentReplyNumber = Utils.findRequiredViewAsType(source, R.id.tv_comment_reply_number, "field 'mTvCommentReplyNumber'", TextView.class);
    target.tv_comment_number = Utils.findRequiredViewAsType(source, R.id.tv_comment_number, "field 'tv_comment_number'", TextView.class);
    target.mRlReply = Utils.findRequiredViewAsType(source, R.id.rl_reply, "field 'mRlReply'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and then nulling the field makes a repeat call fail fast instead of
    // touching a holder that was already released.
    DynamicDetailActivity.CommentAdapter.CommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these references are dropped, the holder no longer keeps its row views reachable.
    target.mIvCommentUserPortrait = null;
    target.mTvCommentName = null;
    target.mIvCommentSex = null;
    target.mTvCommentTime = null;
    target.mTvCommentLike = null;
    target.mTvCommentContentText = null;
    target.mTvCommentReplyName = null;
    target.mTvCommentReplyContent = null;
    target.mTvCommentReplyNumber = null;
    target.tv_comment_number = null;
    target.mRlReply = null;
  }
}
