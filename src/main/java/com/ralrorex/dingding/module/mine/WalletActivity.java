/*
 * Hosts a two-tab wallet screen in which a sliding tab strip drives a ViewPager holding a recharge
 * fragment and an exchange fragment. The public methods let other code reach those fragments or
 * their presenters, and each acts only once doInitViews has created the fragments. Payment
 * outcomes come back in three ways: as the data URI of a new intent carrying a payCode, as
 * EventBus events that trigger reloads, and as activity results for request codes 10 and 100 that
 * go to PayManager. The activity registers on EventBus in doInitViews and unregisters in
 * onDestroy.
 */
package com.ralrorex.dingding.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.event.BindCardSuccessEvent;
import com.ralrorex.dingding.event.UpdateWheelEvent;
import com.ralrorex.dingding.model.bean.user.ConvertInfo;
import com.ralrorex.dingding.module.mine.fragment.WalletExchangeFragment;
import com.ralrorex.dingding.module.mine.fragment.WalletRechargeFragment;
import com.ralrorex.dingding.tools.PayManager;
import com.jaeger.library.StatusBarUtil;
import com.ralrorex.dingding.wxapi.bean.WXUserInfo;
import com.flyco.tablayout.SlidingTabLayout;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.Logger;
import com.module.tools.util.ToastUtil;
import com.pay.paytypelibrary.OrderInfo;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class WalletActivity extends BaseNewActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Both fragment fields stay null until doInitViews runs, so every forwarding method below
     * checks them and does nothing if called earlier.
     */
    WalletRechargeFragment mWalletRechargeFragment;
    WalletExchangeFragment mWalletExchangeFragment;
    ConvertInfo mConvertInfo;

    /**
     * Left empty because the screen's requests go through the fragments' presenters, reached with
     * getPresenter().
     */
    @Override
    public void doSetPresenter() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any progress indicator still showing when the user returns to this screen.
        hideProgress();
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, WalletActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The payment result arrives as the data URI of an intent delivered to this existing
        // instance. The outer catch means a malformed or missing URI only prints a stack trace and
        // never crashes the activity.
        try {
            Uri uri = intent.getData();
            Logger.d("支付结果==>" + uri.toString());
            if (uri != null) {
                String errorCode = null;
                // The code is read from the payCode query parameter when present. Otherwise it is
                // read from a JSON object embedded in the URI.
                if (!TextUtils.isEmpty(uri.getQueryParameter("payCode"))) {
                    errorCode = uri.getQueryParameter("payCode");
                } else {// payCode carried inside the "parameters" JSON
                    try {
                        String decode = URLDecoder.decode(uri.toString(), "UTF-8");
                        // Takes the text after the first "parameters=" in the URL-decoded URI as
                        // JSON. For example, "...?parameters={"payCode":2}" yields errorCode "2".
                        // If the marker is absent, index 1 throws, and the inner catch leaves
                        // errorCode null.
                        String substring = decode.split("parameters=")[1];
                        JSONObject jsonObject = new JSONObject(substring);
                        int payCode = jsonObject.getInt("payCode");
                        errorCode = payCode + "";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Codes are compared as strings: "2" reports success and reloads user info through
                // the recharge fragment's presenter, and "1" reports a cancel. Any other value,
                // including null from a failed parse, shows the still-confirming message.
                if (errorCode != null && errorCode.equals("2")) {
                    ToastUtil.show(getString(R.string.vip_pay_success));
                    if (mWalletRechargeFragment != null) {
                        mWalletRechargeFragment.getPresenter().getUserInfo();
                    }
                } else if (errorCode != null && errorCode.equals("1")) {
                    ToastUtil.show(getString(R.string.vip_pay_cancel));
                } else {
                    ToastUtil.show("支付结果确认中");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_wallet);
        // Binding must follow setContentView, because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        // Registration here is paired with the unregister in onDestroy, so the two event handlers
        // below only run while the activity is alive.
        EventBus.getDefault().register(this);
        tvTitle.setText(getString(R.string.mine_wallet));
        // Title order must match the fragment list order: the first tab shows the recharge
        // fragment and the second shows the exchange fragment.
        String[] titles = {"充值", "兑换"};
        ArrayList<Fragment> fragments = new ArrayList<>();
        mWalletRechargeFragment = WalletRechargeFragment.newInstance();
        mWalletExchangeFragment = WalletExchangeFragment.newInstance();
        fragments.add(mWalletRechargeFragment);
        fragments.add(mWalletExchangeFragment);
        tab.setViewPager(vp, titles, getActivity_(), fragments);
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    public void refreshConvertInfo(ConvertInfo info) {
        if (mWalletExchangeFragment != null) {
            mWalletExchangeFragment.refreshConvertInfo(info);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindCardSuccessEvent(BindCardSuccessEvent event) {
        if (mWalletExchangeFragment != null) {
            mWalletExchangeFragment.getPresenter().convertInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateWheelEvent(UpdateWheelEvent event) {
        if (mWalletRechargeFragment != null) {
            mWalletRechargeFragment.getPresenter().getUserInfo();
        }
    }

    public void withdraw(int id, int amount, int payId) {
        if (mWalletExchangeFragment != null) {
            mWalletExchangeFragment.getPresenter().withdraw(id, amount, payId);
        }
    }

    public void bindWxPay(WXUserInfo info) {
        if (mWalletExchangeFragment != null) {
            mWalletExchangeFragment.getPresenter().bindWxPay(info);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no event is delivered during teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored, and only RESULT_OK is handled, so cancelled results do
        // nothing.
        if (data == null) {
            return;
        }

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10:
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        return;
                    }
                    // Request 10 hands the "pay_result" string extra to PayManager.payResult. A
                    // missing extras bundle ends the method early.
                    PayManager.getInstance(this).payResult(bundle.getString("pay_result"));
                    break;
                case 100:
                    OrderInfo orderInfo = (OrderInfo) data.getSerializableExtra("orderInfo");
                    if (orderInfo == null) {
                        return;
                    }
                    // Request 100 expects an OrderInfo extra. A non-empty token id goes to
                    // startWxpay; otherwise a non-empty trade number goes to startUnionpay. If
                    // both are empty, nothing happens.
                    if (!TextUtils.isEmpty(orderInfo.getTokenId())) {
                        PayManager.getInstance(this).startWxpay(this, orderInfo);
                    } else {
                        if (!TextUtils.isEmpty(orderInfo.getTradeNo())) {
                            PayManager.getInstance(this).startUnionpay(this, orderInfo.getTradeNo());
                        }
                    }
                    break;
            }
        }
    }

    public void convertCurrency(int giftId, int num) {
        if (mWalletExchangeFragment != null) {
            mWalletExchangeFragment.getPresenter().convertCurrency(giftId, num);
        }
    }

    public void setMoney(String currencyNum) {
        if (mWalletRechargeFragment != null) {
            mWalletRechargeFragment.setMoney(currencyNum);
        }
    }
}
