/*
 * Helpers shared by the party tab tests. server() returns StubServer.start() on every call, and
 * callers change the returned state, so users and rooms land on the server the app talks to. user
 * and room add data to that state, and signIn saves credentials, clears leftovers from earlier
 * tests, then builds MainActivity. Rooms and users must therefore exist before signIn, since the
 * main screen starts loading as soon as it is built. until, click, text, dialog and started drive
 * the UI by polling the main looper.
 */
package com.ralrorex.dingding.module.voice;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.module.tools.util.SharedPreferenceUtil;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.MainActivity;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.socketmanager.WsManagerRoomAndChat;
import com.ralrorex.dingding.utils.SharedPreferenceUtils;
import com.ralrorex.dingding.utils.StringUtils;
import com.ralrorex.stubserver.State;
import com.ralrorex.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/** What the home and party tab tests share: users and open rooms on the backend stand-in, the main screen signed in, UI steps. */
public final class PartyKit {
    /**
     * A static counter, so phone numbers stay distinct across every test run in the same JVM.
     */
    private static int phones;

    private PartyKit() {
    }

    public static StubServer server() throws Exception {
        return StubServer.start();
    }

    public static State.User user(String nickName) throws Exception {
        // The counter is incremented before use, so the first user gets "13700001" and the tenth
        // "137000010".
        State.User u = server().state.newUser("1370000" + ++phones);
        u.profile.addProperty("nickName", nickName);
        return u;
    }

    /** An open room of a new owner, with the label (room type) and as many people in it as given (the hot list is fullest first). */
    public static State.Room room(String name, int label, int people) throws Exception {
        State.Room r = server().state.newRoom(user(name + "的房主"));
        r.name = name;
        r.roomType = label;
        // Member ids are 1_000_000 + roomId * 100 + i. For roomId 3 that gives 1000300, 1000301
        // and so on, distinct per room while people stays at or under 100; they only fill the
        // member count.
        for (int i = 0; i < people; i++) r.members.add(1_000_000L + r.roomId * 100L + i);
        return r;
    }

    /** Signs the user in as the login screens leave it and starts the main screen (it opens on the game home tab). */
    public static MainActivity signIn(State.User u) throws Exception {
        SharedPreferenceUtil.saveString(SharedPreferenceUtil.KEY_LOGIN_TOKEN, server().state.signIn(u));
        SharedPreferenceUtil.saveString(SharedPreferenceUtil.KEY_USER_ID, String.valueOf(u.id));
        UserCache.userId = (int) u.id;
        // Leftovers are cleared before MainActivity is built, so it does not pick up the previous
        // test's preference helper or socket.
        forgetEarlierSignIn();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A fresh start: the preference helper (it keeps the first Application's file) and the room socket of a user signed in before, in an earlier test of the class, are gone. */
    public static void forgetEarlierSignIn() throws Exception {
        // The static instance is nulled by reflection, so the next use creates a helper for the
        // current Application.
        Field prefs = SharedPreferenceUtils.class.getDeclaredField("instance");
        prefs.setAccessible(true);
        prefs.set(null, null);
        WsManagerRoomAndChat ws = WsManagerRoomAndChat.getInstance();
        // closeBlocking waits for the old socket to close before the reference is dropped.
        if (ws.ws != null) ws.ws.closeBlocking();
        ws.ws = null;
    }

    /** The tab fragment shown in the main screen's frame. */
    public static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Tabs share fl_contain and are hidden rather than removed, so the shown one is the
            // fragment that is not hidden.
            if (f.getId() == R.id.fl_contain && !f.isHidden()) return f;
        }
        return null;
    }

    /** Lets the main looper run until the condition holds (at most 10 s). */
    public static void until(Check c) throws Exception {
        // The loop runs up to 200 rounds of 50 ms, i.e. 10 s. idleFor moves the looper clock
        // forward 50 ms each round, so delayed posts also run.
        for (int i = 0; i < 200 && !c.ok(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The latest toast text is added to the failure message to show what the app reported.
        assertTrue("condition not met in 10 s; toast " + ShadowToast.getTextOfLatestToast(), c.ok());
    }

    public interface Check {
        boolean ok() throws Exception;
    }

    /** A tap as the user makes it: past the double-tap guards, then one main-loop turn. */
    public static void click(View v) {
        StringUtils.lastClickTime = 0;
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown text view under v whose text is s, or null. */
    public static TextView text(View v, String s) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(s) && v.isShown()) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = text(((ViewGroup) v).getChildAt(i), s);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The dialog shown last that is showing text s (waiting for it): the main screen's own start dialogs may show after it. */
    public static Dialog dialog(String s) throws Exception {
        Dialog[] d = new Dialog[1];
        until(() -> {
            // Each pass keeps overwriting d[0], so the last shown matching dialog wins over
            // earlier ones.
            for (Dialog x : ShadowDialog.getShownDialogs()) if (x.isShowing() && text(x.getWindow().getDecorView(), s) != null) d[0] = x;
            return d[0] != null;
        });
        return d[0];
    }

    /** The next activity `from` starts, of the given class (or fails). */
    public static Intent started(Activity from, Class<?> cls) throws Exception {
        Intent[] next = new Intent[1];
        until(() -> {
            // Started intents are pulled one after another until one of cls turns up. Intents of
            // other classes are consumed and dropped.
            if (next[0] == null || !cls.getName().equals(next[0].getComponent().getClassName())) next[0] = shadowOf(from).getNextStartedActivity();
            return next[0] != null && cls.getName().equals(next[0].getComponent().getClassName());
        });
        return next[0];
    }
}
