/*
 * Popup with two swipeable tabs over a content area sized from the screen width; each tab is a
 * RoomStarRecorderFragment built with 1 or 2 as its first argument and the popup's type. The
 * selected tab title is drawn at 19sp and the others at 17sp, with currentPos remembering which
 * title to shrink when the page changes. Each time the popup is shown, onShowing asks both
 * fragments to load data for type and switches back to the first tab.
 */
package com.ralrorex.dingding.view.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.module.room.fragment.RoomStarRecorderFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.module.tools.util.ScreenUtils;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

public class RoomStarRecorderPopup extends BasePopupWindow implements View.OnClickListener {
    private ImageView iv_blank;
    private ImageView iv_back;
    private LinearLayout ll_content;
    private SlidingTabLayout star_tab;
    private ViewPager star_vp_content;
    /**
     * Index of the tab whose title is enlarged; starts at 0 to match the first page.
     */
    int currentPos = 0;
    public int type;
    public int billie;

    public RoomStarRecorderPopup(@NonNull Context context,int type,int billie) {
        super(context);
        this.type = type;
        this.billie = billie;
        // Called after type is stored because the fragments are created with it.
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_star_recorder);
    }

    protected void onCreate() {
        iv_blank = findViewById(R.id.iv_blank);
        iv_back = findViewById(R.id.iv_back);
        ll_content = findViewById(R.id.ll_content);
        star_tab = findViewById(R.id.star_tab);
        star_vp_content = findViewById(R.id.star_vp_content);

        //设置点击方式
        iv_blank.setOnClickListener(this);
        iv_back.setOnClickListener(this);

        /**
         * 设置背景尺寸*/
        ViewGroup.LayoutParams layoutParams = ll_content.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(getContext());
        // Same 750:1120 ratio as the pool popup: height is width*1120/750.0, truncated to an int.
        layoutParams.height = (int) (ScreenUtils.getScreenWidth(getContext())*1120/750.0);
        ll_content.setLayoutParams(layoutParams);

        ll_content.setBackgroundResource(R.mipmap.bg_popup_star);

        fragments = new ArrayList<>();
        fragments.add(RoomStarRecorderFragment.newInstance(1,type));
        fragments.add(RoomStarRecorderFragment.newInstance(2,type));

        String[] mTitles = {"\u6211\u7684", "\u7948\u613f\u699c"};
        // The popup's context must be an AppCompatActivity; the cast throws ClassCastException
        // otherwise.
        star_tab.setViewPager(star_vp_content, mTitles, ((AppCompatActivity) getContext()), fragments);
        // The initially selected title gets the larger size before any page change fires.
        star_tab.getTitleView(currentPos).setTextSize(0, getContext().getResources().getDimensionPixelSize(R.dimen.text_size_19sp));
        star_vp_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Shrink the previous title before enlarging the new one, then record the new
                // index for the next change.
                star_tab.getTitleView(currentPos).setTextSize(0, getContext().getResources().getDimensionPixelSize(R.dimen.text_size_17sp));
                star_tab.getTitleView(position).setTextSize(0, getContext().getResources().getDimensionPixelSize(R.dimen.text_size_19sp));
                currentPos = position;
            }
        });
    }
    /**
     * Tab fragments in page order; indexes 0 and 1 are the two fragments created in onCreate and
     * refreshed in onShowing.
     */
    ArrayList<Fragment> fragments;
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back | id == R.id.iv_blank) {
            dismiss();
        }
    }

    @Override
    public void onShowing() {
        super.onShowing();
        if (fragments!=null && fragments.size()>0){
            ((RoomStarRecorderFragment)fragments.get(0)).getData(type);
            ((RoomStarRecorderFragment)fragments.get(1)).getData(type);
            if (star_tab!=null) {
                currentPos = 0;
                // Returns to the first tab so each showing starts from the same page.
                star_tab.setCurrentTab(currentPos);
            }
        }
    }
}
