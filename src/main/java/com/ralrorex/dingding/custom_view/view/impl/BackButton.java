/*
 * An image-based back button in the MVP framework. doSetPresenter builds a BackButtonPresenter
 * from the hosting activity and this view. doInitViews registers the view as its own click
 * listener, so each tap calls the presenter's close. No content is inflated because the button is
 * the image view itself.
 */
package com.ralrorex.dingding.custom_view.view.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ralrorex.dingding.custom_view.presenter.IPresenterBackButton;
import com.ralrorex.dingding.custom_view.presenter.impl.BackButtonPresenter;
import com.ralrorex.dingding.custom_view.view.IViewBackButton;
import com.module.mvpframe.view.customer_view.BaseImageView;

public class BackButton extends BaseImageView<IPresenterBackButton> implements IViewBackButton, View.OnClickListener {
    public BackButton(Context context) {
        super(context);
    }

    public BackButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onClick(View view) {
        // getPresenter() must already have been set by doSetPresenter when a click arrives.
        getPresenter().close();
    }

    @Override
    public void doInflateContentView() {

    }

    @Override
    public void doInitViews() {
        setOnClickListener(this);
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new BackButtonPresenter(getActivity_(), this));
    }
}
