/*
 * Binds the topic detail screen's views to a TopicDetailActivity: the back button, the title, the
 * comment button on the right, the posts list and the refresh layout. The constructor resolves
 * each id in the source view. The back and right buttons get click listeners that call into the
 * activity. unbind nulls those fields and detaches the listeners, and may run only once.
 */
package com.ralrorex.dingding.module.voice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.custom_view.view.impl.BackButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicDetailActivity_ViewBinding implements Unbinder {
  private TopicDetailActivity target;

  private View view_iv_back;

  private View view_iv_comment_right;

  @UiThread
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
    // Binds against the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDetailActivity_ViewBinding(final TopicDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    // castView throws if iv_back in the layout is not a BackButton.
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", BackButton.class);
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_comment_right, "field 'ivCommentRight' and method 'onClick'");
    target.ivCommentRight = Utils.castView(view, R.id.iv_comment_right, "field 'ivCommentRight'", ImageView.class);
    view_iv_comment_right = view;
    // A tap on iv_comment_right calls onClick first and then onViewClicked. Both run on every tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        target.onViewClicked();
      }
    });
    target.mRvTopicDynamic = Utils.findRequiredViewAsType(source, R.id.rv_topic_dynamic, "field 'mRvTopicDynamic'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.tvTitle = null;
    target.ivCommentRight = null;
    target.mRvTopicDynamic = null;
    target.mRefreshLayout = null;

    view_iv_back.setOnClickListener(null);
    view_iv_back = null;

    // Clearing the listener lets go of the reference it holds to the activity.
    view_iv_comment_right.setOnClickListener(null);
    view_iv_comment_right = null;
  }
}
