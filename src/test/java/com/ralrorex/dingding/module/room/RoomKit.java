/*
 * Builds test users and rooms through StubServer's state, signs a user in the way a finished login
 * does, and drives the room UI for the room tests. Almost every step ends in until, which takes
 * turns between a real 50 ms sleep and a 50 ms advance of the main looper's clock. The sleep lets
 * threads outside the looper run, and the advance runs posted or delayed main-thread work. Views
 * are looked up by their text (find), by walking the window manager's roots (topWindow) or by
 * scanning the shown dialogs. Each lookup waits for its target before returning it. Every tap goes
 * through click, which first resets the app's shared double-tap guard.
 */
package com.ralrorex.dingding.module.room;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.module.tools.util.SharedPreferenceUtil;
import com.ralrorex.dingding.activity.MainActivity;
import com.ralrorex.dingding.activity.presenter.MainPresenter;
import com.ralrorex.dingding.base.BaseApplication;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.socketmanager.WsManagerRoomAndChat;
import com.ralrorex.dingding.tools.RoomInManager;
import com.ralrorex.dingding.utils.StringUtils;
import com.ralrorex.stubserver.State;
import com.ralrorex.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** What the room tests share: a user signed in to the main screen (room socket open), entering a room as the app does, UI steps. */
final class RoomKit {
    /**
     * Counter that each user() call raises, so every user made in one run gets its own phone
     * number.
     */
    private static int phones;

    private RoomKit() {
    }

    /**
     * The tests write state through one server() call and read it through a later one, so they
     * rely on start() handing back the same server each time.
     */
    static StubServer server() throws Exception {
        return StubServer.start();
    }

    static State.User user() throws Exception {
        // Pre-increment, so the first user of a run gets "1390000" + 1 = "13900001" and the next
        // gets "13900002".
        return server().state.newUser("1390000" + ++phones);
    }

    static State.Room room(State.User owner, String name) throws Exception {
        State.Room r = server().state.newRoom(owner);
        // The name is set on the state object after newRoom returns and before any test enters the
        // room.
        r.name = name;
        return r;
    }

    /** Signs the user in as the login screen leaves it and starts MainActivity, which opens the room socket. */
    static MainActivity signIn(State.User u) throws Exception {
        // Writes the token from the server's sign-in first, then the user id as text, to the keys
        // a login leaves.
        SharedPreferenceUtil.saveString(SharedPreferenceUtil.KEY_LOGIN_TOKEN, server().state.signIn(u));
        SharedPreferenceUtil.saveString(SharedPreferenceUtil.KEY_USER_ID, String.valueOf(u.id));
        WsManagerRoomAndChat ws = WsManagerRoomAndChat.getInstance();
        // Closes a socket left open by an earlier signIn and clears the cached user and settings.
        // Without this, leftovers from the previous user would satisfy the wait below at once,
        // before this user's data has loaded.
        if (ws.ws != null) ws.ws.closeBlocking();
        ws.ws = null;
        UserCache.userInfo = null;
        MainPresenter.mUserSet = null;
        // setup() runs the activity through create, start, resume and visible, and that is where
        // the socket gets opened.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ForegroundCallbacks is a static registered with the JVM's first application only: tell this one it is shown
        ((BaseApplication) RuntimeEnvironment.getApplication()).onBecameForeground = true;
        // the user's settings are in too: the teenager prompt they bring shows now, not over a later screen's dialog
        until(() -> ws.ws != null && ws.ws.isOpen() && UserCache.userInfo != null && MainPresenter.mUserSet != null);
        return main;
    }

    /** Enters the room from the main screen through RoomInManager and opens the room screen it starts. */
    static RoomActivity enter(MainActivity main, State.Room r) throws Exception {
        attempt(main, r);
        RoomActivity room = next(main, RoomActivity.class);
        // The room screen exists before the room's info has loaded, so this waits until
        // NewRoomManager holds a current room.
        until(() -> NewRoomManager.getInstance().getCurrentRoomInfo() != null);
        return room;
    }

    /** RoomInManager's attempt, with the permissions it and the room screen ask for granted. */
    static void attempt(MainActivity main, State.Room r) {
        // The permissions are granted on the application's shadow before the attempt, so the
        // permission checks pass and no request dialog stops the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH, Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RoomInManager.getInstance(main).attemptEnterRoom("test", r.roomId, null);
    }

    /** The screen of this type that `from` starts (waiting for it), created as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // A one-element array lets the lambda keep the captured intent from one polling round to
        // the next.
        Intent[] next = new Intent[1];
        until(() -> {
            // getNextStartedActivity removes the intent it returns. An intent for some other
            // activity is therefore replaced by the next one polled, while a matching intent is
            // kept so that later rounds don't poll past it.
            if (next[0] == null || !type.getName().equals(next[0].getComponent().getClassName())) next[0] = shadowOf(from).getNextStartedActivity();
            return next[0] != null && type.getName().equals(next[0].getComponent().getClassName());
        });
        // Robolectric records the start but does not create the activity, so it is built here from
        // the captured intent.
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** Lets the main looper run until the condition holds (at most 5 s). */
    static void until(Check c) throws Exception {
        // At most 100 rounds, and the condition is checked before each one, so a condition that
        // already holds costs nothing.
        for (int i = 0; i < 100 && !c.ok(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // A last check after the loop counts the final round, and the failure message carries the
        // latest toast's text.
        assertTrue("condition not met in 5 s; last toast " + ShadowToast.getTextOfLatestToast(), c.ok());
    }

    /**
     * Plays the role of a supplier that may throw, so a condition can call helpers that declare
     * checked exceptions.
     */
    interface Check {
        boolean ok() throws Exception;
    }

    static String toast() {
        // With no toast shown, String.valueOf returns "null" instead of throwing.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** A click as the user makes it: past the double-tap guards, then one main-loop turn. */
    static void click(View v) {
        // With the shared last-click time at zero, the app's double-tap check sees a long gap, so
        // back-to-back clicks in a test are not dropped.
        StringUtils.lastClickTime = 0;
        v.performClick();
        // Runs only the work already due on the main looper and does not move its clock; delayed
        // work needs until.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps entry s of the room's "more" panel. */
    static void more(RoomActivity room, String s) throws Exception {
        click(room.ivBottomMore);
        // a seat change while off the seats closes the panel and opens it anew: the row of the panel as it stands
        until(() -> find(room.mRoomActionBottomPopup.findViewById(com.ralrorex.dingding.R.id.rv), s) != null);
        // The row under the RecyclerView is what gets tapped, not the text view inside it.
        click(row(room.mRoomActionBottomPopup.findViewById(com.ralrorex.dingding.R.id.rv), s));
    }

    /** Taps page `position` of the room's side banner (the games' entries). */
    static void banner(RoomActivity room, int position) throws Exception {
        until(() -> room.banner.isShown());
        // Auto-play is stopped first, or the pager could leave the chosen page between the jump
        // and the click.
        room.banner.stopAutoPlay();
        // The banner's first child is cast to its ViewPager.
        ViewPager pager = (ViewPager) room.banner.getChildAt(0);
        // false means the pager jumps without a smooth scroll, so it lands on the page at once.
        pager.setCurrentItem(position, false);
        View[] page = new View[1];
        until(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                // The shown page is the child whose left edge equals the pager's scroll, e.g. a
                // child at left 600 when scrollX is 600. The width check waits for layout, since
                // before it every left and the scroll are 0 and the first child would match.
                if (pager.getWidth() > 0 && pager.getChildAt(i).getLeft() == pager.getScrollX()) page[0] = pager.getChildAt(i);
            }
            return page[0] != null;
        });
        click(page[0]);
    }

    /** The shown view under v whose text contains s, or null. */
    static View find(View v, String s) {
        // Depth-first in child order, so the first match wins. A text view counts only if isShown
        // holds, which means it and all its ancestors are visible.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(s) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), s);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Whether v, a view under in, has a height and is drawn whole inside in. */
    static boolean drawnInside(View v, ViewGroup in) {
        // Starts from v's own bounds, maps them into in's coordinates and compares them with in's
        // bounds. Edges count as inside, and a zero height fails. For example, a label 40 high at
        // y 90 in a cell 120 high fails, since it ends at 130.
        Rect r = new Rect(0, 0, v.getWidth(), v.getHeight());
        in.offsetDescendantRectToMyCoords(v, r);
        return r.height() > 0 && new Rect(0, 0, in.getWidth(), in.getHeight()).contains(r);
    }

    /** Whether the lines of text t are drawn wholly above or below v (the greeting clear of a red packet's 开). */
    static boolean linesClearOf(TextView t, View v) {
        int[] g = new int[2], o = new int[2];
        t.getLocationOnScreen(g);
        v.getLocationOnScreen(o);
        // The lines start at t's top plus its total top padding, which includes the gravity
        // offset, and run for the layout's height. For example, a view at 100 with 40 of padding
        // and 60 of lines spans 140 to 200, which is clear of a view from 200 to 260.
        int top = g[1] + t.getTotalPaddingTop(), bottom = top + t.getLayout().getHeight();
        return top >= o[1] + v.getHeight() || bottom <= o[1];
    }

    /** The list row under root that shows text s (waiting for it): the child of its RecyclerView. */
    static View row(View root, String s) throws Exception {
        until(() -> find(root, s) != null);
        // s must lie under a RecyclerView inside root. The loop climbs parents until it reaches a
        // view whose parent is that RecyclerView.
        View v = find(root, s);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The window shown last (a popup's). */
    static View topWindow() {
        String[] names = WindowManagerGlobal.getInstance().getViewRootNames();
        // The last root name is taken to be the window added last.
        return WindowManagerGlobal.getInstance().getRootView(names[names.length - 1]);
    }

    /** The window shown last that holds a view `id`, waiting for it: a popup shows when the app gets to it, and a window opened by a late answer may lie over it. */
    static View topWindow(int id) throws Exception {
        View[] w = new View[1];
        until(() -> {
            String[] names = WindowManagerGlobal.getInstance().getViewRootNames();
            // Searches from the newest window back and stops at the first one that holds id, so
            // newer windows without the view are skipped.
            for (int i = names.length - 1; i >= 0 && w[0] == null; i--) {
                View root = WindowManagerGlobal.getInstance().getRootView(names[i]);
                if (root.findViewById(id) != null) w[0] = root;
            }
            return w[0] != null;
        });
        return w[0];
    }

    /** The dialog shown last that is showing text s (waiting for it). */
    static Dialog dialog(String s) throws Exception {
        Dialog[] d = new Dialog[1];
        until(() -> {
            // Every shown dialog is checked, and later ones overwrite earlier matches, so the last
            // dialog in the shadow's list that is showing s wins.
            for (Dialog x : ShadowDialog.getShownDialogs()) if (x.isShowing() && find(x.getWindow().getDecorView(), s) != null) d[0] = x;
            return d[0] != null;
        });
        return d[0];
    }

    /** Taps the entry s of the dialog showing it last. */
    static void choose(String s) throws Exception {
        // From the text, climbs to the nearest ancestor that has a click listener. If none has
        // one, the climb stops at the root and that is clicked.
        View v = find(dialog(s).getWindow().getDecorView(), s);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
    }
}
