/*
 * Hosts CharmFragment for one user under a titled page with a back button. The user id travels as
 * a String extra from start to doInitViews.
 */
package com.ralrorex.dingding.module.mine;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.module.mine.fragment.CharmFragment;

/**
 * 魅力榜 of one user: who gave this user charm (CharmFragment).
 */
public class CharmActivity extends BaseNewActivity {
    private static final String KEY_USER_ID = "userId";

    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, CharmActivity.class);
        // Stored as a String; if the extra is missing, getStringExtra returns null and
        // CharmFragment.newInstance receives null.
        intent.putExtra(KEY_USER_ID, userId);
        context.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_charm);
    }

    @Override
    public void doInitViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.charm_list));
        // replace puts the fragment into fl_content in place of anything already there.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, CharmFragment.newInstance(getIntent().getStringExtra(KEY_USER_ID)))
                .commit();
    }

    @Override
    public void doRegisterSubViews() {
        // The back icon is registered as a sub-view so the base activity can handle it.
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
    }
}
