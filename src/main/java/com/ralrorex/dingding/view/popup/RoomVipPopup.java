/*
 * Bottom sheet with two tabs that swap between two RoomVipFragment instances, built with
 * newInstance(1) and newInstance(2), inside fl_room_vip_contain using the host activity's support
 * FragmentManager. Each fragment is created and added the first time its tab is chosen; after that
 * it is only hidden or shown, so it keeps its state. The type field records the active tab and
 * drives the tab highlight. While showing, the popup listens on EventBus, and any RoomVipEvent
 * closes it. Every fragment call casts the context, so the popup must be built on an
 * AppCompatActivity.
 */
package com.ralrorex.dingding.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.event.RoomVipEvent;
import com.ralrorex.dingding.module.room.fragment.RoomVipFragment;
import com.ralrorex.dingding.utils.ActivityUtil;
import com.lxj.xpopup.core.BottomPopupView;
import com.module.tools.util.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomVipPopup extends BottomPopupView implements View.OnClickListener {
    private LinearLayout ll_manager;
    private LinearLayout ll_host;
    /**
     * Both fragments are created lazily and kept for the popup's lifetime, so switching back to a
     * tab reuses the same instance.
     */
    RoomVipFragment mRoomUserFragment;
    RoomVipFragment mRoomVipFragment;

    /**
     * Each key is both the switch key and the tag the fragment is added under.
     */
    private static final String KEY_ROOM_USER_FRAGMENT = "room_user_fragment";
    private static final String KEY_ROOM_VIP_FRAGMENT = "room_vip_fragment";
    private TextView tv_manager;

    public RoomVipPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 70% of screen height; for example, 2340 becomes 1638.
        return (int) (ScreenUtils.getScreenHeight(getContext()) * 0.7);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ll_manager = findViewById(R.id.ll_manager);
        ll_host = findViewById(R.id.ll_host);
        tv_manager = findViewById(R.id.tv_manager);
        ll_manager.setOnClickListener(this);
        ll_host.setOnClickListener(this);
        // type is set before switchToFragment because hideAllFragment reads it for the highlight,
        // so the sheet always opens on tab 1 with that tab highlighted.
        type = 1;
        ll_manager.setVisibility(View.VISIBLE);
        switchToFragment(KEY_ROOM_USER_FRAGMENT);
    }

    /**
     * 1 means the user fragment tab (ll_manager) and 2 means the VIP fragment tab (ll_host).
     */
    int type = 1;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_manager:
                // Tapping the active tab again does nothing. Otherwise type changes first, so the
                // highlight set inside switchToFragment matches the new tab.
                if (type != 1){
                    type = 1;
                    switchToFragment(KEY_ROOM_USER_FRAGMENT);
                }
                break;
            case R.id.ll_host:
                if (type != 2){
                    type = 2;
                    switchToFragment(KEY_ROOM_VIP_FRAGMENT);
                }
                break;
        }
    }
    public void showFragment(Fragment fragment) {
        // Only commits when the hidden state would actually change; a null fragment is ignored.
        if (fragment != null && fragment.isHidden()) {
            FragmentManager fragmentManager = ((AppCompatActivity) getContext()).getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.show(fragment);
            transaction.commit();
        }
    }

    public void hideFragment(Fragment fragment) {
        if (fragment != null && !fragment.isHidden()) {
            FragmentManager fragmentManager = ((AppCompatActivity) getContext()).getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.hide(fragment);
            transaction.commit();
        }
    }

    /**
     * Everything is hidden first and then at most one fragment is shown. An unknown key leaves all
     * fragments hidden.
     */
    public void switchToFragment(String fragmentKey) {
        hideAllFragment();
        switch (fragmentKey) {
            case KEY_ROOM_USER_FRAGMENT:
                showUserFragment();
                break;
            case KEY_ROOM_VIP_FRAGMENT:
                showVipFragment();
                break;
        }
    }

    private void showVipFragment() {
        if (mRoomVipFragment == null) {
            mRoomVipFragment = RoomVipFragment.newInstance(2);
            ActivityUtil.addFragmentToActivity(((AppCompatActivity) getContext()).getSupportFragmentManager(), mRoomVipFragment, R.id.fl_room_vip_contain, KEY_ROOM_VIP_FRAGMENT);
        } else {
            showFragment(mRoomVipFragment);
        }
    }

    private void showUserFragment() {
        if (mRoomUserFragment == null) {
            mRoomUserFragment = RoomVipFragment.newInstance(1);
            ActivityUtil.addFragmentToActivity(((AppCompatActivity) getContext()).getSupportFragmentManager(), mRoomUserFragment, R.id.fl_room_vip_contain, KEY_ROOM_USER_FRAGMENT);
        } else {
            showFragment(mRoomUserFragment);
        }

    }

    private void hideAllFragment() {
        if (mRoomUserFragment != null) {
            hideFragment(mRoomUserFragment);
        }
        if (mRoomVipFragment != null) {
            hideFragment(mRoomVipFragment);
        }
        // Only tv_manager's selected state is updated here, and it is selected only while tab 1 is
        // active.
        tv_manager.setSelected(type == 1);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.room_vip_popup;
    }

    @Override
    protected void onShow() {
        super.onShow();

        // Registration is paired with the unregister call in dismiss, so events are only received
        // while the sheet is shown.
        EventBus.getDefault().register(this);

    }
    @Override
    public void dismiss() {
        EventBus.getDefault().unregister(this);
        super.dismiss();

    }

    @Subscribe(threadMode= ThreadMode.MAIN)
    public  void callState(RoomVipEvent event){
        dismiss();
    }
}
