/*
 * Binds the search box, refresh layout, list and search icon of a FollowFansFragment layout onto
 * its fields, then clears them. The constructor finds each view by id under the root view and
 * casts it to the field's type, failing if a view is absent. unbind sets the same four fields to
 * null and throws on a second call, because target is already null by then.
 */
package com.ralrorex.dingding.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FollowFansFragment_ViewBinding implements Unbinder {
  private FollowFansFragment target;

  @UiThread
  public FollowFansFragment_ViewBinding(FollowFansFragment target, View source) {
    // The fragment is kept so that unbind can clear the fields set here.
    this.target = target;

    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.page_refreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'page_refreshLayout'", SmartRefreshLayout.class);
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowFansFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.page_refreshLayout = null;
    target.mRvData = null;
    target.iv_search = null;
  }
}
