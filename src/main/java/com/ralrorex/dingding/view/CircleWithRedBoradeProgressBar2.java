/*
 * A subclass that adds nothing: both constructors pass straight to the parent. Its ring, animation
 * and countDownEnd callback are therefore exactly those of CircleWithRedBoradeProgressBar.
 */
package com.ralrorex.dingding.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 录音弹窗里的圆形进度，画法同 CircleWithRedBoradeProgressBar
 */
public class CircleWithRedBoradeProgressBar2 extends CircleWithRedBoradeProgressBar {

    public CircleWithRedBoradeProgressBar2(Context context) {
        super(context);
    }

    public CircleWithRedBoradeProgressBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
