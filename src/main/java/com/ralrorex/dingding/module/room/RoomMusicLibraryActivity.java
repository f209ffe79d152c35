/*
 * Shows the room music library as tabs, with one RoomMusicFragment per tab. Users allowed to
 * manage music get two tabs and others get one. initData makes that choice once and hands the tabs
 * and fragments to CommonTabLayout.
 */
package com.ralrorex.dingding.module.room;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseActivity;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.module.room.fragment.RoomMusicFragment;
import com.ralrorex.dingding.tool.room.UserRoleUtil;
import com.jaeger.library.StatusBarUtil;
import com.ralrorex.dingding.utils.StringUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class RoomMusicLibraryActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tab)
    CommonTabLayout tab;
    /**
     * Both lists are filled together, so index i of mFragments matches tab i.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mCustomTabEntities = new ArrayList<>();

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, RoomMusicLibraryActivity.class));
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_room_music_library;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Permission holds for a master or manager, for a system user, or when the userId in the
        // first mic slot (statusList index 0) equals the cached user id.
        boolean isPermission = UserRoleUtil.isMasterOrManager() || UserRoleUtil.isSystem()||(NewRoomManager.getInstance().getMicIndexInfo()
                .statusList.get(0).userId.equals(String.valueOf(UserCache.userId)));
        String[] titles;
        if (isPermission) {
            titles = new String[]{getString(R.string.room_music_data), getString(R.string.room_music_native)};
        } else {
            titles = new String[]{getString(R.string.room_music_data)};
        }
        // Fragments get 1-based type numbers: with permission the tabs hold newInstance(1) and
        // newInstance(2), without it only newInstance(1).
        for (int i = 0; i < titles.length; i++) {
            mFragments.add(RoomMusicFragment.newInstance(i + 1));
            mCustomTabEntities.add(new TabEntity(titles[i]));
        }
        // CommonTabLayout swaps the fragments inside R.id.container as tabs are selected.
        tab.setTabData(mCustomTabEntities, RoomMusicLibraryActivity.this, R.id.container, mFragments);

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotFastClick()) finish();
            }
        });
    }

    @Override
    public void onDestroyActivity() {

    }
}
