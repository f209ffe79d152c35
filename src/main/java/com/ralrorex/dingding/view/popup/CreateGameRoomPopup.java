/*
 * A bottom sheet that shows the games passed in as a three-column grid and creates a voice room
 * for the tapped game. Tapping an item calls startRoom, which posts the game id and the cached
 * user id to the room-save endpoint. On success it parses the returned room, hands its game id and
 * room id to GameInManager, and dismisses the sheet; on failure it shows the message as a toast.
 * Both network callbacks switch back to the UI thread through the hosting activity.
 */
package com.ralrorex.dingding.view.popup;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.module.game.adapter.GameRoomListAdapter;
import com.ralrorex.dingding.network.bean.GameListBean;
import com.ralrorex.dingding.network.bean.RoomCreateBean;
import com.ralrorex.dingding.tools.GameInManager;
import com.google.gson.JsonObject;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;

import java.util.List;

public class CreateGameRoomPopup  extends BottomPopupView implements View.OnClickListener {
    private static final String TAG = "CreateGameRoomPopup";
    private Activity mContext;
    private RecyclerView rv;
    private GameRoomListAdapter gameRoomListAdapter;
    private List<GameListBean.ListBean> gameList;

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    public CreateGameRoomPopup(@NonNull Activity context, List<GameListBean.ListBean> gameList) {
        super(context);
        mContext = context;
        this.gameList = gameList;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rv = findViewById(R.id.rv_game_list);
        gameRoomListAdapter = new GameRoomListAdapter(R.layout.create_room_list_item, gameList);
        rv.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv.setAdapter(gameRoomListAdapter);
        gameRoomListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped position from gameList, the same list the adapter displays.
                startRoom(gameList.get(position).getGameId());
            }
        });
    }

    /**
     * Creates a room for gameId and, once the server answers, enters it. The request body is a
     * JSON object with gameId as a string and userId as a number.
     */
    public void startRoom(String gameId){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("gameId",gameId);
        // Integer.valueOf requires UserCache.userId to be a decimal string; any other value throws
        // before the request is sent.
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        HttpUtil.doPost("https://voice.example/voiceApi/room/save", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                ((AppCompatActivity)getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RoomCreateBean roomCreateBean = (RoomCreateBean) HttpUtil.parseData(result, RoomCreateBean.class);
                        // Joins using the ids from the server response rather than the id that was
                        // tapped.
                        GameInManager.getInstance(((AppCompatActivity)getContext())).attemptInGameRoom(roomCreateBean.getData().getGameId(),roomCreateBean.getData().getRoomId());
                        dismiss();
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                ((AppCompatActivity)getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();

    }

    @Override
    protected void onDismiss() {

    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 75% of the screen height, truncated to whole pixels.
        return (int) (XPopupUtils.getScreenHeight(getContext())*0.75f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_create_room;
    }
}
