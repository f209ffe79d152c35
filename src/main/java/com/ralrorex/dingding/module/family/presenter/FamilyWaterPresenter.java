/*
 * Binds the family revenue view to the shared progress-presenter lifecycle without adding
 * behaviour: it reads nothing from the intent and makes no requests, so any work it does comes
 * from the ProgressPresenter base.
 */
package com.ralrorex.dingding.module.family.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.module.family.view.IViewFamilyWater;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class FamilyWaterPresenter extends ProgressPresenter<IViewFamilyWater> {

    public FamilyWaterPresenter(AppCompatActivity context, IViewFamilyWater iView) {
        super(context, iView);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
    }

    @Override
    public void onCreate(Bundle saveInstanceState, Intent intent) {
        super.onCreate(saveInstanceState, intent);
    }

    @Override
    public void onStart() {

    }
}
