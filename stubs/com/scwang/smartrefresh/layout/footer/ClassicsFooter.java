/*
 * Stand-in for SmartRefreshLayout 1.1.x, com.scwang.smartrefresh.layout.footer.ClassicsFooter: a footer
 * with an arrow image (id ID_IMAGE_ARROW) and a text that follows the load-more state.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

/**
 * The library's footer also shows a spinner while loading and turns the arrow by state. Here only
 * the text changes, and the arrow only hides when there is no more data.
 */
public class ClassicsFooter extends InternalAbstract {
    /**
     * The library gives the arrow its own resource id, while this stub reuses android.R.id.icon.
     */
    public static final int ID_IMAGE_ARROW = android.R.id.icon;

    private final TextView mTitleText;
    private boolean mNoMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        mTitleText = new TextView(context);
        mTitleText.setId(android.R.id.title);
        mTitleText.setTextColor(Color.GRAY);
        mTitleText.setText("上拉加载更多");
        LayoutParams textLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textLp.addRule(CENTER_IN_PARENT);
        addView(mTitleText, textLp);
        ImageView arrow = new ImageView(context);
        arrow.setId(ID_IMAGE_ARROW);
        arrow.setImageResource(android.R.drawable.arrow_up_float);
        LayoutParams arrowLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowLp.addRule(LEFT_OF, android.R.id.title);
        arrowLp.addRule(CENTER_VERTICAL);
        addView(arrow, arrowLp);
    }

    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        mTitleText.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
        findViewById(ID_IMAGE_ARROW).setVisibility(noMoreData ? GONE : VISIBLE);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (mNoMoreData) return;
        if (newState == RefreshState.PullUpToLoad) mTitleText.setText("上拉加载更多");
        else if (newState == RefreshState.ReleaseToLoad) mTitleText.setText("释放立即加载");
        else if (newState == RefreshState.Loading) mTitleText.setText("正在加载...");
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        if (!mNoMoreData) mTitleText.setText(success ? "加载完成" : "加载失败");
        return super.onFinish(layout, success);
    }
}
