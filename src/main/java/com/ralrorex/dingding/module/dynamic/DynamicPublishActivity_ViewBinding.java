/*
 * Wires DynamicPublishActivity to its layout: fifteen views become plain fields, and eight more
 * (seven of them also fields) get a click listener that forwards to the activity's single
 * onClick(View). The binder keeps the target and each clickable view until unbind(), which nulls
 * the fields, detaches the listeners and can run only once. Binding must happen after the content
 * view is set, and unbinding after the activity's last use of these views.
 */
package com.ralrorex.dingding.module.dynamic;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ralrorex.dingding.R;

public class DynamicPublishActivity_ViewBinding implements Unbinder {
  private DynamicPublishActivity target;

  /**
   * The view_* fields keep every clickable view, including ll_voice_content, which has no activity
   * field, so unbind() can remove the listeners that capture target.
   */
  private View view_iv_back;

  private View view_tv_look_range;

  private View view_iv_icon_1;

  private View view_iv_icon_2;

  private View view_iv_icon_3;

  private View view_tv_publish;

  private View view_iv_voice_delete;

  private View view_ll_voice_content;

  @UiThread
  public DynamicPublishActivity_ViewBinding(DynamicPublishActivity target) {
    // Uses the window's decor view as the search root, so it must be called after the activity's
    // content view is in place; otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicPublishActivity_ViewBinding(final DynamicPublishActivity target, View source) {
    this.target = target;

    View view;
    // Two steps instead of findRequiredViewAsType: the untyped view is needed for the listener and
    // view_iv_back, and castView then checks it is an ImageView before it goes into mIvBack.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view_iv_back = view;
    // DebouncingOnClickListener ignores a click that comes before the re-enable it posts to the
    // main thread has run, so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same onClick, which must tell the views apart by p0 and so
        // needs a branch for each id bound with a listener here.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_range, "field 'mTvLookRange' and method 'onClick'");
    target.mTvLookRange = Utils.castView(view, R.id.tv_look_range, "field 'mTvLookRange'", TextView.class);
    view_tv_look_range = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only fields: no listener is attached, so unbind() only nulls them.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mCbForward = Utils.findRequiredViewAsType(source, R.id.cb_forward, "field 'mCbForward'", CheckBox.class);
    target.mLlForward = Utils.findRequiredViewAsType(source, R.id.ll_forward, "field 'mLlForward'", LinearLayout.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mRvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'mRvPicture'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_icon_1, "field 'mIvIcon1' and method 'onClick'");
    target.mIvIcon1 = Utils.castView(view, R.id.iv_icon_1, "field 'mIvIcon1'", ImageView.class);
    view_iv_icon_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_icon_2, "field 'mIvIcon2' and method 'onClick'");
    target.mIvIcon2 = Utils.castView(view, R.id.iv_icon_2, "field 'mIvIcon2'", ImageView.class);
    view_iv_icon_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_icon_3, "field 'mIvIcon3' and method 'onClick'");
    target.mIvIcon3 = Utils.castView(view, R.id.iv_icon_3, "field 'mIvIcon3'", ImageView.class);
    view_iv_icon_3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTextNumber = Utils.findRequiredViewAsType(source, R.id.tv_text_number, "field 'mTvTextNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'mTvPublish' and method 'onClick'");
    target.mTvPublish = Utils.castView(view, R.id.tv_publish, "field 'mTvPublish'", TextView.class);
    view_tv_publish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlOperator = Utils.findRequiredViewAsType(source, R.id.ll_operator, "field 'mLlOperator'", LinearLayout.class);
    target.mLlVoice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'mLlVoice'", LinearLayout.class);
    target.mTvForwardName = Utils.findRequiredViewAsType(source, R.id.tv_forward_name, "field 'mTvForwardName'", TextView.class);
    target.mTvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'mTvTopic'", TextView.class);
    target.mLlBottomVoice = Utils.findRequiredViewAsType(source, R.id.ll_bottom_voice, "field 'mLlBottomVoice'", LinearLayout.class);
    // mIbVoiceStart gets no click listener from this binder, unlike iv_voice_delete below.
    target.mIbVoiceStart = Utils.findRequiredViewAsType(source, R.id.ib_voice_start, "field 'mIbVoiceStart'", ImageButton.class);
    target.mTvVoiceText = Utils.findRequiredViewAsType(source, R.id.tv_voice_text, "field 'mTvVoiceText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_voice_delete, "field 'mIvVoiceDelete' and method 'onClick'");
    target.mIvVoiceDelete = Utils.castView(view, R.id.iv_voice_delete, "field 'mIvVoiceDelete'", ImageView.class);
    view_iv_voice_delete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvVoiceRipple = Utils.findRequiredViewAsType(source, R.id.iv_voice_ripple, "field 'mIvVoiceRipple'", ImageView.class);
    target.mTvVoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_voice_time, "field 'mTvVoiceTime'", TextView.class);
    // This view has a click handler but no field, which is why the message mentions only the
    // method; a missing ll_voice_content still throws.
    view = Utils.findRequiredView(source, R.id.ll_voice_content, "method 'onClick'");
    view_ll_voice_content = view;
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
    DynamicPublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared first, a second unbind() stops at the check above; otherwise it
    // would reach view_iv_back.setOnClickListener with view_iv_back already null.
    this.target = null;

    // After this the activity's view fields are null, so any of its code that still reads them,
    // such as a late callback, will throw.
    target.mIvBack = null;
    target.mTvLookRange = null;
    target.mTvTitle = null;
    target.mCbForward = null;
    target.mLlForward = null;
    target.mEtContent = null;
    target.mRvPicture = null;
    target.mIvIcon1 = null;
    target.mIvIcon2 = null;
    target.mIvIcon3 = null;
    target.mTvTextNumber = null;
    target.mTvPublish = null;
    target.mLlOperator = null;
    target.mLlVoice = null;
    target.mTvForwardName = null;
    target.mTvTopic = null;
    target.mLlBottomVoice = null;
    target.mIbVoiceStart = null;
    target.mTvVoiceText = null;
    target.mIvVoiceDelete = null;
    target.mIvVoiceRipple = null;
    target.mTvVoiceTime = null;

    // Detaching each listener drops the anonymous objects that hold target, so a click arriving
    // after unbind() no longer reaches the activity.
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;

    view_tv_look_range.setOnClickListener(null);
    view_tv_look_range = null;

    view_iv_icon_1.setOnClickListener(null);
    view_iv_icon_1 = null;

    view_iv_icon_2.setOnClickListener(null);
    view_iv_icon_2 = null;

    view_iv_icon_3.setOnClickListener(null);
    view_iv_icon_3 = null;

    view_tv_publish.setOnClickListener(null);
    view_tv_publish = null;

    view_iv_voice_delete.setOnClickListener(null);
    view_iv_voice_delete = null;

    view_ll_voice_content.setOnClickListener(null);
    view_ll_voice_content = null;
  }
}
