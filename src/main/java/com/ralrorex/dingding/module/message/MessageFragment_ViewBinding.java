/*
 * Connects MessageFragment's fields to the views of its layout and routes four rows' clicks to the
 * fragment's onClick. The constructor looks up every required view and fills the target's fields.
 * Views that take clicks are kept in this object's own fields so that unbind can detach their
 * listeners. unbind then clears the target's fields and those listeners, and it may run only once.
 */
package com.ralrorex.dingding.module.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ralrorex.dingding.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views and click handlers of MessageFragment (written by hand: no butterknife compiler runs in this build).
 */
public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MessageFragment target;

  /**
   * Kept only so unbind can remove the click listener. The same view is also exposed as
   * target.mLlNotice.
   */
  private View llNoticeView;

  /**
   * This view has no field in the fragment; it is bound only for its click.
   */
  private View rlSearchLabelView;

  private View ivChatClearView;

  private View llInteractiveMessageView;

  /**
   * Every view here is required: Butter Knife's Utils throws when an id is missing or has the
   * wrong type, and the message names the field so a layout change fails at bind time.
   */
  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    target.mRvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'mRvMessage'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
    target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    target.mIvNoticeIcon = Utils.findRequiredViewAsType(source, R.id.iv_notice_icon, "field 'mIvNoticeIcon'", ImageView.class);
    target.mTvNoticeName = Utils.findRequiredViewAsType(source, R.id.tv_notice_name, "field 'mTvNoticeName'", TextView.class);
    target.mTvNoticeDesc = Utils.findRequiredViewAsType(source, R.id.tv_notice_desc, "field 'mTvNoticeDesc'", TextView.class);
    target.mTvNoticeNumber = Utils.findRequiredViewAsType(source, R.id.tv_notice_number, "field 'mTvNoticeNumber'", TextView.class);
    // Looked up once and used twice, as the mLlNotice field and as the click source. The
    // description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.ll_notice, "field 'mLlNotice' and method 'onClick'");
    target.mLlNotice = Utils.castView(view, R.id.ll_notice, "field 'mLlNotice'", LinearLayout.class);
    llNoticeView = view;
    // Butter Knife's DebouncingOnClickListener drops clicks that arrive within the same frame as
    // an earlier one, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvInteractiveMessageIcon = Utils.findRequiredViewAsType(source, R.id.iv_interactive_message_icon, "field 'mIvInteractiveMessageIcon'", ImageView.class);
    target.mTvInteractiveMessageName = Utils.findRequiredViewAsType(source, R.id.tv_interactive_message_name, "field 'mTvInteractiveMessageName'", TextView.class);
    target.mTvInteractiveMessageDesc = Utils.findRequiredViewAsType(source, R.id.tv_interactive_message_desc, "field 'mTvInteractiveMessageDesc'", TextView.class);
    target.mTvInteractiveMessageNumber = Utils.findRequiredViewAsType(source, R.id.tv_interactive_message_number, "field 'mTvInteractiveMessageNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_interactive_message, "field 'mLlInteractiveMessage' and method 'onClick'");
    target.mLlInteractiveMessage = Utils.castView(view, R.id.ll_interactive_message, "field 'mLlInteractiveMessage'", LinearLayout.class);
    llInteractiveMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.netScroll = Utils.findRequiredViewAsType(source, R.id.netScroll, "field 'netScroll'", NestedScrollView.class);
    // The search row and the clear icon are found only to attach clicks; the fragment keeps no
    // fields for them.
    view = Utils.findRequiredView(source, R.id.rl_search_label, "method 'onClick'");
    rlSearchLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chat_clear, "method 'onClick'");
    ivChatClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMessage = null;
    target.mRefreshLayout = null;
    target.ll_content = null;
    target.tvEmptyText = null;
    target.ivEmptyIcon = null;
    target.empty = null;
    target.mIvNoticeIcon = null;
    target.mTvNoticeName = null;
    target.mTvNoticeDesc = null;
    target.mTvNoticeNumber = null;
    target.mLlNotice = null;
    target.mIvInteractiveMessageIcon = null;
    target.mTvInteractiveMessageName = null;
    target.mTvInteractiveMessageDesc = null;
    target.mTvInteractiveMessageNumber = null;
    target.mLlInteractiveMessage = null;
    target.netScroll = null;

    // Listeners are detached so the views no longer hold the anonymous classes that reference the
    // fragment.
    llNoticeView.setOnClickListener(null);
    llNoticeView = null;
    rlSearchLabelView.setOnClickListener(null);
    rlSearchLabelView = null;
    ivChatClearView.setOnClickListener(null);
    ivChatClearView = null;
    llInteractiveMessageView.setOnClickListener(null);
    llInteractiveMessageView = null;
  }
}
