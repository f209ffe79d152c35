/*
 * A custom pull-to-refresh header for the SmartRefreshLayout library. The constructor inflates
 * refresh_head into this view and keeps its text and image views. The library then drives the
 * header through onStateChanged and onFinish. onStateChanged swaps the caption and starts a frame
 * animation on the image background as the gesture moves from pulling to refreshing. onFinish
 * shows the success or failure caption before the header closes. Captions come from the public
 * static strings, so reassigning one changes it for every header instance.
 */
package com.ralrorex.dingding.custom_view.refreshpull;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrorex.dingding.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class MyHeaderView extends InternalAbstract {
    private TextView mTitleText;
    private ImageView mTv;

    /**
     * These are static and not final, so they are shared by all instances and read at each state
     * change; a new value takes effect on the next transition.
     */
    public static String REFRESH_HEADER_PULLING = "下拉可以刷新";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_LOADING = "正在加载...";
    public static String REFRESH_HEADER_FINISH = "刷新成功";
    public static String REFRESH_HEADER_FAILED = "刷新失败";

    public MyHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public MyHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches refresh_head directly to the header, so
        // findViewById on the returned view finds its children.
        View rootView = inflater.inflate(R.layout.refresh_head, this);
        mTitleText = (TextView) rootView.findViewById(R.id.tv_txt);
        mTv = (ImageView) rootView.findViewById(R.id.iv);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        if (success) {
            mTitleText.setText(REFRESH_HEADER_FINISH);
        } else {
            mTitleText.setText(REFRESH_HEADER_FAILED);
        }
        super.onFinish(layout, success);
        // The returned value is how many milliseconds the layout waits before retracting the
        // header, so the result caption stays visible for 300 ms.
        return 300;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh:
                mTitleText.setText(REFRESH_HEADER_PULLING);
                // The drawable resource must be an animation-list, because getBackground is cast
                // to AnimationDrawable; any other drawable type throws ClassCastException.
                mTv.setBackgroundResource(R.drawable.refresh_header_gray_animation);
                AnimationDrawable anim = (AnimationDrawable) mTv.getBackground();
                anim.start();
                break;
            case ReleaseToRefresh:
                mTitleText.setText(REFRESH_HEADER_RELEASE);
            case Refreshing:
                mTitleText.setText(REFRESH_HEADER_LOADING);
                // Refreshing switches the background to refresh_header_animation in place of the
                // gray one, with the same animation-list requirement.
                mTv.setBackgroundResource(R.drawable.refresh_header_animation);
                AnimationDrawable ann = (AnimationDrawable) mTv.getBackground();
                ann.start();
                break;
            default:
                break;
        }
    }


}
