/*
 * Runs a store screen with the user's diamond, gold and bean balances, a sliding tab strip bound
 * to a ViewPager of category fragments, and a pull-to-refresh container. The presenter created in
 * doSetPresenter fills the tabs through setTabView and the balances through setDiamond.
 * Pull-to-refresh reaches into the presenter's fragment list to reload the page of the current
 * tab, and finishFresh ends the refresh animation. The field currrentPos records which tab title
 * has the larger text size, and the tab, page and dropdown listeners keep it updated. A "more"
 * button swaps the tab strip for a label and a dropdown of all titles.
 */
package com.ralrorex.dingding.module.storedeco;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.presenter.MainPresenter;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.module.mine.WalletActivity;
import com.ralrorex.dingding.module.storedeco.fragment.StoreCategoryFragment;
import com.ralrorex.dingding.module.storedeco.presenter.StoreNewPresenter;
import com.ralrorex.dingding.module.storedeco.view.IViewStore;
import com.ralrorex.dingding.network.bean.PayWriteBean;
import com.ralrorex.dingding.network.bean.UserBaseInfoBean;
import com.ralrorex.dingding.utils.StringUtils;
import com.ralrorex.dingding.view.popup.StoreTypePopup;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.module.mvpframe.view.IViewBase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class StoreNewActivity extends BaseNewActivity<StoreNewPresenter> implements IViewStore {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_recharge)
    LinearLayout llRecharge;
    @BindView(R.id.iv_zhuangshi)
    ImageView ivZhuangshi;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.tv_gold)
    TextView tvGold;
    @BindView(R.id.tv_dou)
    TextView tv_dou;
    @BindView(R.id.tv_diamond)
    TextView tvDiamond;
    @BindView(R.id.tv_all)
    TextView tv_all;

    int mDiamond;

    /**
     * Uses a plain explicit intent with no extras, so the screen's data comes only from the
     * presenter.
     */
    public static void start(Context mActivity) {
        Intent intent = new Intent(mActivity, StoreNewActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        com.jaeger.library.StatusBarUtil.setLightMode(this);
    }

    /**
     * Index of the tab whose title has the 15sp size; it starts at 0, so setTabView enlarges the
     * first title.
     */
    int currrentPos = 0;

    @OnClick({R.id.ll_recharge, R.id.iv_zhuangshi
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_recharge:
                // The wallet opens only when isNotFastClick passes, which filters repeated taps on
                // top of the binding's own debounce.
                if (StringUtils.isNotFastClick()) {
                    WalletActivity.start(getActivity_());
                }
                break;
            case R.id.iv_zhuangshi:
                StringUtils.isNotFastClick();
                break;
        }

    }


    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_store_new);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        tvTitle.setText(getString(R.string.mine_store));


        // Load-more is off because this container is used only for pull-down refresh.
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        mRefreshLayout.setEnableLoadMore(false);
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(layout -> {
            // Takes the fragment at the strip's current index from the presenter's list, casts it
            // to StoreCategoryFragment, resets its page counter to 1 and requests page 1. The cast
            // requires every list entry to be a StoreCategoryFragment.
            StoreCategoryFragment mMyStoreFragment1 = (StoreCategoryFragment) ((StoreNewPresenter) getPresenter()).mFragmentList.get(tab.getCurrentTab());
            mMyStoreFragment1.pageNum = 1;
            mMyStoreFragment1.getPresenter().getCategoryList(1);
        });

        // The recharge row is hidden only when the user settings are loaded and their teens model
        // equals 1; with no settings or any other value it stays visible.
        if (MainPresenter.mUserSet != null) {
            if (MainPresenter.mUserSet.getTeensModel() == 1) {
                llRecharge.setVisibility(View.GONE);
            } else {
                llRecharge.setVisibility(View.VISIBLE);
            }
        } else {
            llRecharge.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new StoreNewPresenter(this, this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void setDiamond(UserBaseInfoBean mCacheInfo) {
        // Balances are shown as plain numbers through string concatenation, so a diamond count of
        // 120 displays "120"; the diamond count is also kept in mDiamond.
        tvDiamond.setText(mCacheInfo.getDiamond() + "");
        tvGold.setText(mCacheInfo.getGold() + "");
        tv_dou.setText(mCacheInfo.getBeansCoin() + "");
        mDiamond = mCacheInfo.getDiamond();
    }


    @Override
    public void setTabView(String[] titles, ArrayList<Fragment> list) {
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimension's pixel value is applied as is;
        // titles other than the one at currrentPos keep their default size.
        tab.setViewPager(vp, titles, getActivity_(), list);
        tab.getTitleView(currrentPos).setTextSize(0, getResources().getDimensionPixelSize(R.dimen.text_size_15sp));

        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Shrink the old title before enlarging the new one: the page-change callback has
                // already set currrentPos to this position, so the enlarge must come last.
                tab.getTitleView(currrentPos).setTextSize(0, getResources().getDimensionPixelSize(R.dimen.text_size_14sp));
                tab.getTitleView(position).setTextSize(0, getResources().getDimensionPixelSize(R.dimen.text_size_15sp));
                currrentPos = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On a swipe from page 0 to page 2, title 2 becomes 15sp, title 0 becomes 14sp,
                // and currrentPos becomes 2.
                tab.getTitleView(position).setTextSize(0, getResources().getDimensionPixelSize(R.dimen.text_size_15sp));
                tab.getTitleView(currrentPos).setTextSize(0, getResources().getDimensionPixelSize(R.dimen.text_size_14sp));
                currrentPos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the strip is visible, the strip is hidden, tv_all is shown, the icon
                // becomes an up arrow and the dropdown opens; otherwise hideMoreType undoes all of
                // that.
                if (tab.getVisibility() == View.VISIBLE) {
                    tab.setVisibility(View.GONE);
                    tv_all.setVisibility(View.VISIBLE);
                    ImageLoad.loadImage(mActivity, R.mipmap.arrow_up_black, iv_more);
                    showMoreType(titles);
                } else {
                    hideMoreType();
                }

            }
        });
    }

    /**
     * The most recently shown dropdown, kept so hideMoreType can dismiss it; it is null until the
     * dropdown first opens.
     */
    BasePopupView popupView;

    private void showMoreType(String[] titles) {
        try {
            // The dropdown receives all titles and the current tab index, and it is anchored below
            // iv_more without a dimmed background.
            StoreTypePopup typePopup = new StoreTypePopup(mActivity, titles, tab.getCurrentTab());
            popupView = new XPopup.Builder(getActivity_())
                    .atView(iv_more)
                    .hasShadowBg(false)
                    .popupPosition(PopupPosition.Bottom)
                    .asCustom(typePopup)
                    .show();

            typePopup.setListener(new StoreTypePopup.onListener() {
                @Override
                public void onClickTab(int postion) {
                    // A title switches the tab, with smooth scrolling, only when it differs from
                    // currrentPos; the dropdown closes and the strip returns in either case.
                    if (currrentPos != postion) {
                        tab.setCurrentTab(postion, true);
                    }
                    hideMoreType();
                }
            });
        } catch (Exception e) {
            // Any exception while building or showing the dropdown is printed and swallowed, and
            // the strip stays hidden until the button is tapped again.
            e.printStackTrace();
        }

    }

    private void hideMoreType() {
        // The popup is dismissed only when it exists and is showing, but the strip, label and icon
        // are reset on every call.
        if (popupView != null && popupView.isShow()) {
            popupView.dismiss();
        }
        tab.setVisibility(View.VISIBLE);
        tv_all.setVisibility(View.GONE);
        ImageLoad.loadImage(mActivity, R.mipmap.more_store_ic, iv_more);
    }

    public void finishFresh() {
        // The field can be null after the binding's unbind clears it, so a late call does nothing.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    public void payStore(PayWriteBean payWriteBean) {
        // The progress indicator is shown before the request is handed to the presenter, so it
        // covers the whole call.
        showProgress();
        getPresenter().payStore(payWriteBean);
    }

}
