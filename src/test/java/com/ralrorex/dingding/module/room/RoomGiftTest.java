/*
 * Robolectric tests of the voice room screen, built on the RoomKit helpers for the server, users,
 * rooms, sign-in, entering, taps, polling, toasts and popup lookup. Each test first shapes the
 * room on the server through VoiceRoomApi.Extra (seats, charm, isCharm, micMode). It then enters
 * as the signed-in user, taps the room's buttons and popups, and waits until the views or the
 * server state show the result. The meanwhile helper polls without moving the looper's clock, so
 * one test can act before a delayed pass of the chat list runs.
 */
package com.ralrorex.dingding.module.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.network.socket.SocketRoomChatBean;
import com.ralrorex.stubserver.AccountApi;
import com.ralrorex.stubserver.State;
import com.ralrorex.stubserver.VoiceRoomApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The room's gifts, chat, user card, ranks, charm reset and mic queue, from the room screen. */
@RunWith(RobolectricTestRunner.class)
public class RoomGiftTest {

    @Test
    public void giftToASeatedUserIsPaidInDiamondsAndRanked() throws Exception {
        // Three users: me gives the gift, guest sits on a seat, and a third user owns the room.
        State.User me = RoomKit.user(), guest = RoomKit.user();
        State.Room r = RoomKit.room(RoomKit.user(), "礼物");
        RoomKit.server().state.enter(guest, r);
        VoiceRoomApi.Extra e = RoomKit.server().voiceRoomApi.extra(r.roomId);
        // The guest is placed on seat 0 and charm is switched on, so mic0 shows a charm figure.
        e.seats[0].userId = guest.id;
        e.isCharm = 1;
        RoomActivity room = RoomKit.enter(RoomKit.signIn(me), r);
        // mic0 holding a user means the room's seat data has arrived.
        RoomKit.until(() -> !room.mic0.isEmpty());

        RoomKit.click(room.ivBottomPresent);
        RoomKit.click(RoomKit.row(room.mRoomGiftPopup.findViewById(R.id.gift_popup_content), "玫瑰"));
        assertTrue(room.mRoomGiftPopup.findViewById(R.id.ll_gift).getGlobalVisibleRect(new Rect())); // the send button is on screen
        // With no recipient chosen, send is refused with a toast.
        RoomKit.click(room.mRoomGiftPopup.findViewById(R.id.ll_gift));
        assertEquals("请选择要赠送的人", RoomKit.toast());

        RecyclerView mics = room.mRoomGiftPopup.findViewById(R.id.rv_mic);
        // The host seat's label in the recipient list must be drawn whole inside the list.
        assertTrue(RoomKit.drawnInside(RoomKit.find(mics, "主持"), mics)); // the seat's label is drawn whole
        // Row 1 of the recipient list is chosen as the recipient.
        RoomKit.click(mics.findViewHolderForAdapterPosition(1).itemView);
        RoomKit.click(room.mRoomGiftPopup.findViewById(R.id.ll_gift));
        // me has no diamonds yet, so the gift is refused and the guest's charm stays at 0.
        RoomKit.until(() -> RoomKit.toast().equals("钻石余额不足，请先充值"));
        assertEquals(0L, (long) e.charm.getOrDefault(guest.id, 0L));

        // With 10 diamonds, one rose goes through: the guest's charm becomes 1 and me drops from
        // 10 to 9.
        RoomKit.server().roomUiApi.setDiamonds(me, 10);
        RoomKit.click(room.mRoomGiftPopup.findViewById(R.id.ll_gift));
        RoomKit.until(() -> e.charm.getOrDefault(guest.id, 0L) == 1L && "1".equals(room.mic0.tv_meiLi.getText().toString()));
        assertEquals(9, me.profile.get("diamond").getAsInt());

        RoomKit.click(room.ll_rank);
        // The rank popup must list the guest by nickname.
        RoomKit.until(() -> RoomKit.find(RoomKit.topWindow(), guest.nickName()) != null);
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp") // a phone's height: the seats leave the chat list room to show
    public void chatTextBecomesARowButNotWhenEmpty() throws Exception {
        // Any user can own this room. The test only needs the signed-in user's chat input.
        State.Room r = RoomKit.room(RoomKit.user(), "聊天");
        RoomActivity room = RoomKit.enter(RoomKit.signIn(RoomKit.user()), r);

        RoomKit.click(room.ivBottomChat);
        View input = RoomKit.topWindow(R.id.et_chat_content);
        RoomKit.click(input.findViewById(R.id.tv_chat_send));
        // An empty message is refused with a toast and does not become a row.
        assertEquals("请输入发送内容", RoomKit.toast());

        ((EditText) input.findViewById(R.id.et_chat_content)).setText("大家晚上好");
        RoomKit.click(input.findViewById(R.id.tv_chat_send));
        RoomKit.until(() -> RoomKit.find(room.findViewById(R.id.vp_room_message), "大家晚上好") != null);
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp") // a phone's height: the chat list fills with a dozen rows
    public void screenClearedRightAfterAMessageStillScrollsToTheLaterOnes() throws Exception {
        State.User me = RoomKit.user();
        RoomActivity room = RoomKit.enter(RoomKit.signIn(me), RoomKit.room(me, "清屏"));
        RoomKit.until(() -> room.ivBottomMore.isShown());
        // A live reference to the chat history, so later checks see messages added after this
        // line.
        List<SocketRoomChatBean> chat = NewRoomManager.getInstance().getChatHistory(); // what the chat list shows
        RoomKit.click(room.ivBottomMore);
        // The clear-screen row is found while the more popup is open, and tapped later.
        View clear = RoomKit.row(room.mRoomActionBottomPopup.findViewById(R.id.rv), "清屏");
        RoomKit.click(room.ivBottomChat);
        View input = RoomKit.topWindow(R.id.et_chat_content);

        // the message comes in, and the owner clears the screen before the list's next pass (200 ms on)
        ((EditText) input.findViewById(R.id.et_chat_content)).setText("清屏前");
        RoomKit.click(input.findViewById(R.id.tv_chat_send));
        // meanwhile runs only what is due now, so the list's delayed pass has not run yet when
        // clear is tapped.
        meanwhile(() -> chat.stream().anyMatch(b -> "清屏前".equals(b.getMessage())));
        RoomKit.click(clear);
        // Clearing empties the history itself.
        meanwhile(chat::isEmpty);

        // 15 messages are sent one at a time, and each is waited for in the history before the
        // next is sent.
        for (int i = 1; i <= 15; i++) {
            RoomKit.click(room.ivBottomChat);
            View again = RoomKit.topWindow(R.id.et_chat_content);
            ((EditText) again.findViewById(R.id.et_chat_content)).setText("第" + i + "条");
            RoomKit.click(again.findViewById(R.id.tv_chat_send));
            String said = "第" + i + "条";
            RoomKit.until(() -> chat.stream().anyMatch(b -> said.equals(b.getMessage())));
        }
        View list = room.findViewById(R.id.vp_room_message);
        RoomKit.until(() -> RoomKit.find(list, "第15条") != null); // the list went down to the latest
        assertNull(RoomKit.find(list, "第1条")); // past the first, which the list holds no more room for
    }

    /** Lets the main looper run what is due now, its clock standing still, until the condition holds (at most 5 s). */
    private static void meanwhile(RoomKit.Check c) throws Exception {
        // 250 rounds of 20 ms give 5 s at most. Each round idles the main looper.
        for (int i = 0; i < 250 && !c.ok(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition never held.
        assertTrue(c.ok());
    }

    @Test
    public void ownerFollowsAndMutesFromTheUserCard() throws Exception {
        State.User me = RoomKit.user(), guest = RoomKit.user();
        // Here me owns the room, so the card offers the owner's mute action.
        State.Room r = RoomKit.room(me, "名片");
        RoomKit.server().state.enter(guest, r);
        VoiceRoomApi.Extra e = RoomKit.server().voiceRoomApi.extra(r.roomId);
        // The guest sits on seat 1, whose avatar opens the user card.
        e.seats[1].userId = guest.id;
        RoomActivity room = RoomKit.enter(RoomKit.signIn(me), r);
        RoomKit.until(() -> !room.mic1.isEmpty());

        RoomKit.click(room.mic1.avatar);
        RoomKit.until(() -> room.userPopup != null && room.userPopup.isShowing());
        RoomKit.click(room.userPopup.findViewById(R.id.iv_friend));
        // The follow is checked on the server's record for me.
        RoomKit.until(() -> me.follows.contains(guest.id));

        RoomKit.click(room.mic1.avatar);
        RoomKit.until(() -> room.userPopup.isShowing());
        RoomKit.click(room.userPopup.findViewById(R.id.tv_stop_said));
        // Muting asks for confirmation before it reaches the server's muted list.
        RoomKit.click(RoomKit.topWindow(R.id.ok).findViewById(R.id.ok));
        RoomKit.until(() -> e.muted.contains(guest.id));
    }

    @Test
    public void diamondsGivenFromTheCardWithTheOperationCodeMoveToTheTarget() throws Exception {
        State.User me = RoomKit.user(), guest = RoomKit.user();
        State.Room r = RoomKit.room(RoomKit.user(), "钻石");
        RoomKit.server().state.enter(guest, r);
        RoomKit.server().voiceRoomApi.extra(r.roomId).seats[1].userId = guest.id;
        // me starts with 10 diamonds and an operation code of 123456 stored on the server.
        RoomKit.server().roomUiApi.setDiamonds(me, 10);
        AccountApi.store(RoomKit.server()).opCodes.put(me.id, "123456");
        RoomActivity room = RoomKit.enter(RoomKit.signIn(me), r);
        RoomKit.until(() -> !room.mic1.isEmpty());

        // the card's give button asks the amount (not above the balance), then the operation code
        RoomKit.click(room.mic1.avatar);
        // The give button appears only once the card has loaded, so the wait includes it being
        // shown.
        RoomKit.until(() -> room.userPopup != null && room.userPopup.isShowing() && room.userPopup.findViewById(R.id.iv_give).isShown());
        RoomKit.click(room.userPopup.findViewById(R.id.iv_give));
        View amount = RoomKit.topWindow(R.id.info);
        ((EditText) amount.findViewById(R.id.info)).setText("30");
        RoomKit.click(amount.findViewById(R.id.ok));
        // 30 is more than the balance of 10, so the amount is refused and the same prompt stays
        // open.
        assertEquals("金币不足", RoomKit.toast());
        ((EditText) amount.findViewById(R.id.info)).setText("3");
        RoomKit.click(amount.findViewById(R.id.ok));
        // An accepted amount replaces the amount prompt with the operation-code prompt.
        RoomKit.until(() -> RoomKit.topWindow() != amount);
        View code = RoomKit.topWindow(R.id.info);
        ((EditText) code.findViewById(R.id.info)).setText("123456");
        RoomKit.click(code.findViewById(R.id.ok));
        RoomKit.until(() -> "赠送成功".equals(RoomKit.toast()));
        // Worked numbers: me goes from 10 to 10 − 3 = 7, and the guest receives the 3.
        assertEquals(7, me.profile.get("diamond").getAsInt());
        assertEquals(3, guest.profile.get("diamond").getAsInt());
    }

    @Test
    public void charmIsResetForTheChosenSeatOnceCharmIsOn() throws Exception {
        State.User me = RoomKit.user(), guest = RoomKit.user();
        State.Room r = RoomKit.room(me, "魅力");
        RoomKit.server().state.enter(guest, r);
        VoiceRoomApi.Extra e = RoomKit.server().voiceRoomApi.extra(r.roomId);
        e.seats[0].userId = guest.id;
        // The guest starts with 52 charm while charm display is off.
        e.charm.put(guest.id, 52L);
        RoomActivity room = RoomKit.enter(RoomKit.signIn(me), r);
        RoomKit.until(() -> !room.mic0.isEmpty() && room.ivBottomMore.isShown());

        RoomKit.more(room, "魅力值");
        android.view.View popup = RoomKit.topWindow(R.id.tv_clean);
        // rv_1 chooses the seat to reset.
        RoomKit.click(popup.findViewById(R.id.rv_1));
        RoomKit.click(popup.findViewById(R.id.tv_clean));
        // With charm off, the reset is refused.
        assertEquals("请先开启魅力值", RoomKit.toast());

        RoomKit.click(popup.findViewById(R.id.iv_charm));
        // Turning charm on flags the room on the server, selects the switch, and shows the stored
        // 52 on seat 0.
        RoomKit.until(() -> e.isCharm == 1 && popup.findViewById(R.id.iv_charm).isSelected() && room.mic0.ll_meiLi.isShown()
                && "52".equals(room.mic0.tv_meiLi.getText().toString()));
        RoomKit.click(popup.findViewById(R.id.tv_clean));
        // The reset removes the guest's entry on the server, and the seat shows 0.
        RoomKit.until(() -> !e.charm.containsKey(guest.id) && "0".equals(room.mic0.tv_meiLi.getText().toString()));
    }

    @Test
    public void inQueueModeAnEmptySeatQueuesTheUser() throws Exception {
        State.Room r = RoomKit.room(RoomKit.user(), "排麦");
        // micMode 1 puts the room in queue mode.
        RoomKit.server().voiceRoomApi.extra(r.roomId).micMode = 1;
        State.User me = RoomKit.user();
        RoomActivity room = RoomKit.enter(RoomKit.signIn(me), r);

        // Tapping an empty seat offers to join the queue instead of taking the seat.
        RoomKit.click(room.mic5.avatar);
        android.view.View popup = RoomKit.topWindow(R.id.tv_queue);
        RoomKit.until(() -> "我要排麦".equals(((android.widget.TextView) popup.findViewById(R.id.tv_queue)).getText().toString()));
        RoomKit.click(popup.findViewById(R.id.tv_queue));

        RoomKit.until(() -> "取消排麦".equals(((android.widget.TextView) popup.findViewById(R.id.tv_queue)).getText().toString()));
        // After queueing, the button offers to cancel, and seat 5 stays empty (userId 0).
        assertEquals(0, RoomKit.server().voiceRoomApi.extra(r.roomId).seats[5].userId);
    }
}
