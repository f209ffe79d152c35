/*
 * Wires a TopicListViewHolder's view fields to views found by id in its item layout, and clears
 * them again through ButterKnife's Unbinder contract.
 */
package com.ralrorex.dingding.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

public class TopicListAdapter$TopicListViewHolder_ViewBinding implements Unbinder {
  private TopicListAdapter.TopicListViewHolder target;

  @UiThread
  public TopicListAdapter$TopicListViewHolder_ViewBinding(TopicListAdapter.TopicListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, and the
    // quoted text names the field in that error.
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTopicName = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'mTvTopicName'", TextView.class);
    target.mTvTopicContent = Utils.findRequiredViewAsType(source, R.id.tv_topic_content, "field 'mTvTopicContent'", TextView.class);
    target.mTvTopicNumber = Utils.findRequiredViewAsType(source, R.id.tv_topic_number, "field 'mTvTopicNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicListAdapter.TopicListViewHolder target = this.target;
    // A second unbind on the same instance fails here, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the holder's fields to null drops its references to the row's views.
    target.mCardView = null;
    target.mIvIcon = null;
    target.mTvTopicName = null;
    target.mTvTopicContent = null;
    target.mTvTopicNumber = null;
  }
}
