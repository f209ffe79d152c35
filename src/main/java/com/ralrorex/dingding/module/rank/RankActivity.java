/*
 * Shows the wealth and charm rankings in a swipeable tab strip, one RankFragment per type. Behind
 * them is a background image that the day-range page picks through updateBg.
 */
package com.ralrorex.dingding.module.rank;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.module.rank.fragment.RankFragment;

import java.util.ArrayList;

/**
 * 排行榜: one RankFragment per rank type (1 wealth, 2 charm); the background follows the day
 * range shown in the rank fragment (updateBg).
 */
public class RankActivity extends BaseNewActivity {

    /**
     * Set in doInitViews. updateBg reads it, so updateBg must not run before that.
     */
    private ImageView ivBg;

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_rank);
    }

    @Override
    public void doInitViews() {
        ivBg = findViewById(R.id.iv_bg);
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Fragments and titles are matched by position: type 1 goes with the wealth title, type 2
        // with charm.
        fragments.add(RankFragment.newInstance(1));
        fragments.add(RankFragment.newInstance(2));
        String[] titles = {getString(R.string.rank_wealth), getString(R.string.rank_charm)};
        SlidingTabLayout tab = findViewById(R.id.tab);
        ViewPager vp = findViewById(R.id.vp);
        tab.setViewPager(vp, titles, this, fragments);
        // RankFragment opens on its middle page (today)
        updateBg(1);
    }

    /**
     * Background of the day range at position (0 yesterday, 1 today, 2 the third page).
     */
    public void updateBg(int position) {
        // Position 1 gives rank_bg_1, 0 gives rank_bg_3, and anything else gives rank_bg_2; for
        // example, 2 gives rank_bg_2.
        ivBg.setImageResource(position == 1 ? R.drawable.rank_bg_1 : position == 0 ? R.drawable.rank_bg_3 : R.drawable.rank_bg_2);
    }

    @Override
    public void doRegisterSubViews() {
        // The back view is registered with the base activity and cast to IViewBase.
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {

    }
}
