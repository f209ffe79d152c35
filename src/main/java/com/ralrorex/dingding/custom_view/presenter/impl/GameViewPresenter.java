/*
 * Binds the game view to the base presenter directly, without implementing IPresenterGame, and
 * leaves both lifecycle hooks empty.
 */
package com.ralrorex.dingding.custom_view.presenter.impl;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.custom_view.view.IViewGame;
import com.module.mvpframe.presenter.impl.BasePresenter;

public class GameViewPresenter extends BasePresenter<IViewGame> {
    public GameViewPresenter(AppCompatActivity context, IViewGame view) {
        super(context, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onStart() {

    }
}
