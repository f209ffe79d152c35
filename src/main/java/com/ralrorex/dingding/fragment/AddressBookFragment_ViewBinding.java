/*
 * Binds the views of an address book screen to fields of an AddressBookFragment and later clears
 * them. The constructor looks up each required view by id under the given root view and stores it,
 * typed, in the matching field; unbind nulls those same fields and drops the target, so it must
 * follow construction and can succeed only once per instance.
 */
package com.ralrorex.dingding.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.view.LetterListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddressBookFragment_ViewBinding implements Unbinder {
  /**
   * Set only by the constructor and nulled by unbind; null here means the bindings are already
   * cleared.
   */
  private AddressBookFragment target;

  @UiThread
  public AddressBookFragment_ViewBinding(AddressBookFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type makes construction fail
    // instead of leaving a field null.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.page_refreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'page_refreshLayout'", SmartRefreshLayout.class);
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
    target.mLvLetter = Utils.findRequiredViewAsType(source, R.id.lv_letter, "field 'mLvLetter'", LetterListView.class);
    target.mRvSearchData = Utils.findRequiredViewAsType(source, R.id.rv_search_data, "field 'mRvSearchData'", RecyclerView.class);
    target.mTvNoSearchResult = Utils.findRequiredViewAsType(source, R.id.tv_no_search_result, "field 'mTvNoSearchResult'", TextView.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    target.tv_empty_text = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tv_empty_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressBookFragment target = this.target;
    // Reached on a second unbind call, because the first call nulled the reference below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment no longer holds any of the bound views.
    target.mEtSearch = null;
    target.page_refreshLayout = null;
    target.mRvData = null;
    target.mLvLetter = null;
    target.mRvSearchData = null;
    target.mTvNoSearchResult = null;
    target.iv_search = null;
    target.empty = null;
    target.tv_empty_text = null;
  }
}
