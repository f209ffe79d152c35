/*
 * Picks the first real screen by whether HttpUtil holds a token, passing on the optional jumpData
 * extra. It then finishes at once, so it never stays on the back stack.
 */
package com.ralrorex.dingding.module.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.module.tools.network.HttpUtil;
import com.ralrorex.dingding.activity.MainActivity;
import com.ralrorex.dingding.module.login.LoginActivity;

/**
 * The launcher. With no saved login token it opens the login choice screen, otherwise the main
 * screen; jumpData (a deep link the main screen parses) is handed on. The chat screens start it
 * again when they are the last screen of the task.
 */
public class SplashActivity extends AppCompatActivity {

    public static void start(Context context, String jumpData) {
        Intent starter = new Intent(context, SplashActivity.class);
        starter.putExtra("jumpData", jumpData);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // jumpData is null when the activity is launched without the extra, and it is passed on as
        // it is either way.
        String jumpData = getIntent().getStringExtra("jumpData");
        if (TextUtils.isEmpty(HttpUtil.getToken())) {
            LoginActivity.start(this, jumpData);
        } else {
            MainActivity.start(this, jumpData);
        }
        // finish comes after the next screen is started, so pressing back there does not return to
        // this one.
        finish();
    }
}
