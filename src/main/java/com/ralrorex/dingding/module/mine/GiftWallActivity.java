/*
 * Builds a two-tab pager of GiftWallFragment for one user and keeps the tab strip and titles. That
 * lets refreshData rewrite a tab's title with its item count and fill in the collected total.
 */
package com.ralrorex.dingding.module.mine;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.model.bean.user.RoomGiftData;
import com.ralrorex.dingding.module.mine.fragment.GiftWallFragment;

import java.util.ArrayList;

/**
 * 礼物墙: a user's gifts in two tabs, lit (collectType 0) and not yet lit (collectType 1). Each
 * GiftWallFragment reports its answer back through refreshData.
 */
public class GiftWallActivity extends BaseNewActivity {
    private static final String KEY_USER_ID = "userId";

    private SlidingTabLayout tab;
    private TextView tvCollectNum;
    private String[] mTitles;

    public static void start(Context context, int userId) {
        Intent intent = new Intent(context, GiftWallActivity.class);
        // Passed as an int extra; doInitViews reads it back with default 0, so a missing extra
        // gives "0".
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
        setContentView(R.layout.activity_gift_wall);
    }

    @Override
    public void doInitViews() {
        tab = findViewById(R.id.tab);
        tvCollectNum = findViewById(R.id.tv_collect_num);
        ViewPager vp = findViewById(R.id.vp);
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.gift_wall));

        String userId = String.valueOf(getIntent().getIntExtra(KEY_USER_ID, 0));
        // Titles are kept in a field because refreshData rebuilds each title from its base text.
        mTitles = new String[]{getString(R.string.gift_wall_lit), getString(R.string.gift_wall_unlit)};
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Fragment order must match mTitles and refreshData's tabPos: index 0 is the lit tab and
        // index 1 the unlit tab.
        fragments.add(GiftWallFragment.newInstance(0, userId, 0));
        fragments.add(GiftWallFragment.newInstance(1, userId, 1));
        tab.setViewPager(vp, mTitles, this, fragments);
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
    }

    /**
     * The count of one tab's gifts goes into its title; the lit tab also gives the total collected.
     */
    public void refreshData(RoomGiftData data, int tabPos) {
        if (data == null) {
            return;
        }
        // Example: 12 items on tab 1 give "<unlit title> (12)"; a null collectList counts as 0.
        // tabPos outside 0 and 1 makes mTitles throw.
        int num = data.collectList == null ? 0 : data.collectList.size();
        tab.getTitleView(tabPos).setText(mTitles[tabPos] + " (" + num + ")");
        if (tabPos == 0) {
            // The total comes from data.collectNum, not from the list size.
            tvCollectNum.setText(getString(R.string.has_get) + " " + data.collectNum + " " + getString(R.string.ge));
        }
    }
}
