/*
 * Keeps the roomBg string passed in the launching Intent for the view to read; it sends no
 * requests, and its lifecycle hooks add nothing beyond the base class.
 */
package com.ralrorex.dingding.module.room.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.module.room.view.IViewRoomBgList;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class RoomBgListPresenter extends ProgressPresenter<IViewRoomBgList> {

    public String roomBg;

    public RoomBgListPresenter(AppCompatActivity context, IViewRoomBgList iView) {
        super(context, iView);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
        // getStringExtra yields null when the Intent carries no roomBg extra.
        roomBg = intent.getStringExtra("roomBg");
    }

    @Override
    public void onCreate(Bundle arg0, Intent intent) {
        super.onCreate(arg0, intent);

    }

    @Override
    public void onStart() {

    }
}
