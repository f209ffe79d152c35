package com.ralrorex.dingding.module.game;

import static com.ralrorex.dingding.module.voice.PartyKit.click;
import static com.ralrorex.dingding.module.voice.PartyKit.room;
import static com.ralrorex.dingding.module.voice.PartyKit.server;
import static com.ralrorex.dingding.module.voice.PartyKit.text;
import static com.ralrorex.dingding.module.voice.PartyKit.until;
import static com.ralrorex.dingding.module.voice.PartyKit.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.MainActivity;
import com.ralrorex.dingding.module.voice.PartyKit;
import com.ralrorex.stubserver.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The game home tab the main screen opens on: the hot rooms, and creating a game room (a verified user
 * picks a game and enters its room, which opens on the mini-game SDK's stand-in; others are asked to verify
 * first).
 */
@RunWith(RobolectricTestRunner.class)
public class GameHomeTabTest {

    private static List<?> games(HomeFragment home) throws Exception {
        Field f = HomeFragment.class.getDeclaredField("mGameList");
        f.setAccessible(true);
        return (List<?>) f.get(home);
    }

    @Test
    public void showsTheHotRooms() throws Exception {
        room("首页热门派对", 6, 90);
        MainActivity main = PartyKit.signIn(user("首页访客"));
        assertTrue(PartyKit.shown(main) instanceof HomeFragment);
        View home = PartyKit.shown(main).getView();
        until(() -> text(home, "首页热门派对") != null);
    }

    @Test
    public void aVerifiedUserCreatesAGameRoomForThePickedGame() throws Exception {
        State.User me = user("游戏玩家");
        me.profile.addProperty("isAuthentication", 1);
        MainActivity main = PartyKit.signIn(me);
        HomeFragment home = (HomeFragment) PartyKit.shown(main);
        // the tab's game list has come: the sheet is built from the list as it is at the tap
        until(() -> !games(home).isEmpty());
        click(home.getView().findViewById(R.id.tv_create_room));
        until(() -> ShadowDialog.getLatestDialog() != null && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "飞行棋") != null);

        click((View) text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "飞行棋").getParent());
        Intent game = PartyKit.started(main, GameActivity.class);
        State.Room mine = server().state.roomOf(me);
        assertEquals(String.valueOf(mine.roomId), game.getStringExtra(GameActivity.KEY_ROOM_ID));
        assertEquals("1003", game.getStringExtra(GameActivity.KEY_MG_ID));
        assertEquals(1003, mine.gameId);

        // the game room screen opens on the mini-game SDK's stand-in, with the room's game and its seats
        GameActivity room = Robolectric.buildActivity(GameActivity.class, game).setup().get();
        until(() -> "游戏人数：0/4".equals(((TextView) room.findViewById(R.id.tv_gameNumber)).getText().toString()));
    }

    @Test
    public void anUnverifiedUserIsAskedToVerify() throws Exception {
        MainActivity main = PartyKit.signIn(user("未认证玩家"));
        click(PartyKit.shown(main).getView().findViewById(R.id.tv_create_room));
        String ask = main.getString(R.string.auth_before_info);
        until(() -> ShadowDialog.getLatestDialog() != null && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ask) != null);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
    }
}
