/*
 * Ties the game view to the base presenter through IPresenterGame; both lifecycle hooks are empty,
 * so it adds no behaviour of its own.
 */
package com.ralrorex.dingding.custom_view.presenter.impl;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.custom_view.presenter.IPresenterGame;
import com.ralrorex.dingding.custom_view.view.IViewGame;
import com.module.mvpframe.presenter.impl.BasePresenter;

public class GamePresenter extends BasePresenter<IViewGame> implements IPresenterGame {

    public GamePresenter(AppCompatActivity context, IViewGame view) {
        super(context, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onStart() {

    }
}
