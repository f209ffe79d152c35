package com.ralrorex.dingding.module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;

/**
 * Wires each bound field and routes every clickable view to RegisterInfoActivity.onClick.
 */
public class RegisterInfoActivity_ViewBinding implements Unbinder {
  private RegisterInfoActivity target;

  private View view7f090945;

  private View view7f0902b9;

  private View view7f0902f6;

  private View view7f090397;

  private View view7f0907ba;

  private View view7f0903fe;

  private View view7f0901fb;

  @UiThread
  public RegisterInfoActivity_ViewBinding(RegisterInfoActivity target) {
    // Binds against the whole window, so every id must be present in the activity's content view
    // or findRequiredView throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterInfoActivity_ViewBinding(final RegisterInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'mTvSkip' and method 'onClick'");
    target.mTvSkip = Utils.castView(view, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
    view7f090945 = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled, alongside the isNotFastClick check in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head_portrait, "field 'mIvHeadProtrait' and method 'onClick'");
    target.mIvHeadProtrait = Utils.castView(view, R.id.iv_head_portrait, "field 'mIvHeadProtrait'", ImageView.class);
    view7f0902b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The name and invite fields, tv_login and the status bar spacer are looked up only, with no
    // click handling.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.et_invite = Utils.findRequiredViewAsType(source, R.id.et_invite, "field 'et_invite'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_man, "field 'iv_man' and method 'onClick'");
    target.iv_man = Utils.castView(view, R.id.iv_man, "field 'iv_man'", ImageView.class);
    view7f0902f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_woman, "field 'iv_woman' and method 'onClick'");
    target.iv_woman = Utils.castView(view, R.id.iv_woman, "field 'iv_woman'", ImageView.class);
    view7f090397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthday' and method 'onClick'");
    target.mTvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    view7f0907ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    target.statueView = Utils.findRequiredView(source, R.id.view_statue, "field 'statueView'");
    view = Utils.findRequiredView(source, R.id.ll_enter, "field 'mLlEnter' and method 'onClick'");
    target.mLlEnter = Utils.castView(view, R.id.ll_enter, "field 'mLlEnter'", LinearLayout.class);
    view7f0903fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button has no field; only its listener is kept so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    view7f0901fb = view;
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
    RegisterInfoActivity target = this.target;
    // A second unbind is an error and throws, rather than being a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSkip = null;
    target.mIvHeadProtrait = null;
    target.mEtName = null;
    target.et_invite = null;
    target.iv_man = null;
    target.iv_woman = null;
    target.mTvBirthday = null;
    target.tv_login = null;
    target.statueView = null;
    target.mLlEnter = null;

    // Listeners are cleared so the views no longer hold a reference to the activity after
    // unbinding.
    view7f090945.setOnClickListener(null);
    view7f090945 = null;
    view7f0902b9.setOnClickListener(null);
    view7f0902b9 = null;
    view7f0902f6.setOnClickListener(null);
    view7f0902f6 = null;
    view7f090397.setOnClickListener(null);
    view7f090397 = null;
    view7f0907ba.setOnClickListener(null);
    view7f0907ba = null;
    view7f0903fe.setOnClickListener(null);
    view7f0903fe = null;
    view7f0901fb.setOnClickListener(null);
    view7f0901fb = null;
  }
}
