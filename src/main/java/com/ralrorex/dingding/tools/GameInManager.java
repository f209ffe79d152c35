/*
 * Switches the user into a game room: a different live room is quit, any open room screen is told
 * to close through EventBus, and only then is the game screen opened.
 */
package com.ralrorex.dingding.tools;

import android.app.Activity;
import android.text.TextUtils;

import com.ralrorex.dingding.event.FinishRoomViewEvent;
import com.ralrorex.dingding.module.game.GameActivity;
import com.ralrorex.dingding.module.room.NewRoomManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Enters a game room (a mini game played in a voice room): leaves any other room first, closes an
 * open room or game screen, then opens GameActivity for the game and room.
 */
public class GameInManager {
    private final Activity mActivity;

    private GameInManager(Activity activity) {
        mActivity = activity;
    }

    /** Bound to the given activity, like RoomInManager. */
    public static GameInManager getInstance(Activity activity) {
        // Each call makes a new manager holding that activity; nothing is shared between calls.
        return new GameInManager(activity);
    }

    public void attemptInGameRoom(String mgId, String roomId) {
        // Quits only when a room is live with an id that differs from the target, so entering the
        // same room again keeps it.
        if (NewRoomManager.getInstance().isLive() && !TextUtils.isEmpty(NewRoomManager.getInstance().getRoomId())
                && !NewRoomManager.getInstance().getRoomId().equals(roomId)) {
            NewRoomManager.getInstance().quitRoom();
        }
        EventBus.getDefault().post(new FinishRoomViewEvent());
        GameActivity.start(mActivity, mgId, roomId);
    }
}
