/*
 * Robolectric tests of the wallet and member screens, opened from the Me tab through the helpers
 * and fields of MeTabCase (server, user, main, fromMe, until, click, next). Payments only create
 * orders the server keeps unpaid, so the tests check MineApi.orders and the user's profile
 * balances. The exchange tests check balances before and after a diamond exchange, including
 * amounts the screen must refuse. payResult replays a pay page's return link the way the system
 * would deliver it. The tests then check that the screen that paid shows the outcome toast and
 * reloads its data.
 */
package com.ralrorex.dingding.module.mine;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.module.tools.util.SharedPreferenceUtil;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.MainActivity;
import com.ralrorex.dingding.activity.presenter.MainPresenter;
import com.ralrorex.dingding.module.web.BrowserActivity;
import com.ralrorex.dingding.utils.StringUtils;
import com.ralrorex.stubserver.MineApi;
import com.ralrorex.stubserver.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.robolectric.Shadows.shadowOf;

/** From the Me tab's wallet (ll_money) and member (ll_vip) rows: payments answer unpaid, nothing is credited;
 *  a pay page's return link (PayManager.redirectUrl) brings back the screen that paid and refreshes it. */
@RunWith(RobolectricTestRunner.class)
public class WalletAndMemberTest extends MeTabCase {

    /**
     * True once the server holds an order for this user whose vip is at least minVip. ordered(0)
     * matches the wallet order, and ordered(1) needs an order carrying a member level.
     */
    private boolean ordered(int minVip) {
        return MineApi.orders(server).stream().anyMatch(o -> o.userId == user.id && o.vip >= minVip);
    }

    @Test
    public void walletPayLeavesUnpaidOrderAndExchangeSpendsBalance() throws Exception {
        // convert1 = 30 puts 30 in the balance that tv_bean shows on the exchange page.
        MineApi.mine(server, user.id).convert1 = 30;
        State.User fan = server.state.newUser("13700004321");
        server.roomUiApi.give(server.state.newRoom(fan), fan, user.id, 2, 3); // gift income: 3 lollipops of 10 diamonds
        WalletActivity w = fromMe(R.id.ll_money, WalletActivity.class);
        RecyclerView products = w.findViewById(R.id.rv_crash);
        // The recharge list must show six products before paying.
        until(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 6);
        // The pay types must load first, because paying needs one to be chosen.
        until(() -> ((RecyclerView) w.findViewById(R.id.rv_recharge_type)).getAdapter() != null);
        ((CheckBox) w.findViewById(R.id.cb_agree)).setChecked(true);
        click(w, R.id.tv_pay);
        until(() -> ordered(0));
        // The order stays unpaid, and the user's diamonds stay at 0.
        assertFalse(MineApi.orders(server).stream().filter(o -> o.userId == user.id).findFirst().get().paid);
        assertEquals(0, user.profile.get("diamond").getAsLong());

        ((ViewPager) w.findViewById(R.id.vp)).setCurrentItem(1);
        until(() -> w.findViewById(R.id.tv_bean) != null && "30".contentEquals(((TextView) w.findViewById(R.id.tv_bean)).getText()));
        // The diamond figure shows 30 here while the profile's diamond field still reads 0.
        assertEquals("30", ((TextView) w.findViewById(R.id.tv_diamond)).getText().toString());
        click(w, R.id.tv_exchange_bean);
        Dialog popup = ShadowDialog.getLatestDialog();
        EditText num = popup.findViewById(R.id.ed_num);
        // 50 is more than the balance of 30, so it is refused with a toast and no dialog opens.
        num.setText("50");
        popup.findViewById(R.id.tv_crash).performClick();
        assertEquals(w.getString(R.string.wallet_enter_diamond_number_fail), ShadowToast.getTextOfLatestToast());
        // 10 is within the balance, so a confirmation dialog opens and its ok button sends the
        // exchange.
        num.setText("10");
        popup.findViewById(R.id.tv_crash).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // Worked numbers: the bean balance drops from 30 to 20, and the profile's diamonds rise
        // from 0 to 10.
        until(() -> "20".contentEquals(((TextView) w.findViewById(R.id.tv_bean)).getText()));
        assertEquals(10, user.profile.get("diamond").getAsLong());
    }

    @Test
    public void payTappedBeforeMemberDataArrives() throws Exception {
        // The main screen is built here, not through fromMe, so the member row can be tapped
        // inside the locked block below.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainPresenter.mUserSet is static, so this waits for this run's user settings to arrive.
        until(() -> MainPresenter.mUserSet != null);
        click(main, R.id.item_mine);
        until(() -> main.mMineFragment != null && main.mMineFragment.getView() != null);
        final MemberActivity m;
        // While the test holds the lock on server.state, the member screen is opened and pay is
        // tapped before its data can come back.
        synchronized (server.state) { // the member data is still on its way
            StringUtils.lastClickTime = 0;
            main.mMineFragment.getView().findViewById(R.id.ll_vip).performClick();
            m = next(main, MemberActivity.class);
            click(m, R.id.tv_pay);
        }
        // The data arrives later, all six tabs fill in, and the screen must still be open rather
        // than finishing.
        until(() -> ((SlidingTabLayout) m.findViewById(R.id.tab_layout)).getTabCount() == 6);
        assertFalse(m.isFinishing());
    }

    @Test
    public void exchangeOfAnAmountPastIntRangeIsRefused() throws Exception {
        // The balance of 30 makes sure the amount below is refused for its size, not for an empty
        // balance.
        MineApi.mine(server, user.id).convert1 = 30;
        WalletActivity w = fromMe(R.id.ll_money, WalletActivity.class);
        ((ViewPager) w.findViewById(R.id.vp)).setCurrentItem(1);
        until(() -> w.findViewById(R.id.tv_bean) != null && "30".contentEquals(((TextView) w.findViewById(R.id.tv_bean)).getText()));
        click(w, R.id.tv_exchange_bean);
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.ed_num)).setText("3000000000");
        assertEquals("3000000000", ((TextView) popup.findViewById(R.id.tv_need_bin)).getText().toString());
        popup.findViewById(R.id.tv_crash).performClick();
        // The oversized amount gets the same refusal toast as an amount above the balance.
        assertEquals(w.getString(R.string.wallet_enter_diamond_number_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void memberBuyLeavesUnpaidOrder() throws Exception {
        MemberActivity m = fromMe(R.id.ll_vip, MemberActivity.class);
        SlidingTabLayout tabs = m.findViewById(R.id.tab_layout);
        until(() -> tabs.getTabCount() == 6);
        click(m, R.id.tv_pay);
        // A one-slot array lets the polling lambda hand the found popup back to the test.
        PopupWindow[] win = new PopupWindow[1];
        // the buy popup shown, with the pay types its own request brings (its tv_pay needs one)
        until(() -> {
            win[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (win[0] == null || !win[0].isShowing() || win[0].getContentView().findViewById(R.id.tv_type_name) == null) return false;
            RecyclerView types = win[0].getContentView().findViewById(R.id.rv_recharge_type);
            return types.getAdapter() != null && types.getAdapter().getItemCount() > 0;
        });
        // The popup's own tv_pay places the member order.
        win[0].getContentView().findViewById(R.id.tv_pay).performClick();
        until(() -> ordered(1));
        assertFalse(MineApi.orders(server).stream().filter(o -> o.userId == user.id).findFirst().get().paid);
        // The order stays unpaid, and the user's vip level stays at 0.
        assertEquals(0, user.profile.get("vip").getAsInt());
    }

    @Test
    public void payResultLinksReturnToWalletMemberAndBrowserAndRefresh() throws Exception {
        WalletActivity w = fromMe(R.id.ll_money, WalletActivity.class);
        TextView diamonds = w.findViewById(R.id.tv_left_zuan);
        // The user's name showing up means the wallet's first load is done, so the later 60 can
        // only come from the refresh.
        until(() -> ("用户" + user.id).contentEquals(((TextView) w.findViewById(R.id.tv_name)).getText()));
        user.profile.addProperty("diamond", 60); // what a paid order credits
        // payCode=2 is handled as a success: a success toast, and the wallet reloads to show the
        // 60 set above.
        payResult(w, "dingding://hybrid/page/mine/wallet?payCode=2");
        until(() -> "60".contentEquals(diamonds.getText()));
        assertEquals(w.getString(R.string.vip_pay_success), ShadowToast.getTextOfLatestToast());

        click(w, R.id.tv_check);
        // tv_check opens a BrowserActivity, which then receives a return link of its own.
        BrowserActivity page = next(w, BrowserActivity.class);
        payResult(page, "dingding://hybrid/page/browser?payCode=1");
        // payCode=1 is handled as a cancel and shows the cancel toast.
        assertEquals(w.getString(R.string.vip_pay_cancel), ShadowToast.getTextOfLatestToast());

        // Resets the fast-click timer, so the tap on the member row is not dropped.
        StringUtils.lastClickTime = 0;
        main.mMineFragment.getView().findViewById(R.id.ll_vip).performClick();
        MemberActivity m = next(main, MemberActivity.class);
        // Waits until the member data has loaded once, so the later vip of 2 can only come from
        // the refresh.
        until(() -> m.mMemberCenterBean != null);
        user.profile.addProperty("vip", 2);
        payResult(m, "dingding://hybrid/page/mine/vip?payCode=2");
        // After the success link, the member screen reloads and its data shows vip 2.
        until(() -> m.mMemberCenterBean.vip == 2);
    }

    @Test
    public void diamondPageGetsTheUserDataAndAPageItLinksToDoesNot() throws Exception {
        WalletActivity w = fromMe(R.id.ll_money, WalletActivity.class);
        until(() -> ("用户" + user.id).contentEquals(((TextView) w.findViewById(R.id.tv_name)).getText()));
        click(w, R.id.tv_check);
        BrowserActivity page = next(w, BrowserActivity.class);
        // The WebView is the first child of ll_content_web.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.ll_content_web)).getChildAt(0);
        ShadowWebView shadow = shadowOf(web);
        // Gets the object the page registered under the JavaScript name AndroidJs.
        BrowserActivity.JavaScriptCallback js = (BrowserActivity.JavaScriptCallback) shadow.getJavascriptInterface("AndroidJs");
        // ShadowWebView loads no pages, so the client's onPageStarted is called by hand with the
        // URL the activity last loaded.
        shadow.getWebViewClient().onPageStarted(web, shadow.getLastLoadedUrl(), null);
        // For the page the wallet opened, getUserData returns userId=<id>@token=<saved token>.
        assertEquals("userId=" + user.id + "@token=" + SharedPreferenceUtil.getString(SharedPreferenceUtil.KEY_LOGIN_TOKEN), js.getUserData());

        // After a start on another host, getUserData returns an empty string.
        shadow.getWebViewClient().onPageStarted(web, "https://www.example.com/", null);
        assertEquals("", js.getUserData());
    }

    /** As Android delivers a pay page's return link: it resolves to the open screen (single task) and reaches its onNewIntent. */
    private static void payResult(Activity open, String link) {
        // ACTION_VIEW with the BROWSABLE category is how a link followed from a browser page
        // arrives.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // The manifest must resolve the link to the open screen's own class, and in singleTask
        // mode. That makes the system hand it to the existing instance instead of creating a new
        // one.
        ResolveInfo to = open.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(open.getClass().getName(), to.activityInfo.name);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, to.activityInfo.launchMode);
        // The intent goes to onNewIntent, and idling lets the toast and refresh requests it posts
        // run.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(open, intent);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
