/*
 * Robolectric tests of where SplashActivity routes at start-up. With no saved login token it
 * starts LoginActivity and finishes; with a token saved under KEY_LOGIN_TOKEN it starts
 * MainActivity and finishes.
 */
package com.ralrorex.dingding.module.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.module.tools.util.SharedPreferenceUtil;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.module.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void withoutSavedLoginOpensLoginChoice() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // LoginActivity is built from the intent the splash actually started. It must show the
        // phone, wx and qq login entries and the cb_agree box.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertNotNull(login.findViewById(R.id.tv_login_phone));
        assertNotNull(login.findViewById(R.id.tv_login_wx));
        assertNotNull(login.findViewById(R.id.tv_login_qq));
        assertNotNull(login.findViewById(R.id.cb_agree));
    }

    @Test
    public void withSavedLoginOpensMain() {
        // Only a token is saved, with no user id, and its presence alone sends the splash on to
        // MainActivity.
        SharedPreferenceUtil.saveString(SharedPreferenceUtil.KEY_LOGIN_TOKEN, "token-1");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals("com.ralrorex.dingding.activity.MainActivity", next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
