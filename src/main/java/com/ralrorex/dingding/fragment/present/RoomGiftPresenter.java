/*
 * Fetches the gifts or backpack for the current user and room through loaders and forwards each
 * loaded RoomGiftListBean's data to IViewRoomGift: setGiftData for the gift list and setGiftPopup
 * for the popup. getData is the entry point, type picks the source, and both requests carry their
 * JSON body under the Bundle key "data".
 */
package com.ralrorex.dingding.fragment.present;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.fragment.view.IViewRoomGift;
import com.ralrorex.dingding.model.loader.RoomGiftLoader;
import com.ralrorex.dingding.model.loader.RoomGiftPopupLoader;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.network.bean.RoomGiftListBean;
import com.google.gson.JsonObject;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.util.Random;

public class RoomGiftPresenter extends ProgressPresenter<IViewRoomGift> {
    private final int pageSize = 15;
    public int mAllSquarePages;
    public int type;

    public RoomGiftPresenter(AppCompatActivity context, IViewRoomGift view) {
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

    public void getData(){
        // type 0 loads the backpack and sends no typeId; any other value is sent as typeId for the
        // gift list.
        if (type == 0) {
            roomGiftCoupon();
        } else {
            getGift();
        }
    }

    private void getGift() {
        Bundle bundle = new Bundle();
        JsonObject json = new JsonObject();
        json.addProperty("userId", UserCache.userId);
        json.addProperty("typeId", type);
        // roomId is read from NewRoomManager at call time, so the request targets whatever room is
        // current then.
        json.addProperty("roomId", NewRoomManager.getInstance().getRoomId());
        bundle.putString("data", json.toString());
        // Random with a constant seed gives the same int on every call, so every gift load reuses
        // one loader id and each typeId change restarts that loader.
        restartLoader(new Random(10000).nextInt(), bundle, new RoomGiftLoader(getContext(), this));
    }

    private void roomGiftCoupon(){
        Bundle bundle = new Bundle();
        JsonObject json = new JsonObject();
        json.addProperty("userId", UserCache.userId);
        json.addProperty("roomId", NewRoomManager.getInstance().getRoomId());
        bundle.putString("data", json.toString());
        // The backpack has a fixed-seed id of its own: under getGift's id it would take over the gift
        // list's loader and show its gifts. Restarted, so it shows what the backpack holds now.
        restartLoader(new Random(20000).nextInt(), bundle, new RoomGiftPopupLoader(getContext(), this));
    }


    /**
     * 礼物列表数据返回
     */
    public void setGiftData(RoomGiftListBean bean) {
        ((IViewRoomGift)getView()).refreshGift(bean.getData());
    }

    /**
     * 选择礼物数量数据返回
     */
    public void setGiftPopup(RoomGiftListBean bean){
        ((IViewRoomGift)getView()).refreshGiftPopup(bean.getData());
    }
}
