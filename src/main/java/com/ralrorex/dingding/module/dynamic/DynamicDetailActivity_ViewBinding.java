/*
 * Binds the views of a detail screen to fields of DynamicDetailActivity and routes their clicks to
 * the activity's handlers. The constructor finds each view by resource id under a source view,
 * casts it to the field's type and stores it on the activity. Fourteen clickable views also get a
 * debouncing listener that forwards to onClick or onViewClicked, and are kept in private fields.
 * unbind reverses all of this: it clears every activity field, detaches those listeners and drops
 * the kept views. It is valid once per binding and only after the constructor has returned.
 */
package com.ralrorex.dingding.module.dynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.custom_view.LevelView;
import com.ralrorex.dingding.custom_view.SvgaAndImageView;
import com.ralrorex.dingding.custom_view.view.impl.BackButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements ButterKnife's Unbinder, so the activity can hold this object and call unbind when its
 * views should be released.
 */
public class DynamicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null and later treats null as "already
   * unbound".
   */
  private DynamicDetailActivity target;

  /**
   * The bound*View fields keep the fourteen clickable views so unbind can remove their listeners
   * after the activity's own fields have been cleared.
   */
  private View boundIvBackView;
  private View boundIvUserPortraitView;
  private View boundLlRootView;
  private View boundIvCommentView;
  private View boundIvForwardView;
  private View boundTvLikeView;
  private View boundTvCommentView;
  private View boundTvCommentNumberView;
  private View boundTvForwardView;
  private View boundTvForwardNumberView;
  private View boundTvSendView;
  private View boundLlActiveView;
  private View boundLlActiveRootView;
  private View boundIvCommentRightView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window; the layout must already be in the window, or the first required lookup throws.
   */
  @UiThread
  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs each lookup in order and throws on the first id that is missing or has the wrong view
   * type. The activity is then left partly bound and no binding is returned to unbind.
   */
  @UiThread
  public DynamicDetailActivity_ViewBinding(final DynamicDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is not under source; the quoted
    // text names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView checks the found view against BackButton and throws instead of letting a
    // ClassCastException surface later.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", BackButton.class);
    // Kept so unbind can reach this view even after target.ivBack has been set to null.
    boundIvBackView = view;
    // The debouncing listener suppresses rapid repeated clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every click is handed to the same onClick with the clicked view, so the activity must
        // tell sources apart by the view's id.
        target.onClick(clickedView);
      }
    });
    // The portrait is both a stored field and a click source; the pattern is the same as for
    // ivBack.
    view = Utils.findRequiredView(source, R.id.iv_user_portrait, "field 'mIvUserPortrait' and method 'onClick'");
    target.mIvUserPortrait = Utils.castView(view, R.id.iv_user_portrait, "field 'mIvUserPortrait'", ImageView.class);
    boundIvUserPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views without a listener use findRequiredViewAsType, which combines lookup and cast; they
    // are not kept here because unbind has nothing to detach from them.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvContentText = Utils.findRequiredViewAsType(source, R.id.tv_content_text, "field 'mTvContentText'", TextView.class);
    target.mTvVoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_voice_time, "field 'mTvVoiceTime'", TextView.class);
    target.mIvVoiceRipple = Utils.findRequiredViewAsType(source, R.id.iv_voice_ripple, "field 'mIvVoiceRipple'", ImageView.class);
    target.mIbPlay = Utils.findRequiredViewAsType(source, R.id.ib_play, "field 'mIbPlay'", ImageButton.class);
    target.mLlVoice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'mLlVoice'", LinearLayout.class);
    target.mRvPicVideo = Utils.findRequiredViewAsType(source, R.id.rv_pic_video, "field 'mRvPicVideo'", RecyclerView.class);
    // The Root-prefixed views form a second set of content, voice and media views, looked up
    // separately from the first set above.
    target.mTvRootContent = Utils.findRequiredViewAsType(source, R.id.tv_root_content, "field 'mTvRootContent'", TextView.class);
    target.mTvRootVoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_root_voice_time, "field 'mTvRootVoiceTime'", TextView.class);
    target.mIvRootVoiceRipple = Utils.findRequiredViewAsType(source, R.id.iv_root_voice_ripple, "field 'mIvRootVoiceRipple'", ImageView.class);
    target.mLlRootVoice = Utils.findRequiredViewAsType(source, R.id.ll_root_voice, "field 'mLlRootVoice'", LinearLayout.class);
    target.mRvRootPicVideo = Utils.findRequiredViewAsType(source, R.id.rv_root_pic_video, "field 'mRvRootPicVideo'", RecyclerView.class);
    // mLlRoot is the clickable container for that second set, with its clicks also going to
    // onClick.
    view = Utils.findRequiredView(source, R.id.ll_root, "field 'mLlRoot' and method 'onClick'");
    target.mLlRoot = Utils.castView(view, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    boundLlRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The comment and forward icons, the like text and the comment and forward labels with their
    // counts are all wired to onClick as well.
    view = Utils.findRequiredView(source, R.id.iv_comment, "field 'mIvComment' and method 'onClick'");
    target.mIvComment = Utils.castView(view, R.id.iv_comment, "field 'mIvComment'", ImageView.class);
    boundIvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_forward, "field 'mIvForward' and method 'onClick'");
    target.mIvForward = Utils.castView(view, R.id.iv_forward, "field 'mIvForward'", ImageView.class);
    boundIvForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'mTvLike' and method 'onClick'");
    target.mTvLike = Utils.castView(view, R.id.tv_like, "field 'mTvLike'", TextView.class);
    boundTvLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'mTvComment' and method 'onClick'");
    target.mTvComment = Utils.castView(view, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    boundTvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The comment count is clickable on its own, so a tap on the number reaches onClick with this
    // view rather than with tv_comment.
    view = Utils.findRequiredView(source, R.id.tv_comment_number, "field 'mTvCommentNumber' and method 'onClick'");
    target.mTvCommentNumber = Utils.castView(view, R.id.tv_comment_number, "field 'mTvCommentNumber'", TextView.class);
    boundTvCommentNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forward, "field 'mTvForward' and method 'onClick'");
    target.mTvForward = Utils.castView(view, R.id.tv_forward, "field 'mTvForward'", TextView.class);
    boundTvForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forward_number, "field 'mTvForwardNumber' and method 'onClick'");
    target.mTvForwardNumber = Utils.castView(view, R.id.tv_forward_number, "field 'mTvForwardNumber'", TextView.class);
    boundTvForwardNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Two separate lists, one for comments and one for forwards, sit inside the SmartRefreshLayout
    // page.
    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRvComment'", RecyclerView.class);
    target.mRvForward = Utils.findRequiredViewAsType(source, R.id.rv_forward, "field 'mRvForward'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The input field has no listener; sending is driven only by the tv_send click below.
    target.mEtSendContent = Utils.findRequiredViewAsType(source, R.id.et_send_content, "field 'mEtSendContent'", EditText.class);
    // tv_send forwards to onClick; the text typed in mEtSendContent is read there, not here.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onClick'");
    target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
    boundTvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mLlComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'mLlComment'", LinearLayout.class);
    target.mTvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'mTvTopic'", TextView.class);
    target.ivActiveIcon = Utils.findRequiredViewAsType(source, R.id.iv_active_icon, "field 'ivActiveIcon'", ImageView.class);
    target.iv_one = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'iv_one'", ImageView.class);
    target.iv_one_root = Utils.findRequiredViewAsType(source, R.id.iv_one_root, "field 'iv_one_root'", ImageView.class);
    target.tvActiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_active_title, "field 'tvActiveTitle'", TextView.class);
    target.tvActiveContent = Utils.findRequiredViewAsType(source, R.id.tv_active_content, "field 'tvActiveContent'", TextView.class);
    // llActive forwards to onViewClicked instead of onClick, so changes to its handling belong in
    // that method.
    view = Utils.findRequiredView(source, R.id.ll_active, "field 'llActive' and method 'onViewClicked'");
    target.llActive = Utils.castView(view, R.id.ll_active, "field 'llActive'", LinearLayout.class);
    boundLlActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivActiveIconRoot = Utils.findRequiredViewAsType(source, R.id.iv_active_icon_root, "field 'ivActiveIconRoot'", ImageView.class);
    target.tvActiveTitleRoot = Utils.findRequiredViewAsType(source, R.id.tv_active_title_root, "field 'tvActiveTitleRoot'", TextView.class);
    target.tvActiveContentRoot = Utils.findRequiredViewAsType(source, R.id.tv_active_content_root, "field 'tvActiveContentRoot'", TextView.class);
    // llActiveRoot is the second-set twin of llActive and uses the same onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.ll_active_root, "field 'llActiveRoot' and method 'onViewClicked'");
    target.llActiveRoot = Utils.castView(view, R.id.ll_active_root, "field 'llActiveRoot'", LinearLayout.class);
    boundLlActiveRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llItem1 = Utils.findRequiredViewAsType(source, R.id.ll_item_1, "field 'llItem1'", LinearLayout.class);
    target.iv_icon_frame = Utils.findRequiredViewAsType(source, R.id.iv_icon_frame, "field 'iv_icon_frame'", SvgaAndImageView.class);
    target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
    // empty is a RelativeLayout used as a container, with ivEmptyIcon and tvEmptyText as its
    // parts.
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // iv_comment_right is the last clickable view bound and goes to onClick like the other comment
    // controls.
    view = Utils.findRequiredView(source, R.id.iv_comment_right, "field 'iv_comment_right' and method 'onClick'");
    target.iv_comment_right = Utils.castView(view, R.id.iv_comment_right, "field 'iv_comment_right'", ImageView.class);
    boundIvCommentRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.iv_worth = Utils.findRequiredViewAsType(source, R.id.iv_worth, "field 'iv_worth'", ImageView.class);
    target.iv_charm = Utils.findRequiredViewAsType(source, R.id.iv_charm, "field 'iv_charm'", ImageView.class);
    // Final lookup; only after it succeeds does the constructor return, so a missing level_view id
    // leaves earlier fields set and listeners attached.
    target.level_view = Utils.findRequiredViewAsType(source, R.id.level_view, "field 'level_view'", LevelView.class);
  }

  /**
   * Releases every view and listener set up by the constructor; a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the activity's fields can still be cleared after this.target is set
    // to null.
    DynamicDetailActivity target = this.target;
    // This guard makes unbind work once per binding; the second call fails instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a later call hits the guard even if clearing below were to
    // stop partway.
    this.target = null;

    // Each view field is set to null, so activity code that reads these fields after unbind gets
    // null, not a detached view.
    target.ivBack = null;
    target.mIvUserPortrait = null;
    target.mTvName = null;
    target.mIvSex = null;
    target.iv_vip = null;
    target.mTvTime = null;
    target.mTvContentText = null;
    target.mTvVoiceTime = null;
    target.mIvVoiceRipple = null;
    target.mIbPlay = null;
    target.mLlVoice = null;
    target.mRvPicVideo = null;
    target.mTvRootContent = null;
    target.mTvRootVoiceTime = null;
    target.mIvRootVoiceRipple = null;
    target.mLlRootVoice = null;
    target.mRvRootPicVideo = null;
    target.mLlRoot = null;
    target.mIvComment = null;
    target.mIvForward = null;
    target.mTvLike = null;
    target.mTvComment = null;
    target.mTvCommentNumber = null;
    target.mTvForward = null;
    target.mTvForwardNumber = null;
    target.mRvComment = null;
    target.mRvForward = null;
    target.mRefreshLayout = null;
    target.mEtSendContent = null;
    target.mTvSend = null;
    target.mLlComment = null;
    target.mTvTopic = null;
    target.ivActiveIcon = null;
    target.iv_one = null;
    target.iv_one_root = null;
    target.tvActiveTitle = null;
    target.tvActiveContent = null;
    target.llActive = null;
    target.ivActiveIconRoot = null;
    target.tvActiveTitleRoot = null;
    target.tvActiveContentRoot = null;
    target.llActiveRoot = null;
    target.llItem1 = null;
    target.iv_icon_frame = null;
    target.ivEmptyIcon = null;
    target.tvEmptyText = null;
    target.empty = null;
    target.tvTitle = null;
    target.iv_comment_right = null;
    target.iv_worth = null;
    target.iv_charm = null;
    target.level_view = null;

    // Each listener is an anonymous class that holds the activity, so removing it stops the kept
    // view from referencing the activity after unbinding.
    boundIvBackView.setOnClickListener(null);
    // Each kept view is dropped right after its listener is removed, so this binding holds no
    // views once unbind returns.
    boundIvBackView = null;
    boundIvUserPortraitView.setOnClickListener(null);
    boundIvUserPortraitView = null;
    boundLlRootView.setOnClickListener(null);
    boundLlRootView = null;
    boundIvCommentView.setOnClickListener(null);
    boundIvCommentView = null;
    boundIvForwardView.setOnClickListener(null);
    boundIvForwardView = null;
    boundTvLikeView.setOnClickListener(null);
    boundTvLikeView = null;
    boundTvCommentView.setOnClickListener(null);
    boundTvCommentView = null;
    boundTvCommentNumberView.setOnClickListener(null);
    boundTvCommentNumberView = null;
    boundTvForwardView.setOnClickListener(null);
    boundTvForwardView = null;
    boundTvForwardNumberView.setOnClickListener(null);
    boundTvForwardNumberView = null;
    boundTvSendView.setOnClickListener(null);
    boundTvSendView = null;
    boundLlActiveView.setOnClickListener(null);
    boundLlActiveView = null;
    boundLlActiveRootView.setOnClickListener(null);
    boundLlActiveRootView = null;
    // The last pair mirrors the last listener set in the constructor; all fourteen kept views are
    // handled the same way.
    boundIvCommentRightView.setOnClickListener(null);
    boundIvCommentRightView = null;
  }
}
