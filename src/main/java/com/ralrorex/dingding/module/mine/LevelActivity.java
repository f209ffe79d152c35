/*
 * Builds the level centre screen: a title, a sliding tab strip and a pager holding three fragments
 * for experience, wealth and charm levels. doSetContentView inflates the layout and binds its
 * views, and doInitViews then fills those views, so the bound fields are null until binding has
 * run. The back button is handed to the base class through registerSubView.
 */
package com.ralrorex.dingding.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.module.mine.fragment.LevelCharmFragment;
import com.ralrorex.dingding.module.mine.fragment.LevelInfoFragment;
import com.ralrorex.dingding.module.mine.fragment.LevelWorthFragment;
import com.jaeger.library.StatusBarUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.module.mvpframe.view.IViewBase;

import java.util.ArrayList;

/**
 * 等级中心
 */
public class LevelActivity extends BaseNewActivity {

    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.vp_level)
    ViewPager vp_level;
    @BindView(R.id.tv_title)
    TextView tv_title;


    @Override
    protected void setStatusBar() {
        // Makes the status bar transparent and switches it to light mode, so the layout draws
        // underneath it.
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    public static void start(Activity context){
        context.startActivity(new Intent(context,LevelActivity.class));
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_level);
        // Binding must come after setContentView, because ButterKnife looks up the annotated views
        // in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {

        tv_title.setText("等级中心");
        // Titles are paired with fragments by index, so this array and the fragment list below
        // must keep the same order and length.
        String[] title = new String[]{"经验等级", "财富等级", "魅力等级"};

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new LevelInfoFragment());
        fragments.add(new LevelWorthFragment());
        fragments.add(new LevelCharmFragment());
        tab.setViewPager(vp_level, title, getActivity_(), fragments);
    }

    @Override
    public void doSetPresenter() {

    }

    @Override
    public void doRegisterSubViews() {

        // The cast throws ClassCastException if the view with id iv_back does not implement
        // IViewBase.
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }
}
