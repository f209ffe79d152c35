/*
 * Checks that the wealth rank screen shows a seeded user's nickname and worth from the StubServer,
 * and that its last-period link opens a second rank screen that shows its no-data text. The user
 * is created, signed in and given a profile before RankActivity is built, because setup() starts
 * the screen's loading right away. The two helpers poll the main looper and search the view tree,
 * since server answers arrive asynchronously and are only visible once their callbacks run.
 */
package com.ralrorex.dingding.module.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.module.tools.util.SharedPreferenceUtil;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.stubserver.State;
import com.ralrorex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rank lists: today's wealth list, and the last period's (empty in the stand-in) opened from it. */
@RunWith(RobolectricTestRunner.class)
public class RankTest {

    /**
     * Tries up to 100 times, sleeping 50 ms and then idling the main looper so posted callbacks
     * run. The final assert fails the test if the condition still does not hold after about 5 s.
     */
    private static void until(java.util.function.BooleanSupplier c) throws Exception {
        for (int i = 0; i < 100 && !c.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not met in 5 s", c.getAsBoolean());
    }

    /**
     * Searches the tree depth first for a shown TextView whose whole text equals s. Returns the
     * first match in child order, or null when there is none.
     */
    private static TextView find(View v, String s) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(s) && v.isShown()) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView f = find(((ViewGroup) v).getChildAt(i), s);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void wealthListShowsTheRichestThenTheLastPeriodIsEmpty() throws Exception {
        StubServer server = StubServer.start();
        State.User me = server.state.newUser("13900000002");
        SharedPreferenceUtil.saveString(SharedPreferenceUtil.KEY_LOGIN_TOKEN, server.state.signIn(me));
        // The screen reads the user id from UserCache, not from the stored token, so both are set
        // before the activity is built.
        UserCache.userId = (int) me.id;
        me.profile.addProperty("nickName", "榜一大哥");
        me.profile.addProperty("worth", 900);

        RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
        View screen = rank.getWindow().getDecorView();
        // Both the nickname and the worth must be on screen, so a list that shows names without
        // values does not pass.
        until(() -> find(screen, "榜一大哥") != null && find(screen, "900") != null);

        find(screen, rank.getString(R.string.rank_last)).performClick();
        // The click only records the intent in the shadow. The second screen is then built from
        // that intent by hand, after checking that its type extra is 1 (the default 0 means it is
        // missing).
        Intent next = shadowOf(rank).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("type", 0));
        RankLastActivity last = Robolectric.buildActivity(RankLastActivity.class, next).setup().get();
        until(() -> find(last.getWindow().getDecorView(), last.getString(R.string.no_data_rank)) != null);
    }
}
