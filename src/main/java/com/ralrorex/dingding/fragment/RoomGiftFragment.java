/*
 * Shows one type of gift as pages of up to eight in a ViewPager with a dot indicator, or an empty
 * view when there are no gifts. On activity creation it passes the type to RoomGiftPresenter and
 * calls getData. The presenter answers through refreshGift or refreshGiftPopup; each splits the
 * list into RoomGiftListFragment pages, rebuilds the pager adapter and sets
 * RoomGiftPopup.canSwithType to true. A red dot follows the pager as it scrolls, moved by the
 * spacing measured between the first two gray dots, and mCurrentPosition tracks the selected page.
 */
package com.ralrorex.dingding.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewFragment;
import com.ralrorex.dingding.fragment.present.RoomGiftPresenter;
import com.ralrorex.dingding.fragment.view.IViewRoomGift;
import com.ralrorex.dingding.network.bean.RoomGiftListBean;
import com.ralrorex.dingding.view.popup.RoomGiftPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * @Package: com.ralrorex.dingding.fragment
 * @ClassName: RoomGiftFragment
 * @Description: 礼物选择
 */
public class RoomGiftFragment extends BaseNewFragment<RoomGiftPresenter> implements IViewRoomGift {
    @BindView(R.id.gift_popup_viewpager)
    ViewPager mViewpager;
    @BindView(R.id.ll_dot)
    LinearLayout mLlDot;
    @BindView(R.id.iv_red)
    ImageView mIvRed;
    @BindView(R.id.rl_dot)
    RelativeLayout rl_dot;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    @BindView(R.id.rl_gift_content)
    RelativeLayout rlGiftContent;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R.id.empty)
    RelativeLayout empty;

    private Context mContext;
    private int mNumber;
    /**
     * Horizontal distance in pixels between two neighbouring gray dots, measured after layout in
     * initDot. It stays 0 with a single page, so the red dot does not move then.
     */
    private int mPitch;
    /**
     * Index of the selected page, updated in onPageSelected.
     */
    public int mCurrentPosition = 0;
    private int type;
    /**
     * Pages of the pager, cleared and refilled on every data refresh; the adapter's getCount and
     * getItem read this list directly.
     */
    public List<Fragment> mFragments = new ArrayList<>();
    FragmentStatePagerAdapter fragmentPagerAdapter;

    /**
     * Number of gifts per page; it drives both the page count and the sublist bounds.
     */
    private int pageSize = 8;

    /**
     * Stores the argument under "type"; doInitViews reads it back with a default of 1.
     */
    public static RoomGiftFragment newInstance(int page) {
        RoomGiftFragment fragment = new RoomGiftFragment();
        Bundle args = new Bundle();
        args.putInt("type", page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.room_gift_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doInitViews() {
        type = getArguments().getInt("type", 1);
        mContext = getContext();
    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void doSetPresenter() {
        setPresenter(new RoomGiftPresenter(getActivity_(), this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the type on the presenter before getData, so the presenter has it when the request
        // runs.
        getPresenter().type = type;
        getPresenter().getData();
    }

    @Override
    public void refreshGift(List<RoomGiftListBean.DataBean> giftBeans) {
        // Drops pages from an earlier load before building new ones.
        mFragments.clear();

        if (giftBeans.size() > 0) {
            rlGiftContent.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
            //personCount  viewpager的页数
            int personCount = giftBeans.size() / pageSize + (giftBeans.size() % pageSize == 0 ? 0 : 1);

            for (int i = 0; i < personCount; i++) {
                //区间中的起始值
                int start = pageSize * i;
                //区间中的结束值
                int end = (giftBeans.size() >= (i * pageSize + pageSize)) ? (i * pageSize + pageSize) : (giftBeans.size());
                //sublist，区间用逗号隔开，含头不含尾
                mFragments.add(RoomGiftListFragment.newInstance(giftBeans.subList(start, end), this.type, i));
            }
            setViewpageData();
        } else {
            rlGiftContent.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
            tvEmptyText.setText(getString(R.string.no_data_gift));
        }

        // Set in both the filled and the empty case.
        RoomGiftPopup.canSwithType = true;
    }

    /**
     * Pages gifts the same way as refreshGift; only the empty text differs, using no_data_package.
     */
    @Override
    public void refreshGiftPopup(List<RoomGiftListBean.DataBean> giftBeans) {
        mFragments.clear();

        if (giftBeans.size() > 0) {
            rlGiftContent.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
            //personCount  viewpager的页数
            int personCount = giftBeans.size() / pageSize + (giftBeans.size() % pageSize == 0 ? 0 : 1);

            for (int i = 0; i < personCount; i++) {
                //区间中的起始值
                int start = pageSize * i;
                //区间中的结束值
                int end = (giftBeans.size() >= (i * pageSize + pageSize)) ? (i * pageSize + pageSize) : (giftBeans.size());
                //sublist，区间用逗号隔开，含头不含尾
                mFragments.add(RoomGiftListFragment.newInstance(giftBeans.subList(start, end), this.type, i));
            }
            setViewpageData();
        } else {
            rlGiftContent.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
            tvEmptyText.setText(getString(R.string.no_data_package));
        }

        RoomGiftPopup.canSwithType = true;
    }

    private void setViewpageData() {
        // Each refresh builds a new adapter on the child fragment manager, which replaces the
        // previous one once it is set on the pager.
        fragmentPagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
        };
        // Keeps up to 10 pages on each side of the current one, so with 11 pages or fewer no page
        // is rebuilt while swiping.
        mViewpager.setOffscreenPageLimit(10);
        mViewpager.setAdapter(fragmentPagerAdapter);
        //为ViewPager添加监听，当View滑动的时候，动态设置移动的View

        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /**
             * 当滑动ViewPage的时候 动态设置两个点重合的判断：
             * 根据当前滑动的position判断，当前移动的View（红点）的坐标应该（即设置它的leftMargin属性）
             * 所以需要算 红点需要移动到的地方相对于起始位置的距离 这是个递增的过程
             * 因此将两个点之间的距离作为基础
             * 又因为positionOffset（页面偏移的百分比）就是在变比[0,1)
             * 由这个变量来确定页面偏移了多少距离（因为他就是个步增的量）
             */

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //红点需要移动到的地方相对于起始位置的距离
                //移动的距离
                int move_px = Math.round(mPitch * positionOffset);
                // For example, with mPitch 30 px and a scroll from page 1 at offset 0.5, move = 1
                // × 30 + 15 = 45, halfway between the second and third dots.
                int move = position * mPitch + move_px;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvRed.getLayoutParams();
                //改变小红点的位置即leftMargin的大小
                layoutParams.leftMargin = move;
                //重新设置
                mIvRed.setLayoutParams(layoutParams);
            }


            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Dots appear only for two or more pages; with one page the row is INVISIBLE and still
        // keeps its space.
        if (mFragments.size() > 1) {
            initDot();
            rl_dot.setVisibility(View.VISIBLE);
        } else {
            rl_dot.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void initDot() {
        // Removes dots left from an earlier load before adding one dot per page.
        mLlDot.removeAllViews();
        // The dot size and the gap between dots both come from dimen_5, in pixels.
        int size = getActivity().getResources().getDimensionPixelSize(R.dimen.dimen_5);
        //遍历的方法中，分别new出一个LinearLayout中的ImageView（代表各个灰点），大小为size*size，并且如果不是第一个灰点，就设置它的左边距为size，并且将它们绘制到布局中
        for (int i = 0; i < mFragments.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.drawable.oval_gray);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(size, size);
            // Every dot after the first gets a left margin of one dot size, so neighbouring dots
            // sit one size apart.
            if (i != 0) {
                linearLayoutParams.leftMargin = size;
            }
            imageView.setLayoutParams(linearLayoutParams);
            mLlDot.addView(imageView);
            //在绘制完两个ImageView的时候，取得这两个ImageView的坐标，即动态设置 pitch（差距值）
            if (mLlDot.getChildCount() == 2) {
                mLlDot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mPitch = mLlDot.getChildAt(1).getLeft() - mLlDot.getChildAt(0).getLeft();
                        mLlDot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
        }
    }

}
