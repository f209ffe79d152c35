/*
 * Holds the presenter for a decoration list screen: it binds an IViewDecorateList through
 * ProgressPresenter and exposes a public listBeans list of decoration items that no code here
 * assigns. onCreate only defers to the base class, while onStart and doGetArgsFromIntent do
 * nothing.
 */
package com.ralrorex.dingding.module.storedeco.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.module.storedeco.view.IViewDecorateList;
import com.ralrorex.dingding.network.bean.DecorateBean;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.util.List;

public class DecorateListPresenter extends ProgressPresenter<IViewDecorateList> {


    public DecorateListPresenter(AppCompatActivity activity, IViewDecorateList view) {
        super(activity, view);
    }

    public List<DecorateBean.DataBean.ListBean> listBeans;



    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }
}
