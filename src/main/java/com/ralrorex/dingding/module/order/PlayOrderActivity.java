/*
 * Shows two order lists of the service in a swipeable tab strip: one OrderListFragment for orders
 * going on and one for the history. The tabs are titled from string resources, and the screen
 * opens on the tab index that start passed in.
 */
package com.ralrorex.dingding.module.order;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.module.order.fragment.OrderListFragment;

import java.util.ArrayList;

/**
 * 陪玩订单: the orders going on (tab 0) and the order history (tab 1) of the service, opened on
 * the tab given.
 */
public class PlayOrderActivity extends BaseNewActivity {

    /**
     * The caller picks the first tab: 0 for orders going on, 1 for the history.
     */
    public static void start(Activity activity, int index) {
        Intent intent = new Intent(activity, PlayOrderActivity.class);
        intent.putExtra("index", index);
        activity.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        // A white status bar with dark icons, so the icons stay readable on the white background.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_play_order);
    }

    @Override
    public void doInitViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.play_order_title));
        ArrayList<Fragment> fragments = new ArrayList<>();
        // OrderListFragment's type is the record type + 1: 1 going on, 2 history
        fragments.add(OrderListFragment.newInstance(1));
        fragments.add(OrderListFragment.newInstance(2));
        String[] titles = {getString(R.string.play_order_current), getString(R.string.play_order_history)};
        SlidingTabLayout tab = findViewById(R.id.tab);
        ViewPager vp = findViewById(R.id.vp);
        // Titles and fragments are matched by position, so both must keep the same order.
        tab.setViewPager(vp, titles, this, fragments);
        // A missing extra opens tab 0.
        tab.setCurrentTab(getIntent().getIntExtra("index", 0));
    }

    @Override
    public void doRegisterSubViews() {
        // The back view is handed to the base activity as a sub view. It is cast to IViewBase, so
        // the layout's view must implement it.
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {

    }
}
