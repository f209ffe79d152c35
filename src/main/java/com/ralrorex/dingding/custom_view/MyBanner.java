/*
 * Banner subclass with no added behavior; both constructors pass straight through.
 */
package com.ralrorex.dingding.custom_view;

import android.content.Context;
import android.util.AttributeSet;

import com.youth.banner.Banner;

/**
 * 个人主页、房间内的轮播图
 */
public class MyBanner extends Banner {

    public MyBanner(Context context) {
        super(context);
    }

    public MyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
