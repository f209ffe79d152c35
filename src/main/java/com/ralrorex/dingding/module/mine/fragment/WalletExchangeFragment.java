/*
 * Shows the two balances of ConvertInfo and opens an exchange or withdrawal popup for either one.
 * Pull-to-refresh is the only refresh gesture here, and it calls the presenter's convertInfo.
 * refreshConvertInfo stores the result, writes both balances and pushes the same data into
 * whichever popup is showing. Each click builds a new popup from the stored mConvertInfo.
 * refreshPopup and hidePopup are callbacks the presenter uses after a binding or a withdrawal.
 */
package com.ralrorex.dingding.module.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewFragment;
import com.ralrorex.dingding.model.bean.user.ConvertInfo;
import com.ralrorex.dingding.module.mine.presenter.WalletExchangePresenter;
import com.ralrorex.dingding.module.mine.view.IViewWalletExchange;
import com.ralrorex.dingding.utils.StringUtils;
import com.ralrorex.dingding.view.popup.ExchargePopup;
import com.ralrorex.dingding.view.popup.RechargePopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The wallet's exchange tab: the two balances of ConvertInfo (type 1 userConvert1, type 2
 * userConvert2), each exchanged for diamonds (ExchargePopup) or withdrawn (RechargePopup). The
 * popups call back through WalletActivity into this page's presenter.
 */
public class WalletExchangeFragment extends BaseNewFragment<WalletExchangePresenter> implements IViewWalletExchange,
        OnRefreshListener, View.OnClickListener {

    private SmartRefreshLayout page_refreshLayout;
    private TextView tv_bean;
    private TextView tv_diamond;
    /**
     * Latest data from refreshConvertInfo; every new popup receives it, and it is null until the
     * first response arrives.
     */
    private ConvertInfo mConvertInfo;
    private ExchargePopup mExchargePopup;
    private RechargePopup mRechargePopup;

    public static WalletExchangeFragment newInstance() {
        return new WalletExchangeFragment();
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet_exchange, container, false);
        page_refreshLayout = view.findViewById(R.id.page_refreshLayout);
        tv_bean = view.findViewById(R.id.tv_bean);
        tv_diamond = view.findViewById(R.id.tv_diamond);
        // All four buttons share onClick, which derives the popup kind and balance type from the
        // id.
        for (int id : new int[]{R.id.tv_exchange_bean, R.id.tv_exchange_diamond, R.id.tv_withdraw_bean, R.id.tv_withdraw_diamond}) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void doInitViews() {
        page_refreshLayout.setOnRefreshListener(this);
        // Only pull-down refresh is used; the page has no further data to load.
        page_refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void doRegisterSubViews() {
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new WalletExchangePresenter(getActivity_(), this));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getPresenter().convertInfo();
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat clicks are ignored so two popups are not stacked.
        if (!StringUtils.isNotFastClick()) {
            return;
        }
        int id = v.getId();
        // The "_bean" buttons mean type 1, the "_diamond" buttons type 2. Example:
        // tv_withdraw_diamond gives type 2 and opens RechargePopup.
        int type = (id == R.id.tv_exchange_bean || id == R.id.tv_withdraw_bean) ? 1 : 2;
        BasePopupView popup;
        if (id == R.id.tv_exchange_bean || id == R.id.tv_exchange_diamond) {
            // A fresh popup is built on each click, and the field is replaced, so
            // refreshConvertInfo only ever updates the latest one.
            mExchargePopup = new ExchargePopup(getActivity_(), mConvertInfo, type);
            popup = mExchargePopup;
        } else {
            mRechargePopup = new RechargePopup(getActivity_(), mConvertInfo, type);
            popup = mRechargePopup;
        }
        // moveUpToKeyboard lifts the popup above the soft keyboard while an amount is typed.
        new XPopup.Builder(getActivity_()).moveUpToKeyboard(true).asCustom(popup).show();
    }

    @Override
    public void refreshConvertInfo(ConvertInfo data) {
        // The spinner stops before the null check, so a failed fetch does not leave it running.
        page_refreshLayout.finishRefresh();
        if (data == null) {
            return;
        }
        mConvertInfo = data;
        // A missing balance entry shows "0" instead of failing.
        tv_bean.setText(data.userConvert1 == null ? "0" : data.userConvert1.userConvert);
        tv_diamond.setText(data.userConvert2 == null ? "0" : data.userConvert2.userConvert);
        // Only a popup that is showing gets the new data; a closed one is never reused, because
        // the next click builds a new one.
        if (mExchargePopup != null && mExchargePopup.isShow()) {
            mExchargePopup.convertInfo = data;
            mExchargePopup.refreshUI();
        }
        if (mRechargePopup != null && mRechargePopup.isShow()) {
            mRechargePopup.convertInfo = data;
            mRechargePopup.refreshUI();
        }
    }

    /** After a WeChat payout account is bound: fetch the binding state again for the open popup. */
    @Override
    public void refreshPopup() {
        // Reuses the normal fetch; refreshConvertInfo then forwards the new data into the open
        // popup.
        getPresenter().convertInfo();
    }

    /** After a withdrawal was accepted. */
    @Override
    public void hidePopup() {
        // Only the withdrawal popup closes; an open exchange popup is left as it is.
        if (mRechargePopup != null && mRechargePopup.isShow()) {
            mRechargePopup.dismiss();
        }
    }
}
