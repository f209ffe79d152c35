/*
 * Wraps a VipCategory list in a BaseQuickAdapter with a caller-given item layout. convert binds
 * nothing, and select is a public index starting at 0 that this class never reads.
 */
package com.ralrorex.dingding.module.mine.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.dingding.model.bean.member.VipCategory;

import java.util.List;

public class MemberBuyAdapter extends BaseQuickAdapter<VipCategory, BaseViewHolder> {

    public int select = 0;

    public MemberBuyAdapter(int layoutResId, @Nullable List<VipCategory> categoryList) {
        super(layoutResId, categoryList);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipCategory item) {

    }

}
