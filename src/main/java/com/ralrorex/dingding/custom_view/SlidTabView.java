/*
 * Vertical container that inflates slid_tab_view, links its SlidingTabLayout to a ViewPager of
 * fragments and tracks the selected page.
 */
package com.ralrorex.dingding.custom_view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.ralrorex.dingding.R;

import java.util.ArrayList;

/**
 * 滑动标签 + 页面：标题在上，每个标题一页 Fragment；currrentPos 是当前选中的页
 */
public class SlidTabView extends LinearLayout {
    public SlidingTabLayout tab_layout;
    public ViewPager view_pager;
    public int currrentPos = 0;

    public SlidTabView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.slid_tab_view, this, true);
        tab_layout = findViewById(R.id.tab_layout);
        view_pager = findViewById(R.id.view_pager);
    }

    public void setViewData(String[] titles, FragmentActivity activity, ArrayList<Fragment> fragments) {
        tab_layout.setViewPager(view_pager, titles, activity, fragments);
        // currrentPos changes only through page-selected events. Each call adds another listener,
        // and all of them write the same value.
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currrentPos = position;
            }
        });
    }
}
