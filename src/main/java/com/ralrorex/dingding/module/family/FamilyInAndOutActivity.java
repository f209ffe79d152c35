/*
 * Shows a guild's entry and exit records as tabs in a ViewPager, with one FamilyInAndOutFragment
 * per tab. The launch extras decide the layout: the "role" extra chooses one tab or two, and
 * "currentPos" picks the tab shown first. This activity sets no presenter; it only hosts the
 * fragments.
 */
package com.ralrorex.dingding.module.family;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.module.family.fragment.FamilyInAndOutFragment;
import com.jaeger.library.StatusBarUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.module.mvpframe.view.IViewBase;

import java.util.ArrayList;

/**
 * description: 公会 进出记录
 */
public class FamilyInAndOutActivity extends BaseNewActivity {


    /**
     * start never sets "currentPos", so launches through it open on the first tab.
     */
    public static void start(Activity mActivity, String guildId,int role) {
        Intent intent = new Intent(mActivity, FamilyInAndOutActivity.class);
        intent.putExtra("id", guildId);
        intent.putExtra("role", role);
        mActivity.startActivity(intent);
    }


    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this,0, null);
        StatusBarUtil.setLightMode(this);
    }

    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_family_in_and_out);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
       String guildId= getIntent().getStringExtra("id");
       // An absent role defaults to 1. Role 1 gets only the family_in_title tab; any other value
       // adds the family_out_title tab.
       int role = getIntent().getIntExtra("role",1);
       int pos=getIntent().getIntExtra("currentPos",0);

        ArrayList<Fragment> fragments = new ArrayList<>();
        String[] title = null;
        if(role==1){
            title = new String[]{getString(R.string.family_in_title)};
            // The fragment's second argument pairs with the tab title: 1 goes under
            // family_in_title and 2 under family_out_title.
            fragments.add(FamilyInAndOutFragment.newInstance(guildId, 1));
        }else{
            title = new String[]{getString(R.string.family_in_title),getString(R.string.family_out_title)};
            fragments.add(FamilyInAndOutFragment.newInstance(guildId, 1));
            fragments.add(FamilyInAndOutFragment.newInstance(guildId, 2));
        }
        // The titles array and the fragment list must have the same length and order, since each
        // title labels the page at the same index.
        tab.setViewPager(vp,title, FamilyInAndOutActivity.this, fragments);
        tab.setCurrentTab(pos, true);

    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {

    }


}
