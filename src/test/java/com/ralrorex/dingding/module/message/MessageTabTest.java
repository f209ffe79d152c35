/*
 * Drives MainActivity's message tab and the screens it leads to, under Robolectric, against a stub
 * server. A second signed-in user, the peer, acts as the other side: it sends chat messages, posts
 * HTTP requests as itself and reads the socket frames it receives. Each test first seeds server
 * state (a chat message, a room, an interaction, blacklist entries). It then taps through the
 * screens with the MessageKit helpers and polls with until, because data reaches the views
 * asynchronously. Every test signs in fresh users, and the peer's connection is closed after each
 * one.
 */
package com.ralrorex.dingding.module.message;

import static com.ralrorex.dingding.module.message.MessageKit.choose;
import static com.ralrorex.dingding.module.message.MessageKit.click;
import static com.ralrorex.dingding.module.message.MessageKit.find;
import static com.ralrorex.dingding.module.message.MessageKit.next;
import static com.ralrorex.dingding.module.message.MessageKit.shown;
import static com.ralrorex.dingding.module.message.MessageKit.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.module.tools.network.HttpUtil;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.MainActivity;
import com.ralrorex.dingding.custom_view.view.impl.GameMicView;
import com.ralrorex.dingding.module.game.GameActivity;
import com.ralrorex.dingding.module.mine.PrivacySetActivity;
import com.ralrorex.dingding.module.voice.AddressBookActivity;
import com.ralrorex.live.proto.c20001msg.C20001;
import com.ralrorex.stubserver.ChatApi;
import com.ralrorex.stubserver.MineApi;
import com.ralrorex.stubserver.State;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** MainActivity's message tab: the chats, the system notices and the unread count; the blocked list. */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {
    /**
     * The signed-in user whose MainActivity is on screen; peer is a different fresh user, so its
     * messages and room actions count as coming from someone else.
     */
    private State.User me;
    private MessageKit.Peer peer;
    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        me = MessageKit.user();
        peer = new MessageKit.Peer(MessageKit.user());
        // me is created before the activity opens, so MainActivity starts already signed in as
        // that user.
        main = MessageKit.signInToMain(me);
    }

    @After
    public void closePeer() throws Exception {
        // Blocks until the peer's connection has closed, so nothing it holds carries into the next
        // test.
        peer.closeBlocking();
    }

    /**
     * Taps the bottom item and returns only once mDataBean is set. Callers can then read the tab's
     * views without racing its first load.
     */
    private MessageFragment openTab() throws Exception {
        click(main.findViewById(R.id.item_message));
        MessageFragment tab = main.mMessageFragment;
        until(() -> tab.mDataBean != null);
        return tab;
    }

    @Test
    public void tabListsNoticeAndChatsWithTheUnreadCountUntilCleared() throws Exception {
        // Sent before the tab opens, so the tab's first load already holds this one unread chat,
        // and the badge below reads "1".
        peer.say(me.id, "在吗");
        MessageFragment tab = openTab();

        assertEquals("欢迎来到叮叮", ((TextView) tab.getView().findViewById(R.id.tv_notice_desc)).getText().toString());
        until(() -> find(tab.getView().findViewById(R.id.rv_message), peer.user.nickName()) != null);
        TextView badge = main.findViewById(R.id.iv_unread);
        assertEquals("1", badge.getText().toString());

        // Clearing hides the badge (GONE) rather than showing "0".
        click(tab.getView().findViewById(R.id.iv_chat_clear));
        until(() -> badge.getVisibility() == View.GONE);
    }

    /** A friend's game room, entered from the friend's playing row: the game screen counts the guest in, and the owner's kick closes it. */
    @Test
    public void friendsGameRoomIsEnteredFromThePlayingRowAndTheOwnersKickClosesIt() throws Exception {
        State.User owner = peer.user;
        // The room is saved first; joinSeat below puts the owner in seat 1, which is why mic_1
        // later shows the owner's id.
        peer.post(HttpUtil.HOST_VOICE + "/voiceApi/room/save", "{\"gameId\":\"1003\",\"userId\":" + owner.id + "}"); // 创建房间: 飞行棋
        State.Room r = MessageKit.server().state.roomOf(owner);
        peer.post(HttpUtil.HOST_VOICE + "/voiceApi/room/joinSeat", "{\"roomId\":" + r.roomId + ",\"seatId\":1,\"isJoin\":1}");
        peer.say(me.id, "来玩飞行棋");
        MessageFragment tab = openTab();
        // shown waits until the friend's row is laid out; tv_play in it names the game of the room
        // the friend is in.
        View row = shown(() -> MessageKit.row((ViewGroup) tab.getView().findViewById(R.id.rv_message), owner.nickName()));
        assertEquals("飞行棋", ((TextView) row.findViewById(R.id.tv_play)).getText().toString());

        click(row.findViewById(R.id.ll_play));
        // next checks that a GameActivity was started and builds it from that intent, so the room
        // id extra can be compared with the server's room.
        GameActivity game = next(main, GameActivity.class);
        assertEquals(String.valueOf(r.roomId), game.getIntent().getStringExtra(GameActivity.KEY_ROOM_ID));
        // The enter frame the owner's connection receives: it names the guest and counts two
        // people online, the owner plus me.
        C20001.C200011s2c entered = C20001.C200011s2c.parseFrom(peer.frame(20001, 1, 0));
        assertEquals(me.id, entered.getUserId());
        assertEquals(2, entered.getOnlineNum());
        // Waits for the seat list to arrive before tapping an empty seat.
        until(() -> ((GameMicView) game.findViewById(R.id.mic_1)).getId() == owner.id);

        // the guest takes seat 2; the owner's app hears the seats changed
        click(((GameMicView) game.findViewById(R.id.mic_2)).avatar);
        // Both sides must agree: the server has me in seat 2, and the owner has had at least one
        // seat-change frame.
        until(() -> MessageKit.server().voiceRoomApi.extra(r.roomId).seatOf(me.id) == 2 && peer.count(20001, 5) > 0);

        // The owner's relation post with relation 3 and type 2 removes me from the room; the game
        // screen must close and show the kick toast.
        peer.post(HttpUtil.ROOMRELATE, "{\"userId\":" + owner.id + ",\"fromId\":" + r.roomId + ",\"toId\":" + me.id + ",\"relation\":3,\"type\":2}");
        until(() -> game.isFinishing() && "你已经被踢出房间".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** (The way there, tab -> NoticeListActivity -> this page, is activity.MainActivityTest's.) */
    @Test
    public void systemNoticeIsDeletedByALongPress() throws Exception {
        // Argument 1 opens the system notice list directly, skipping the tab.
        MessageNoticeActivity.start(main, 1);
        MessageNoticeActivity notices = next(main, MessageNoticeActivity.class);
        RecyclerView list = notices.findViewById(R.id.rv);
        until(() -> find(list, "欢迎来到叮叮") != null);

        // Long-presses the only row, then picks the delete entry by its label. After the list
        // empties, reopening the tab must find no system notice, which proves the deletion reached
        // the server.
        list.getChildAt(0).performLongClick();
        choose(notices.getString(R.string.message_delete));
        until(() -> list.getAdapter().getItemCount() == 0);
        // gone for good: the tab no longer shows it
        assertNull(openTab().mDataBean.getSystemNotice());
    }

    @Test
    public void interactionShowsInTheTabAndOpensItsPage() throws Exception {
        // Seeds one interaction from the peer to me with its text; the page opened from the tab
        // must list that text.
        ChatApi.addInteraction(MessageKit.server(), me.id, peer.user, 1, "写得真好");
        MessageFragment tab = openTab();
        View row = tab.getView().findViewById(R.id.ll_interactive_message);
        // The tab row joins the sender's nickname and the message_ping_intro string with a
        // full-width colon.
        assertEquals(peer.user.nickName() + "：" + main.getString(R.string.message_ping_intro),
                ((TextView) row.findViewById(R.id.tv_interactive_message_desc)).getText().toString());

        click(row);
        MessageInteractiveActivity page = next(main, MessageInteractiveActivity.class);
        until(() -> find(page.findViewById(R.id.rv), "写得真好") != null);
    }

    @Test
    public void blockedUserIsTakenOffTheBlockedList() throws Exception {
        // The blacklist is filled on the server directly, and PrivacySetActivity is built on its
        // own rather than reached from main.
        MineApi.mine(MessageKit.server(), me.id).blacklist.add(peer.user.id);
        PrivacySetActivity privacy = Robolectric.buildActivity(PrivacySetActivity.class).setup().get();
        click(privacy.findViewById(R.id.rl_black));
        AddressBookActivity blocked = next(privacy, AddressBookActivity.class);
        RecyclerView list = blocked.findViewById(R.id.rv_data);
        until(() -> find(list, peer.user.nickName()) != null);

        // Tapping a row opens a choice, and the "move" entry takes the user off the list.
        click(list.getChildAt(0));
        choose(blocked.getString(R.string.move));
        until(() -> list.getAdapter().getItemCount() == 0);
        // Checks the server, not only the emptied list.
        assertFalse(MineApi.mine(MessageKit.server(), me.id).blacklist.contains(peer.user.id));
    }

    @Test
    public void blockedUserFoundBySearchIsTheOneTakenOff() throws Exception {
        // Two blocked users, so a tap on the wrong list would remove the wrong one.
        State.User other = MessageKit.user();
        MineApi.mine(MessageKit.server(), me.id).blacklist.add(peer.user.id);
        MineApi.mine(MessageKit.server(), me.id).blacklist.add(other.id);
        PrivacySetActivity privacy = Robolectric.buildActivity(PrivacySetActivity.class).setup().get();
        click(privacy.findViewById(R.id.rl_black));
        AddressBookActivity blocked = next(privacy, AddressBookActivity.class);
        RecyclerView list = blocked.findViewById(R.id.rv_data);
        until(() -> list.getAdapter().getItemCount() == 2);

        ((EditText) blocked.findViewById(R.id.et_search)).setText(other.nickName());
        RecyclerView found = blocked.findViewById(R.id.rv_search_data);
        until(() -> find(found, other.nickName()) != null);
        click(found.getChildAt(0));
        choose(blocked.getString(R.string.move));
        until(() -> !MineApi.mine(MessageKit.server(), me.id).blacklist.contains(other.id));
        // Only the searched user is removed; the peer, who sits in the full list too, must stay
        // blocked.
        assertTrue(MineApi.mine(MessageKit.server(), me.id).blacklist.contains(peer.user.id));
    }
}
