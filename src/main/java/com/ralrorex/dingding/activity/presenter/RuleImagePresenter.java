/*
 * A minimal presenter for the rule image screen that only links the activity and view through the
 * ProgressPresenter constructor. It reads no intent arguments and starts no loading, so everything
 * shown comes from the view itself.
 */
package com.ralrorex.dingding.activity.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.module.game.view.IViewRuleImage;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class RuleImagePresenter extends ProgressPresenter<IViewRuleImage> {

    public RuleImagePresenter(AppCompatActivity context, IViewRuleImage view) {
        super(context, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent data) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        // Only the base onCreate runs, and nothing else in this presenter adds setup work.
        super.onCreate(savedInstanceState, intent);
    }

}
