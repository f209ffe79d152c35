/*
 * Exercises chats between two friends. The signed-in user drives MainActivity and the chat
 * screens, while the other user is a MessageKit.Peer on its own socket. The peer can say text,
 * send raw frames and report the frames the server passed on to it. received parses those frames
 * as C10002 protobufs, so each test checks both the rows a screen shows and the exact fields of
 * what went out. The call tests read C30000 frames, follow the call room through NewRoomManager,
 * and drive the floating bar through CallAudioService and the shadow window manager.
 */
package com.ralrorex.dingding.module.message;

import static com.ralrorex.dingding.module.message.MessageKit.click;
import static com.ralrorex.dingding.module.message.MessageKit.find;
import static com.ralrorex.dingding.module.message.MessageKit.inDialog;
import static com.ralrorex.dingding.module.message.MessageKit.next;
import static com.ralrorex.dingding.module.message.MessageKit.row;
import static com.ralrorex.dingding.module.message.MessageKit.shown;
import static com.ralrorex.dingding.module.message.MessageKit.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.module.tools.network.HttpUtil;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.MainActivity;
import com.ralrorex.dingding.module.message.adapter.ChatAdapter;
import com.ralrorex.dingding.module.order.CallActivity;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.module.voice.AddressBookActivity;
import com.ralrorex.dingding.service.CallAudioService;
import com.ralrorex.dingding.tools.MediaRecorderManager;
import com.ralrorex.live.proto.c10002msg.C10002;
import com.ralrorex.live.proto.c30000msg.C30000;
import com.ralrorex.stubserver.ChatApi;
import com.ralrorex.stubserver.State;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Chats between two signed-in users, each with a socket: one-to-one, group, and a voice call. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private State.User me;
    private MessageKit.Peer peer;
    private MainActivity main;
    /**
     * Kept so a test can run the chat screen through to destroy and check what it releases.
     */
    private ActivityController<ChatActivity> chatScreen;

    /** Two friends (they follow each other); the peer is on its own socket, this user in MainActivity. */
    @Before
    public void signIn() throws Exception {
        me = MessageKit.user();
        State.User other = MessageKit.user();
        // Following each other makes the two users friends, so their chat opens as a friends'
        // chat.
        me.follows.add(other.id);
        other.follows.add(me.id);
        peer = new MessageKit.Peer(other);
        main = MessageKit.signInToMain(me);
        // Granted up front so the record, camera and album paths run without a permission prompt.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    @After
    public void closePeer() throws Exception {
        // Waits for the peer's socket to close, so it takes no frames meant for the next test.
        peer.closeBlocking();
    }

    /** The peer writes first; the chat opens from its row in the message tab. */
    private ChatActivity openChat() throws Exception {
        // The peer writes first, so a row for it exists in the message tab to open the chat from.
        peer.say(me.id, "你好");
        click(main.findViewById(R.id.item_message));
        RecyclerView chats = main.mMessageFragment.getView().findViewById(R.id.rv_message);
        until(() -> row(chats, peer.user.nickName()) != null);
        click(row(chats, peer.user.nickName()));
        // Built from the intent the row tap started on main.
        chatScreen = Robolectric.buildActivity(ChatActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        ChatActivity chat = chatScreen.get();
        // The chat is ready once the greeting shows among its history.
        until(() -> find(chat.findViewById(R.id.rv_message), "你好") != null);
        return chat;
    }

    private C10002.C100022s2c received(int n) throws Exception {
        // The peer's n-th frame of this command, counted from 0, parsed as a chat message.
        return C10002.C100022s2c.parseFrom(peer.frame(10002, 2, n));
    }

    @Test
    public void textGoesToThePeerAndTheAnswerComesBackButAnEmptyOneIsNotSent() throws Exception {
        ChatActivity chat = openChat();
        RecyclerView messages = chat.findViewById(R.id.rv_message);
        int rows = messages.getAdapter().getItemCount();

        click(chat.findViewById(R.id.iv_plane));
        // Gives a send time to happen before checking that neither the rows nor the peer's count
        // changed.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(rows, messages.getAdapter().getItemCount());
        assertEquals(0, peer.count(10002, 2));

        ((EditText) chat.findViewById(R.id.et_content)).setText("收到");
        click(chat.findViewById(R.id.iv_plane));
        until(() -> find(messages, "收到") != null);
        C10002.C100022s2c got = received(0);
        assertEquals("收到", got.getMessage());
        // The frame names the sender, this user, as its userId.
        assertEquals(me.id, got.getUserId());

        peer.say(me.id, "好的");
        until(() -> find(messages, "好的") != null);
    }

    @Test
    public void emojiPictureAndVoiceReachThePeer() throws Exception {
        ChatActivity chat = openChat();

        click(chat.findViewById(R.id.iv_enjoy));
        RecyclerView grid = (RecyclerView) inDialog(R.id.content);
        // Luminance below 0.5 means dark text on the sheet.
        assertTrue(Color.luminance(((TextView) row(grid, 0).findViewById(R.id.tv_name)).getCurrentTextColor()) < 0.5f); // the names read on the chat's white sheet
        click(row(grid, 0));
        // Frames are checked in send order: the emoji is 0, the picture 1 and the voice 2.
        assertEquals(1, received(0).getMessageType());
        assertTrue(received(0).getEmojiInfo().getEmName().length() > 0);

        sendPicture(chat, "chat.png");
        assertEquals(2, received(1).getMessageType());
        // The picture's width from the 40×30 PNG is sent along.
        assertEquals(40, received(1).getImageInfo().getWidth());

        click(chat.findViewById(R.id.iv_voice));
        View hold = chat.findViewById(R.id.tv_voice_send);
        long t = SystemClock.uptimeMillis();
        // The press starts recording and opens the file at audioPath, which is written just after.
        hold.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // the recorder here writes nothing: the recording's bytes and length as a phone would leave them
        try (FileOutputStream out = new FileOutputStream(chat.audioPath)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        // The duration comes from this metadata, not from the hold: 2000 ms is sent as 2.
        ShadowMediaMetadataRetriever.addMetadata(chat.audioPath, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        // The hold lasts a real second and more before release, and the up event carries the same
        // 1100 ms.
        Thread.sleep(1100);
        hold.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(3, received(2).getMessageType());
        assertEquals(2, received(2).getVoiceInfo().getDuration());

        // the voice message plays from its row and stops when the chat closes
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        RecyclerView messages = chat.findViewById(R.id.rv_message);
        ChatAdapter adapter = (ChatAdapter) messages.getAdapter();
        // the recording's row, added on release, is laid out on the next main-loop turn; every row holds an ll_voice, shown on voice messages
        int voice = adapter.getItemCount() - 1;
        assertEquals(3, adapter.datas.get(voice).getMessageType());
        // shown waits until the view is visible before the tap.
        click(shown(() -> row(messages, voice).findViewById(R.id.ll_voice)));
        MediaPlayer player = adapter.mediaPlayer;
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        chatScreen.pause().stop().destroy();
        // Destroying the chat ends the player the voice row started.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void holdToTalkCancelledMidwayStopsTheRecordingAndSendsNothing() throws Exception {
        ChatActivity chat = openChat();
        click(chat.findViewById(R.id.iv_voice));
        TextView hold = chat.findViewById(R.id.tv_voice_send);
        long t = SystemClock.uptimeMillis();
        hold.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // The press starts the recorder, and the cancel must stop it just as a release would.
        assertTrue(MediaRecorderManager.getInstance().isRecordering);
        // the system takes the gesture away (a call comes, the screen turns off) instead of a release
        hold.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_CANCEL, 5, 5, 0));
        assertFalse(MediaRecorderManager.getInstance().isRecordering);
        // The button text goes back to the hold-to-speak label.
        assertEquals(chat.getString(R.string.message_hold_speak), hold.getText().toString());
        // Cancelling sends no frame at all.
        assertEquals(0, peer.count(10002, 2));
    }

    /** Picks a 40×30 picture from the album of the chat. */
    private static void sendPicture(ChatActivity chat, String name) throws Exception {
        File png = new File(chat.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(chat.findViewById(R.id.iv_album));
        ArrayList<String> picked = new ArrayList<>();
        picked.add(png.getAbsolutePath());
        // The album tap starts a screen for result; the pick is returned to that intent under
        // "output".
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("output", picked));
    }

    @Test
    public void pictureInAStrangerChatGoesAsAStrangerMessage() throws Exception {
        // Only one side follows now, so the chat is no longer a friends' chat.
        me.follows.remove(peer.user.id); // no longer friends: the chat opens as a stranger chat (sort 3)
        ChatActivity chat = openChat();
        chat.llChatBottom.setVisibility(View.VISIBLE); // the bar with the album, as chatEnter shows it to a guild member
        sendPicture(chat, "stranger.png");
        // The picture goes out with the stranger sort.
        assertEquals(ChatApi.SORT_STRANGER, received(0).getSort());
    }

    @Test
    public void groupMadeOfFriendsChatsAndIsRenamed() throws Exception {
        // Opens the friend picker from main to build a group.
        AddressBookActivity.start(main, 1, true);
        AddressBookActivity pick = next(main, AddressBookActivity.class);
        RecyclerView friends = pick.findViewById(R.id.rv_data);
        until(() -> row(friends, peer.user.nickName()) != null);
        // Ticks the peer's box on its row.
        click(row(friends, peer.user.nickName()).findViewById(R.id.cb_choice));
        click(pick.findViewById(R.id.tv_confirm));
        until(pick::isFinishing);

        click(main.findViewById(R.id.item_message));
        RecyclerView chats = main.mMessageFragment.getView().findViewById(R.id.rv_message);
        // The group's name is built from its members and contains the separator, so its row is
        // found by that.
        until(() -> row(chats, "、") != null);
        click(row(chats, "、"));
        ChatGroupActivity group = next(main, ChatGroupActivity.class);
        // the user types once the chat is entered and its history has come (its first page replaces the list)
        Field entered = ChatGroupActivity.class.getDeclaredField("mStartLoad");
        entered.setAccessible(true);
        // Waits until the chat is entered and no HTTP call is still running, since the history
        // page would replace the list and drop the sent row.
        until(() -> entered.getBoolean(group) && HttpUtil.getDefaultOkHttp("").dispatcher().runningCallsCount() == 0);
        // Runs anything the history load posted before typing.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) group.findViewById(R.id.et_content)).setText("大家好");
        click(group.findViewById(R.id.iv_plane));
        C10002.C100022s2c got = received(0);
        assertEquals("大家好", got.getMessage());
        // The text goes out as a group message, carrying the group's id.
        assertEquals(ChatApi.SORT_GROUP, got.getSort());
        RecyclerView messages = group.findViewById(R.id.rv_message);
        until(() -> find(messages, "大家好") != null);
        // The peer replies into the group, addressed by the id taken from the sent frame.
        peer.send(10002, 1, "{\"sort\":2,\"targetId\":" + got.getGroupId() + ",\"messageId\":\"g1\",\"messageType\":0,\"message\":\"来了\"}");
        until(() -> find(messages, "来了") != null);

        click(group.findViewById(R.id.ib_switch));
        ChatGroupSetActivity set = next(group, ChatGroupSetActivity.class);
        TextView name = set.tvName; // the member grid's rows have a tv_name of their own
        // Before the rename, the name is still built from the members.
        until(() -> name.getText().toString().contains("、"));
        click(set.findViewById(R.id.rl_name));
        ((EditText) inDialog(R.id.info)).setText("周末开黑");
        click(inDialog(R.id.ok));
        until(() -> "周末开黑".equals(name.getText().toString()));
        // The server stores the new name under the group's id, keyed as an int.
        assertEquals("周末开黑", ChatApi.store(MessageKit.server()).groups.get((int) got.getGroupId()).groupName);
    }

    @Test
    public void callRingsIsAnsweredGoesOnUnderTheFloatingBarAndIsHungUp() throws Exception {
        // Opens the call screen as the caller, dialling the peer.
        Intent intent = new Intent(main, CallActivity.class).putExtra("action", 1).putExtra("userId", (int) peer.user.id);
        CallActivity call = Robolectric.buildActivity(CallActivity.class, intent).setup().get();
        assertEquals(call.getString(R.string.call_waiting), ((TextView) call.findViewById(R.id.tv_state)).getText().toString());
        // The peer's first call frame is the ring, with result 0 and this user as the one called.
        C30000.C300001s2c ring = C30000.C300001s2c.parseFrom(peer.frame(30000, 1, 0));
        assertEquals(0, ring.getResult());
        assertEquals(me.id, ring.getToUserId());
        // the caller waits in the call room
        until(() -> CallActivity.phoneRoomId == ring.getPhoneRoomId() && NewRoomManager.getInstance().isLive());

        // The peer answers with state 1 for the same call room.
        peer.send(30000, 1, "{\"toUserId\":" + me.id + ",\"state\":1,\"phoneRoomId\":" + ring.getPhoneRoomId() + "}");
        // The mic button shows once the call is connected.
        until(() -> call.findViewById(R.id.iv_mic).getVisibility() == View.VISIBLE);

        // With overlays allowed, iv_suo shrinks the call into a floating bar and keeps it going;
        // the next test denies them.
        ShadowSettings.setCanDrawOverlays(true);
        click(call.findViewById(R.id.iv_suo));
        Intent bar = shadowOf(main.getApplication()).getNextStartedService();
        assertEquals(CallAudioService.class.getName(), bar.getComponent().getClassName());
        // Robolectric does not run started services, so the bar's service is created and started
        // by hand.
        Robolectric.buildService(CallAudioService.class, bar).create().startCommand(0, 1);
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(main.getSystemService(Context.WINDOW_SERVICE))).getViews();
        // Cleared so the next started activity read is the one the bar starts.
        shadowOf(main.getApplication()).clearNextStartedActivities();
        // The bar is the last window added to the window manager.
        click(windows.get(windows.size() - 1).findViewById(R.id.ll_audio));
        Intent back = shadowOf(main.getApplication()).getNextStartedActivity();
        // The bar returns to the call with action 3, and the call screen is built again from that
        // intent.
        assertEquals(3, back.getIntExtra("action", 0));
        CallActivity again = Robolectric.buildActivity(CallActivity.class, back).setup().get();

        click(again.findViewById(R.id.iv_phone));
        // The hang-up is the peer's second call frame.
        assertEquals(CallActivity.STATE_HANG_UP, C30000.C300001s2c.parseFrom(peer.frame(30000, 1, 1)).getResult());
        assertTrue(again.isFinishing());
        // Hanging up also leaves the call room.
        assertFalse(NewRoomManager.getInstance().isLive());
    }

    @Test
    public void callLeftWithoutTheFloatingBarIsHungUp() throws Exception {
        Intent intent = new Intent(main, CallActivity.class).putExtra("action", 1).putExtra("userId", (int) peer.user.id);
        CallActivity call = Robolectric.buildActivity(CallActivity.class, intent).setup().get();
        C30000.C300001s2c ring = C30000.C300001s2c.parseFrom(peer.frame(30000, 1, 0));
        until(() -> CallActivity.phoneRoomId == ring.getPhoneRoomId() && NewRoomManager.getInstance().isLive());
        peer.send(30000, 1, "{\"toUserId\":" + me.id + ",\"state\":1,\"phoneRoomId\":" + ring.getPhoneRoomId() + "}");
        until(() -> call.findViewById(R.id.iv_mic).getVisibility() == View.VISIBLE);

        // With no overlay permission, iv_suo cannot leave a bar, so it hangs up the call instead.
        ShadowSettings.setCanDrawOverlays(false);
        click(call.findViewById(R.id.iv_suo));
        assertEquals(CallActivity.STATE_HANG_UP, C30000.C300001s2c.parseFrom(peer.frame(30000, 1, 1)).getResult());
        assertTrue(call.isFinishing());
        assertFalse(NewRoomManager.getInstance().isLive());
    }
}
