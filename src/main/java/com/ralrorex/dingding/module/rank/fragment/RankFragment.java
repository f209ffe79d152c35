/*
 * Hosts three ranking pages in a ViewPager under a sliding tab strip, with a title image above
 * them that changes with the selected page. The caller passes a type through newInstance.
 * doInitViews reads it back, sizes the title image and tab strip, and builds one
 * RankDayListFragment per tab. setTabViewpager wires the adapter, tab strip and page listener. The
 * listener keeps currentPos and, when the page changes, swaps the title image and asks a hosting
 * RankActivity to update its background.
 */
package com.ralrorex.dingding.module.rank.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewFragment;
import com.ralrorex.dingding.module.rank.RankActivity;
import com.ralrorex.dingding.module.room.TabEntity;
import com.flyco.tablayout.SlidingTabLayout;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;

import java.util.ArrayList;

public class RankFragment extends BaseNewFragment {

    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.iv_title_tab)
    ImageView iv_title_tab;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R.id.empty)
    RelativeLayout empty;
    private int type;

    /**
     * Stores the type in the arguments Bundle so it survives recreation; doInitViews calls getInt
     * on getArguments() without a null check, so instances must come from this method.
     */
    public static RankFragment newInstance(int type) {
        RankFragment rankFragment = new RankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        rankFragment.setArguments(bundle);
        return rankFragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rank_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doInitViews() {

        type = getArguments().getInt("type");

        // Title image keeps a 600:64 aspect ratio
        ViewGroup.LayoutParams layoutParams = iv_title_tab.getLayoutParams();
        // The width is the screen width minus 70dp, and the height keeps a 600:64 ratio; with a
        // 1080px screen and dip2px(70) returning 210, the width is 870 and the height is (int)(870
        // / 600 * 64) = 92.
        layoutParams.width = ScreenUtils.getScreenWidth(getContext()) - PXUtil.dip2px(70);
        layoutParams.height = (int) (layoutParams.width * 1.0 / 600 * 64);
        iv_title_tab.setLayoutParams(layoutParams);

        // The tab strip receives the same LayoutParams instance as the title image, so it takes
        // the same width and height.
        tab.setLayoutParams(layoutParams);
        ArrayList<Fragment> mFragmentList = new ArrayList<>();
        String[] mTitles = {"昨日榜", "今日榜", getString(R.string.room_rank_m)};
        ArrayList<TabEntity> mTabEntities = new ArrayList<>();

        // Tab i gets subType i + 1, so the three pages ask for subTypes 1, 2 and 3 in title order;
        // the titles and fragment list must keep the same length and order.
        for (int i = 0; i < mTitles.length; i++) {
            mFragmentList.add(RankDayListFragment.newInstance(type,i + 1));
            mTabEntities.add(new TabEntity(mTitles[i]));
        }
        setTabViewpager(mTitles, mFragmentList);
        // Opens on the middle tab; the title image set next matches page 1, which is the image the
        // page listener also picks for position 1.
        tab.setCurrentTab(1);
        iv_title_tab.setImageResource(R.drawable.rank_title_1);
    }


    /**
     * The adapter returns the prebuilt fragment instances by position instead of creating new
     * ones, so page order is exactly the list order.
     */
    private void setTabViewpager(String[] mTitles, ArrayList<Fragment> mFragmentList) {
        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return mFragmentList.size();
            }
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }
        };
        // Keeps one page on each side alive, so from the middle tab both neighbours stay loaded.
        vp.setOffscreenPageLimit(1);
        vp.setAdapter(adapter);
        tab.setViewPager(vp, mTitles);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Acts only when the position really changes; because currentPos starts at 0, a
                // first selection of page 1 passes this check.
                if (currentPos != position) {
                    currentPos = position;
                    // Position 1 shows rank_title_1, position 0 shows rank_title_3, and any other
                    // position (page 2) shows rank_title_2.
                    iv_title_tab.setImageResource(currentPos==1?R.drawable.rank_title_1:currentPos==0?R.drawable.rank_title_3:R.drawable.rank_title_2);

                    // updateBg is called only while the fragment is attached to a RankActivity;
                    // with no context or another host, only the title image changes.
                    if (getContext() != null){
                        if(getContext() instanceof RankActivity) {
                            ((RankActivity) getContext()).updateBg(position);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * Last page position handled by the listener, which it uses to ignore repeated selections of
     * the same page.
     */
    int currentPos = 0;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void doSetPresenter() {

    }

    @Override
    public void doRegisterSubViews() {

    }

}
