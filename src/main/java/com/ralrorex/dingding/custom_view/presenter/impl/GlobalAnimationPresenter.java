/*
 * Ties the global animation view to the base presenter; it reads no intent arguments and does
 * nothing on start, so all behaviour comes from BasePresenter.
 */
package com.ralrorex.dingding.custom_view.presenter.impl;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.custom_view.presenter.IPresenterGlobalAnimation;
import com.ralrorex.dingding.custom_view.view.IViewGlobalAnimation;
import com.module.mvpframe.presenter.impl.BasePresenter;

public class GlobalAnimationPresenter extends BasePresenter<IViewGlobalAnimation> implements IPresenterGlobalAnimation {
    public GlobalAnimationPresenter(AppCompatActivity context, IViewGlobalAnimation view) {
        super(context, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onStart() {

    }
}
