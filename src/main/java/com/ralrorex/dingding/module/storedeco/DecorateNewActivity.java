/*
 * A standalone decoration screen that implements the same IViewDecorate callbacks as the personal
 * tab but shows three balances: diamond, gold and beans. DecorateNewPresenter drives it.
 * setDiamond fills the three balances, setTabView does nothing, and refreshItemState refreshes a
 * page taken from the presenter's own fragment list. The decoration icon closes the screen and the
 * recharge row opens the wallet, both behind a fast-click check.
 */
package com.ralrorex.dingding.module.storedeco;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.presenter.MainPresenter;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.module.mine.WalletActivity;
import com.ralrorex.dingding.module.storedeco.presenter.DecorateNewPresenter;
import com.ralrorex.dingding.module.storedeco.view.IViewDecorate;
import com.ralrorex.dingding.network.bean.ConsumptionWriteBean;
import com.ralrorex.dingding.network.bean.UserBaseInfoBean;
import com.ralrorex.dingding.utils.StringUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;

/**
 * 装扮
 */
public class DecorateNewActivity extends BaseNewActivity<DecorateNewPresenter> implements IViewDecorate {

    @BindView(R.id.iv_zhuangshi)
    ImageView ivZhuangshi;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_recharge)
    LinearLayout llRecharge;
    @BindView(R.id.tv_diamond)
    TextView tvDiamond;
    @BindView(R.id.tv_gold)
    TextView tvGold;
    @BindView(R.id.tv_dou)
    TextView tv_dou;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Index into the presenter's fragment list; it starts at 0 and is
     * never changed in this class.
     */
    int currrentPos = 0;

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        // Sets light-mode status bar icons, unlike the dark mode used by DecorateActivity.
        com.jaeger.library.StatusBarUtil.setLightMode(this);
    }

    public DecorateNewActivity() {
    }


    @OnClick({R.id.ll_recharge, R.id.iv_zhuangshi})
    public void onClick(View view) {
        // Both clicks pass through isNotFastClick. The decoration icon only closes this screen.
        switch (view.getId()) {
            case R.id.ll_recharge:
                if (StringUtils.isNotFastClick()) {
                    WalletActivity.start(getActivity_());
                }

                break;
            case R.id.iv_zhuangshi:
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_decorate_new);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        tvTitle.setText(getString(R.string.mine_decorate));

        // Same teens-mode rule as the personal tab: mode 1 hides recharge, and missing settings
        // leave it visible.
        if (MainPresenter.mUserSet != null && MainPresenter.mUserSet.getTeensModel() == 1) {
            llRecharge.setVisibility(View.GONE);
        } else {
            llRecharge.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void doSetPresenter() {
        // This activity serves as both the context and the view for the presenter.
        setPresenter(new DecorateNewPresenter(this, this));
    }

    @Override
    public void doRegisterSubViews() {
        // The cast assumes the view under R.id.iv_back implements IViewBase.
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void setDiamond(UserBaseInfoBean userBaseInfoBean) {
        // All three balances come from one UserBaseInfoBean. Converting with String.valueOf avoids
        // setText's int overload, which would treat an int as a string resource id.
        tvDiamond.setText(String.valueOf(userBaseInfoBean.getDiamond()));
        tvGold.setText(String.valueOf(userBaseInfoBean.getGold()));
        tv_dou.setText(String.valueOf(userBaseInfoBean.getBeansCoin()));
    }

    @Override
    public void setTabView(String[] titles) {

    }

    @Override
    public void refreshItemState(int lastPos, int position, ConsumptionWriteBean bean) {
        // Refreshes the page the user is currently viewing.
        com.ralrorex.dingding.module.storedeco.fragment.DecorateFragment fragment = (com.ralrorex.dingding.module.storedeco.fragment.DecorateFragment) getPresenter().mFragmentList.get(vp.getCurrentItem());
        // The cast assumes the page at the ViewPager's current index is a
        // storedeco.fragment.DecorateFragment. lastPos and position are item indexes within that
        // page.
        fragment.refreshItem(lastPos,position);
    }


}
