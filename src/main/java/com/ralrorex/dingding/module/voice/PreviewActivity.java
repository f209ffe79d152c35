/*
 * Full-screen viewer that pages through a list of picture or video paths, one PreviewFragment per
 * path. start puts the list and a start index into the Intent. initData reads them back, drops
 * "button" entries, shifts the start index to match, and sets up the pager and a "current/total"
 * counter. The nested adapter serves fragments from the filtered list, so its count and positions
 * refer to that list, not to the one passed to start.
 */
package com.ralrorex.dingding.module.voice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseActivity;
import com.jaeger.library.StatusBarUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * des：预览 大图 Activity
 */

public class PreviewActivity extends BaseActivity{

    @BindView(R.id.ib_back)
    ImageButton mIbBack;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_page)
    TextView mTvPage;

    private static final String KEY_PATH = "PATH";
    private static final String KEY_POSITION = "POSITION";
    /**
     * Paths as passed to start, which may include "button" entries.
     */
    private List<String> mPathList;
    private int mPosition;
    /**
     * Filtered paths actually shown. The adapter reads its count and its items from this list.
     */
    private List<String> mPicAndAudioPath = new ArrayList<>();

    public static void start(Activity context, List<String> pathList, int position) {
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra(KEY_PATH, (Serializable) pathList);
        intent.putExtra(KEY_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_preview;
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setTransparentForImageView(PreviewActivity.this, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent() != null && getIntent().getExtras() != null) {
            mPathList = getIntent().getExtras().getStringArrayList(KEY_PATH);
            // position indexes the unfiltered list, but the pager shows the filtered one. It is
            // mapped below by skipping each "button" entry before it. For example, with
            // ["button","a","b"] and position 1, the page shown is "a".
            mPosition = getIntent().getExtras().getInt(KEY_POSITION);
        }
        // Without a path list, no adapter is set and the pager stays empty.
        if (mPathList == null) {
            return;
        }
        mPicAndAudioPath.clear();
        // "button" entries are placeholders, not previewable media
        int position = mPosition;
        // The copy taken above keeps the original index for comparisons while mPosition is
        // decremented. For ["a","button","button","b"] with position 3, both placeholders lie
        // before it, so mPosition ends at 1 and points at "b".
        for (int i = 0; i < mPathList.size(); i++) {
            if (!(mPathList.get(i)).equals("button")) {
                mPicAndAudioPath.add(mPathList.get(i));
            } else if (i < position) {
                mPosition--;
            }
        }

        mIbBack.setOnClickListener(view -> finish());

        // The adapter is created after filtering so that its SparseArray, sized by getCount, sees
        // the final list length.
        mViewPager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        mViewPager.setCurrentItem(mPosition);
        // The counter is 1-based: mPosition 0 with three items shows "1/3". The listener below
        // updates it on each page change.
        mTvPage.setText(mPosition + 1 + "/" + mPicAndAudioPath.size());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (mTvPage != null) {
                    mTvPage.setText(i + 1 + "/" + mPicAndAudioPath.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Keeps a position-to-fragment map of the pages now instantiated. instantiateItem records each
     * fragment that FragmentPagerAdapter returns, and destroyItem removes the entry once that page
     * is torn down.
     */
    class PagerAdapter extends FragmentPagerAdapter {

        private SparseArray<Fragment> fragments = new SparseArray<>(getCount());

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
            fragments.remove(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return super.getItemPosition(object);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment exists yet for the position.
            // Each page gets just its own path.
            return PreviewFragment.newInstance(mPicAndAudioPath.get(position));
        }

        @Override
        public int getCount() {
            return mPicAndAudioPath.size();
        }
    }

    @Override
    public void onDestroyActivity() {

    }
}
