/*
 * Checks the store and decoration screens against a StubServer. signIn starts the server before
 * each test, creates a user, saves its login token and id in shared preferences, and sets
 * UserCache.userId. Tests build activities with Robolectric, click with the local helper and poll
 * with until. They then compare the screens with the server's profile balances and the StoreApi
 * backpack. openFromMeTab reaches DecorateActivity the way a user would, from the Me tab of
 * MainActivity.
 */
package com.ralrorex.dingding.module.storedeco;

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
import com.ralrorex.dingding.activity.MainActivity;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.utils.StringUtils;
import com.ralrorex.stubserver.State;
import com.ralrorex.stubserver.StoreApi;
import com.ralrorex.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The store and decorations: buying with the diamonds (refused when short), wearing and taking off. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    /**
     * A fresh server and user are made for each test by signIn.
     */
    private StubServer server;
    private State.User me;

    @Before
    public void signIn() throws Exception {
        server = StubServer.start();
        me = server.state.newUser("13900000001");
        // The token and user id are stored before any activity is built in the tests.
        SharedPreferenceUtil.saveString(SharedPreferenceUtil.KEY_LOGIN_TOKEN, server.state.signIn(me));
        SharedPreferenceUtil.saveString(SharedPreferenceUtil.KEY_USER_ID, String.valueOf(me.id));
        UserCache.userId = (int) me.id;
    }

    /**
     * Up to 100 rounds of a 50 ms sleep followed by draining the main looper, about 5 s in all.
     * The check is made once more after the loop, so the assertion reports the final state.
     */
    static void until(Check c) throws Exception {
        for (int i = 0; i < 100 && !c.ok(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not met in 5 s", c.ok());
    }

    /**
     * The check may throw, so conditions can read server state or views without wrapping.
     */
    interface Check {
        boolean ok() throws Exception;
    }

    /**
     * Depth-first search for a shown TextView whose text equals s exactly. It returns the first
     * match in child order, or null. isShown also checks ancestors, so text under a hidden parent
     * is never matched.
     */
    static TextView find(View v, String s) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(s) && v.isShown()) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView f = find(((ViewGroup) v).getChildAt(i), s);
                if (f != null) return f;
            }
        }
        return null;
    }

    static void click(View v) {
        // StringUtils.lastClickTime is reset before each performClick, so clicks made close
        // together are each taken.
        StringUtils.lastClickTime = 0;
        v.performClick();
    }

    /** The Me tab of MainActivity, once its profile is shown, and its 装扮 entry clicked. */
    private DecorateActivity openFromMeTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.item_mine));
        shadowOf(Looper.getMainLooper()).idle();
        // The Me tab's view is reached through its fragment tag.
        View tab = main.getSupportFragmentManager().findFragmentByTag("mine_fragment").getView();
        // The nickname being shown marks the profile as loaded, before the decorate entry is
        // clicked.
        until(() -> me.nickName().equals(((TextView) tab.findViewById(R.id.tv_name)).getText().toString()));
        click(tab.findViewById(R.id.ll_decorate));
        // The started intent must target DecorateActivity, and the store is then built from that
        // same intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DecorateActivity.class.getName(), next.getComponent().getClassName());
        DecorateActivity store = Robolectric.buildActivity(DecorateActivity.class, next).setup().get();
        // Ready when the 星光头像框 goods are shown and the shown diamond count matches the server's
        // profile.
        until(() -> find(store.mStoreFragment.getView(), "星光头像框") != null
                && String.valueOf(me.profile.get("diamond").getAsInt()).equals(store.mStoreFragment.tvDiamond.getText().toString()));
        return store;
    }

    @Test
    public void buyRefusedWhenTheDiamondsAreShort() throws Exception {
        // With 50 diamonds the buy must be refused with a toast carrying code 1040, leaving the
        // balance and the backpack unchanged.
        me.profile.addProperty("diamond", 50);
        DecorateActivity store = openFromMeTab();

        click(store.mStoreFragment.tv_buy);
        until(() -> "钻石余额不足(1040)".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(50, me.profile.get("diamond").getAsInt());
        assertTrue(StoreApi.backpack(server, me.id).isEmpty());
    }

    @Test
    public void boughtWithTheDiamondsThenWornAndTakenOffOnMyTab() throws Exception {
        me.profile.addProperty("diamond", 100);
        DecorateActivity store = openFromMeTab();

        // With 100 diamonds the buy leaves 30, so the first item costs 70, and the store's label
        // updates to match.
        click(store.mStoreFragment.tv_buy);
        until(() -> "30".equals(store.mStoreFragment.tvDiamond.getText().toString()));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(30, me.profile.get("diamond").getAsInt());

        // The 我的 title's grandparent is the tab view that is clicked.
        click((View) find(store.tab, "我的").getParent().getParent());
        TextView confirm = store.mDecorateFragment.mTvConfirm;
        until(() -> confirm.isShown() && store.getString(R.string.decorate_use).equals(confirm.getText().toString()));
        click(confirm);
        // Wearing sets the backpack item's status to 2 and flips the button to take-down; taking
        // off sets it back to 0.
        until(() -> StoreApi.backpack(server, me.id).get(0).status == 2
                && store.getString(R.string.decorate_take_down).equals(confirm.getText().toString()));
        click(confirm);
        until(() -> StoreApi.backpack(server, me.id).get(0).status == 0
                && store.getString(R.string.decorate_use).equals(confirm.getText().toString()));
    }

    @Test
    public void storeAndDecorateScreensShowTheGoodsAndTheBalances() throws Exception {
        // The store and decorate screens are each built on their own, showing the diamond and gold
        // balances.
        me.profile.addProperty("diamond", 77);
        me.profile.addProperty("gold", 5);
        StoreNewActivity store = Robolectric.buildActivity(StoreNewActivity.class).setup().get();
        until(() -> find(store.vp, "星光头像框") != null && "77".equals(store.tvDiamond.getText().toString()));

        DecorateNewActivity decorate = Robolectric.buildActivity(DecorateNewActivity.class).setup().get();
        until(() -> "5".equals(decorate.tvGold.getText().toString()));
    }

    @Test
    public void tappedTabTitleStaysEnlargedInTheStore() throws Exception {
        StoreNewActivity store = Robolectric.buildActivity(StoreNewActivity.class).setup().get();
        until(() -> find(store.tab, "座驾") != null);
        TextView title = find(store.tab, "座驾");

        // Clicking the 座驾 title's parent moves the pager to item 1. That title must stay at 15sp
        // while 头像框 falls back to 14sp.
        click((View) title.getParent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, store.vp.getCurrentItem());
        assertEquals(store.getResources().getDimensionPixelSize(R.dimen.text_size_15sp), title.getTextSize(), 0);
        assertEquals(store.getResources().getDimensionPixelSize(R.dimen.text_size_14sp), find(store.tab, "头像框").getTextSize(), 0);
    }
}
