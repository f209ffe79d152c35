package com.ralrorex.dingding.module.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.module.tools.util.SharedPreferenceUtil;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.module.mine.AccountSafeActivity;
import com.ralrorex.dingding.utils.StringUtils;
import com.ralrorex.stubserver.State;
import com.ralrorex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Real-name authentication, opened from the account screen, run up to the Alipay verification stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AuthTest {

    private static void idle(int ms) throws Exception {
        // Rounds down to whole 50 ms steps: 300 gives 6 rounds, 50 gives 1, and anything under 50
        // gives none.
        for (int i = 0; i < ms / 50; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void click(View v) {
        // Reset before each click so the tap isn't counted against the previous one.
        StringUtils.lastClickTime = 0;
        v.performClick();
    }

    @Test
    public void emptyIdNumberSendsNothingAndAFilledFormEndsNotCertified() throws Exception {
        StubServer server = StubServer.start();
        State.User me = server.state.newUser("13900000005");
        SharedPreferenceUtil.saveString(SharedPreferenceUtil.KEY_LOGIN_TOKEN, server.state.signIn(me));
        SharedPreferenceUtil.saveString(SharedPreferenceUtil.KEY_USER_ID, String.valueOf(me.id));
        UserCache.userId = (int) me.id;
        // the Alipay client is installed
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "Alipay";
        AccountSafeActivity account = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        // Registered after the account screen is built, so only checks made from the clicks that
        // follow see it.
        shadowOf(account.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://")), alipay);

        click(account.findViewById(R.id.rl_real_identity));
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, next).setup().get();
        idle(300);
        // A new user opens the screen in its not-authenticated state.
        assertEquals(View.VISIBLE, auth.findViewById(R.id.ll_auth_no).getVisibility());

        ((EditText) auth.findViewById(R.id.ed_name)).setText("张三");
        click(auth.findViewById(R.id.btn_ok));
        idle(300);
        // Checked after 300 ms of idling, so a request, had one been sent, would have had time to
        // bring back a toast.
        assertNull(ShadowToast.getTextOfLatestToast()); // the server would answer 请输入身份证号码

        ((EditText) auth.findViewById(R.id.ed_card)).setText("11010519491231002X");
        click(auth.findViewById(R.id.btn_ok));
        // Polls up to 100 rounds of about 50 ms each for the failure toast, since the verdict
        // comes back from the server asynchronously.
        for (int i = 0; i < 100 && !"认证失败".equals(ShadowToast.getTextOfLatestToast()); i++) idle(50);
        assertEquals("认证失败", ShadowToast.getTextOfLatestToast());
    }
}
