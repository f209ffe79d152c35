/*
 * Browser presenter that passes its activity and view to ProgressPresenter and adds no behavior of
 * its own: onCreate only delegates to the superclass, and reading intent arguments and onStart are
 * empty.
 */
package com.ralrorex.dingding.module.web.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.module.web.view.IViewBrowser;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class BrowserPresenter extends ProgressPresenter<IViewBrowser> {

    public BrowserPresenter(AppCompatActivity mActivity, IViewBrowser view) {
        super(mActivity, view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent getIntent) {
        super.onCreate(savedInstanceState, getIntent);

    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }



    @Override
    public void onStart() {

    }
}
