/*
 * Drives the voice room screen with Robolectric against the stub server. Each test builds users
 * and a room in the server's State, signs in, enters the room and clicks through the UI. It then
 * checks both the server's records (RoomPlayApi wins and packets, VoiceRoomApi seat extras,
 * profile balances) and what the screens show. The two private helpers match a shown prize name
 * against a server pool and give a view's horizontal centre on screen. The tests cover the wheel
 * and deep-sea draws, the bottle award popup, room and floating red packets, the team PK, and
 * opening a room from the Me tab.
 */
package com.ralrorex.dingding.module.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.MainActivity;
import com.ralrorex.dingding.module.message.MessageKit;
import com.ralrorex.dingding.network.bean.RoomWheelListBean;
import com.ralrorex.dingding.service.RoomRedPackQiangService;
import com.ralrorex.dingding.view.popup.RoomBottleAwardPopup;
import com.ralrorex.dingding.view.popup.RoomGiftPopup;
import com.ralrorex.stubserver.RoomPlayApi;
import com.ralrorex.stubserver.State;
import com.ralrorex.stubserver.VoiceRoomApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.Collections;

/** The room's games, PK and red packets, and opening a room of one's own. */
@RunWith(RobolectricTestRunner.class)
public class RoomPlayTest {

    /**
     * True when some prize in the named pool of the server's RoomPlayApi has exactly the shown
     * name. The match is on the name alone, so two prizes sharing a name are not told apart.
     */
    private static boolean fromPool(String pool, String shown) throws Exception {
        for (RoomPlayApi.Prize p : RoomKit.server().roomPlayApi.pools.get(pool).prizes) if (p.name.equals(shown)) return true;
        return false;
    }

    /**
     * Horizontal centre in screen pixels: the left edge from getLocationOnScreen plus half the
     * width, with integer division. For example, left 100 and width 61 give 130. The vertical
     * position is ignored, since only side-by-side alignment of labels is compared.
     */
    private static int centre(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return at[0] + v.getWidth() / 2;
    }

    @Test
    public void wheelDrawIsPaidAndShowsAPrizeOfThePoolButNotOnAShortBalance() throws Exception {
        // The guest is entered into the room and placed on seat 1 in the server's extras before
        // the viewer enters, so the room has someone to give the prize to later.
        State.User me = RoomKit.user(), guest = RoomKit.user();
        State.Room r = RoomKit.room(RoomKit.user(), "转盘");
        RoomKit.server().state.enter(guest, r);
        VoiceRoomApi.Extra e = RoomKit.server().voiceRoomApi.extra(r.roomId);
        e.seats[1].userId = guest.id;
        RoomActivity room = RoomKit.enter(RoomKit.signIn(me), r);
        RoomPlayApi play = RoomKit.server().roomPlayApi;
        int giftId = 100;
        // Each wheel1 prize is registered as a catalogue gift, with ids counting up from 100, so
        // whatever the draw wins can later be given from the backpack.
        for (RoomPlayApi.Prize p : play.pools.get("wheel1").prizes) RoomKit.server().roomUiApi.addGift(giftId++, 99, p.name, p.price, p.price, p.url, "");

        // Banner 0 opens the wheel. The first spin happens before any diamonds are set, so it must
        // be refused with the balance-short dialog.
        RoomKit.banner(room, 0);
        View wheel = RoomKit.topWindow(R.id.svga_switch);
        RoomKit.click(wheel.findViewById(R.id.svga_switch));
        RoomKit.until(() -> ShadowDialog.getLatestDialog() != null && RoomKit.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "钻石余额不足") != null);
        // Win count taken after the refused spin, so the next wait passes only on a new win.
        int wins = play.wins.size();

        // With 100 diamonds the spin goes through, and the balance must drop by exactly the pool's
        // price; a price of 20 would leave 80.
        RoomKit.server().roomUiApi.setDiamonds(me, 100);
        RoomKit.click(wheel.findViewById(R.id.svga_switch));
        RoomKit.until(() -> play.wins.size() > wins);
        assertEquals(100 - play.pools.get("wheel1").price, me.profile.get("diamond").getAsInt());
        // The prize of the first recorded win must belong to wheel1 and be shown in the top
        // window.
        String prize = play.wins.getFirst().prize.name;
        assertTrue(fromPool("wheel1", prize));
        RoomKit.until(() -> RoomKit.find(RoomKit.topWindow(), prize) != null);

        // the prize, a gift of the catalogue (the test makes every prize of the wheel one), is in the backpack:
        // the card's gift button gives the whole backpack to the seated guest
        RoomKit.click(room.mic1.avatar);
        RoomKit.until(() -> room.userPopup != null && room.userPopup.isShowing());
        RoomKit.click(room.userPopup.findViewById(R.id.iv_send_gift));
        // The package tab is clicked only once the gift popup's canSwithType flag is set.
        RoomKit.until(() -> RoomGiftPopup.canSwithType);
        RoomKit.click(RoomKit.row(room.mRoomGiftPopup.findViewById(R.id.rv_gift_type), room.getString(R.string.room_gift_package)));
        // x1 in the gift content shows that the single won item is loaded before the send button
        // is clicked.
        RoomKit.until(() -> RoomKit.find(room.mRoomGiftPopup.findViewById(R.id.gift_popup_content), "x1") != null);
        RoomKit.click(room.mRoomGiftPopup.findViewById(R.id.ll_gift));
        RoomKit.click(RoomKit.topWindow(R.id.ok).findViewById(R.id.ok));
        // The gift counts as given once the guest's charm in the room extras goes above zero;
        // getOrDefault covers a guest with no charm entry yet.
        RoomKit.until(() -> e.charm.getOrDefault(guest.id, 0L) > 0);
    }

    @Test
    public void seaDrawShowsItsAward() throws Exception {
        State.User me = RoomKit.user();
        RoomActivity room = RoomKit.enter(RoomKit.signIn(me), RoomKit.room(RoomKit.user(), "深海"));
        RoomKit.server().roomUiApi.setDiamonds(me, 100);
        RoomPlayApi play = RoomKit.server().roomPlayApi;
        int wins = play.wins.size();

        // Banner 2 opens the deep-sea game, and iv_one in the top window is the draw clicked.
        RoomKit.banner(room, 2);
        RoomKit.click(RoomKit.topWindow(R.id.iv_one).findViewById(R.id.iv_one));

        // Passes only when a new win is recorded and the room's sea award popup is showing. The
        // balance must then have dropped by the bottle1 price, and the prize must come from that
        // pool.
        RoomKit.until(() -> play.wins.size() > wins && room.mRoomSeaAwardPopup != null && room.mRoomSeaAwardPopup.isShowing());
        assertEquals(100 - play.pools.get("bottle1").price, me.profile.get("diamond").getAsInt());
        assertTrue(fromPool("bottle1", play.wins.getFirst().prize.name));
    }

    @Test
    public void bottleAwardShowsItsPrize() throws Exception {
        RoomActivity room = RoomKit.enter(RoomKit.signIn(RoomKit.user()), RoomKit.room(RoomKit.user(), "漂流瓶"));
        // An award built by hand, so no server call is involved. Its name and number must be shown
        // together as 玫瑰 x2.
        RoomWheelListBean.DataBean award = new RoomWheelListBean.DataBean();
        award.giftName = "玫瑰";
        award.number = 2;
        award.giftPrice = "10";
        award.giftUrl = "";

        // opened as the room opens its award popup (showBottleAwardPopup): kept by the room, on a clear background
        room.mRoomBottleAwardPopup = new RoomBottleAwardPopup(room, Collections.singletonList(award));
        room.mRoomBottleAwardPopup.setBackgroundColor(0);
        room.mRoomBottleAwardPopup.showPopupWindow();

        RoomKit.until(() -> RoomKit.find(RoomKit.topWindow(), "玫瑰 x2") != null);
    }

    @Test
    public void redPacketIsSentAndGrabbedButNotWithoutAnAmount() throws Exception {
        State.User me = RoomKit.user();
        State.Room r = RoomKit.room(RoomKit.user(), "红包");
        // 500 gold is set before entering, so a 200-gold packet leaves 300.
        me.profile.addProperty("gold", 500);
        RoomActivity room = RoomKit.enter(RoomKit.signIn(me), r);

        RoomKit.more(room, "红包");
        View create = RoomKit.topWindow(R.id.tv_give_red_package);
        int chosen = ((TextView) create.findViewById(R.id.tv_red_zuan)).getCurrentTextColor(), other = ((TextView) create.findViewById(R.id.tv_red_gold)).getCurrentTextColor();
        assertTrue(chosen != other && Color.luminance(chosen) < 0.5f && Color.luminance(other) < 0.5f); // both tabs read on the white sheet, the chosen one told apart
        // ll_room and ll_global are the sub-labels, and tv_red_zuan and tv_red_gold are the tabs.
        // Each sub-label's centre is measured against both tab centres.
        int inRoom = centre(create.findViewById(R.id.ll_room)), all = centre(create.findViewById(R.id.ll_global)), roomTab = centre(create.findViewById(R.id.tv_red_zuan)), allTab = centre(create.findViewById(R.id.tv_red_gold));
        assertTrue(Math.abs(inRoom - roomTab) < Math.abs(inRoom - allTab) && Math.abs(all - allTab) < Math.abs(all - roomTab)); // each sub-label under its own tab
        // Sending with both fields empty must be refused with the toast asking for the gold and
        // the count.
        RoomKit.click(create.findViewById(R.id.tv_give_red_package));
        assertEquals("请输入金币数量和红包数量", RoomKit.toast());

        ((EditText) create.findViewById(R.id.et_gold)).setText("200");
        ((EditText) create.findViewById(R.id.et_number)).setText("2");
        // 200 gold split into 2 packets. Once the packet popup shows, the profile must read 500 -
        // 200 = 300.
        RoomKit.click(create.findViewById(R.id.tv_give_red_package));
        RoomKit.until(() -> room.roomRedPacketPopup != null && room.roomRedPacketPopup.isShowing());
        assertEquals(300, me.profile.get("gold").getAsInt());
        View packetWindow = RoomKit.topWindow(R.id.iv_ok);
        // The greeting's text lines must not overlap the open button.
        assertTrue(RoomKit.linesClearOf((TextView) RoomKit.find(packetWindow, "恭喜发财，大吉大利"), packetWindow.findViewById(R.id.iv_ok)));

        RoomKit.click(room.roomRedPacketPopup.findViewById(R.id.iv_ok));
        // The packet is looked up among the server's packets by room id; findFirst().get() throws
        // if none was stored for this room.
        RoomPlayApi.Packet packet = RoomKit.server().roomPlayApi.packets.values().stream().filter(p -> p.roomId == r.roomId).findFirst().get();
        RoomKit.until(() -> packet.grabbed.containsKey(me.id));
        // Whatever amount the server gave this user, the balance must be 300 plus that amount, and
        // the amount must appear in the top window.
        int got = packet.grabbed.get(me.id);
        assertEquals(300 + got, me.profile.get("gold").getAsInt());
        RoomKit.until(() -> RoomKit.find(RoomKit.topWindow(), String.valueOf(got)) != null);
    }

    @Test
    public void redPacketForTheFloatingRoomShowsItsOverlayAndIsGrabbed() throws Exception {
        State.User owner = RoomKit.user(), me = RoomKit.user();
        State.Room r = RoomKit.room(owner, "红包");
        owner.profile.addProperty("gold", 500);
        // Overlay permission is granted in the shadow settings, so the app may draw the floating
        // red packet.
        ShadowSettings.setCanDrawOverlays(true);
        RoomActivity room = RoomKit.enter(RoomKit.signIn(me), r);
        // Minimising from the more menu must finish the room activity, leaving the room floating.
        RoomKit.click(room.findViewById(R.id.iv_room_more));
        RoomKit.choose("最小化");
        RoomKit.until(room::isFinishing);

        // the owner's phone sends a room red packet with a greeting: the main screen starts the overlay service
        new MessageKit.Peer(owner).post("https://app-server.example/voiceApi/redPacket/v3/doSend", "{\"roomId\":" + r.roomId
                + ",\"redPacketAmount\":200,\"redPacketNum\":2,\"redPacketMethod\":0,\"redPacketText\":\"新年快乐，万事如意！\"}");
        // A one-slot array lets the lambda keep the matching intent. Started services that are not
        // RoomRedPackQiangService are taken off the queue and dropped.
        Intent[] service = new Intent[1];
        RoomKit.until(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (i != null && RoomRedPackQiangService.class.getName().equals(i.getComponent().getClassName())) service[0] = i;
            return service[0] != null;
        });
        // The service is built from the captured intent and given a start command, which makes it
        // show its overlay.
        Robolectric.buildService(RoomRedPackQiangService.class, service[0]).create().startCommand(0, 1);
        View overlay = RoomKit.topWindow(R.id.rl_open), open = overlay.findViewById(R.id.iv_ok);
        // Waits until the open button is shown and laid out, so the overlap check compares real
        // positions.
        RoomKit.until(() -> open.isShown() && open.isLaidOut());
        assertTrue(RoomKit.linesClearOf((TextView) RoomKit.find(overlay, "新年快乐，万事如意！"), open));

        RoomKit.click(open);
        RoomPlayApi.Packet packet = RoomKit.server().roomPlayApi.packets.values().stream().filter(p -> p.roomId == r.roomId).findFirst().get();
        RoomKit.until(() -> packet.grabbed.containsKey(me.id));
        int got = packet.grabbed.get(me.id);
        // The balance must equal the grabbed amount alone, since only the owner was given gold in
        // this test.
        assertEquals(got, me.profile.get("gold").getAsInt());
        // The result panel must appear and show the same amount.
        RoomKit.until(() -> overlay.findViewById(R.id.rl_result).isShown() && RoomKit.find(overlay, String.valueOf(got)) != null);
    }

    @Test
    public void teamPkStartsAndEndsWithItsResult() throws Exception {
        State.User me = RoomKit.user(), guest = RoomKit.user();
        State.Room r = RoomKit.room(me, "PK");
        // The guest sits on seat 1 before the owner enters, so the gift popup lists someone to
        // receive the gift.
        RoomKit.server().voiceRoomApi.extra(r.roomId).seats[1].userId = guest.id;
        RoomActivity room = RoomKit.enter(RoomKit.signIn(me), r);
        RoomKit.until(() -> room.ivBottomMore.isShown());

        // The first tv_sure in the team fragment starts the PK, seen as llPkTop showing. Clicking
        // the same button again after reopening ends it, seen as the result popup showing and
        // llPkTop hidden.
        RoomKit.more(room, "PK");
        RoomKit.until(() -> room.mRoomPKPopup.mRoomPkTeamFragment.getView() != null);
        RoomKit.click(room.mRoomPKPopup.mRoomPkTeamFragment.getView().findViewById(R.id.tv_sure));
        RoomKit.until(() -> room.llPkTop.isShown());

        // a gift to seat 1 (team A; the gift popup lists the owner, then seats 0, 1, ...) moves the bar
        room.mRoomPKPopup.dismiss();
        // With 52 diamonds, one 爱心 gift to seat 1 must make the left score read 52, and the result
        // popup must keep that same figure.
        RoomKit.server().roomUiApi.setDiamonds(me, 52);
        RoomKit.click(room.ivBottomPresent);
        RoomKit.click(RoomKit.row(room.mRoomGiftPopup.findViewById(R.id.gift_popup_content), "爱心"));
        RoomKit.click(((RecyclerView) room.mRoomGiftPopup.findViewById(R.id.rv_mic)).findViewHolderForAdapterPosition(2).itemView);
        RoomKit.click(room.mRoomGiftPopup.findViewById(R.id.ll_gift));
        RoomKit.until(() -> "52".equals(room.tvPkLeft.getText().toString()));
        // Both popups are dismissed before the PK popup is opened again through the more menu.
        room.mRoomGiftPopup.dismiss();
        RoomKit.more(room, "PK");
        RoomKit.until(() -> room.mRoomPKPopup.mRoomPkTeamFragment.getView() != null);
        RoomKit.click(room.mRoomPKPopup.mRoomPkTeamFragment.getView().findViewById(R.id.tv_sure));
        RoomKit.until(() -> room.roomPKResultPopup != null && room.roomPKResultPopup.isShowing() && !room.llPkTop.isShown());
        assertEquals("52", ((TextView) room.roomPKResultPopup.findViewById(R.id.tv_pk_left)).getText().toString());
    }

    @Test
    public void userWithoutARoomOpensOneFromTheMeTab() throws Exception {
        State.User me = RoomKit.user();
        MainActivity main = RoomKit.signIn(me);
        RoomKit.click(main.findViewById(R.id.item_mine));
        // ll_open is shown on the Me tab once it is loaded for a user with no room.
        RoomKit.until(() -> main.findViewById(R.id.ll_open) != null && main.findViewById(R.id.ll_open).isShown());

        RoomKit.click(main.findViewById(R.id.ll_open));
        RoomStartActivity start = RoomKit.next(main, RoomStartActivity.class);
        // Starting with no name must be refused with the toast asking for a room name.
        RoomKit.click(start.findViewById(R.id.tv_start));
        assertEquals("给房间取个名字", RoomKit.toast());

        RecyclerView themes = start.findViewById(R.id.rv_theme);
        RoomKit.until(() -> themes.getChildCount() == 5); // the party labels and the host room
        // The fifth theme (index 4) is chosen; the server must then store the new room with this
        // name and roomType 41.
        RoomKit.click(themes.getChildAt(4).findViewById(R.id.ll));
        ((EditText) start.findViewById(R.id.et_name)).setText("我的新房间");
        RoomKit.click(start.findViewById(R.id.tv_start));
        RoomKit.until(() -> RoomKit.server().state.roomOf(me) != null);
        RoomActivity room = RoomKit.next(start, RoomActivity.class);
        assertEquals("我的新房间", RoomKit.server().state.roomOf(me).name);
        assertEquals(41, RoomKit.server().state.roomOf(me).roomType);

        // the owner is in the room just opened: the room hears the new name and a guest taking a seat
        RoomKit.until(() -> room.ivBottomMore.isShown());
        // Renaming from settings must reach the open room's title without re-entering.
        RoomKit.more(room, "设置");
        RoomSetActivity set = RoomKit.next(room, RoomSetActivity.class);
        ((EditText) set.findViewById(R.id.et_room_name)).setText("改过的名字");
        RoomKit.click(set.findViewById(R.id.tv_finish));
        RoomKit.until(() -> "改过的名字".equals(room.tvRoomName.getText().toString()));
        State.User guest = RoomKit.user();
        // The guest enters the room on the server, and answer is called with seat 3 and the
        // owner's id. The room must then show the guest's nickname on mic3.
        RoomKit.server().state.enter(guest, RoomKit.server().state.roomOf(me));
        RoomKit.server().voiceRoomApi.answer(guest, 3, me.id, true);
        RoomKit.until(() -> guest.nickName().equals(room.mic3.name.getText().toString()));
    }
}
