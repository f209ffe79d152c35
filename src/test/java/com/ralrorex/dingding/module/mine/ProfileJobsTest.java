/*
 * Robolectric tests that drive the profile screens against a StubServer, and check both the views
 * and the server's own records. signIn runs before each test. It starts a fresh server, creates
 * two users, and signs in the first. It stores the token and id in SharedPreferenceUtil and
 * UserCache, so every screen's requests go out as that user. Each test builds one activity, taps
 * its views, and polls with await until the labels, lists or the server state (ProfileApi results
 * and State.User fields) show the job is done. Repeated taps on one screen are spaced 1100 ms
 * apart or preceded by resetting StringUtils.lastClickTime, because the screens ignore a quick
 * second tap.
 */
package com.ralrorex.dingding.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.module.tools.util.SharedPreferenceUtil;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.dialog.ConfirmDialog;
import com.ralrorex.dingding.module.mine.adapter.VisitorAdapter;
import com.ralrorex.dingding.utils.StringUtils;
import com.ralrorex.stubserver.ProfileApi;
import com.ralrorex.stubserver.State;
import com.ralrorex.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * The jobs of a user's page and profile, each from the screen that opens it, against the backend
 * stand-in (ProfileApi): another user's page (visit, follow, unfollow, charm), editing the profile (nickname,
 * an empty one refused, sex, the current location asking for a fix), badges (wear one), levels, visitors and
 * footprints, reporting a user, the gift wall and charm ranking, game records.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /**
     * A new server is started for each test by signIn, so no state carries over between tests.
     */
    private StubServer server;
    /**
     * me is the signed-in user. other is the second user, nicknamed in signIn, whose page is
     * visited, followed, reported and given gifts.
     */
    private State.User me, other;

    @Before
    public void signIn() throws Exception {
        server = StubServer.start();
        // The random suffix is 0 to 9999; for example, Math.random() = 0.1234 gives 1234 and the
        // number "13900001234". The two users use different prefixes, so their numbers cannot
        // match.
        me = server.state.newUser("1390000" + (int) (Math.random() * 10000));
        other = server.state.newUser("1380000" + (int) (Math.random() * 10000));
        other.profile.addProperty("nickName", "小红");
        // The token the server issues is saved under KEY_LOGIN_TOKEN, and the screens read their
        // login from it.
        String token = server.state.signIn(me);
        SharedPreferenceUtil.saveString(SharedPreferenceUtil.KEY_LOGIN_TOKEN, token);
        SharedPreferenceUtil.saveString(SharedPreferenceUtil.KEY_USER_ID, String.valueOf(me.id));
        // UserCache holds the id as an int, so this cast relies on the server's ids fitting in an
        // int.
        UserCache.userId = (int) me.id;
    }

    /** Lets the clicks' re-enabling (ButterKnife's DebouncingOnClickListener posts it) run before the next test. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls the condition up to 200 times with 25 ms sleeps, about 5 s in all. It idles the main
     * looper after each sleep so responses posted to the main thread get to run. The condition is
     * evaluated on the test thread.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One last idle before the final check, so a result posted during the last sleep still
        // counts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * A RecyclerView creates no view holders until it is measured and laid out. An exact 1080×1920
     * pass makes findViewHolderForAdapterPosition return the first rows instead of null.
     */
    private static RecyclerView layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    @Test
    public void achievementsWearABadge() throws Exception {
        // setup() takes the activity through create, start, resume and visible, which lets its
        // first requests go out.
        AchievementActivity a = Robolectric.buildActivity(AchievementActivity.class).setup().get();
        TextView num = a.findViewById(R.id.tv_get_achievement_number);
        // The achievement count arriving is the sign that the badge list has loaded.
        await(() -> num.getText().toString().contains("1"));
        RecyclerView rv = layout(a.findViewById(R.id.rv_item));
        // The list must show three badges.
        assertEquals(3, rv.getAdapter().getItemCount());
        // the owned badge's icon shows the stand-in's placeholder: a green disc
        ImageView icon = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_icon);
        // Samples the centre pixel of the loaded bitmap, so the wait ends only once the image has
        // been decoded into the view, not while it still shows a default drawable.
        await(() -> icon.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(icon.getWidth() / 2, icon.getHeight() / 2) == 0xFF4CAF50);
        // Tapping the owned badge's row opens a popup window rather than a dialog, so the popup is
        // found through the application shadow.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // WearBgPopup: the badge owned ("newcomer") goes on
        View confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm);
        confirm.performClick();
        // Success is judged on the server: the badge id must appear in the user's worn list.
        await(() -> ProfileApi.page(server, me.id).worn.contains("newcomer"));
    }

    @Test
    public void levelsShowWealth() throws Exception {
        // The worth is set before the activity is built, so the screen's first fetch already sees
        // 12000.
        me.profile.addProperty("worth", 12000);
        LevelActivity a = Robolectric.buildActivity(LevelActivity.class).setup().get();
        ViewPager vp = a.findViewById(R.id.vp_level);
        // Page 1 holds the wealth level. Its fragment's views exist only after the looper runs,
        // which is why the lookup below allows null.
        vp.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> {
            TextView t = a.findViewById(R.id.tv_worth_name);
            return t != null && "富户".contentEquals(t.getText());
        });
    }

    @Test
    public void visitorsAndFootprintsCleared() throws Exception {
        // There is one visit each way: other visiting me fills the visitors list, and me visiting
        // other fills the footprints list.
        ProfileApi.addVisit(server, other.id, me.id);
        ProfileApi.addVisit(server, me.id, other.id);
        VisitorRecordActivity a = Robolectric.buildActivity(VisitorRecordActivity.class).setup().get();
        // findViewById on the activity returns the first rv found, here the visitors fragment's
        // list, which must hold one row.
        await(() -> {
            RecyclerView rv = a.findViewById(R.id.rv);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1;
        });
        // Fragment index 1 is the footprints page, and its own rv is looked up inside its view.
        View footprints = a.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView rv2 = footprints.findViewById(R.id.rv);
        await(() -> rv2.getAdapter().getItemCount() == 1);
        // tv_clear switches the screen into clear mode, which shows the ll_clear bar checked
        // below.
        a.findViewById(R.id.tv_clear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, footprints.findViewById(R.id.ll_clear).getVisibility());
        footprints.findViewById(R.id.tv_clear_all).performClick();
        // Clearing footprints does not delete visits. It only marks each of me's outgoing visits
        // as hidden from the visitor.
        await(() -> ProfileApi.visits(server).stream().allMatch(v -> v.from != me.id || v.hiddenFromVisitor));
        // The adapter's data must be empty, while its item count may still report up to one row.
        await(() -> rv2.getAdapter().getItemCount() <= 1 && ((VisitorAdapter) rv2.getAdapter()).getData().isEmpty());
        // After clearing, the toggle's label goes back to 清除, which shows that clear mode was
        // left.
        assertEquals("清除", ((TextView) a.findViewById(R.id.tv_clear)).getText().toString());
    }

    @Test
    public void reportAUser() throws Exception {
        // ReportActivity reads the reported user's id as a String extra.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class).putExtra("report_id", String.valueOf(other.id));
        ReportActivity a = Robolectric.buildActivity(ReportActivity.class, i).setup().get();
        RecyclerView reasons = a.findViewById(R.id.rv_report_reason);
        await(() -> reasons.getAdapter().getItemCount() > 0);
        // Laid out only after the reasons arrive, so the holder for row 0 exists.
        layout(reasons);
        CheckBox cb = reasons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_choice);
        // At least one reason is ticked before committing.
        cb.performClick();
        ((EditText) a.findViewById(R.id.et_report_reason)).setText("他在骂人");
        a.findViewById(R.id.tv_commit).performClick();
        await(() -> ProfileApi.reports(server).size() > 0);
        // The server's first report must name other as its target.
        assertEquals(other.id, ProfileApi.reports(server).get(0).get("targetId").getAsLong());
    }

    @Test
    public void giftWallAndCharm() throws Exception {
        // One gift is recorded from me to other before the gift wall opens.
        ProfileApi.giveGift(server, me.id, other.id, 2, 3);
        // GiftWallActivity takes the user id as an int extra, while CharmActivity below takes it
        // as a String.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GiftWallActivity.class).putExtra("userId", (int) other.id);
        GiftWallActivity a = Robolectric.buildActivity(GiftWallActivity.class, i).setup().get();
        TextView count = a.findViewById(R.id.tv_collect_num);
        await(() -> count.getText().toString().contains("1"));

        Intent c = new Intent(RuntimeEnvironment.getApplication(), CharmActivity.class).putExtra("userId", String.valueOf(other.id));
        Activity charm = Robolectric.buildActivity(CharmActivity.class, c).setup().get();
        await(() -> {
            RecyclerView rv = charm.findViewById(R.id.rv_data);
            // The charm ranking for other must list exactly one row after the single gift.
            return rv != null && rv.getAdapter().getItemCount() == 1;
        });
    }

    @Test
    public void userPageVisitFollowUnfollow() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra(UserInfoActivity.KEY_USER_ID, String.valueOf(other.id));
        UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class, i).setup().get();
        TextView name = a.findViewById(R.id.tv_name);
        // The nickname given to other in signIn showing up confirms that the page data arrived.
        await(() -> "小红".contentEquals(name.getText()));
        // the visit is a request of its own, beside the one the page shows
        await(() -> ProfileApi.visits(server).stream().anyMatch(v -> v.from == me.id && v.to == other.id));
        TextView follow = a.findViewById(R.id.tv_bottom_right);
        // The follow button starts in the not-followed state.
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        await(() -> "已关注".contentEquals(follow.getText()));
        // The follow is checked on the server's user record, not only on the label.
        assertTrue(me.follows.contains(other.id));
        Thread.sleep(1100); // the fast-click guard
        follow.performClick();
        // Unfollowing first asks for confirmation in a dialog, and its ok button carries it out.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        await(() -> "关注".contentEquals(follow.getText()));
        assertTrue(!me.follows.contains(other.id));
        Thread.sleep(1100);
        // The charm row of another user's page must start CharmActivity. The shadow records that
        // start instead of running it.
        a.findViewById(R.id.rl_meili).performClick();
        assertEquals(CharmActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ownPageEditButtonShowsItsOwnImage() throws Exception {
        // Opening the page with the signed-in user's own id shows the edit button.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra(UserInfoActivity.KEY_USER_ID, String.valueOf(me.id));
        UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class, i).setup().get();
        ImageView edit = a.findViewById(R.id.iv_edit_paint);
        // Waits until the button is actually visible, which happens only once the page knows it is
        // the user's own.
        await(edit::isShown);
        // 编辑, not the topic page's publish image (ic_paint_icon, 发布)
        assertEquals(R.mipmap.ic_paint_edit, shadowOf(edit.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void signatureTappedBeforeProfileArrives() throws Exception {
        final UserEditActivity a;
        // The activity's creation and the tap both happen while the test holds the lock on
        // server.state. The tap therefore reaches the screen before any profile data the server
        // hands out under that lock.
        synchronized (server.state) { // the profile is still on its way
            a = Robolectric.buildActivity(UserEditActivity.class).setup().get();
            // Resets the fast-click timer, so this first tap is not dropped as a quick second one.
            StringUtils.lastClickTime = 0;
            a.findViewById(R.id.rl_sign).performClick();
        }
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.info)).setText("你好");
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // The signature entered before the profile arrived must still be saved to the server.
        await(() -> me.profile.has("signature") && "你好".equals(me.profile.get("signature").getAsString()));
    }

    @Test
    public void editNicknameEmptyRefusedAndSex() throws Exception {
        UserEditActivity a = Robolectric.buildActivity(UserEditActivity.class).setup().get();
        TextView nick = a.findViewById(R.id.tv_nickname);
        // A new user's default nickname starts with 用户, and seeing it means the profile has
        // loaded.
        await(() -> nick.getText().toString().startsWith("用户"));
        // Waits out the fast-click guard before the next tap.
        Thread.sleep(1100);
        a.findViewById(R.id.rl_nickname).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.info)).setText("新名字");
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        await(() -> "新名字".equals(me.profile.get("nickName").getAsString()));
        Thread.sleep(1100);
        a.findViewById(R.id.rl_nickname).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.info)).setText("");
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // An empty nickname is refused with a toast and no request.
        await(() -> "昵称不能为空".equals(ShadowToast.getTextOfLatestToast()));
        // The server still holds the previous nickname.
        assertEquals("新名字", me.profile.get("nickName").getAsString());
        Thread.sleep(1100);
        a.findViewById(R.id.rl_location).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_current_location).performClick(); // no address resolves here
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(1100);
        a.findViewById(R.id.rl_sex).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_woman).performClick();
        // Picking a sex first opens a ConfirmDialog, so the test waits for that type before
        // pressing ok.
        await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        await(() -> me.profile.get("sex").getAsInt() == 2);
        // The location tap above resolved no address, so the area saved on the server is empty.
        assertEquals("", me.profile.get("area").getAsString());
        // Each sex change uses up one of the allowed changes, so one change leaves SEX_CHANGES -
        // 1.
        assertEquals(ProfileApi.SEX_CHANGES - 1, ProfileApi.page(server, me.id).sexChangesLeft);
    }

    @Test
    public void locationChoiceAsksForAFixWhenNoneIsKnown() throws Exception {
        // Location permission is granted up front, so the screen goes straight on to ask for a
        // location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        UserEditActivity a = Robolectric.buildActivity(UserEditActivity.class).setup().get();
        StringUtils.lastClickTime = 0;
        a.findViewById(R.id.rl_location).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // no fix is known yet: one is asked for, kept for the next opening
        assertFalse(shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        StringUtils.lastClickTime = 0; // the next test's first tap is not a fast second one
    }

    @Test
    public void warRecords() throws Exception {
        // One game record with me and other as players and only me listed in the last list, so me
        // has 1 game and 1 of 1 is a win.
        ProfileApi.addCombat(server, 1, "谁是卧底", Arrays.asList(me.id, other.id), Arrays.asList(me.id));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WarRecordActivity.class).putExtra("userId", String.valueOf(me.id));
        WarRecordActivity a = Robolectric.buildActivity(WarRecordActivity.class, i).setup().get();
        TextView total = a.findViewById(R.id.tv_all_num);
        await(() -> "1".contentEquals(total.getText()));
        // 1 win out of 1 game is shown as 100%.
        assertEquals("100%", ((TextView) a.findViewById(R.id.tv_victory_num)).getText().toString());
    }
}
