/*
 * Stand-in for XPopup 2.x, com.lxj.xpopup.widget.HackyViewPager: a ViewPager for image pages (used from
 * layouts).
 */
package com.lxj.xpopup.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Unlike XPopup's HackyViewPager, it does not catch the IllegalArgumentException that a
 * multi-touch intercept can throw.
 */
public class HackyViewPager extends ViewPager {
    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
