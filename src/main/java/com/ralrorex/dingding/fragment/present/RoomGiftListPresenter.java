/*
 * Presenter for IViewRoomGiftList that requests nothing. Construction and onCreate go to
 * ProgressPresenter and the other lifecycle hooks are empty, so the view gets no data through this
 * class.
 */
package com.ralrorex.dingding.fragment.present;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.fragment.view.IViewRoomGiftList;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class RoomGiftListPresenter extends ProgressPresenter<IViewRoomGiftList> {
    private final int pageSize = 15;
    public int mAllSquarePages;
    public int type;

    public RoomGiftListPresenter(AppCompatActivity context, IViewRoomGiftList view) {
        super(context, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    @Override
    public void onStart() {

    }
}
