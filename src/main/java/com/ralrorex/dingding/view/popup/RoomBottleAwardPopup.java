/*
 * A popup that pages through award items, one StarAwardFragment per item, with a row of dots
 * marking the current page. The constructor stores the list and calls onCreate. onCreate sizes the
 * content to the screen width at a 750:933 ratio, builds the fragments and the pager adapter, adds
 * one dot per item, and highlights the dot of each selected page. A null list shows a toast and
 * dismisses the popup instead. The pager uses the support fragment manager of the context, so the
 * context must be an AppCompatActivity.
 */
package com.ralrorex.dingding.view.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.module.room.fragment.StarAwardFragment;
import com.ralrorex.dingding.network.bean.RoomWheelListBean;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RoomBottleAwardPopup extends BasePopupWindow implements View.OnClickListener {
    private ImageView iv_blank;
    ViewPager mViewPager;
    private LinearLayout ll_point;
    /**
     * Index of the selected page, kept in step with the highlighted dot.
     */
    int bannerPos = 0;// 当前banner位置
    public List<Fragment> fragments = new ArrayList<>();// ViewPager数据
    FragmentStatePagerAdapter fragmentPagerAdapter;
    private List<RoomWheelListBean.DataBean> mGiftListBean;
    private ImageView iv_close;
    private RelativeLayout rl_content;

    public RoomBottleAwardPopup(@NonNull Context context, List<RoomWheelListBean.DataBean> awardBeans) {
        super(context);
        this.mGiftListBean = awardBeans;
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_star_award_new);
    }

    @SuppressLint("SetTextI18n")
    protected void onCreate() {
        iv_blank = (ImageView) findViewById(R.id.iv_blank);
        mViewPager = (ViewPager) findViewById(R.id.bottle_award_mViewPager);
        ll_point = (LinearLayout) findViewById(R.id.ll_point);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        rl_content = (RelativeLayout) findViewById(R.id.rl_content);
        iv_close.setOnClickListener(this);

        ViewGroup.LayoutParams layoutParams = rl_content.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(getContext());
        // The height keeps a 750:933 ratio to the width: on a 1080-pixel-wide screen, 1080 × 933 /
        // 750.0 = 1343.52, which the cast truncates to 1343.
        layoutParams.height = (int) (ScreenUtils.getScreenWidth(getContext()) * 933 / 750.0);
        rl_content.setLayoutParams(layoutParams);

        if (mGiftListBean == null) {
            ToastUtil.show(getContext().getString(R.string.no_data_gift));
            dismiss();
            return;
        }

        // Exactly one fragment per award item, in list order, so page i shows item i.
        fragments.clear();
        for (int i = 0; i < mGiftListBean.size(); i++) {
            fragments.add(StarAwardFragment.newInstance(mGiftListBean.get(i)));
        }
        setViewpageData();

        addPoints();
        // This runs after setViewpageData, so the effective offscreen limit is 1, not the 20 set
        // there, and the adapter is set again.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(fragmentPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageSelected(int i) {
                bannerPos = i;
                switchPoint(bannerPos);
            }

            public void onPageScrolled(int i, float v, int i2) {
            }

            public void onPageScrollStateChanged(int i) {
            }
        });
        // Dots show only when there is more than one page. With a single item they stay INVISIBLE,
        // which keeps their space in the layout.
        if (mGiftListBean.size() > 1) {
            switchPoint(bannerPos);
            ll_point.setVisibility(View.VISIBLE);
        } else {
            ll_point.setVisibility(View.INVISIBLE);
        }
    }

    private void setViewpageData() {
        // The cast fails unless the popup was created with an AppCompatActivity context.
        fragmentPagerAdapter = new FragmentStatePagerAdapter(((AppCompatActivity) getContext()).getSupportFragmentManager()) {
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            public Fragment getItem(int n) {
                return fragments.get(n);
            }
        };

        mViewPager.setOffscreenPageLimit(20);
        mViewPager.setAdapter(fragmentPagerAdapter);
        bannerPos = 0;
    }

    private void switchPoint(int n) {
        // The dot at index n gets the darker drawable and every other dot the lighter one; an n
        // outside the dot count leaves all dots light.
        for (int i = 0; i < ll_point.getChildCount(); i++) {
            ImageView imageView = (ImageView) ll_point.getChildAt(i);
            if (i == n) {
                imageView.setImageResource(R.drawable.selector_gray_oval);
            } else {
                imageView.setImageResource(R.drawable.selector_light_gray_oval);
            }
        }
    }

    private void addPoints() {
        for (int i = 0; i < mGiftListBean.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.drawable.selector_light_gray_oval);
            // Each dot is 5 dp square with a 10 px left margin, and there is one dot per award
            // item, added in order.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(PXUtil.dip2px(5), PXUtil.dip2px(5));
            layoutParams.setMargins(10, 0, 0, 0);
            imageView.setLayoutParams(layoutParams);
            ll_point.addView(imageView);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both the blank area's id and the close button's id dismiss the popup.
            case R.id.iv_blank:
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
