/*
 * Presenter with no behaviour of its own. It only connects IViewCrash to ProgressPresenter. Its
 * lifecycle hooks either call the parent or do nothing.
 */
package com.ralrorex.dingding.module.mine.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.module.mine.view.IViewCrash;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class CrashPresenter extends ProgressPresenter<IViewCrash> {

    public CrashPresenter(AppCompatActivity activity, IViewCrash view) {
        super(activity, view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);

    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onStart() {

    }


}
