/*
 * Presenter for a back button: close finishes the activity it was built with, and the lifecycle
 * hooks are left empty.
 */
package com.ralrorex.dingding.custom_view.presenter.impl;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.custom_view.presenter.IPresenterBackButton;
import com.ralrorex.dingding.custom_view.view.IViewBackButton;
import com.module.mvpframe.presenter.impl.BasePresenter;

public class BackButtonPresenter extends BasePresenter<IViewBackButton> implements IPresenterBackButton {
    public BackButtonPresenter(AppCompatActivity context, IViewBackButton view) {
        super(context, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void close() {
        // Ends the whole hosting activity, not just the button's view.
        getContext().finish();
    }
}
