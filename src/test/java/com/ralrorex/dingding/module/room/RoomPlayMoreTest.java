/*
 * Tests the side games, the star-down popup, mic PK set-up and the falling red-packet service by
 * driving taps through RoomKit. Each test makes fresh users and a room, signs one in, and enters
 * the room or starts the service. It then checks both what the windows show and the server state
 * that the taps change, such as the play API's wins list. Popups and server answers come on later
 * looper turns, so every check that follows a tap waits through RoomKit.until. poolAndRecords is
 * shared by the wheel and sea tests, with the draw button passed as an id.
 */
package com.ralrorex.dingding.module.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.module.room.fragment.RoomPkPersionFragment;
import com.ralrorex.dingding.module.storedeco.DecorateActivity;
import com.ralrorex.dingding.service.FallRedPacketService;
import com.ralrorex.stubserver.RoomPlayApi;
import com.ralrorex.stubserver.State;
import com.ralrorex.stubserver.VoiceRoomApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

/** The room games' pools and records, mic PK, the treasure page, star-down and the falling red-packet overlay. */
@RunWith(RobolectricTestRunner.class)
public class RoomPlayMoreTest {

    /** Checks the game's pool lists the stand-in's prizes, draws once and finds the win in its records (returned). */
    private static View poolAndRecords(View game, String pool, int draw) throws Exception {
        RoomPlayApi play = RoomKit.server().roomPlayApi;
        RoomKit.click(game.findViewById(R.id.iv_pool));
        // The pool list opens in a window of its own, found by its back button.
        View list = RoomKit.topWindow(R.id.iv_back);
        // For each of the pool's prizes on the server, scrolls 20 px per round until its name
        // shows. Rows that are not laid out can't be found, and 100 rounds allow at most 2000 px
        // of scrolling per prize.
        for (RoomPlayApi.Prize p : play.pools.get(pool).prizes) RoomKit.until(() -> {
            if (RoomKit.find(list, p.name) == null) list.findViewById(R.id.rv).scrollBy(0, 20); // down to the last rows, as the user scrolls
            return RoomKit.find(list, p.name) != null;
        });
        RoomKit.click(list.findViewById(R.id.iv_back));

        // Counting the wins before the draw lets the wait below tell this draw's win from earlier
        // ones.
        int wins = play.wins.size();
        RoomKit.click(game.findViewById(draw));
        RoomKit.until(() -> play.wins.size() > wins);
        // The front of the wins list is taken as this draw's win.
        String prize = play.wins.getFirst().prize.name;
        RoomKit.click(game.findViewById(R.id.iv_recorder));
        View records = RoomKit.topWindow(R.id.empty); // the win's award popup may come over it
        RoomKit.until(() -> RoomKit.find(records, prize) != null);
        return records;
    }

    @Test
    public void wheelPoolAndRecordsListThePrizesAndMyWin() throws Exception {
        State.User me = RoomKit.user();
        // The room's owner is another user, so the signed-in user enters as a guest.
        RoomActivity room = RoomKit.enter(RoomKit.signIn(me), RoomKit.room(RoomKit.user(), "转盘"));
        // 100 diamonds are set after entering so that the draw below can be paid.
        RoomKit.server().roomUiApi.setDiamonds(me, 100);
        RoomKit.banner(room, 0);
        // Banner page 0 opens the wheel, whose window is found by its draw button.
        View wheel = RoomKit.topWindow(R.id.svga_switch);
        RoomKit.click(wheel.findViewById(R.id.iv_pool));
        View pool = RoomKit.topWindow(R.id.iv_back), cell = RoomKit.row(pool, "火箭");
        // Looks up the row showing that prize name so its price label can be checked.
        assertTrue(RoomKit.drawnInside(cell.findViewById(R.id.tv_num), (ViewGroup) cell)); // the price is drawn inside its cell
        RoomKit.click(pool.findViewById(R.id.iv_back));
        // Reuses the wheel's window, with svga_switch as the draw button.
        poolAndRecords(wheel, "wheel1", R.id.svga_switch);
    }

    @Test
    public void seaPoolAndRecordsListThePrizesAndMyWinThenTheSeaComesBack() throws Exception {
        State.User me = RoomKit.user();
        RoomActivity room = RoomKit.enter(RoomKit.signIn(me), RoomKit.room(RoomKit.user(), "深海"));
        RoomKit.server().roomUiApi.setDiamonds(me, 100);
        // Banner page 2 opens the sea, where iv_one both identifies the window and draws.
        RoomKit.banner(room, 2);
        View sea = RoomKit.topWindow(R.id.iv_one);
        View records = poolAndRecords(sea, "bottle1", R.id.iv_one);
        // While the records are open, the sea's own content is hidden.
        assertFalse(sea.findViewById(R.id.rl_content).isShown());

        RoomKit.click(records.findViewById(R.id.iv_back));
        // The content returns after backing out, on some later looper turn, hence the wait.
        RoomKit.until(() -> sea.findViewById(R.id.rl_content).isShown());
    }

    @Test
    public void treasureBannerOpensItsPage() throws Exception {
        RoomActivity room = RoomKit.enter(RoomKit.signIn(RoomKit.user()), RoomKit.room(RoomKit.user(), "寻宝"));
        // Banner page 1 opens the treasure popup, whose web view must load the exact page and
        // query checked below.
        RoomKit.banner(room, 1);
        RoomKit.until(() -> room.mRoomTreasurePopup != null && room.mRoomTreasurePopup.isShowing());
        assertEquals("https://api.voice.example/treasure/index.html?popup=2&width=90&height=120",
                shadowOf(room.mRoomTreasurePopup.mWebView).getLastLoadedUrl());
    }

    @Test
    public void starDownGivesStarsForTheDailySignAndAnOpenStage() throws Exception {
        RoomActivity room = RoomKit.enter(RoomKit.signIn(RoomKit.user()), RoomKit.room(RoomKit.user(), "流星"));
        RoomKit.click(room.iv_star_down);
        // click idles the looper, so the popup field is already set when its views are read.
        TextView stars = (TextView) room.mRoomStarDownPopup.findViewById(R.id.tv_star_num);
        RecyclerView stages = (RecyclerView) room.mRoomStarDownPopup.findViewById(R.id.ry_sign);
        // The stage list is filled from a server answer, and a new user starts with 0 stars.
        RoomKit.until(() -> stages.getChildCount() > 0);
        assertEquals("0", stars.getText().toString());

        RoomKit.click(room.mRoomStarDownPopup.findViewById(R.id.iv_sign));
        // The daily sign-in takes the count from 0 to 10.
        RoomKit.until(() -> "10".equals(stars.getText().toString()));
        assertEquals("签到成功", RoomKit.toast());

        View cell = RoomKit.row(room.mRoomStarDownPopup.findViewById(R.id.ry_exchange), "流星头像框");
        TextView price = cell.findViewById(R.id.tv_diamond);
        // The price of 12 is more than the 10 stars held, so the exchange below is refused and the
        // count stays at 10.
        assertEquals("12", price.getText().toString());
        assertTrue(RoomKit.drawnInside(price, (ViewGroup) cell)); // drawn inside its cell
        exchange(room, "流星头像框"); // 12 stars
        RoomKit.until(() -> "星星不足(1040)".equals(RoomKit.toast()));
        assertEquals("10", stars.getText().toString());

        RoomKit.click(stages.getChildAt(0).findViewById(R.id.iv_sign_get)); // the day's first stage is always open
        // The open stage adds 5, taking 10 to 15, so the next exchange leaves 15 - 12 = 3.
        RoomKit.until(() -> "15".equals(stars.getText().toString()));
        exchange(room, "流星头像框");
        RoomKit.until(() -> "3".equals(stars.getText().toString()));
        assertEquals("兑换成功", RoomKit.toast());

        View store = room.mRoomStarDownPopup.findViewById(R.id.ll_store); // 兑换商城 >
        // getGlobalVisibleRect returns false for a view that is clipped away or hidden, so this
        // proves the link is on screen before it is tapped.
        assertTrue(store.getGlobalVisibleRect(new Rect()));
        RoomKit.click(store);
        DecorateActivity decorate = RoomKit.next(room, DecorateActivity.class);
        // The label's grandparent is clicked, the tab that opens the user's own decorations, where
        // the frame just bought must be listed.
        RoomKit.click((View) RoomKit.find(decorate.findViewById(R.id.tab_layout), "我的").getParent().getParent());
        RoomKit.until(() -> RoomKit.find(decorate.mDecorateFragment.getView(), "流星头像框") != null);
    }

    /** Taps the star-down popup's decoration s and buys it in the popup that opens. */
    private static void exchange(RoomActivity room, String s) throws Exception {
        // The row tap opens a buy popup, and its buy button is found in whichever window holds
        // tv_buy.
        RoomKit.click(RoomKit.row(room.mRoomStarDownPopup.findViewById(R.id.ry_exchange), s));
        RoomKit.click(RoomKit.topWindow(R.id.tv_buy).findViewById(R.id.tv_buy));
    }

    /** The person page of the PK popup opened from the "more" panel. */
    private static RoomPkPersionFragment persons(RoomActivity room) throws Exception {
        // The PK popup may hold other page fragments too, so the one taken is a person page whose
        // view is shown, and the last such match wins.
        RoomKit.more(room, "PK");
        RoomPkPersionFragment[] f = new RoomPkPersionFragment[1];
        RoomKit.until(() -> {
            for (Fragment x : room.getSupportFragmentManager().getFragments()) {
                if (x instanceof RoomPkPersionFragment && x.getView() != null && x.getView().isShown()) f[0] = (RoomPkPersionFragment) x;
            }
            return f[0] != null;
        });
        return f[0];
    }

    @Test
    public void micPkRunsOnTheChosenSeatsUntilEnded() throws Exception {
        State.User me = RoomKit.user();
        State.Room r = RoomKit.room(me, "麦序PK");
        VoiceRoomApi.Extra e = RoomKit.server().voiceRoomApi.extra(r.roomId);
        // Seats 1 to 3 are given to fresh users in the room's extra before entering, so the screen
        // loads them as seated.
        e.seats[1].userId = RoomKit.user().id;
        e.seats[2].userId = RoomKit.user().id;
        e.seats[3].userId = RoomKit.user().id;
        RoomActivity room = RoomKit.enter(RoomKit.signIn(me), r);
        // The bottom bar being shown marks the room screen as ready for the more panel.
        RoomKit.until(() -> room.ivBottomMore.isShown());

        View page = persons(room).getView();
        // Picks the first two mics on the person page, then confirms.
        RoomKit.click(page.findViewById(R.id.mic_1).findViewById(R.id.rv_1));
        RoomKit.click(page.findViewById(R.id.mic_2).findViewById(R.id.rv_1));
        RoomKit.click(page.findViewById(R.id.tv_sure));
        View pk1 = room.mic1.findViewById(R.id.tv_pk_state), pk2 = room.mic2.findViewById(R.id.tv_pk_state);
        RoomKit.until(() -> pk1.isShown() && pk2.isShown() && !room.mRoomPKPopup.isShowing()); // the PK's answer closes the popup (a late one would close the next)
        // Seat 3 was not picked, so it shows no PK state.
        assertFalse(room.mic3.findViewById(R.id.tv_pk_state).isShown());

        // Confirming the person page again while the PK runs ends it, and both marks go away.
        RoomKit.click(persons(room).getView().findViewById(R.id.tv_sure));
        RoomKit.until(() -> !pk1.isShown() && !pk2.isShown());
    }

    @Test
    public void pkStartTimeTypedAboveFiveBecomesFive() throws Exception {
        State.User me = RoomKit.user();
        RoomActivity room = RoomKit.enter(RoomKit.signIn(me), RoomKit.room(me, "PK时长"));
        RoomKit.until(() -> room.ivBottomMore.isShown());

        EditText start = persons(room).getView().findViewById(R.id.et_start_number);
        // setText and then append feed the field one character at a time, as typing does; "10"
        // comes out as "5".
        start.setText("1");
        start.append("0");
        assertEquals("5", start.getText().toString());
    }

    @Test
    public void fallingRedPacketOverlayCatchesAPacketAndShowsIt() throws Exception {
        RoomKit.signIn(RoomKit.user());
        // The service adds an overlay window, which needs overlay drawing reported as allowed.
        ShadowSettings.setCanDrawOverlays(true);
        ShadowChoreographer.setPaused(true); // else the endless falling animation runs the clock through the round in one idle
        ServiceController<FallRedPacketService> c = Robolectric.buildService(FallRedPacketService.class,
                new Intent(RuntimeEnvironment.getApplication(), FallRedPacketService.class).putExtra(FallRedPacketService.COMMAND, ""));
        // create, then startCommand with flags 0 and start id 1; whether the service stopped
        // itself is read later from this controller's service.
        c.create().startCommand(0, 1);
        View overlay = RoomKit.topWindow(R.id.rl_wait);
        // The overlay begins in its waiting state.
        assertTrue(overlay.findViewById(R.id.rl_wait).isShown());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the countdown
        ViewGroup falling = overlay.findViewById(R.id.v_falling);
        // Packets are added to v_falling once the countdown ends.
        RoomKit.until(() -> falling.getChildCount() > 0);
        // The child count is read on each pass, so every packet present while the loop runs is
        // clicked.
        for (int i = 0; i < falling.getChildCount(); i++) RoomKit.click(falling.getChildAt(i)); // each a draw: some are empty
        TextView caught = overlay.findViewById(R.id.tv_result);
        // tv_result gets text once a catch has been answered.
        RoomKit.until(() -> caught.getText().length() > 0);
        assertTrue(overlay.findViewById(R.id.rl_result).isShown());

        ShadowChoreographer.setPaused(false); // the banner's layout waits for a frame; the round ends
        // Once the round ends, the prize view shows, and its first result line must be filled and
        // shown.
        RoomKit.until(() -> overlay.findViewById(R.id.rl_result_thing).isShown());
        String first = ((TextView) overlay.findViewById(R.id.tv_1)).getText().toString();
        assertTrue(first, first.length() > 0 && overlay.findViewById(R.id.ll_result_1).isShown());

        RoomKit.click(overlay.findViewById(R.id.rl_result_thing));
        // Tapping the prize view makes the service stop itself.
        assertTrue(shadowOf(c.get()).isStoppedBySelf());
    }
}
