/*
 * Builds the two-page pager once in initData: a square feed and a friends feed, each a
 * DynamicFragment created by type, tied to the sliding tab bar with their titles. It listens for
 * SwitchDynamicEvent from initData, where it registers, until onDestroyFragment, where it
 * unregisters. The publish button opens DynamicPublishActivity with no preset content.
 */
package com.ralrorex.dingding.module.dynamic;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseFragment;
import com.ralrorex.dingding.event.SwitchDynamicEvent;
import com.ralrorex.dingding.fragment.DynamicFragment;
import com.ralrorex.dingding.module.dynamic.contract.DynamicContractMain;
import com.ralrorex.dingding.utils.StringUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The dynamic tab of MainActivity: two feeds of fragment.DynamicFragment in a pager, the square
 * (moments type 3, with the topic row on top) and the friends feed (moments type 1, which also
 * takes the user's own new posts on top), and the button that opens a new post.
 * SwitchDynamicEvent picks the page: 0 square, 1 friends.
 */
public class DynamicMainFragment extends BaseFragment implements DynamicContractMain.View {

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewpager_dynamic)
    ViewPager mViewPager;
    @BindView(R.id.iv_publish)
    ImageView mIvPublish;

    /**
     * Public, so the two feeds can be reached from outside this fragment.
     */
    public DynamicFragment mDynamicFragment;
    public DynamicFragment mFriendDynamicFragment;

    @Override
    public int setContentLayout() {
        return R.layout.fragment_dynamic_main;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mDynamicFragment = DynamicFragment.newInstance(3);
        mFriendDynamicFragment = DynamicFragment.newInstance(1);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(mDynamicFragment);
        fragments.add(mFriendDynamicFragment);
        // The titles follow the order of fragments: index 0 is the square, index 1 the friends
        // feed.
        String[] titles = {getString(R.string.dynamic_tab_square), getString(R.string.dynamic_tab_friend)};
        mTabLayout.setViewPager(mViewPager, titles, getActivity(), fragments);
        mTabLayout.setCurrentTab(0);

        mIvPublish.setOnClickListener(v -> {
            // Ignores taps that come in quick succession, so one press opens a single publish
            // screen.
            if (StringUtils.isNotFastClick()) {
                DynamicPublishActivity.start(getActivity(), null, null);
            }
        });
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SwitchDynamicEvent(SwitchDynamicEvent event) {
        // event.tag is used as a page index and must be 0 or 1 for these two pages.
        mTabLayout.setCurrentTab(event.tag);
    }

    @Override
    public void onDestroyFragment() {
        EventBus.getDefault().unregister(this);
    }
}
