/*
 * Shows a titled page with the installed version name prefixed by "V". It uses no presenter and
 * holds nothing to release on destroy.
 */
package com.ralrorex.dingding.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.module.tools.util.VersionUtil;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseActivity;

/**
 * 关于我们: the app's name and version (back through the title bar's BackButton).
 */
public class AboutUsActivity extends BaseActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AboutUsActivity.class));
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initToolBar() {
        // Lays the status bar over the content and switches it to dark icons for a light
        // background.
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.set_about));
        ((TextView) findViewById(R.id.tv_version)).setText("V" + VersionUtil.getVersionName(mActivity));
    }

    @Override
    public void onDestroyActivity() {
    }
}
