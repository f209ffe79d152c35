/*
 * Stand-in for SmartRefreshLayout 1.1.x, com.scwang.smartrefresh.header.MaterialHeader: a header showing a
 * spinning progress circle.
 */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.internal.InternalAbstract;

/**
 * An always-spinning platform ProgressBar, while the library's MaterialHeader draws its own circle
 * that tracks the pull.
 */
public class MaterialHeader extends InternalAbstract {
    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(new ProgressBar(context), lp);
    }
}
