/*
 * Supplies ViewPager pages, one for each entry of the interest array, and each page is a plain new
 * Fragment. instantiateItem and destroyItem keep a position-keyed map of the fragments that
 * currently exist, adding one when it is created and removing it when it is destroyed.
 */
package com.ralrorex.dingding.module.room.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class MemberPagerAdapter extends FragmentPagerAdapter {
    /**
     * Field initializers run before the constructor body, so getCount sees a null mInterestList
     * here and the initial capacity is 0; the array grows as put adds entries.
     */
    private SparseArray<Fragment> fragments = new SparseArray<>(getCount());
    private String[] mInterestList;

    public MemberPagerAdapter(@NonNull FragmentManager fm, String[] interestList) {
        super(fm);
        mInterestList = interestList;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        fragments.remove(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Fragment getItem(int position) {
        // The superclass calls this only when the FragmentManager holds no fragment for the
        // position yet.
        return new Fragment();
    }

    @Override
    public int getCount() {
        // A null array gives zero pages.
        return mInterestList == null ? 0 : mInterestList.length;
    }
}
