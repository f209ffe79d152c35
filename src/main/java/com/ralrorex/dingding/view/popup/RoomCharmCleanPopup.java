/*
 * Shows a room popup that lets the user switch the room's charm setting and pick occupied mic
 * seats whose charm values to clear. The constructor reads NewRoomManager's mic list. Seat 0 gets
 * its own avatar view, and the remaining seats go into a four-column grid adapter. Both paths add
 * user ids to the adapter's selectIds list, which tv_clean turns into the array posted to the
 * delete-charm endpoint. The charm switch posts the inverted setting and flips its selected state
 * only after the server succeeds, and clearing is refused until that state is on.
 */
package com.ralrorex.dingding.view.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.room.MicStatus;
import com.ralrorex.dingding.model.bean.room.request.HttpRequestCharmChean;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.module.room.RoomActivity;
import com.ralrorex.dingding.module.room.adapter.RoomCharmCleanAdapter;
import com.ralrorex.dingding.tool.room.ChatRoomManager;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RoomCharmCleanPopup extends BasePopupWindow implements View.OnClickListener{

    private ImageView iv_charm;
    private ImageView iv_1;
    private ImageView iv_1_bg;
    private RecyclerView ry;
    private TextView tv_clean;
    private ImageView iv_blank;
    private RoomCharmCleanAdapter mAdapter;
    private RelativeLayout rv_1;
    /**
     * Holds mic seats from index 1 onward. Seat 0 is left out because rv_1 and iv_1 handle it.
     */
    List<MicStatus> mMicStatusList = new ArrayList<>();
    public RoomCharmCleanPopup(Context context) {
        super(context);
        iv_charm = findViewById(R.id.iv_charm);
        iv_1 = findViewById(R.id.iv_1);
        iv_1_bg = findViewById(R.id.iv_1_bg);
        ry = findViewById(R.id.ry);
        tv_clean = findViewById(R.id.tv_clean);
        iv_blank = findViewById(R.id.iv_blank);
        rv_1 = findViewById(R.id.rv_1);

        iv_blank.setOnClickListener(this);
        rv_1.setOnClickListener(this);
        tv_clean.setOnClickListener(this);
        iv_charm.setOnClickListener(this);
        ry.setLayoutManager(new GridLayoutManager(getContext(), 4));

        // subList(1, size) needs micStatusList to be non-empty. With four seats, indices 1 to 3
        // are copied and the grid shows three cells.
        mMicStatusList.addAll(NewRoomManager.getInstance().micStatusList.subList(1, NewRoomManager.getInstance().micStatusList.size()));

        mAdapter = new RoomCharmCleanAdapter(getContext(), mMicStatusList);

        ry.setAdapter(mAdapter);

        // The switch starts selected only when the room's isCharm is exactly 1. Later toggles
        // change the view locally after a successful request.
        iv_charm.setSelected(NewRoomManager.getInstance().getCurrentRoomInfo().getIsCharm() == 1);

        // Without a thumbnail URL, iv_1 keeps whatever image the layout gives it.
        if (!TextUtils.isEmpty(NewRoomManager.getInstance().micStatusList.get(0).thumbIconUrl)) {
            ImageLoad.loadImageCircle(getContext(), NewRoomManager.getInstance().micStatusList.get(0).thumbIconUrl, iv_1);
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_room_charm_clean);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_blank:
                dismiss();
                break;
            case R.id.rv_1:
                // A seat counts as empty when userId is blank or parses to zero or less, and
                // tapping an empty seat does nothing. A non-numeric id makes parseInt throw
                // NumberFormatException.
                if (TextUtils.isEmpty(NewRoomManager.getInstance().micStatusList.get(0).userId) || Integer.parseInt(NewRoomManager.getInstance().micStatusList.get(0).userId) <= 0) {
                    //是空麦位
                }else{//有人麦位
                    // The visibility of iv_1_bg doubles as the selection flag for seat 0, so it
                    // must change together with selectIds or the two drift apart.
                    if (iv_1_bg.getVisibility() == View.VISIBLE) {
                        iv_1_bg.setVisibility(View.INVISIBLE);
                        mAdapter.selectIds.remove(NewRoomManager.getInstance().micStatusList.get(0).userId);
                    } else {
                        iv_1_bg.setVisibility(View.VISIBLE);
                        mAdapter.selectIds.add(NewRoomManager.getInstance().micStatusList.get(0).userId);
                    }
                }
                break;
            case R.id.iv_charm:
                JsonObject object = new JsonObject();
                // Sends the opposite of the cached isCharm: 0 becomes 1, and any other value, such
                // as 1, becomes 0.
                object.addProperty("isCharm", NewRoomManager.getInstance().getCurrentRoomInfo().getIsCharm() == 0 ? 1 : 0);
                object.addProperty("userId", String.valueOf(UserCache.userId));
                object.addProperty("roomId", NewRoomManager.getInstance().getRoomId());
                roomReset(object.toString());
                break;
            case R.id.tv_clean:
                // Clearing is blocked while the switch is off, going by the view's selected state
                // rather than the cached room info.
                if (!iv_charm.isSelected()) {
                    ToastUtil.show(getContext().getString(R.string.room_charm_clear_before));
                    return;
                }
                if (mAdapter.selectIds.size() == 0) {
                    ToastUtil.show(getContext().getString(R.string.room_charm_clear_select));
                    return;
                }
                // Copies selectIds in order into an array. For ids "12" and "40", the request
                // carries both in that order.
                String[] ss = new String[mAdapter.selectIds.size()];
                for (int i = 0; i < mAdapter.selectIds.size(); i++) {
                    ss[i] = mAdapter.selectIds.get(i);
                }
                cleanCharm(ss);
                break;
        }
    }

    /**
     * Shows progress and posts the settings JSON. Both callbacks move back to the UI thread before
     * touching views. The popup's context must be a RoomActivity for the casts to succeed.
     */
    private void roomReset(String json) {
        if (getContext() != null) {
            ((RoomActivity) getContext()).showProgress();
            HttpUtil.doPost("https://api.voiceroom.example/voiceApi/room/setting", json, new BaseStringCallback() {
                @Override
                public void onSuccess(String result) {
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((RoomActivity) getContext()).hideProgress();
                            ToastUtil.show(getContext().getString(R.string.success));
                            // The local toggle assumes the server stored the inverted value.
                            // ChatRoomManager then refreshes room info by the numeric room id, so
                            // getRoomId must parse as an int.
                            iv_charm.setSelected(!iv_charm.isSelected());
                            ChatRoomManager.updateRoomInfo(Integer.parseInt(NewRoomManager.getInstance().getRoomId()));
                        }
                    });
                }

                @Override
                public void onFailure(int error, String msg) {
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((RoomActivity) getContext()).hideProgress();
                            ToastUtil.show(msg);
                        }
                    });
                }
            });
        }
    }


    /**
     * The request body is built from the current room id and the selected user ids. The selection
     * in the adapter and the seat-0 marker are left as they are after the call returns.
     */
    private void cleanCharm(String[] ss) {
        ((RoomActivity) getContext()).showProgress();
        // Unlike roomReset, showProgress runs here without a context null check. The callbacks
        // check for a null context before switching threads.
        HttpUtil.doPost("https://api.voiceroom.example/voiceApi/room/delCharm", JsonUtil.getJson(new HttpRequestCharmChean( NewRoomManager.getInstance().getRoomId(), ss)), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (getContext() != null) {
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((RoomActivity) getContext()).hideProgress();
                            ToastUtil.show(getContext().getString(R.string.success));

                        }
                    });
                }
            }

            @Override
            public void onFailure(int error, String msg) {
                // On failure, the server's message is shown as is, and the progress indicator is
                // hidden so the popup stays usable for another attempt.
                if (getContext() != null) {
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((RoomActivity) getContext()).hideProgress();
                            ToastUtil.show(msg);
                        }
                    });
                }
            }
        });
    }
}
