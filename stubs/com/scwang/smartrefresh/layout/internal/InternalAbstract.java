/*
 * Stand-in for SmartRefreshLayout 1.1.x, com.scwang.smartrefresh.layout.internal.InternalAbstract: base of
 * headers and footers. SmartRefreshLayout tells it each state change, and onFinish() when a refresh or
 * load ends; its return value is how many ms the finished header stays before it closes.
 */
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public abstract class InternalAbstract extends RelativeLayout {
    protected InternalAbstract(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    }

    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        return 500;
    }
}
