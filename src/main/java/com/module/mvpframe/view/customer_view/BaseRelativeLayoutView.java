/*
 * Subclass of BaseRelativeLayout that only forwards its three constructors, so the same build
 * hooks and sub view lifecycle apply; getPresenter stays null if doSetPresenter sets nothing.
 */
package com.module.mvpframe.view.customer_view;

import android.content.Context;
import android.util.AttributeSet;

import com.module.mvpframe.presenter.IPresenterBase;

/**
 * 同 BaseRelativeLayout, 用于可以不设 Presenter 的子View (doSetPresenter 可以为空)
 */
public abstract class BaseRelativeLayoutView<P extends IPresenterBase> extends BaseRelativeLayout<P> {

    public BaseRelativeLayoutView(Context context) {
        super(context);
    }

    public BaseRelativeLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRelativeLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
