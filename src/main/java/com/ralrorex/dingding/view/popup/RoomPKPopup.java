/*
 * Shows a room PK popup with two swipeable pages, a per-seat PK page and a team PK page built from
 * the given socket PK data, switched by a sliding tab strip bound to a ViewPager. The constructor
 * saves the data and then runs initViews. initViews fills mFragmentList before setViewpageData
 * builds the adapter that reads it, and binds the tab strip only after that adapter is set. When
 * PK data is present the team tab is selected, and tapping the blank image closes the popup.
 */
package com.ralrorex.dingding.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.module.room.fragment.RoomPkPersionFragment;
import com.ralrorex.dingding.module.room.fragment.RoomPkTeamFragment;
import com.ralrorex.dingding.network.socket.SocketPkInfo;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

public class RoomPKPopup extends BasePopupWindow {
    private Context mContext;
    private SlidingTabLayout pk_tab_layout;
    ArrayList<Fragment> mFragmentList = new ArrayList<>();
    FragmentStatePagerAdapter fragmentPagerAdapter;
    private ViewPager vp_popup_pk;
    private ImageView iv_blank;
    private SocketPkInfo data;
    /**
     * Public handle to the same instance that sits at index 1 of mFragmentList, so code holding
     * the popup can reach the team page.
     */
    public RoomPkTeamFragment mRoomPkTeamFragment;
    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_pk_create);
    }


    public RoomPKPopup(@NonNull Context mContext, SocketPkInfo data) {
        super(mContext);
        this.mContext = mContext;
        this.data = data;
        initViews();
    }

    private void initViews() {
        pk_tab_layout = findViewById(R.id.pk_tab_layout);
        vp_popup_pk = findViewById(R.id.vp_popup_pk);
        iv_blank = findViewById(R.id.iv_blank);
        final String[] mTitles = {"麦序PK", "团队PK"};
        // Replaces the list created at the field declaration, so the pages are exactly the two
        // added below, in tab order.
        mFragmentList = new ArrayList<>();
        ArrayList<String> titleList = new ArrayList<>();
        mFragmentList.add(RoomPkPersionFragment.newInstance());
        mRoomPkTeamFragment = RoomPkTeamFragment.newInstance(data);
        mFragmentList.add(mRoomPkTeamFragment);
        // Must run before setViewPager, which reads the pager's adapter; the two titles line up
        // with the two fragments by index.
        setViewpageData();
        pk_tab_layout.setViewPager(vp_popup_pk, mTitles);
        // This overrides the limit of 20 set in setViewpageData with 2, which still keeps both
        // pages alive.
        vp_popup_pk.setOffscreenPageLimit(mTitles.length);
        if (data!=null){
            // Index 1 is the team PK tab, so data delivered from the socket opens straight on the
            // team page.
            pk_tab_layout.setCurrentTab(mTitles.length-1);
        }
        iv_blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


    }
    private void setViewpageData() {
        // The cast requires the popup's context to be an AppCompatActivity; pages are managed by
        // that activity's support fragment manager.
        fragmentPagerAdapter = new FragmentStatePagerAdapter(((AppCompatActivity) getContext()).getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mFragmentList.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int i) {
                return mFragmentList.get(i);
            }
        };
        // Overwritten right after the adapter is set, by the setOffscreenPageLimit call in
        // initViews.
        vp_popup_pk.setOffscreenPageLimit(20);
        vp_popup_pk.setAdapter(fragmentPagerAdapter);
    }

}
