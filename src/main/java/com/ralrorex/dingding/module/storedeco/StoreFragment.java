/*
 * Runs the store screen: a tab strip and pager of category pages, the user's diamond balance, and
 * a preview bar with price, duration and buy button for the item selected in the current page. The
 * presenter fills the screen through setDiamond and setTabView. setTabView must run before any
 * page change or attemptShow, because those read mFragmentList. showStorePreview stores the item
 * and its price options and resets tv_time's tag to 0. That tag is the index into prices that the
 * buy and change-duration listeners read. A purchase goes to the host activity only when it is a
 * DecorateActivity.
 */
package com.ralrorex.dingding.module.storedeco;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.presenter.MainPresenter;
import com.ralrorex.dingding.base.BaseNewFragment;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.module.mine.WalletActivity;
import com.ralrorex.dingding.module.storedeco.fragment.StoreCategoryFragment;
import com.ralrorex.dingding.module.storedeco.presenter.StoreNewPresenter;
import com.ralrorex.dingding.module.storedeco.view.IViewStore;
import com.ralrorex.dingding.network.bean.CategoryDetailBean;
import com.ralrorex.dingding.network.bean.PayWriteBean;
import com.ralrorex.dingding.network.bean.UserBaseInfoBean;
import com.ralrorex.dingding.utils.StringUtils;
import com.ralrorex.dingding.view.popup.StoreTypePopup;
import com.flyco.tablayout.SlidingTabLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class StoreFragment extends BaseNewFragment<StoreNewPresenter>  implements IViewStore {

    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.vp)
    public ViewPager vp;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_recharge)
    LinearLayout llRecharge;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.tv_diamond)
    TextView tvDiamond;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.ll_change)
    LinearLayout ll_change;
    @BindView(R.id.iv_price)
    ImageView iv_price;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    /**
     * The category picker opened by showMoreType, kept so hideMoreType can dismiss it.
     */
    BasePopupView popupView;
    /**
     * Item last passed to showStorePreview; its product id goes into every purchase request built
     * by the buy button.
     */
    CategoryDetailBean.DataBean.ListBean mDataBeans;

    /**
     * Index of the tab whose title is drawn at the larger size; onPageSelected shrinks that title
     * before moving the index to the new page.
     */
    int currrentPos = 0;
    int mDiamond;
    ArrayList<Fragment> mFragmentList;
    /**
     * Price options of the previewed item, indexed by the Integer tag on tv_time; null until
     * showStorePreview first runs.
     */
    List<CategoryDetailBean.DataBean.ListBean.PricesBean> prices;


    public static StoreFragment newInstance() {
        return new StoreFragment();
    }

    @OnClick({R.id.ll_recharge})
    public void onClick(View v) {
        // Only the recharge row is bound to this method; the wallet opens only when
        // StringUtils.isNotFastClick allows it.
        if (v.getId() == R.id.ll_recharge) {
            if(StringUtils.isNotFastClick()) {
                WalletActivity.start(getActivity_());
            }
        }
    }


    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, since the fragment framework adds the
        // returned view itself; binding here makes the @BindView fields usable from doInitViews
        // on.
        View view = inflater.inflate(R.layout.fragment_store_new, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void doInitViews() {
        // Pull-to-refresh only restarts the current category, so load-more is turned off.
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        mRefreshLayout.setEnableLoadMore(false);
        // The refresh sets the current tab's page to 1 and asks its presenter for page 1. It then
        // closes the header after 100 ms without waiting for the load. The casts expect the
        // presenter's list to hold StoreCategoryFragment pages.
        mRefreshLayout.setOnRefreshListener((refreshLayout) -> {
            ((StoreCategoryFragment)getPresenter().mFragmentList.get(tab.getCurrentTab())).pageNum = 1;
            ((StoreCategoryFragment)getPresenter().mFragmentList.get(tab.getCurrentTab())).getPresenter().getCategoryList(1);
            mRefreshLayout.finishRefresh(100);
        });
        // Recharge is hidden only when the user settings are loaded and teens model equals 1; with
        // no settings loaded yet it stays visible.
        if (MainPresenter.mUserSet != null && MainPresenter.mUserSet.getTeensModel() == 1) {
            llRecharge.setVisibility(View.GONE);
        } else {
            llRecharge.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void doSetPresenter() {
        // The presenter receives the host activity and this fragment as its IViewStore.
        setPresenter(new StoreNewPresenter(getActivity_() ,this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setDiamond(UserBaseInfoBean userBaseInfo) {
        // Shows the diamond count as text and caches the same value in mDiamond.
        tvDiamond.setText(String.valueOf(userBaseInfo.getDiamond()));
        mDiamond = userBaseInfo.getDiamond();
    }

    @Override
    public void setTabView(String[] mTitles, ArrayList<Fragment> mFragmentList) {
        this.mFragmentList = mFragmentList;
        // Titles and fragments pair by index, so both arrays must have the same length.
        tab.setViewPager(vp, mTitles, getActivity_(), mFragmentList);
        // Only the starting tab gets the 15sp title size here; onPageSelected later sets the left
        // tab to 14sp.
        tab.getTitleView(currrentPos).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_15sp));
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Example: moving from tab 0 to tab 2 enlarges title 2, shrinks title 0 and sets
                // currrentPos to 2. It then previews the adapter's selected item of page 2, both
                // here and in the host activity. Any failure, such as a page with no items yet, is
                // printed and paging goes on.
                try {
                    tab.getTitleView(position).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_15sp));
                    tab.getTitleView(currrentPos).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_14sp));
                    currrentPos = position;
                    showStorePreview(((StoreCategoryFragment)mFragmentList.get(currrentPos)).mDetailListBean.get(((StoreCategoryFragment)mFragmentList.get(currrentPos)).mCategoryDetailAdapter.currentPos));
                    ((DecorateActivity)getActivity_()).showStorePreview(((StoreCategoryFragment)mFragmentList.get(currrentPos)).mDetailListBean.get(((StoreCategoryFragment)mFragmentList.get(currrentPos)).mCategoryDetailAdapter.currentPos),currrentPos);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the tabs show, swap them for the "all" label, flip the arrow up and open
                // the picker; otherwise hideMoreType restores the strip.
                if (tab.getVisibility() == View.VISIBLE) {
                    tab.setVisibility(View.GONE);
                    tv_all.setVisibility(View.VISIBLE);
                    ImageLoad.loadImage(getContext() ,R.mipmap.arrow_up_black ,iv_more);
                    showMoreType(mTitles);
                } else {
                  hideMoreType();
                }

            }
        });
        tv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the chosen option index as an Integer, recovered by parsing its
                // string form; an option with no price entries makes the tap do nothing.
                if (prices.get(Integer.parseInt(tv_time.getTag().toString())).getPriceList().isEmpty()) {
                    return;
                }
                // The branch depends on the pay type of option 0's first entry, whichever option
                // is currently chosen.
                if(!prices.get(0).getPriceList().isEmpty() && prices.get(0).getPriceList().get(0).getPayType() == 2){
                        // Builds a one-unit request from the chosen option's price id and first
                        // pay type plus the previewed product id.
                        int currentPos = Integer.parseInt(tv_time.getTag().toString());
                        PayWriteBean bean = new PayWriteBean();
                        bean.setUserId(""+ UserCache.userId);
                        bean.setPayType(prices.get(currentPos).getPriceList().get(0).getPayType());
                        bean.setAmount("1");
                        bean.setPriceId(prices.get(currentPos).getPriceId());
                        bean.setProductId(mDataBeans.getProductId());
                        // The request is handed over only when the host is a DecorateActivity;
                        // otherwise the tap has no effect.
                        if (getActivity_() instanceof DecorateActivity) {
                            ((DecorateActivity) getActivity_()).payStore(bean);
                        }

                }else{


                        // Same request fields as above: user id, chosen option's first pay type,
                        // amount "1", its price id and the previewed product id.
                        int currentPos = Integer.parseInt(tv_time.getTag().toString());
                        PayWriteBean bean = new PayWriteBean();
                        bean.setUserId(""+UserCache.userId);
                        bean.setPayType(prices.get(currentPos).getPriceList().get(0).getPayType());
                        bean.setAmount("1");
                        bean.setPriceId(prices.get(currentPos).getPriceId());
                        bean.setProductId(mDataBeans.getProductId());
                        if (getActivity_() instanceof DecorateActivity) {
                             ((DecorateActivity) getActivity_()).payStore(bean);
                        }
                }
            }
        });
        // Cycles through the available price options, wrapping to the first one
        ll_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // null means no item has been previewed yet; a single option leaves nothing to
                // cycle to.
                if (prices == null || prices.size() == 1) {
                    return;
                }
                int currentPos = Integer.parseInt(tv_time.getTag().toString());
                // Example: with 3 options and tag 2, 2 + 1 is not below 3, so the index goes back
                // to 0.
                if (currentPos + 1 < prices.size()) {
                    currentPos = currentPos + 1;
                } else {
                    currentPos = 0;
                }
                tv_time.setTag(currentPos);
                // A time limit of -1 shows the room_forever string; any other limit is shown
                // followed by the sign_day string.
                tv_time.setText(prices.get(currentPos).getTimeLimit() == -1 ? getContext().getString(R.string.room_forever):prices.get(currentPos).getTimeLimit() + getContext().getString(R.string.sign_day));
                List<CategoryDetailBean.DataBean.ListBean.PricesBean.PriceListBean> priceListBeans = prices.get(currentPos).getPriceList();
                // Icon and price follow the option's first entry: pay type 2 shows the diamond
                // icon, anything else the other icon. An empty list leaves the previous price on
                // screen.
                if (priceListBeans.size() > 0) {
                    if(priceListBeans.get(0).getPayType() == 2){
                        iv_price.setImageResource(R.mipmap.ic_store_diamond);
                    }else{
                        iv_price.setImageResource(R.mipmap.star_down_ic);
                    }
                    tv_price.setText(priceListBeans.get(0).getPrice());
                }
            }
        });
    }

    private void showMoreType(String[] mTitles) {
        try {
            // The picker opens at the tab now shown. Picking a different tab switches the pager
            // with smooth scrolling, and any pick closes the picker.
            StoreTypePopup typePopup = new StoreTypePopup(getActivity_(), mTitles, tab.getCurrentTab());
            popupView = new XPopup.Builder(getActivity_())
                    .atView(iv_more)
                    .hasShadowBg(false)
                    .popupPosition(PopupPosition.Bottom)
                    .asCustom(typePopup)
                    .show();
            typePopup.setListener(new StoreTypePopup.onListener() {
                @Override
                public void onClickTab(int position) {
                    if (currrentPos != position) {
                        tab.setCurrentTab(position, true);
                    }
                    hideMoreType();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideMoreType(){
        // Dismisses only a popup that is still showing, but always restores the tab strip, hides
        // the "all" label and resets the icon.
        if (popupView != null && popupView.isShow()) {
            popupView.dismiss();
        }
        tab.setVisibility(View.VISIBLE);
        tv_all.setVisibility(View.GONE);
        ImageLoad.loadImage(getActivity_() ,R.mipmap.more_store_ic ,iv_more);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void payStore(PayWriteBean bean) {
        // Shows the progress indicator before handing the request to the presenter.
        showProgress();
        getPresenter().payStore(bean);
    }

    public void showStorePreview(CategoryDetailBean.DataBean.ListBean mDataBeans) {
        this.mDataBeans = mDataBeans;
        // Option 0 supplies the starting price and duration, so the item is expected to carry at
        // least one option.
        prices = mDataBeans.getPrices();
        List<CategoryDetailBean.DataBean.ListBean.PricesBean.PriceListBean> priceListBeans = mDataBeans.getPrices().get(0).getPriceList();
        if (priceListBeans.size() > 0) {
            if(priceListBeans.get(0).getPayType() == 2){
                iv_price.setImageResource(R.mipmap.ic_store_diamond);
            }else{
                iv_price.setImageResource(R.mipmap.star_down_ic);
            }
            // Pay type 2 selects the diamond icon; an option with no entries keeps the previous
            // icon and price.
            tv_price.setText(priceListBeans.get(0).getPrice());
        }
        // Category ids 2 and 7 hide the duration row; the tag is reset to the first price either way.
        tv_time.setTag(0);
        if(mDataBeans.getOneCategoryId() == 2 || mDataBeans.getOneCategoryId() == 7){
            ll_time.setVisibility(View.GONE);
        }else{
            ll_time.setVisibility(View.VISIBLE);
            tv_time.setTag(0);
            // Uses the same duration format as the change-duration listener: -1 gives the
            // room_forever string, any other value gives the limit plus sign_day.
            tv_time.setText(prices.get(0).getTimeLimit() == -1 ? getContext().getString(R.string.room_forever):prices.get(0).getTimeLimit() + getContext().getString(R.string.sign_day));

        }

    }

    /**
     * Sends the current page's selected item to the host activity's preview again. Failures, such
     * as a host that is not a DecorateActivity or an empty page, are caught and printed.
     */
    public void attemptShow() {
        try {
            ((DecorateActivity)getActivity_()).showStorePreview(((StoreCategoryFragment)mFragmentList.get(currrentPos)).mDetailListBean.get(((StoreCategoryFragment)mFragmentList.get(currrentPos)).mCategoryDetailAdapter.currentPos),currrentPos);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
