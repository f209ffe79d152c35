/*
 * Loads rooms a page at a time and searches rooms by name through loaders, then passes the results
 * to an IViewGameRoom. Each request packs a JSON body into a Bundle under the key "data" and hands
 * it to restartLoader with a new loader. That loader is given this presenter. setRoomList and
 * showSearchResult forward results to the view.
 */
package com.ralrorex.dingding.module.game.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.game.GameRoom;
import com.ralrorex.dingding.model.bean.game.response.HttpResponseGameRoom;
import com.ralrorex.dingding.model.loader.GameRoomListLoader;
import com.ralrorex.dingding.model.loader.SearchGameRoomLoader;
import com.ralrorex.dingding.module.game.view.IViewGameRoom;
import com.google.gson.JsonObject;
import com.module.tools.network.JsonUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.util.List;
import java.util.Random;

public class GameRoomPresenter extends ProgressPresenter<IViewGameRoom> {

    private static final String TAG = "GameRoomPresenter";

    /**
     * Sent as the page size of every room-list request.
     */
    public static final int PAGESIZE = 30;

    public GameRoomPresenter(AppCompatActivity activity, IViewGameRoom view) {
        super(activity, view);
    }

    @Override
    public void onCreate(Bundle savedState, Intent intent) {
        super.onCreate(savedState, intent);
        // The first page is requested as soon as the presenter is created.
        getRoomList(1);
    }

    public void getRoomList(int pageNum) {
        Bundle bundle = new Bundle();
        JsonObject body = new JsonObject();
        body.addProperty("userId", UserCache.userId);
        body.addProperty("pageNum", pageNum);
        body.addProperty("pageSize", PAGESIZE);
        bundle.putString("data", JsonUtil.getJson(body));
        // A new id between 0 and 9999 is drawn on each call.
        int id = new Random().nextInt(10000);
        GameRoomListLoader loader = new GameRoomListLoader(getContext(), this);
        restartLoader(id, bundle, loader);
    }

    public void setRoomList(HttpResponseGameRoom response) {
        getView().refreshRoom(response);
    }

    public void searchRoom(String roomName) {
        Bundle bundle = new Bundle();
        JsonObject body = new JsonObject();
        body.addProperty("userId", UserCache.userId);
        body.addProperty("searchRoom", roomName);
        bundle.putString("data", body.toString());
        // The Random is seeded with 10000, so nextInt returns the same value on every call and
        // every search passes one fixed id.
        int id = new Random(10000).nextInt();
        SearchGameRoomLoader loader = new SearchGameRoomLoader(getContext(), this);
        restartLoader(id, bundle, loader);
    }

    public void showSearchResult(List<GameRoom> result) {
        // A null result leaves the displayed search rooms as they were.
        if (result != null) {
            getView().refreshSearchRoom(result);
        }
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onStart() {

    }
}
