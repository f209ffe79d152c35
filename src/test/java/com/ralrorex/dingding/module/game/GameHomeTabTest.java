package com.ralrorex.dingding.module.game;

import static com.ralrorex.dingding.module.voice.PartyKit.click;
import static com.ralrorex.dingding.module.voice.PartyKit.dialog;
import static com.ralrorex.dingding.module.voice.PartyKit.room;
import static com.ralrorex.dingding.module.voice.PartyKit.server;
import static com.ralrorex.dingding.module.voice.PartyKit.text;
import static com.ralrorex.dingding.module.voice.PartyKit.until;
import static com.ralrorex.dingding.module.voice.PartyKit.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import com.module.tools.network.HttpUtil;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.MainActivity;
import com.ralrorex.dingding.module.message.MessageKit;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.module.voice.PartyKit;
import com.ralrorex.dingding.tool.room.MyEngineEventHandler;
import com.ralrorex.dingding.view.popup.GameDiZhuPopup;
import com.ralrorex.stubserver.AccountApi;
import com.ralrorex.stubserver.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import tech.renlefen.mgp.core.GifImageView;
import tech.renlefen.mgp.core.ISudFSMMG;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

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

    /** A verified user, from the app's start: 首页 创建房间, the game picked; the game room screen it starts. */
    private static Intent create(State.User me, String picked) throws Exception {
        me.profile.addProperty("isAuthentication", 1);
        MainActivity main = PartyKit.signIn(me);
        HomeFragment home = (HomeFragment) PartyKit.shown(main);
        // the tab's game list has come: the sheet is built from the list as it is at the tap
        until(() -> !games(home).isEmpty());
        click(home.getView().findViewById(R.id.tv_create_room));
        click((View) text(dialog(picked).getWindow().getDecorView(), picked).getParent());
        return PartyKit.started(main, GameActivity.class);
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
        Intent game = create(me, "飞行棋");
        State.Room mine = server().state.roomOf(me);
        assertEquals(String.valueOf(mine.roomId), game.getStringExtra(GameActivity.KEY_ROOM_ID));
        assertEquals("1003", game.getStringExtra(GameActivity.KEY_MG_ID));
        assertEquals(1003, mine.gameId);

        // the game room screen opens on the mini-game SDK's stand-in, with the room's game and its seats
        GameActivity room = Robolectric.buildActivity(GameActivity.class, game).setup().get();
        until(() -> "游戏人数：0/4".equals(((TextView) room.findViewById(R.id.tv_gameNumber)).getText().toString()));
    }

    @Test
    public void seatsTakenInTheGameRoomShowAndTheSeatedOwnerGetsTheMic() throws Exception {
        State.User me = user("上麦房主"), guest = user("二号麦客人");
        GameActivity room = Robolectric.buildActivity(GameActivity.class, create(me, "你画我猜")).setup().get();
        until(() -> room.mic1.status != null);
        click(room.mic1.avatar);
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        until(() -> text(menu, "上麦") != null);
        click(text(menu, "上麦"));
        until(() -> room.mic1.getId() == me.id && room.ivBottomVoice.isShown());
        // the game's player-in for the seated owner, through the callback the room has for the mini-game SDK: the
        // owner's report comes back as the room's game state (20001/11), one player and seat 1 no longer grey
        Field game = GameActivity.class.getDeclaredField("mISudFSMMG");
        game.setAccessible(true);
        ((ISudFSMMG) game.get(room)).onPlayerStateChange(json -> { }, String.valueOf(me.id), "mg_common_player_in", "{\"isIn\":true}");
        until(() -> "游戏人数：1/8".equals(((TextView) room.findViewById(R.id.tv_gameNumber)).getText().toString()));
        until(() -> room.mic1.avatar.getColorFilter() == null);
        for (int i = 0; i < 2; i++) { // 闭麦, then 开麦 again
            boolean muted = NewRoomManager.getInstance().isMicMute();
            click(room.ivBottomVoice);
            assertEquals(!muted, NewRoomManager.getInstance().isMicMute());
            assertEquals(muted ? R.drawable.ic_room_voice_open : R.drawable.ic_room_voice_close, shadowOf(room.ivBottomVoice.getDrawable()).getCreatedFromResId());
        }

        server().state.enter(guest, server().state.roomOf(me));
        MessageKit.Peer phone = new MessageKit.Peer(guest);
        phone.send(20001, 1, "{}"); // the guest's phone tells the room it entered
        until(() -> text(room.getWindow().getDecorView(), "二号麦客人") != null); // the entry line names the guest
        server().voiceRoomApi.answer(guest, 2, me.id, true); // what the guest's agreement (20002/11) does: seat 2 is the guest's
        until(() -> room.mic2.getId() == guest.id);
        phone.post(HttpUtil.HOST_VOICE + "/voiceApi/game/data_refresh", "{\"reportType\":1,\"roomId\":\"" + server().state.roomOf(me).roomId
                + "\",\"reportMsg\":{\"userId\":" + guest.id + ",\"status\":1}}"); // the guest's game: player in
        until(() -> "游戏人数：2/8".equals(((TextView) room.findViewById(R.id.tv_gameNumber)).getText().toString()));

        // the seated owner's card: its 下麦 empties seat 1 and takes 麦克风 away
        click(room.mic1.avatar);
        until(() -> room.userPopup != null && room.userPopup.isShowing() && text(room.userPopup.findViewById(R.id.tv_user_name), me.nickName()) != null);
        click(room.userPopup.findViewById(R.id.tv_down_mc));
        until(() -> room.mic1.isEmpty() && !room.ivBottomVoice.isShown());
        // the guest's card: 踢出 lists the stand-in's durations, 确定 puts the guest out
        click(room.mic2.avatar);
        until(() -> room.userPopup.isShowing() && text(room.userPopup.findViewById(R.id.tv_user_name), guest.nickName()) != null);
        click(room.userPopup.findViewById(R.id.tv_kick_out));
        View kick = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        until(() -> text(kick, "10分钟") != null && text(kick, "永久") != null);
        click(kick.findViewById(R.id.ok));
        until(() -> server().voiceRoomApi.extra(server().state.roomOf(me).roomId).kicked.contains(guest.id)
                && room.getString(R.string.room_kick_success).equals(ShadowToast.getTextOfLatestToast()));
        until(() -> room.mic2.isEmpty() && "游戏人数：0/8".equals(((TextView) room.findViewById(R.id.tv_gameNumber)).getText().toString()));
        // an empty seat's 禁麦 reaches the room: the seat shows its mic banned
        click(room.mic3.avatar);
        click(text(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "禁麦"));
        until(() -> room.mic3.isMuted());
    }

    @Test
    public void anUnverifiedUserIsAskedToVerify() throws Exception {
        MainActivity main = PartyKit.signIn(user("未认证玩家"));
        click(PartyKit.shown(main).getView().findViewById(R.id.tv_create_room));
        String ask = main.getString(R.string.auth_before_info);
        assertNotNull(dialog(ask).findViewById(R.id.ok));
    }

    /** The shown window holding an input `R.id.info` other than `not` (the give-diamond steps), waiting for it. */
    private static View input(View not) throws Exception {
        View[] w = new View[1];
        until(() -> {
            for (String n : WindowManagerGlobal.getInstance().getViewRootNames()) {
                View root = WindowManagerGlobal.getInstance().getRootView(n);
                if (root != not && root.findViewById(R.id.info) != null && root.findViewById(R.id.info).isShown()) w[0] = root;
            }
            return w[0] != null;
        });
        return w[0];
    }

    @Test
    public void diamondsAreGivenFromAPlayersCardInTheGameRoom() throws Exception {
        State.User me = user("送钻房主"), guest = user("收钻客人");
        Intent game = create(me, "你画我猜");
        State.Room mine = server().state.roomOf(me);
        server().state.enter(guest, mine);
        server().voiceRoomApi.extra(mine.roomId).seats[2].userId = guest.id;
        server().roomUiApi.setDiamonds(me, 10);
        AccountApi.store(server()).opCodes.put(me.id, "123456");
        GameActivity room = Robolectric.buildActivity(GameActivity.class, game).setup().get();
        until(() -> room.mic2.getId() == guest.id);

        click(room.mic2.avatar);
        until(() -> room.userPopup != null && room.userPopup.isShowing() && room.userPopup.findViewById(R.id.iv_give).isShown());
        click(room.userPopup.findViewById(R.id.iv_give));
        View amount = input(null);
        ((EditText) amount.findViewById(R.id.info)).setText("3");
        click(amount.findViewById(R.id.ok));
        View code = input(amount);
        ((EditText) code.findViewById(R.id.info)).setText("123456");
        click(code.findViewById(R.id.ok));
        until(() -> "赠送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, guest.profile.get("diamond").getAsInt());
    }

    /** The 叫地主 bet popup over the game room: a tap on 癞子 初级 reports its bet to the listener. */
    @Test
    public void aTapOnALaiziBetReportsItsBet() throws Exception {
        GameActivity room = Robolectric.buildActivity(GameActivity.class, create(user("癞子下注"), "你画我猜")).setup().get();
        GameDiZhuPopup bets = new GameDiZhuPopup(room);
        List<String> told = new ArrayList<>();
        bets.setListener((zone, bet) -> told.add(zone + "/" + bet));
        bets.showPopupWindow();
        click(bets.findViewById(R.id.iv_lz_chu));
        assertEquals(List.of("0/2"), told);
    }

    /** The mini-game SDK's gif view made from a layout's attributes opens the image the layout names. */
    @Test
    public void aGifViewFromALayoutOpensItsStyledImage() throws Exception {
        GameActivity room = Robolectric.buildActivity(GameActivity.class, create(user("动图玩家"), "你画我猜")).setup().get();
        List<Integer> opened = new ArrayList<>();
        Resources res = room.getResources();
        Resources watched = new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
            @Override
            public InputStream openRawResource(int id) {
                opened.add(id);
                return super.openRawResource(id);
            }
        };
        Context seen = new ContextWrapper(room) {
            @Override
            public Resources getResources() {
                return watched;
            }
        };
        new GifImageView(seen, Robolectric.buildAttributeSet().addAttribute(R.attr.fsm_mgp_gif_src, "@drawable/party_dizhu_jd_chu").build());
        assertEquals(List.of(R.drawable.party_dizhu_jd_chu), opened);
    }

    /** Leaving the game room (返回, 确定): the destroyed screen no longer hears the voice engine or the mic status. */
    @Test
    public void aClosedGameRoomIsNoLongerHeldByTheRoomManager() throws Exception {
        ActivityController<GameActivity> open = Robolectric.buildActivity(GameActivity.class, create(user("离场玩家"), "你画我猜")).setup();
        GameActivity room = open.get();
        until(() -> "游戏人数：0/8".equals(((TextView) room.findViewById(R.id.tv_gameNumber)).getText().toString()));
        Field f = MyEngineEventHandler.class.getDeclaredField("mEventHandlers");
        f.setAccessible(true);
        Set<?> handlers = (Set<?>) f.get(NewRoomManager.getInstance().getWorkerThread().eventHandler());
        // while the room is open it hears the voice engine and the mic status
        assertTrue(handlers.contains(room));
        assertEquals(room, NewRoomManager.getInstance().mMicStatusListener);
        room.onBackPressed();
        click(dialog("是否要退出游戏?").findViewById(R.id.ok));
        assertTrue(room.isFinishing());
        open.pause().stop().destroy();
        assertFalse(handlers.contains(room));
        assertTrue(NewRoomManager.getInstance().mMicStatusListener != room);
    }
}
