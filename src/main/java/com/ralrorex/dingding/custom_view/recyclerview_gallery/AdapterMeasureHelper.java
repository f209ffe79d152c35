/*
 * Sizes the cards of a horizontal RecyclerView so the current card is centred and its neighbours
 * peek in. onCreateViewHolder sets the width once per holder, and onBindViewHolder sets padding
 * and edge margins on every bind.
 */
package com.ralrorex.dingding.custom_view.recyclerview_gallery;

import android.view.View;
import android.view.ViewGroup;

import com.module.tools.util.PXUtil;

/**
 * 横向卡片画廊的条目尺寸：每张卡片比列表窄出两边的 pagePadding + showLeftCardWidth（dp），
 * 首尾卡片再留出这段边距，使当前卡片居中、两侧露出相邻卡片的一部分
 */
public class AdapterMeasureHelper {
    private int pagePadding;
    private int showLeftCardWidth;

    public void setPagePadding(int pagePadding) {
        this.pagePadding = pagePadding;
    }

    public void setShowLeftCardWidth(int showLeftCardWidth) {
        this.showLeftCardWidth = showLeftCardWidth;
    }

    public void onCreateViewHolder(ViewGroup parent, View itemView) {
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        // Needs the parent already laid out. E.g. a 1080px parent at density 3 with 15dp and 15dp
        // gives 1080 - 180 = 900px.
        lp.width = parent.getWidth() - PXUtil.dip2px(2 * (pagePadding + showLeftCardWidth));
        itemView.setLayoutParams(lp);
    }

    public void onBindViewHolder(View itemView, int position, int itemCount) {
        int padding = PXUtil.dip2px(pagePadding);
        itemView.setPadding(padding, 0, padding, 0);
        int edge = padding + PXUtil.dip2px(showLeftCardWidth);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        // Middle positions are set to 0 too, because recycled holders keep the margins of their
        // last position.
        lp.leftMargin = position == 0 ? edge : 0;
        lp.rightMargin = position == itemCount - 1 ? edge : 0;
        itemView.setLayoutParams(lp);
    }
}
