/*
 * Ties the mic view to the base presenter through IPresenterMic; both lifecycle hooks are empty,
 * so it adds no behaviour of its own.
 */
package com.ralrorex.dingding.custom_view.presenter.impl;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.custom_view.presenter.IPresenterMic;
import com.ralrorex.dingding.custom_view.view.IViewMic;
import com.module.mvpframe.presenter.impl.BasePresenter;

public class MicPresenter extends BasePresenter<IViewMic> implements IPresenterMic {
    public MicPresenter(AppCompatActivity context, IViewMic view) {
        super(context, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onStart() {

    }
}
