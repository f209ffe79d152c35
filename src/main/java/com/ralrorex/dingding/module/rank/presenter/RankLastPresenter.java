/*
 * Presenter for the IViewRankLast screen that only passes its activity and view to
 * ProgressPresenter; its lifecycle hooks do nothing beyond the base onCreate, and no code in this
 * class reads type or subType.
 */
package com.ralrorex.dingding.module.rank.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.module.rank.view.IViewRankLast;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class RankLastPresenter extends ProgressPresenter<IViewRankLast> {
    public int type;
    public int subType;
    public RankLastPresenter(AppCompatActivity activity, IViewRankLast iView) {
        super(activity, iView);
    }



    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent params) {
        super.onCreate(savedInstanceState, params);

    }
}
