/*
 * Test helpers that start or reuse one shared StubServer and sign users into it, then drive the
 * main looper so the app's network answers, socket frames and posted UI work are done before the
 * asserts run. until is the waiting primitive: shown, row by position, inDialog and next all build
 * on it, and click runs one looper turn after each tap. Peer is a raw WebSocketClient acting as a
 * second phone. It writes frames in the client's binary layout, keeps every frame it receives in
 * order, and can also make the app's encrypted HTTP calls with its own token.
 */
package com.ralrorex.dingding.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.module.tools.network.AESEncoder;
import com.module.tools.util.SharedPreferenceUtil;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.MainActivity;
import com.ralrorex.dingding.activity.presenter.MainPresenter;
import com.ralrorex.dingding.module.voice.PartyKit;
import com.ralrorex.dingding.socketmanager.WsManagerRoomAndChat;
import com.ralrorex.dingding.utils.StringUtils;
import com.ralrorex.stubserver.State;
import com.ralrorex.stubserver.StubServer;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/** What the message tests share: users signed in with the chat socket open, a second user on its own socket, and UI steps. */
public final class MessageKit {
    /**
     * A counter that gives each new user a fresh number; it is static, so numbers stay unique
     * across every test in the JVM.
     */
    private static int phones;

    private MessageKit() {
    }

    static StubServer server() throws Exception {
        // Returns the running StubServer from StubServer.start, so all helpers and tests work on
        // the same state.
        return StubServer.start();
    }

    static State.User user() throws Exception {
        // The number is "137" plus the counter padded to eight digits, so the third user gets
        // "13700000003".
        return server().state.newUser("137" + String.format("%08d", ++phones));
    }

    /** Signs the user in as the login screen leaves it and starts MainActivity, which opens the chat socket for the user. */
    static MainActivity signInToMain(State.User u) throws Exception {
        // Writes the same token and user id the login screen saves, so MainActivity starts already
        // signed in.
        SharedPreferenceUtil.saveString(SharedPreferenceUtil.KEY_LOGIN_TOKEN, server().state.signIn(u));
        SharedPreferenceUtil.saveString(SharedPreferenceUtil.KEY_USER_ID, String.valueOf(u.id));
        PartyKit.forgetEarlierSignIn();
        WsManagerRoomAndChat ws = WsManagerRoomAndChat.getInstance();
        // the socket MainActivity opens as it is created may be open before the screen is resumed, as on a slow phone
        MainPresenter.mUserSet = null;
        // Only created at first, so the socket opens and is waited on before the screen is started
        // and resumed.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).create();
        until(() -> ws.ws != null && ws.ws.isOpen());
        main.start().postCreate(null).resume().visible();
        // the user's settings are in too: the teenager prompt they bring shows now, not over a later dialog
        until(() -> MainPresenter.mUserSet != null);
        return main.get();
    }

    /** Lets the main looper run until the condition holds (at most 5 s). */
    static void until(Check c) throws Exception {
        // Each round sleeps 50 ms of real time, so other threads can answer, then moves the main
        // looper's clock on 50 ms; 100 rounds make the 5 s.
        for (int i = 0; i < 100 && !c.ok(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The condition is checked once more after the loop, so a condition met on the last round
        // still passes.
        assertTrue("condition not met in 5 s", c.ok());
    }

    interface Check {
        boolean ok() throws Exception;
    }

    /** A click as the user makes it: past the double-tap guards, then one main-loop turn (ButterKnife takes one click per turn). */
    static void click(View v) {
        // Zeroing the last-click time keeps the double-tap guard from dropping a click that
        // follows another too soon.
        StringUtils.lastClickTime = 0;
        v.performClick();
        // Runs the work the click posted, such as a dialog shown or an activity started, before
        // the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view under v whose text contains s, or null. */
    static View find(View v, String s) {
        // A depth-first walk that returns the first match; hidden views never match, even if their
        // text does.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(s) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), s);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The row of the list showing s, or null. */
    static View row(ViewGroup list, String s) {
        // Only the list's current child views are searched, so rows not laid out right now are
        // never found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), s) != null) return list.getChildAt(i);
        }
        return null;
    }

    /** The view the finder gives, once it is there and shown (a row laid out, a dialog up). */
    static View shown(Find f) throws Exception {
        until(() -> f.view() != null && f.view().isShown());
        return f.view();
    }

    interface Find {
        View view() throws Exception;
    }

    /** The list's row at the adapter position, once it is bound and shown. */
    static View row(RecyclerView list, int position) throws Exception {
        // The view holder is looked up again on every check, because it stays null until the row
        // is bound.
        return shown(() -> list.findViewHolderForAdapterPosition(position) == null ? null
                : list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The view id of the dialog shown last, once that dialog is up. */
    static View inDialog(int id) throws Exception {
        // Looks in the dialog shown most recently; an earlier dialog that is still open is not
        // searched.
        return shown(() -> ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(id));
    }

    /** Taps the entry s of the popup or dialog showing last. */
    static void choose(String s) throws Exception {
        View v = shown(() -> ShadowDialog.getLatestDialog() == null ? null : find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), s));
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }

    /** The screen `from` starts next, once started, created as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // Waits by peeking and then takes the intent, so each call uses up exactly one started
        // activity.
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible, as the system would.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Another user on a phone of its own: its own socket to the stand-in; it sends frames and keeps those it receives. */
    public static final class Peer extends WebSocketClient {
        final State.User user;
        /**
         * A copy-on-write list, because frames are added on the socket's thread while tests read
         * it on theirs.
         */
        final List<Frame> got = new CopyOnWriteArrayList<>();
        private int messages;

        static final class Frame {
            final int channel, child;
            final byte[] body;

            Frame(int channel, int child, byte[] body) {
                this.channel = channel;
                this.child = child;
                this.body = body;
            }
        }

        public Peer(State.User user) throws Exception {
            // The user id is sent as a handshake header, which is how the server tells this
            // socket's user.
            super(URI.create("wss://chat.example/visit"), Collections.singletonMap("Xs_User_Id", String.valueOf(user.id)));
            this.user = user;
            // The constructor blocks until the socket is open and fails the test if that takes
            // more than 5 s.
            assertTrue(connectBlocking(5, TimeUnit.SECONDS));
        }

        @Override
        public void onMessage(ByteBuffer b) {
            // A server frame is an int channel and a short child, and everything after them is the
            // body.
            int channel = b.getInt();
            int child = b.getShort();
            byte[] body = new byte[b.remaining()];
            b.get(body);
            got.add(new Frame(channel, child, body));
        }

        /** Client frame: int channel, short child, long user id, long 1, JSON body. */
        public void send(int channel, int child, String json) {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            // The header is 4 + 2 + 8 + 8 = 22 bytes, so a 10-byte body makes a 32-byte buffer.
            ByteBuffer b = ByteBuffer.allocate(22 + body.length).putInt(channel).putShort((short) child).putLong(user.id).putLong(1).put(body);
            // Flip sets the limit to the bytes written and the position to 0, so send writes
            // exactly the frame.
            b.flip();
            send(b);
        }

        /** A text message to a user, once the stand-in has taken it. */
        void say(long to, String text) throws Exception {
            // Answers are counted before sending, so the wait below stops on a new answer and not
            // an old one.
            int answers = count(10002, 1);
            // Each message gets a new id, peer1, peer2 and so on, so no two of them are the same.
            send(10002, 1, "{\"sort\":1,\"targetId\":" + to + ",\"messageId\":\"peer" + (++messages)
                    + "\",\"messageType\":0,\"message\":\"" + text + "\"}");
            until(() -> count(10002, 1) > answers);
        }

        /** A request of the user's own app to the stand-in (its token, the app's encrypted arguments). */
        public void post(String url, String json) throws Exception {
            // Uses the user's stored token if there is one; otherwise signs the user in to get
            // one.
            String token = user.token == null ? server().state.signIn(user) : user.token;
            new OkHttpClient().newCall(new Request.Builder().url(url).addHeader("token", token)
                    .post(RequestBody.create(MediaType.parse("application/json"), AESEncoder.encryptArgs(json))).build()).execute().close();
        }

        /**
         * Counts every frame received so far on that channel and child.
         */
        int count(int channel, int child) {
            int n = 0;
            for (Frame f : got) if (f.channel == channel && f.child == child) n++;
            return n;
        }

        /** The body of the n-th frame (from 0) received on channel/child, waiting for it. */
        byte[] frame(int channel, int child, int n) throws Exception {
            until(() -> count(channel, child) > n);
            int i = 0;
            // i goes up only for matching frames, so with n = 1 this returns the second frame on
            // that channel and child.
            for (Frame f : got) if (f.channel == channel && f.child == child && i++ == n) return f.body;
            return null;
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        public void onMessage(String message) {
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception ex) {
        }
    }
}
