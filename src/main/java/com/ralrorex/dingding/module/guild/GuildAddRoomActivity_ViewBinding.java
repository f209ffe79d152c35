/*
 * Binds GuildAddRoomActivity's four annotated fields (title, list, refresh layout and search
 * field) to views under a root view. It attaches no listeners. Unbinding nulls the fields and
 * throws if done twice.
 */
package com.ralrorex.dingding.module.guild;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GuildAddRoomActivity_ViewBinding implements Unbinder {
  private GuildAddRoomActivity target;

  @UiThread
  public GuildAddRoomActivity_ViewBinding(GuildAddRoomActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuildAddRoomActivity_ViewBinding(GuildAddRoomActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.page_refreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'page_refreshLayout'", SmartRefreshLayout.class);
    // The lookup fails with an exception if et_search is missing or is not an EditText.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuildAddRoomActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rv = null;
    target.page_refreshLayout = null;
    target.etSearch = null;
  }
}
