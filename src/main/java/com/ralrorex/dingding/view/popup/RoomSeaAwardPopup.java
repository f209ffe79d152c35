/*
 * Shows the result of a sea draw as a popup. It totals the won gifts' value and splits the gift
 * list into pages of six, each shown by a SeaWardFragment in a ViewPager with one indicator dot
 * per page. When a gift has isAppoint == 1, it plays an opening SVGA animation that reveals that
 * gift. The constructor stores the list and num before calling onCreate, which builds the
 * fragments, then the adapter, then the dots, because the adapter and addPoints read fragments and
 * count. Closing always stops the animation, and the again button closes the popup and posts
 * SeaBuyAgainEvent with num.
 */
package com.ralrorex.dingding.view.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.event.SeaBuyAgainEvent;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.module.room.fragment.SeaWardFragment;
import com.ralrorex.dingding.network.bean.RoomWheelListBean;
import com.ralrorex.dingding.tools.MySVGAParser;
import com.ralrorex.dingding.utils.StringUtils;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.ToastUtil;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class RoomSeaAwardPopup extends BasePopupWindow implements View.OnClickListener {
    private ImageView iv_blank;
    ViewPager mViewPager;
    private LinearLayout ll_point;
    /**
     * Index of the selected page; the page listener updates it and setViewpageData resets it to 0.
     */
    int bannerPos = 0;
    /**
     * One fragment per page of up to six gifts; the adapter reads this list directly, so it is
     * filled before the adapter is set.
     */
    public List<Fragment> fragments = new ArrayList<>();
    FragmentStatePagerAdapter fragmentPagerAdapter;
    private ImageView iv_close;
    private RelativeLayout rl_content;
    private ImageView iv_gift;
    private SVGAImageView svga;
    private RelativeLayout rl_content_result;
    private LinearLayout ll_type;
    private TextView tv_num;
    private ImageView iv_again;
    /**
     * Page count, ceil(size / 6), which is also the number of dots added.
     */
    int count;
    private List<RoomWheelListBean.DataBean> mGiftListBean;
    private TextView tv_total;
    /**
     * Passed back unchanged in SeaBuyAgainEvent when the again button is tapped.
     */
    private int num;

    public RoomSeaAwardPopup(@NonNull Context context, List<RoomWheelListBean.DataBean> mGiftListBean, int num) {
        super(context);
        this.mGiftListBean = mGiftListBean;
        // Both fields are assigned before onCreate runs, because onCreate reads the gift list and
        // num.
        this.num = num;
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_sea_award);
    }

    @SuppressLint("SetTextI18n")
    protected void onCreate() {
        iv_blank = (ImageView) findViewById(R.id.iv_blank);
        mViewPager = findViewById(R.id.sea_award_mViewPager);
        ll_point = (LinearLayout) findViewById(R.id.ll_point);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        rl_content = (RelativeLayout) findViewById(R.id.rl_content);
        iv_gift = (ImageView) findViewById(R.id.iv_gift);
        svga = (SVGAImageView) findViewById(R.id.svga);
        rl_content_result = findViewById(R.id.rl_content_result);
        ll_type = findViewById(R.id.ll_type);
        tv_num = findViewById(R.id.tv_num);
        iv_again = findViewById(R.id.iv_again);
        tv_total = findViewById(R.id.tv_total);

        iv_close.setOnClickListener(this);

        // Content width is the screen width and height keeps a 307:250 ratio; a width of 1080
        // gives 1080 * 250 / 307 = 879 after truncation.
        ViewGroup.LayoutParams layoutParams = rl_content.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(getContext());
        layoutParams.height = (int) (ScreenUtils.getScreenWidth(getContext()) * 250 / (double) 307);
        rl_content.setLayoutParams(layoutParams);

        // A null list shows a toast and closes before any pages are built; an empty list passes
        // through, giving zero pages, no dots and a total of 0.
        if (mGiftListBean == null) {
            ToastUtil.show(getContext().getString(R.string.no_data_gift));
            dismiss();
            return;
        }
        int sum = 0;

        // Total is each giftPrice parsed as an int times its number, e.g. price "10" x3 and price
        // "5" x2 give 40; a price that is not an integer string makes parseInt throw
        // NumberFormatException.
        for (int i = 0; i < mGiftListBean.size(); i++) {
            sum += Integer.parseInt(mGiftListBean.get(i).giftPrice) * mGiftListBean.get(i).number;
        }
        tv_total.setText(sum + "");

        fragments.clear();
        // Ceiling division by six: 13 gifts give 13 / 6 = 2, plus one for the remainder, so 3
        // pages.
        count = mGiftListBean.size() / 6;
        if (mGiftListBean.size() % 6 != 0) {
            count++;
        }

        // Each page gets a slice of six, clamped to the list end; for 13 gifts the slices are 0-6,
        // 6-12 and 12-13, each serialized to JSON and passed with the full list size.
        for (int i = 0; i < count; i++) {
            int startIndex = i * 6;
            int endIndex = startIndex + 6;
            if (endIndex > mGiftListBean.size()) {
                endIndex = mGiftListBean.size();
            }
            SeaWardFragment fragment = SeaWardFragment.newInstance(JsonUtil.getJson(mGiftListBean.subList(startIndex, endIndex)), mGiftListBean.size());
            fragments.add(fragment);
        }
        //设置适配器
        setViewpageData();

        //添加点
        addPoints();

        //设置监听
        mViewPager.setOffscreenPageLimit(1);
        // The setOffscreenPageLimit(1) just above replaces the 20 set in setViewpageData, so one
        // neighbouring page is kept on each side.
        mViewPager.setAdapter(fragmentPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the highlighted dot in step with swipes.
                bannerPos = position;
                switchPoint(bannerPos);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Dots appear only with two or more pages, with page 0 highlighted first; INVISIBLE rather
        // than GONE keeps their space in the layout.
        if (count > 1) {
            switchPoint(bannerPos);
            ll_point.setVisibility(View.VISIBLE);
        } else {
            ll_point.setVisibility(View.INVISIBLE);
        }
        iv_blank.setOnClickListener(this);
        // onClick ignores rl_content, but giving it a listener makes it clickable, so taps on the
        // content are consumed there rather than passed to views beneath.
        rl_content.setOnClickListener(this);

        ll_type.setVisibility(View.GONE);

        boolean isAppoint = false;

        // Only the first gift with isAppoint == 1 gets the reveal animation; the loop stops there.
        for (int i = 0; i < mGiftListBean.size(); i++) {
            if (mGiftListBean.get(i).isAppoint == 1) {
                isAppoint = true;
                showWheelSvag(mGiftListBean.get(i));
                break;
            }
        }

        if (!isAppoint) {
            ll_type.setVisibility(View.GONE);
        }


        iv_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isNotFastClick drops repeated taps; the popup closes before the event is posted.
                if (StringUtils.isNotFastClick()) {
                    dismiss();
                    EventBus.getDefault().post(new SeaBuyAgainEvent(num));
                }
            }
        });
    }

    /**
     * 设置适配器
     */
    private void setViewpageData() {
        // The cast requires the popup's context to be an AppCompatActivity; any other context
        // throws ClassCastException. The adapter serves the shared fragments list by position.
        fragmentPagerAdapter = new FragmentStatePagerAdapter(((AppCompatActivity) getContext()).getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        mViewPager.setOffscreenPageLimit(20);
        mViewPager.setAdapter(fragmentPagerAdapter);
        bannerPos = 0;
    }

    /**
     * 小圆点点选中状态切换
     */
    private void switchPoint(int position) {
        // Expects every child of ll_point to be an ImageView, as addPoints creates them; the dot
        // at position gets the darker oval and all others the light one.
        for (int i = 0; i < ll_point.getChildCount(); i++) {
            ImageView imageView = (ImageView) ll_point.getChildAt(i);
            if (i == position) {
                imageView.setImageResource(R.drawable.selector_gray_oval);
            } else {
                imageView.setImageResource(R.drawable.selector_light_gray_oval);
            }
        }
    }

    /**
     * 添加圆点
     */
    private void addPoints() {
        // Adds one 5dp dot per page, each starting unselected; the left margin of 10 is in raw
        // pixels, not dp.
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.drawable.selector_light_gray_oval);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(PXUtil.dip2px(5), PXUtil.dip2px(5));
            layoutParams.setMargins(10, 0, 0, 0);
            imageView.setLayoutParams(layoutParams);
            ll_point.addView(imageView);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the blank area and the close icon dismiss; other views sent here, such as
        // rl_content, fall through with no effect.
        if (id == R.id.iv_blank || id == R.id.iv_close) {
            dismiss();
        }
    }


    /**
     * 播放开启svga动画并展示奖品
     */
    private void showWheelSvag(RoomWheelListBean.DataBean giftBean) {
        try {
            // Plays from assets; the result views become visible only once parsing completes, and
            // onError only logs, leaving them hidden. tv_num is given the gift's giftPrice.
            MySVGAParser.getInstance().playSvgFromAssets("voice/sea/open_shenmi.svga", svga, new MySVGAParser.ParseCompletion() {
                @Override
                public void onComplete() {
                    svga.setVisibility(View.VISIBLE);

                    rl_content_result.setVisibility(View.VISIBLE);

                    iv_gift.setVisibility(View.VISIBLE);
                    tv_num.setText(giftBean.giftPrice + "");
                    ImageLoad.loadImage(getContext(), giftBean.giftUrl, iv_gift, -1);

                    svga.setCallback(new SVGACallback() {
                        @Override
                        public void onPause() {

                        }

                        @Override
                        public void onFinished() {
                            MySVGAParser.getInstance().stopSvgAnimation(svga);
                            svga.setVisibility(View.GONE);
                            iv_gift.setVisibility(View.INVISIBLE);

                            rl_content_result.setVisibility(View.GONE);
                        }

                        @Override
                        public void onRepeat() {

                        }

                        @Override
                        public void onStep(int i, double v) {

                        }
                    });
                }

                @Override
                public void onError() {
                    Logger.d("SVGA动画显示错误");
                }
            });

        } catch (Exception e) {
            // Any exception while starting playback is printed and swallowed, so the popup stays
            // open without the reveal.
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // Stops the animation before closing so it does not keep running after the popup is gone.
        if (svga != null) {
            MySVGAParser.getInstance().stopSvgAnimation(svga);
        }
        super.dismiss();
    }
}
