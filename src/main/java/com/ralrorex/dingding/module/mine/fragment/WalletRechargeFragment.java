/*
 * Shows the wallet top-up screen: the user's avatar, name, ID and balance, a three-column grid of
 * recharge products, a row of payment-method choices and a pay button. A pull-to-refresh asks the
 * presenter for the product list, user info and payment types. The presenter answers through
 * refreshRecharge, setUserData and refreshRechargeType, which fill the lists mDetailListBean and
 * payType that the two adapters display. onResume reloads only user info. The pay click reads both
 * adapters' selected indexes back out of those lists and passes product, price and pay type to
 * PayManager, whose success callback reloads user info so the balance updates.
 */
package com.ralrorex.dingding.module.mine.fragment;

import android.chico.android.image.util.GridDecoration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewFragment;
import com.ralrorex.dingding.base.Constant;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.user.RechargeType;
import com.ralrorex.dingding.module.mine.UserInfoActivity;
import com.ralrorex.dingding.module.mine.presenter.WalletRechargePresenter;
import com.ralrorex.dingding.module.mine.view.IViewWalletRecharge;
import com.ralrorex.dingding.module.room.adapter.RechargeAdapter;
import com.ralrorex.dingding.module.room.adapter.RechargeTypeAdapter;
import com.ralrorex.dingding.module.web.AgreementActivity;
import com.ralrorex.dingding.module.web.BrowserActivity;
import com.ralrorex.dingding.network.bean.CategoryDetailBean;
import com.ralrorex.dingding.network.bean.UserBaseInfoBean;
import com.ralrorex.dingding.tools.PayManager;
import com.module.tools.util.PXUtil;
import com.ralrorex.dingding.utils.StringUtils;
import com.google.gson.JsonObject;
import com.module.tools.network.AESEncoder;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WalletRechargeFragment extends BaseNewFragment<WalletRechargePresenter> implements IViewWalletRecharge, OnRefreshListener {
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout page_refreshLayout;
    @BindView(R.id.iv_head_portrait)
    ImageView ivHeadPortrait;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_check)
    TextView tv_check;
    @BindView(R.id.tv_pay)
    Button tvPay;
    @BindView(R.id.tv_left_zuan)
    TextView tvLeftZuan;
    @BindView(R.id.tv_select_1)
    TextView tv_select_1;
    @BindView(R.id.tv_select_2)
    TextView tv_select_2;
    @BindView(R.id.tv_select_3)
    TextView tv_select_3;
    @BindView(R.id.rv_crash)
    RecyclerView rvCrash;
    @BindView(R.id.rv_recharge_type)
    RecyclerView rv_recharge_type;
    @BindView(R.id.in_a)
    LinearLayout in_a;
    @BindView(R.id.ll_pay_bottom)
    LinearLayout ll_pay_bottom;

    private RechargeAdapter mRechargeAdapter;
    private RechargeTypeAdapter mRechargeTypeAdapter;
    /**
     * Handed to RechargeAdapter in doInitViews and later cleared and refilled in place by
     * refreshRecharge, so positions here line up with the adapter's selectMoneyIndex read at pay
     * time.
     */
    private List<CategoryDetailBean.DataBean.ListBean> mDetailListBean = new ArrayList<>();
    /**
     * Rebuilt by refreshRechargeType with one RechargeType per server string, only prefix set;
     * indexed by the type adapter's selectMoneyIndex when paying.
     */
    private List<RechargeType> payType = new ArrayList<>();

    public static WalletRechargeFragment newInstance() {
        return new WalletRechargeFragment();
    }

    @Override
    public View doInflateContentView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // attachToRoot is false because the fragment returns this view and the container adds it
        // itself.
        View rootView = layoutInflater.inflate(R.layout.fragment_wallet_recharge, viewGroup, false);
        // Fills every @BindView field and attaches the click handlers; the view fields stay null
        // until this has run.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void doInitViews() {
        page_refreshLayout.setOnRefreshListener(this);
        // The product list arrives in one response, so only pull-to-refresh is enabled.
        page_refreshLayout.setEnableLoadMore(false);

        // Three columns with 10dp gaps: six products make two rows, seven make three, which is the
        // threshold refreshRecharge checks.
        rvCrash.setLayoutManager(new GridLayoutManager(getActivity_(), 3));
        rvCrash.addItemDecoration(new GridDecoration(3, PXUtil.dip2px(getActivity_(), 10), false));
        // Starts on the still-empty list; refreshRecharge fills it and notifies.
        mRechargeAdapter = new RechargeAdapter(getActivity_(), mDetailListBean);
        rvCrash.setAdapter(mRechargeAdapter);
    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void doSetPresenter() {
        setPresenter(new WalletRechargePresenter(getActivity_(), this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setUserData(UserBaseInfoBean userData) {
        // A null response leaves whatever avatar, name, ID and balance were shown before.
        if (userData != null) {
            ImageLoad.loadImageCircle(getActivity_(), userData.getIconUrl(), ivHeadPortrait);
            tvName.setText(userData.getNickName());
            tvId.setText("ID:" + userData.getUserId());
            tvLeftZuan.setText(String.valueOf(userData.getDiamond()));
        }
    }

    @Override
    public void refreshRecharge(CategoryDetailBean.DataBean data) {
        // Stops the pull-to-refresh spinner before the list is replaced.
        page_refreshLayout.finishRefresh();
        mDetailListBean.clear();
        mDetailListBean.addAll(data.getList());

        //根据商品数量调整间距
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_select_1.getLayoutParams();
        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) tv_select_3.getLayoutParams();
        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) ll_pay_bottom.getLayoutParams();

        // Fewer than seven products (at most two grid rows) on a non-emulator device get roomy
        // spacing of 20dp top and 10dp bottom; seven or more, or any emulator, get 10dp, 5dp and
        // 1dp so three rows still fit. tv_select_2 receives the same LayoutParams object as
        // tv_select_1, so both take one margin set.
        if (mDetailListBean.size() < 7 && !DeviceUtil.isEmulator()) {
            params.topMargin = com.module.tools.util.PXUtil.dip2px(20);
            params3.topMargin = com.module.tools.util.PXUtil.dip2px(20);
            params4.bottomMargin = com.module.tools.util.PXUtil.dip2px(10);
            tv_select_1.setLayoutParams(params);
            tv_select_2.setLayoutParams(params);
            tv_select_3.setLayoutParams(params3);
            ll_pay_bottom.setLayoutParams(params4);
        } else {
            params.topMargin = com.module.tools.util.PXUtil.dip2px(10);
            params.bottomMargin = com.module.tools.util.PXUtil.dip2px(1);
            params3.topMargin = com.module.tools.util.PXUtil.dip2px(5);
            params4.bottomMargin = com.module.tools.util.PXUtil.dip2px(1);
            tv_select_1.setLayoutParams(params);
            tv_select_2.setLayoutParams(params);
            tv_select_3.setLayoutParams(params3);
            ll_pay_bottom.setLayoutParams(params4);
        }

        mRechargeAdapter.notifyDataSetChanged();
        // selectMoneyIndex -1 means nothing is picked; only then does the first product become
        // selected and its first price shown. A later refresh keeps the user's choice because the
        // index is no longer -1.
        if (mRechargeAdapter.selectMoneyIndex == -1) {//默认选中第一个
            mRechargeAdapter.selectMoneyIndex = 0;
            mRechargeAdapter.notifyItemChanged(0);
            // The displayed amount is the first entry of the first price list of the first price
            // of the first product.
            setMoney(mDetailListBean.get(0).getPrices().get(0).getPriceList().get(0).getPrice() + "");
        }
    }

    public void setMoney(String money) {
        tvMoney.setText(money);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Three independent requests; results return through refreshRecharge, setUserData and
        // refreshRechargeType, in whatever order they finish.
        getPresenter().rechargeList();
        getPresenter().getUserInfo();
        getPresenter().rechargeType();
    }

    @OnClick({R.id.tv_check, R.id.iv_head_portrait, R.id.tv_user_agreement, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_check://跳转网页
                // Builds a JSON payload of the stored user id and login token for the web page.
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("userId", SharedPreferenceUtil.getString("user_id"));
                jsonObject.addProperty("token", SharedPreferenceUtil.getString("login_token"));
                // getTime() is in milliseconds; dividing by 1000 gives whole seconds, e.g. 5,000
                // ms becomes 5. The same value feeds the encryption and the signature parameter.
                long time = new Date().getTime() / 1000;
                String data = AESEncoder.encrypt(time, jsonObject.toString());
                String url = Constant.WALLET_ACCOUNT_CHECK + "/apps/diamond" + "?signature=" + time + "&data="
                        + URLEncoder.encode(data);
                BrowserActivity.start(getActivity(), url);
                break;
            case R.id.iv_head_portrait://跳转个人主页
                UserInfoActivity.start(getActivity_(), UserCache.userId + "");
                break;
            case R.id.tv_user_agreement: //充值协议
                AgreementActivity.start(getActivity(), 3);
                break;
            case R.id.tv_pay:
                // Checks run in order, each showing a toast and returning: click throttle, a
                // selected amount, the agreement checkbox, then at least one payment type.
                // PayManager is reached only when all four pass.
                if (!StringUtils.isNotFastClick3()) {
                    return;
                }
                if (mRechargeAdapter.selectMoneyIndex == -1) {
                    ToastUtil.show(getString(R.string.wallet_select_top_up_amount));
                    return;
                }
                if (!cbAgree.isChecked()) {
                    ToastUtil.show(getString(R.string.wallet_user_top_up_terms_ok));
                    return;
                }
                if (payType.size() == 0) {
                    ToastUtil.show("请选择支付方式");
                    return;
                }
                // Sends the selected product's id, the priceId of its first price, two fixed 1
                // arguments, and the payType of the method chosen in the type adapter.
                PayManager.getInstance(getActivity_()).attemptPay(mDetailListBean.get(mRechargeAdapter.selectMoneyIndex).getProductId(),
                        mDetailListBean.get(mRechargeAdapter.selectMoneyIndex).getPrices().get(0).getPriceId(), 1, 1, payType.get(mRechargeTypeAdapter.selectMoneyIndex).getPayType());
                // Registered on the shared PayManager instance after each pay attempt; a success
                // reloads user info so the balance text refreshes.
                PayManager.getInstance(getActivity_()).setPayCallBack(new PayManager.PayCallBack() {
                    @Override
                    public void paySuccess() {
                        getPresenter().getUserInfo();
                    }
                });
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, including after the browser, profile and agreement
        // screens opened here.
        getPresenter().getUserInfo();
    }

    @Override
    public void refreshRechargeType(String[] rechargeType) {
        try {
            // The list is cleared and rebuilt on each call, so the server's array fully replaces
            // earlier types.
            payType.clear();
            for (int i = 0; i < rechargeType.length; i++) {
                RechargeType r = new RechargeType();
                r.prefix = rechargeType[i];
                payType.add(r);
            }
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rv_recharge_type
                    .getLayoutParams();

            // One method takes half of the screen width less 30dp; more take the full width less
            // 30dp. On a 1080px screen where 30dp is 90px that is 495px or 990px.
            if (payType.size() == 1) {
                lp.width = (int) ((ScreenUtils.getScreenWidth(getContext())
                        - com.module.tools.util.PXUtil.dip2px(30)) / 2.0);
            } else {
                lp.width = (ScreenUtils.getScreenWidth(getContext())
                        - com.module.tools.util.PXUtil.dip2px(30));
            }
            rv_recharge_type.setLayoutParams(lp);

            // Layout manager, decoration and adapter are created only on the first call, so the
            // span count matches the number of types received then.
            if (mRechargeTypeAdapter == null) {
                rv_recharge_type.setLayoutManager(new GridLayoutManager(getContext(), payType.size()));
                rv_recharge_type.addItemDecoration(new GridDecoration(payType.size(), PXUtil.dip2px(getContext(), 10), false));
                mRechargeTypeAdapter = new RechargeTypeAdapter(getContext(), payType);
                rv_recharge_type.setAdapter(mRechargeTypeAdapter);
            }
        } catch (Exception e) {
            // Any exception is printed and the row keeps whatever state it had.
            e.printStackTrace();
        }

    }
}
