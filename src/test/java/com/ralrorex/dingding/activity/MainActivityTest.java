/*
 * Robolectric tests that launch MainActivity against a StubServer started before each test, with a
 * user already signed in through shared preferences. Each test assigns main before the tap and
 * shown helpers use it. waitFor is the shared wait: it sleeps and runs the main looper until a
 * condition holds. The upgrade helpers find the shown VersionDialog, press its update button, and
 * empty the DownloadManager's records while the screen polls its download.
 */
package com.ralrorex.dingding.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import com.module.tools.util.SharedPreferenceUtil;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.dialog.VersionDialog;
import com.ralrorex.dingding.module.dynamic.DynamicMainFragment;
import com.ralrorex.dingding.module.game.HomeFragment;
import com.ralrorex.dingding.module.login.LoginActivity;
import com.ralrorex.dingding.module.message.MessageFragment;
import com.ralrorex.dingding.module.message.MessageNoticeActivity;
import com.ralrorex.dingding.module.mine.MineFragment;
import com.ralrorex.dingding.module.voice.NewVoiceFragment;
import com.ralrorex.dingding.utils.StringUtils;
import com.ralrorex.stubserver.AccountApi;
import com.ralrorex.stubserver.State;
import com.ralrorex.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The main screen reached after sign-in: it closes the login screens, opens on the game tab and switches tabs
 * from its bottom bar; from the message tab the notice list binds its rows and opens the tapped one; an upgrade's
 * download is no longer polled once its record is gone or the screen is destroyed.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set by each test before tap or shown is called; both read it without a null check.
     */
    private MainActivity main;
    private StubServer server;

    @Before
    public void signIn() throws Exception {
        // Each test gets its own StubServer, and all later state changes go through server.state.
        server = StubServer.start();
        State.User user = server.state.newUser("13900000001");
        // as the login screens save a sign-in
        SharedPreferenceUtil.saveString(SharedPreferenceUtil.KEY_LOGIN_TOKEN, server.state.signIn(user));
        // The id is saved as its decimal string, next to the token issued for the same user.
        SharedPreferenceUtil.saveString(SharedPreferenceUtil.KEY_USER_ID, String.valueOf(user.id));
    }

    /**
     * Polls up to 200 rounds of 50 ms, about 10 seconds. Each round idles the main looper so
     * callbacks posted from background work can run. If done is already true, it returns without
     * sleeping; otherwise the final assert fails with "timed out".
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Zeroing StringUtils.lastClickTime first keeps the app's double-tap guard from dropping taps
     * made in quick succession. The idle then runs the work the click posted, such as fragment
     * transactions.
     */
    private void tap(int id) {
        StringUtils.lastClickTime = 0;
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The one tab fragment shown in the tabs' frame. */
    private Fragment shown() {
        // Fragments in fl_contain can be present but hidden, so only unhidden ones count. A second
        // visible match fails the assert, and no match returns null.
        Fragment visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_contain && !f.isHidden()) {
                assertEquals(null, visible);
                visible = f;
            }
        }
        return visible;
    }

    @Test
    public void closesLoginAndSwitchesTabs() {
        // The login screen is built first so MainActivity's setup has an open login screen to
        // close, which the isFinishing check then proves.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(login.isFinishing());

        // The game tab is shown on launch with no tap; the round of taps ends back on it.
        assertTrue(shown() instanceof HomeFragment);
        tap(R.id.item_voice);
        assertTrue(shown() instanceof NewVoiceFragment);
        tap(R.id.item_dynamic);
        assertTrue(shown() instanceof DynamicMainFragment);
        tap(R.id.item_message);
        assertTrue(shown() instanceof MessageFragment);
        tap(R.id.item_mine);
        assertTrue(shown() instanceof MineFragment);
        tap(R.id.item_game);
        assertTrue(shown() instanceof HomeFragment);
    }

    @Test
    public void noticeListBindsItsRowsAndOpensTheTappedOne() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(R.id.item_message);
        // performClick is called directly here rather than through tap, so the click guard is
        // reset by hand.
        StringUtils.lastClickTime = 0;
        shown().getView().findViewById(R.id.ll_notice).performClick();
        // Robolectric records the started intent but does not launch it, so the test builds
        // NoticeListActivity from that intent itself.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(NoticeListActivity.class.getName(), open.getComponent().getClassName());

        NoticeListActivity notices = Robolectric.buildActivity(NoticeListActivity.class, open).setup().get();
        RecyclerView rv = notices.findViewById(R.id.rv);
        // Three conditions because the adapter can hold the item before layout adds a child, and
        // the child must be a bound row with tv_name.
        waitFor(() -> rv.getAdapter().getItemCount() == 1 && rv.getChildCount() == 1 && rv.getChildAt(0).findViewById(R.id.tv_name) != null);
        View row = rv.getChildAt(0);
        assertEquals("官方通知", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_unread)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_unread).getVisibility());

        // The row tap must start MessageNoticeActivity and then hide the unread badge, while the
        // list screen stays open.
        row.performClick();
        Intent opened = shadowOf(notices).getNextStartedActivity();
        assertEquals(MessageNoticeActivity.class.getName(), opened.getComponent().getClassName());
        waitFor(() -> rv.getChildAt(0).findViewById(R.id.tv_unread).getVisibility() == View.GONE);
        assertFalse(notices.isFinishing());
    }

    /** The upgrade offered at launch other than the one given, or null while none shows. */
    private static Dialog upgrade(Dialog other) {
        // Returns the first shown VersionDialog that is not the same object as other and is still
        // showing. Passing the first launch's dialog lets the second launch find only its own
        // offer.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof VersionDialog && d != other && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    /** Waits for an upgrade offer other than the one given, taps its update button and returns it. */
    private static Dialog startUpgrade(Dialog before) throws InterruptedException {
        // Waits for the offer, taps its ok button, then advances the looper clock 300 ms so
        // delayed posts from the tap run.
        waitFor(() -> upgrade(before) != null);
        Dialog shown = upgrade(before);
        shown.findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return shown;
    }

    /** As the user removing the download from the system's downloads list. */
    private static void removeDownloads() {
        // An empty Query matches every record, and each id is removed. With no records,
        // moveToFirst is false and nothing is removed. The cursor is closed in both cases.
        DownloadManager downloads = RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class);
        Cursor c = downloads.query(new DownloadManager.Query());
        if (c.moveToFirst()) {
            do {
                downloads.remove(c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID)));
            } while (c.moveToNext());
        }
        c.close();
    }

    @Test
    public void upgradeDownloadStopsPollingWhenItsRecordIsGoneOrTheScreenIsDestroyed() throws Exception {
        // The record the launch check reads from the stub's account store.
        JsonObject latest = new JsonObject();
        latest.addProperty("version", "99.0.0");
        latest.addProperty("platform", "Android");
        latest.addProperty("introduction", "新版本");
        latest.addProperty("downloadUrl", "http://127.0.0.1/dingding.apk");
        latest.addProperty("status", 1);
        // The write holds server.state's monitor, so it cannot interleave with code that locks the
        // same object.
        synchronized (server.state) {
            AccountApi.store(server).latest = latest;
        }
        // the system's downloads list already holds one, as on a device (whose ids start at 1; the shadow's at 0)
        RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class)
                .enqueue(new DownloadManager.Request(Uri.parse("http://127.0.0.1/other.bin")));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // null accepts any offer, since none has shown yet.
        Dialog first = startUpgrade(null);
        // Baseline count, so the checks below measure only toasts caused by the removal.
        int toasts = ShadowToast.shownToastCount();
        removeDownloads();
        // One simulated second gives the polling time to find the record gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(main.isFinishing());
        assertEquals("下载失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        // Exactly one new toast: after the missing record, the polling ended rather than repeating
        // the failure.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        // The controller is kept so this second screen can be taken through pause, stop and
        // destroy.
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        startUpgrade(first);
        // Destroyed before the record is removed, so any toast now would come from polling that
        // outlived the screen.
        again.pause().stop().destroy();
        removeDownloads();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Still baseline plus one: the destroyed screen's download raised no toast.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }
}
