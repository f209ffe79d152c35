/*
 * Helpers shared by the family and guild tests: they create and sign in stub-server users, reach
 * screens through the Me tab, and make taps and text lookups behave as a user's would. Most rely
 * on until(), which polls a condition while running the main looper, and on zeroing
 * StringUtils.lastClickTime so the double-tap guard never drops a test's tap. Started screens come
 * off Robolectric's queue one at a time, so each started() call consumes the intent it returns.
 */
package com.ralrorex.dingding.module.family;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.module.tools.util.SharedPreferenceUtil;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.MainActivity;
import com.ralrorex.dingding.activity.presenter.MainPresenter;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.guild.Guild;
import com.ralrorex.dingding.utils.StringUtils;
import com.ralrorex.stubserver.State;
import com.ralrorex.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the family and guild tests share: users signed in, the Me tab's entries, taps on lists and popups. */
public final class GroupKit {
    /**
     * Counts users made so far; phone numbers end in 1000 plus it, so the first is 13900001000 and
     * the next 13900001001.
     */
    private static int phones;

    private GroupKit() {
    }

    /** A new user who has passed the real-name check (creating and joining ask for it), signed in. */
    public static State.User user(StubServer s) {
        State.User u = s.state.newUser("1390000" + (1000 + phones++));
        u.profile.addProperty("isAuthentication", 1);
        s.state.signIn(u);
        as(u);
        return u;
    }

    /** Signs the user in as the login screens leave it. */
    public static void as(State.User u) {
        // Stores the token and id where the app reads the login, and sets UserCache, so screens
        // built afterwards act as this user.
        SharedPreferenceUtil.saveString(SharedPreferenceUtil.KEY_LOGIN_TOKEN, u.token);
        SharedPreferenceUtil.saveString(SharedPreferenceUtil.KEY_USER_ID, String.valueOf(u.id));
        UserCache.userId = (int) u.id;
    }

    /**
     * Up to 100 polls with a 50 ms sleep and a looper run each, about 5 s; a final check reports
     * the last state.
     */
    public static void until(BooleanSupplier c) throws Exception {
        for (int i = 0; i < 100 && !c.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not met in 5 s", c.getAsBoolean());
    }

    /** The screen the activity starts next. */
    public static Intent started(Activity a) throws Exception {
        until(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** Taps an entry of the Me tab on the main screen and gives the screen it opens. */
    public static Intent fromMeTab(int entry) throws Exception {
        // Cleared so the wait below sees this main screen's settings arrive, not a value left by
        // an earlier test.
        MainPresenter.mUserSet = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the user's settings are in: the teenager prompt they bring shows now, not over a later dialog
        until(() -> MainPresenter.mUserSet != null);
        StringUtils.lastClickTime = 0;
        main.findViewById(R.id.item_mine).performClick();
        // Runs the tab switch's posted work; the loop next empties the queue of starts so far, so
        // started() returns only what the entry opens.
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(main).getNextStartedActivity() != null) ;
        StringUtils.lastClickTime = 0;
        main.findViewById(entry).performClick();
        return started(main);
    }

    /** A tap as a user makes it: past the double-tap guard, once the main looper has run (ButterKnife takes one tap per turn). */
    public static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        StringUtils.lastClickTime = 0;
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth first, a view before its children in child order: gives the first TextView whose text
     * equals text exactly, or null.
     */
    public static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Taps the text where it is shown in the screen, or else in a popup that is showing. */
    public static void tapText(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Dialogs are searched only when the screen has no match, each laid out first so its
            // list has bound rows.
            if (v == null && d.isShowing()) v = find(layOut(d.getWindow().getDecorView()), text);
        }
        // The match is then climbed to its nearest clickable ancestor, such as the row holding the
        // text, which gets the tap.
        assertNotNull("not shown: " + text, v);
        while (!v.isClickable()) v = (View) v.getParent();
        tap(v);
    }

    /** Lays the view out on a phone's screen (a list binds only the rows that fit). */
    private static View layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        return v;
    }

    /** The families or guilds a list shows. */
    @SuppressWarnings("unchecked")
    public static List<Guild> data(RecyclerView rv) {
        return ((BaseQuickAdapter<Guild, ?>) rv.getAdapter()).getData();
    }

    /** The list's row at pos, scrolled to and laid out. */
    public static View row(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        layOut(rv);
        // Without the scroll and layout the row has no holder and this lookup gives null.
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The photo picker's answer: one picture. */
    public static Intent picked(Activity a) throws Exception {
        // Writes a 40 by 40 one-colour PNG to the cache and answers with its path in a one-item
        // list under "output".
        File png = new File(a.getCacheDir(), "icon.png");
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF9381FF);
        try (FileOutputStream out = new FileOutputStream(png)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(png.getAbsolutePath());
        return new Intent().putStringArrayListExtra("output", paths);
    }
}
