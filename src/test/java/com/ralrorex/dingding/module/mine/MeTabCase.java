/*
 * Gives each Me-tab test a fresh stub server and a signed-in user before it runs. The user's token
 * and id are written to shared preferences and UserCache, so any activity built afterwards starts
 * signed in. The helpers drive the main looper by hand: click idles it around a tap, until polls a
 * condition between idles, and next builds whichever screen the previous one started. fromMe
 * chains these: it opens MainActivity, waits for its settings, switches to the Me tab, taps a row
 * and returns the screen that row opens. After each test the looper is idled once more, so queued
 * work runs before teardown.
 */
package com.ralrorex.dingding.module.mine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.module.tools.util.SharedPreferenceUtil;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.MainActivity;
import com.ralrorex.dingding.activity.presenter.MainPresenter;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.utils.StringUtils;
import com.ralrorex.stubserver.State;
import com.ralrorex.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** Shared start of the Me-tab tests (not a test itself): a signed-in user, MainActivity's Me tab, waits. */
abstract class MeTabCase {
    /**
     * Package-private so subclasses read the same server, user and main screen.
     */
    StubServer server;
    State.User user;
    MainActivity main;

    @Before
    public void signIn() throws Exception {
        server = StubServer.start();
        SharedPreferenceUtil.saveString(SharedPreferenceUtil.KEY_LANGUAGE, "zh");
        // Held while the user is created and signed in, so the server cannot answer anything for a
        // half-made user.
        synchronized (server.state) {
            // Math.random()*9000000+1000000 lies in [1000000, 10000000), so the phone is "1370"
            // plus seven digits, always 11 digits; a draw of 0.5 gives "13705500000".
            user = server.state.newUser("1370" + (int) (Math.random() * 9000000 + 1000000));
            SharedPreferenceUtil.saveString(SharedPreferenceUtil.KEY_LOGIN_TOKEN, server.state.signIn(user));
            SharedPreferenceUtil.saveString(SharedPreferenceUtil.KEY_USER_ID, String.valueOf(user.id));
        }
        UserCache.userId = (int) user.id;
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void until(BooleanSupplier ok) throws Exception {
        // At most 100 rounds of 50 ms, about five seconds. The looper is idled each round so
        // posted callbacks run; a final idle and check then fail with "condition not met".
        for (int i = 0; i < 100 && !ok.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met", ok.getAsBoolean());
    }

    static void click(Activity a, int id) {
        // Resets the app's fast-click guard so taps made in quick succession are not dropped.
        StringUtils.lastClickTime = 0;
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity takes the intent off the queue, so each started screen can be
        // followed only once.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        // A new activity is built from the started intent; the test drives this instance, not one
        // launched by the framework.
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /** Opens MainActivity, taps the Me tab (item_mine), then the Me tab's row {@code row}; returns the screen it starts. */
    <T extends Activity> T fromMe(int row, Class<T> cls) throws Exception {
        // Nulls the static left by an earlier test, so the wait below sees this test's own load.
        MainPresenter.mUserSet = null;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the user's settings are in: the teenager prompt they bring shows now, not over a later dialog
        until(() -> MainPresenter.mUserSet != null);
        click(main, R.id.item_mine);
        until(() -> main.mMineFragment != null && main.mMineFragment.getView() != null);
        StringUtils.lastClickTime = 0;
        main.mMineFragment.getView().findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return next(main, cls);
    }
}
