/*
 * Shows the emblem screen: a SlidingTabLayout over a ViewPager holding one AchievementFragment,
 * plus a header line with the number of emblems earned. An optional int extra named type chooses
 * the starting tab, whose title is enlarged. refreshNum, the contract callback, rewrites the
 * header through updateNum.
 */
package com.ralrorex.dingding.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseActivity;
import com.ralrorex.dingding.module.mine.contract.AchievementContract;
import com.ralrorex.dingding.module.mine.fragment.AchievementFragment;
import com.jaeger.library.StatusBarUtil;
import com.ralrorex.dingding.utils.StringUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.module.tools.util.ScreenUtils;

import java.util.ArrayList;

/**
 * 成就(勋章)
 */

public class AchievementActivity extends BaseActivity implements AchievementContract.View {

    /**
     * 成就(勋章)
     */
    private int type = 0;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_get_achievement_number)
    TextView tvGetAchievementNumber;

    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AchievementActivity.class));
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_achievement;
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setTranslucentForImageView(getActivity(), 0, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Reads the extra only when present; otherwise type stays 0, the first tab.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("type")) {
            type = getIntent().getExtras().getInt("type");
        }

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
            }
        });
        // view_statue may be missing from the layout, hence the null check; when present it is
        // sized to the status bar height from KITKAT on and to zero height before.
        View viewStatue = findViewById(R.id.view_statue);

        if (viewStatue != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                viewStatue.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusHeight(this)));
            } else {
                viewStatue.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0));
            }
        }

        // Tabs pair titles and fragments by index, so the two must keep the same length.
        ArrayList<Fragment> fragments = new ArrayList<>();

        fragments.add(AchievementFragment.newInstance(1));
        String[] titles = new String[]{getString(R.string.emblem)};

        // SlidingTabLayout 代替 TabLayout
        tab.setViewPager(vp, titles, this, fragments);
        tab.setCurrentTab(type,true);
        // Stores the starting tab so the next line enlarges that tab's title.
        currentPos = type;
        // Sets the title size in pixels from the text_size_18sp dimension, which is already
        // converted to pixels.
        tab.getTitleView(currentPos).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_18sp));

    }

    /**
     * Index of the tab whose title was enlarged; written only in initData.
     */
    int currentPos;

    public void updateNum(int sum,int type){
        // Joins has_get, the sum and ge plus emblem with spaces; for sum 3 it reads has_get, a
        // space, 3, a space, then ge and emblem together.
        tvGetAchievementNumber.setText(getString(R.string.has_get) + " " + sum + " "+getString(R.string.ge)+getString(R.string.emblem));
    }
    @Override
    public void refreshNum(int sum,int type) {
        updateNum(sum, type);
    }

    @Override
    public void onDestroyActivity() {

    }
}
