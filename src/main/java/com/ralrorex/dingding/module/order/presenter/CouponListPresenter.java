/*
 * Gives the coupon list screen a presenter that makes no requests. Its start and intent hooks are
 * empty, and onCreate only runs the base ProgressPresenter setup.
 */
package com.ralrorex.dingding.module.order.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.module.order.view.IViewCouponList;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class CouponListPresenter extends ProgressPresenter<IViewCouponList> {

    public CouponListPresenter(AppCompatActivity activity, IViewCouponList view) {
        super(activity, view);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);

    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }
}
