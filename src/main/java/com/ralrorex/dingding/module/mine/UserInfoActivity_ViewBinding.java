/*
 * Binds the views of a user-info layout to fields of UserInfoActivity and sends taps on eight of
 * those views to the activity's single onClick method. The constructor finds each view by resource
 * id under a source view, casts it to the field's type and stores it on the activity. For each
 * clickable view it also keeps its own reference. unbind undoes all of this: it nulls every bound
 * field, detaches the eight listeners and drops its own references. It can succeed only once per
 * instance.
 */
package com.ralrorex.dingding.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.custom_view.LevelView;
import com.ralrorex.dingding.custom_view.MyBanner;
import com.ralrorex.dingding.custom_view.SvgaAndImageView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs. Null here means the bindings were already cleared, and unbind checks
   * for that.
   */
  private UserInfoActivity target;

  /**
   * These private view references are kept apart from the activity's fields so unbind can still
   * reach the listeners after those fields have been nulled.
   */
  private View ivHeadPortraitView;

  private View llPlayView;

  private View rlMeiliView;

  private View ivBackView;

  private View ivMoreView;

  private View ivEditPaintView;

  private View tvBottomRightView;

  /**
   * The ll_bottom_left view has no matching activity field, so this reference is the only way to
   * remove its listener later.
   */
  private View llBottomLeftView;

  /**
   * Uses the window's decor view as the search root, so every lookup covers the whole window. The
   * content view must already be set, or the required lookups throw.
   */
  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType looks up the id under source and casts the result. A missing id
    // or a view of the wrong class throws an exception quoting the description string, so the
    // layout and the field types must agree.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MyBanner.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.ivSystem = Utils.findRequiredViewAsType(source, R.id.iv_system, "field 'ivSystem'", ImageView.class);
    // findRequiredView and castView are split here so the same view instance can fill the field
    // and also get a listener. The description names both, and it appears in any error.
    view = Utils.findRequiredView(source, R.id.iv_head_portrait, "field 'ivHeadPortrait' and method 'onClick'");
    target.ivHeadPortrait = Utils.castView(view, R.id.iv_head_portrait, "field 'ivHeadPortrait'", ImageView.class);
    ivHeadPortraitView = view;
    // The debouncing listener collapses rapid repeated taps, so a quick double tap reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view forwards to the same handler and passes itself along, so the
        // activity can tell which one was tapped.
        target.onClick(v);
      }
    });
    target.svgImg = Utils.findRequiredViewAsType(source, R.id.svg_img, "field 'svgImg'", SvgaAndImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.tvPlay = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tvPlay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_play, "field 'llPlay' and method 'onClick'");
    target.llPlay = Utils.castView(view, R.id.ll_play, "field 'llPlay'", LinearLayout.class);
    llPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_vp = Utils.findRequiredViewAsType(source, R.id.ll_vp, "field 'll_vp'", LinearLayout.class);
    target.vip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vip'", ImageView.class);
    target.ivMeili = Utils.findRequiredViewAsType(source, R.id.iv_meili, "field 'ivMeili'", ImageView.class);
    target.tvCharm = Utils.findRequiredViewAsType(source, R.id.tv_charm, "field 'tvCharm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_meili, "field 'rlMeili' and method 'onClick'");
    target.rlMeili = Utils.castView(view, R.id.rl_meili, "field 'rlMeili'", RelativeLayout.class);
    rlMeiliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.level_view = Utils.findRequiredViewAsType(source, R.id.level_view, "field 'level_view'", LevelView.class);
    target.CollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.CollapsingToolbarLayout, "field 'CollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.tvHide = Utils.findRequiredViewAsType(source, R.id.tv_hide, "field 'tvHide'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    // The field name does not match the id here. Only the id R.id.page_refreshLayout matters for
    // the lookup.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.iv_charm = Utils.findRequiredViewAsType(source, R.id.iv_charm, "field 'iv_charm'", ImageView.class);
    target.iv_worth = Utils.findRequiredViewAsType(source, R.id.iv_worth, "field 'iv_worth'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClick'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_paint, "field 'ivEditPaint' and method 'onClick'");
    target.ivEditPaint = Utils.castView(view, R.id.iv_edit_paint, "field 'ivEditPaint'", ImageView.class);
    ivEditPaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    // The activity receives two tab widgets of different types, tab (SlidingTabLayout) and this
    // CommonTabLayout, and each must exist in the layout.
    target.tab_layout_comm = Utils.findRequiredViewAsType(source, R.id.tab_layout_comm, "field 'tab_layout_comm'", CommonTabLayout.class);
    target.tvBottomLeft = Utils.findRequiredViewAsType(source, R.id.tv_bottom_left, "field 'tvBottomLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_right, "field 'tvBottomRight' and method 'onClick'");
    target.tvBottomRight = Utils.castView(view, R.id.tv_bottom_right, "field 'tvBottomRight'", TextView.class);
    tvBottomRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llBottomServer = Utils.findRequiredViewAsType(source, R.id.ll_bottom_server, "field 'llBottomServer'", LinearLayout.class);
    target.ll_intro = Utils.findRequiredViewAsType(source, R.id.ll_intro, "field 'll_intro'", LinearLayout.class);
    // Bound as a plain View with no cast, so any view class in the layout is accepted for this id.
    target.vv_title_margin = Utils.findRequiredView(source, R.id.vv_title_margin, "field 'vv_title_margin'");
    // This view is wired only for clicks. Nothing is assigned on the activity, which is why the
    // description mentions only the method.
    view = Utils.findRequiredView(source, R.id.ll_bottom_left, "method 'onClick'");
    llBottomLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second call gets here with target already null and throws, because the next step clears
    // it.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields are touched, so any repeated unbind fails at the check
    // above.
    this.target = null;

    // Nulling each field releases the activity's references to the views. After this, any activity
    // code that reads these fields gets null.
    target.banner = null;
    target.rlTop = null;
    target.ivSystem = null;
    target.ivHeadPortrait = null;
    target.svgImg = null;
    target.tvName = null;
    target.ivPlay = null;
    target.tvPlay = null;
    target.llPlay = null;
    target.ll_vp = null;
    target.vip = null;
    target.ivMeili = null;
    target.tvCharm = null;
    target.rlMeili = null;
    target.level_view = null;
    target.CollapsingToolbarLayout = null;
    target.tvHide = null;
    target.tab = null;
    target.appBar = null;
    target.vp = null;
    target.mRefreshLayout = null;
    target.iv_charm = null;
    target.iv_worth = null;
    target.ivBack = null;
    target.ivMore = null;
    target.ivEditPaint = null;
    target.rlTitle = null;
    target.rlContent = null;
    target.ivEmptyIcon = null;
    target.tvEmptyText = null;
    target.rlEmpty = null;
    target.tab_layout_comm = null;
    target.tvBottomLeft = null;
    target.tvBottomRight = null;
    target.llBottomServer = null;
    target.ll_intro = null;
    target.vv_title_margin = null;

    // Listeners are removed through the stored references because the activity fields are already
    // null, and ll_bottom_left never had one. Each removed listener captured target, so this also
    // drops that link from the views back to the activity.
    ivHeadPortraitView.setOnClickListener(null);
    ivHeadPortraitView = null;
    llPlayView.setOnClickListener(null);
    llPlayView = null;
    rlMeiliView.setOnClickListener(null);
    rlMeiliView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    ivEditPaintView.setOnClickListener(null);
    ivEditPaintView = null;
    tvBottomRightView.setOnClickListener(null);
    tvBottomRightView = null;
    llBottomLeftView.setOnClickListener(null);
    llBottomLeftView = null;
  }
}
