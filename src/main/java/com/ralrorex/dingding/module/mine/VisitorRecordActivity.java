/*
 * Hosts two visitor-record lists in a ViewPager with a sliding tab bar. The first tab holds a
 * VisitorListFragment created with 1, and the second a VisitorList2Fragment created with 2. A
 * clear label in the title bar is shown only while the second page is current. Tapping it tells
 * that fragment to show its checkboxes and switches the label between the clear and done strings.
 * The view-contract callbacks have empty bodies, so this activity does not act on visitor record
 * results itself.
 */
package com.ralrorex.dingding.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseActivity;
import com.ralrorex.dingding.module.mine.contract.VisitorRecordContract;
import com.ralrorex.dingding.module.mine.fragment.VisitorList2Fragment;
import com.ralrorex.dingding.module.mine.fragment.VisitorListFragment;
import com.ralrorex.dingding.network.bean.VisitorRecordBean;
import com.ralrorex.dingding.utils.StringUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;

public class VisitorRecordActivity extends BaseActivity implements VisitorRecordContract.View, View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_clear)
    TextView tv_clear;
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Kept so tv_clear can reach the second page's fragment directly; it is the same instance
     * placed at index 1 of the pager.
     */
    VisitorList2Fragment mVisitorListFragment;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, VisitorRecordActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Titles and fragments are paired by index, so both must keep the same order and length.
        String[] mTitles = {getString(R.string.user_visibility_title), getString(R.string.user_foot_title)};
        ArrayList<Fragment> mFragments = new ArrayList<>();
        mFragments.add(VisitorListFragment.newInstance(1));
        mVisitorListFragment = VisitorList2Fragment.newInstance(2);
        mFragments.add(mVisitorListFragment);
        tab.setViewPager(vp, mTitles, this, mFragments);

        // setOnClickListener replaces any listener the view already had, so back clicks arrive
        // here through this activity rather than through a listener attached earlier.
        mIvBack.setOnClickListener(this);
        // The tab listener and the page-change listener below apply the same rule: the clear label
        // is visible on position 1 and gone otherwise. Its visibility before any selection comes
        // from the layout.
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 1) {
                    tv_clear.setVisibility(View.VISIBLE);
                }else {
                    tv_clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 1) {
                    tv_clear.setVisibility(View.VISIBLE);
                }else {
                    tv_clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_visitor_record;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onDestroyActivity() {

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public void visitorRecordSuccess(VisitorRecordBean bean) {

    }

    @Override
    public void visitorRecordFail(String msg) {

    }

    /**
     * Receives clicks for both ids, and v.getId() picks the action.
     */
    @OnClick({R.id.iv_back, R.id.tv_clear})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                if (StringUtils.isNotFastClick())
                    finish();
                break;
            case R.id.tv_clear:
                // Each accepted tap toggles the fragment's checkbox mode and the label together. A
                // label that reads the clear string becomes done, and the next tap turns it back;
                // any other text also becomes the clear string.
                if (StringUtils.isNotFastClick()) {
                    mVisitorListFragment.showCbx();
                    tv_clear.setText(tv_clear.getText().toString().equals(getString(R.string.user_clear)) ? getString(R.string.done) : getString(R.string.user_clear));
                }
                break;
        }
    }

    /**
     * Sets the label back to the clear string without calling showCbx on the fragment.
     */
    public void resetClear(){
        tv_clear.setText(getString(R.string.user_clear));
    }
}
