/*
 * Checks MainActivity against a running StubServer after a sign-in written straight into
 * preferences. signIn creates a user and stores its token and id. Each test then builds
 * MainActivity, taps bottom-bar items through tap, and reads the visible tab with shown. waitFor
 * polls for results that depend on the network by sleeping and draining the main looper, since
 * answers arrive from other threads.
 */
package com.ralrorex.dingding.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.module.tools.util.SharedPreferenceUtil;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.module.dynamic.DynamicMainFragment;
import com.ralrorex.dingding.module.game.HomeFragment;
import com.ralrorex.dingding.module.login.LoginActivity;
import com.ralrorex.dingding.module.message.MessageFragment;
import com.ralrorex.dingding.module.message.MessageNoticeActivity;
import com.ralrorex.dingding.module.mine.MineFragment;
import com.ralrorex.dingding.module.voice.NewVoiceFragment;
import com.ralrorex.dingding.utils.StringUtils;
import com.ralrorex.stubserver.State;
import com.ralrorex.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/**
 * The main screen reached after sign-in: it closes the login screens, opens on the game tab and switches tabs
 * from its bottom bar; from the message tab the notice list binds its rows and opens the tapped one.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        StubServer server = StubServer.start();
        // newUser and signIn provide the account and the token that the app's requests will carry.
        State.User user = server.state.newUser("13900000001");
        // as the login screens save a sign-in
        SharedPreferenceUtil.saveString(SharedPreferenceUtil.KEY_LOGIN_TOKEN, server.state.signIn(user));
        SharedPreferenceUtil.saveString(SharedPreferenceUtil.KEY_USER_ID, String.valueOf(user.id));
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 50 ms, about 10 s. The looper is drained after each sleep so
        // callbacks posted from network threads run.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked once more, so a success in the last round still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    private void tap(int id) {
        // lastClickTime is cleared before every click so a tap isn't measured against the one
        // before it.
        StringUtils.lastClickTime = 0;
        main.findViewById(id).performClick();
        // Draining the looper runs the fragment work the click queued, so shown() sees the new
        // tab.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The one tab fragment shown in the tabs' frame. */
    private Fragment shown() {
        Fragment visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Fragments in other containers are ignored. The assert fails if two tab fragments are
            // visible at once.
            if (f.getId() == R.id.fl_contain && !f.isHidden()) {
                assertEquals(null, visible);
                visible = f;
            }
        }
        // Null when no tab is visible, which makes the instanceof checks fail.
        return visible;
    }

    @Test
    public void closesLoginAndSwitchesTabs() {
        // LoginActivity is built first so the test can see MainActivity's start closing it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(login.isFinishing());

        // The game tab is the one shown at start. Each bar item is tapped once, and the test ends
        // back on the game tab, so a tab shown again after being hidden is covered too.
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
        // Reset again before the notice entry's click, which goes through the same timestamp
        // check.
        StringUtils.lastClickTime = 0;
        shown().getView().findViewById(R.id.ll_notice).performClick();
        // The intent is read right after performClick, without draining the looper first.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(NoticeListActivity.class.getName(), open.getComponent().getClassName());

        // Built from the recorded intent so any extras MainActivity put in it reach the list
        // screen.
        NoticeListActivity notices = Robolectric.buildActivity(NoticeListActivity.class, open).setup().get();
        RecyclerView rv = notices.findViewById(R.id.rv);
        // Waits for the adapter count, the laid-out row and its bound name view together, since
        // the list only fills after a network answer.
        waitFor(() -> rv.getAdapter().getItemCount() == 1 && rv.getChildCount() == 1 && rv.getChildAt(0).findViewById(R.id.tv_name) != null);
        View row = rv.getChildAt(0);
        assertEquals("官方通知", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // The single row must show an unread count of 1, with the badge visible.
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_unread)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_unread).getVisibility());

        // Opening the notice must clear its unread mark: the badge turns GONE while the list
        // screen stays open.
        row.performClick();
        Intent opened = shadowOf(notices).getNextStartedActivity();
        assertEquals(MessageNoticeActivity.class.getName(), opened.getComponent().getClassName());
        waitFor(() -> rv.getChildAt(0).findViewById(R.id.tv_unread).getVisibility() == View.GONE);
        assertFalse(notices.isFinishing());
    }
}
