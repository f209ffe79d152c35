/*
 * Shows two tabs, each backed by its own RoomBgFragment, and is started for a result with bg
 * passed in the KEY_ROOM_BG extra. The layout, the presenter and the tab fragments are set up
 * through the base activity's hooks. Results for request code 102 are forwarded to the second
 * tab's fragment. The screen closes on resume when NewRoomManager reports neither a live room nor
 * a room id.
 */
package com.ralrorex.dingding.module.room;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.module.room.fragment.RoomBgFragment;
import com.ralrorex.dingding.module.room.presenter.RoomBgListPresenter;
import com.ralrorex.dingding.module.room.view.IViewRoomBgList;
import com.jaeger.library.StatusBarUtil;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.module.mvpframe.view.IViewBase;

import java.util.ArrayList;

public class RoomBgListActivity extends BaseNewActivity<RoomBgListPresenter> implements IViewRoomBgList {
    /**
     * Intent extra key under which startForResult passes the bg string.
     */
    public static final String KEY_ROOM_BG = "roomBg";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab)
    CommonTabLayout tab;
    /**
     * mFragments and mCustomTabEntities are filled together by index, so tab i shows
     * mFragments.get(i).
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mCustomTabEntities = new ArrayList<>();


    /**
     * The result comes back to context's onActivityResult with this requestCode.
     */
    public static void startForResult(Activity context, String bg, int requestCode) {
        Intent starter = new Intent(context, RoomBgListActivity.class);
        starter.putExtra(KEY_ROOM_BG, bg);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this,0,null);//透明化
        StatusBarUtil.setLightMode(this);//白色模式
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new RoomBgListPresenter(RoomBgListActivity.this, this));
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_romm_bg);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        String[] tabs = {getString(R.string.suggestion), getString(R.string.room_bg_custom)};

        tvTitle.setText(getString(R.string.room_bg));
        for (int i = 0; i < tabs.length; i++) {
            // Fragments get 1-based indices: the first (suggestion) tab gets 1 and the second
            // (custom) tab gets 2.
            mFragments.add(RoomBgFragment.newInstance(i + 1));
            mCustomTabEntities.add(new TabEntity(tabs[i]));
        }
        // Switching tabs swaps these fragments inside R.id.container.
        tab.setTabData(mCustomTabEntities, this, R.id.container, mFragments);
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            // Only request code 102 is forwarded, and only to the second fragment; the size check
            // keeps get(1) in range.
            if (102 == requestCode && mFragments.size() == 2) {
                mFragments.get(1).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so coming back to this screen when there is neither a live
        // room nor a room id closes it at once.
        if (!NewRoomManager.getInstance().isLive() && TextUtils.isEmpty(NewRoomManager.getInstance().getRoomId())) {
            finish();
        }
    }

}
