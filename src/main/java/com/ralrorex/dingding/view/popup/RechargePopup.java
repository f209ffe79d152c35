/*
 * Shows a bottom sheet for withdrawing cash from one of two wallet balances, chosen by type, with
 * a grid of amounts and a choice of bank card or WeChat as the payout method. onCreate binds the
 * views and calls refreshUI, which fills in the balance and the card state and starts
 * withdrawAmountList for the chosen payout type. The server's amount list reaches the grid adapter
 * through setMoneyData, which refills the list shared with that adapter. The withdraw button reads
 * the selected amount and the visible check mark and hands the request to a WalletActivity host.
 * EventBus registration lasts from onShow to onDismiss, so WeChat authorization replies arrive
 * only while the sheet is shown.
 */
package com.ralrorex.dingding.view.popup;

import android.app.Activity;
import android.chico.android.image.util.GridDecoration;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.event.WechatEvent;
import com.ralrorex.dingding.model.bean.guild.MoneyType;
import com.ralrorex.dingding.model.bean.guild.response.HttpReponseMoneyType;
import com.ralrorex.dingding.model.bean.user.ConvertData;
import com.ralrorex.dingding.model.bean.user.ConvertInfo;
import com.ralrorex.dingding.module.guild.BindCardActivity;
import com.ralrorex.dingding.module.guild.adapter.CrashMoneyListAdapter;
import com.ralrorex.dingding.module.mine.WalletActivity;
import com.module.tools.util.PXUtil;
import com.ralrorex.dingding.utils.StringUtils;
import com.ralrorex.dingding.wxapi.WXManager;
import com.ralrorex.dingding.wxapi.bean.WXUserInfo;
import com.google.gson.JsonObject;
import com.lxj.xpopup.core.BottomPopupView;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargePopup extends BottomPopupView implements View.OnClickListener {

    private TextView tv_change_bind;
    private TextView tv_card_name;
    private ImageView iv_card_gou, iv_wx_gou;
    private TextView tv_need_bin;
    private LinearLayout ll_card_bind;
    private LinearLayout ll_wx_bind;
    private TextView tv_bind_card;
    private TextView tv_bind;
    private TextView tv_crash;
    private LinearLayout ll_weixin, ll_card;
    private TextView tv_type;
    private TextView tv_money;
    private RecyclerView rv;
    /**
     * This is the same list instance that onCreate hands to the adapter, so setMoneyData refills
     * it in place and then only needs a notify.
     */
    private List<MoneyType> mMoneyTypes = new ArrayList<>();
    CrashMoneyListAdapter mCrashMoneyListAdapter;
    private Context mContext;
    private TextView consume;
    /**
     * A value of 1 selects userConvert1 and the bean labels; any other value selects userConvert2
     * and the diamond labels.
     */
    private int type;

    public ConvertInfo convertInfo;
    /**
     * Set by refreshUI from convertInfo and type. Its userConvert string is the balance shown in
     * tv_money and the limit checked by the withdraw button.
     */
    ConvertData convertData;

    /**
     * Only stores the arguments; views are bound later in onCreate, so refreshUI cannot run before
     * it.
     */
    public RechargePopup(@NonNull Context context, ConvertInfo convertInfo, int type) {
        super(context);
        mContext = context;
        this.convertInfo = convertInfo;
        this.type = type;
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Pairs with the registration in onShow, so the popup stops receiving WeChat events once
        // it is hidden.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Guarded because onShow can run on every display of the same instance, and EventBus
        // throws when an object registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            //注册EventBus
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // With no data there is nothing to show, so the popup closes before any view is bound or
        // any request is sent.
        if (convertInfo == null) {
            ToastUtil.show(getContext().getString(R.string.no_date));
            dismiss();
            return;
        }
        rv = (RecyclerView) findViewById(R.id.rv);

        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_need_bin = (TextView) findViewById(R.id.tv_need_bin);
        ll_wx_bind = findViewById(R.id.ll_wx_bind);
        tv_bind_card = findViewById(R.id.tv_bind_card);
        ll_wx_bind = findViewById(R.id.ll_wx_bind);
        tv_crash = (TextView) findViewById(R.id.tv_crash);
        ll_weixin = (LinearLayout) findViewById(R.id.ll_weixin);
        tv_bind = (TextView) findViewById(R.id.tv_bind);
        tv_type = findViewById(R.id.tv_type);
        consume = findViewById(R.id.consume);
        ll_card_bind = findViewById(R.id.ll_card_bind);
        ll_card = findViewById(R.id.ll_card);
        iv_wx_gou = findViewById(R.id.iv_wx_gou);
        iv_card_gou = findViewById(R.id.iv_card_gou);
        tv_card_name = findViewById(R.id.tv_card_name);
        tv_change_bind = findViewById(R.id.tv_change_bind);

        tv_crash.setOnClickListener(this);
        ll_card_bind.setOnClickListener(this);
        ll_wx_bind.setOnClickListener(this);
        tv_change_bind.setOnClickListener(this);

        mCrashMoneyListAdapter = new CrashMoneyListAdapter(R.layout.money_item, mMoneyTypes);
        // Uses a three-column grid with 12dp gaps; the adapter's selectPos is the entry the
        // withdraw button sends.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rv.addItemDecoration(new GridDecoration(3, PXUtil.dip2px(getContext(), 12), false));
        rv.setAdapter(mCrashMoneyListAdapter);
        mCrashMoneyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping an amount records it as the selection and shows its cost in tv_need_bin
                // at ten per unit, so 5 shows 50.
                mCrashMoneyListAdapter.selectPos = position;
                mCrashMoneyListAdapter.notifyDataSetChanged();
                tv_need_bin.setText("" + mCrashMoneyListAdapter.getData().get(position).money * 10);
            }
        });

        // Fills in the labels, balance and card state, and starts the first amount-list request.
        refreshUI();
    }

    /**
     * Replaces the list and resets selection to the first entry; an empty array leaves the cost
     * at 0.
     */
    private void setMoneyData(int[] moneys) {
        mMoneyTypes.clear();
        for (int i = 0; i < moneys.length; i++) {
            mMoneyTypes.add(new MoneyType(moneys[i]));
        }
        mCrashMoneyListAdapter.selectPos = 0;
        mCrashMoneyListAdapter.notifyDataSetChanged();
        // For example, amounts {10, 50, 100} preselect 10 and show a cost of 100.
        tv_need_bin.setText("" + (mMoneyTypes.isEmpty() ? 0 : mMoneyTypes.get(0).money * 10));
    }

    /**
     * Posts the user id and the payout type (3 for card and 1 for WeChat, as the callers here use
     * them) and refills the grid from the reply. Both callbacks return to the UI thread by casting
     * the context to an Activity, so the popup must be built with an Activity context.
     */
    private void withdrawAmountList(int payType) {
        JsonObject params = new JsonObject();
        params.addProperty("userId", UserCache.userId);
        params.addProperty("type", payType);
        HttpUtil.doPost("https://api.example/orderApi/convert/withdrawAmountList", params.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The reply's amountList becomes the new grid, which also resets the
                        // selection to its first entry.
                        HttpReponseMoneyType data = (HttpReponseMoneyType) HttpUtil.parseData(result, HttpReponseMoneyType.class);
                        setMoneyData(data.getDataBean().amountList);
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    public void refreshUI() {
        // Chooses the balance record and both labels from type; this needs a non-null convertInfo
        // and views already bound in onCreate.
        convertData = type == 1 ? convertInfo.userConvert1 : convertInfo.userConvert2;
        tv_type.setText(type == 1 ? getContext().getString(R.string.wallet_happy_bean) : getContext().getString(R.string.wallet_happy_diamond));
        consume.setText(type == 1 ? getContext().getString(R.string.wallet_use_happy_bean) : getContext().getString(R.string.wallet_use_happy_diamond));
        // For type 2 the balance string is shown as sent; otherwise it is parsed and truncated
        // toward zero, so "12.7" shows 12.
        tv_money.setText(type == 2 ? convertData.userConvert : "" + ((int) Double.parseDouble(convertData.userConvert)));
        // A flag of zero shows the bind-card prompt; any other value shows the bound card and the
        // change button.
        if (convertInfo.isBindBankCard == 0) {
            ll_card.setVisibility(GONE);
            tv_bind_card.setVisibility(VISIBLE);
        } else {
            ll_card.setVisibility(VISIBLE);
            tv_bind_card.setVisibility(GONE);
            // Names longer than 6 characters are cut to 6 with no digits; shorter names get the
            // last four digits of the card number, so "ICBC" with "6222001234" shows "ICBC(1234)".
            tv_card_name.setText(convertInfo.bankInfo.bankName.length() > 6 ? convertInfo.bankInfo.bankName.substring(0, 6) : (convertInfo.bankInfo.bankName + "(" + convertInfo.bankInfo.bankNo.substring(convertInfo.bankInfo.bankNo.length() - 4, convertInfo.bankInfo.bankNo.length()) + ")"));
            tv_change_bind.setVisibility(VISIBLE);
        }
        // Flags 0 and 1 both load the card amount list, but only flag 1 also marks the card as the
        // payout method; with flag 0 this code sets no check mark, and any other flag loads
        // nothing.
        if (convertInfo.isBindBankCard == 0) {
            withdrawAmountList(3);
        } else if (convertInfo.isBindBankCard == 1) {
            withdrawAmountList(3);
            iv_wx_gou.setVisibility(INVISIBLE);
            iv_card_gou.setVisibility(VISIBLE);
            ll_wx_bind.setSelected(false);
            ll_card_bind.setSelected(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_card_bind:
                // Ignores rapid repeat taps, as judged by StringUtils.isNotFastClick.
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                // A visible bind prompt means refreshUI found no bound card, so the tap opens card
                // binding instead of selecting the card.
                if (tv_bind_card.getVisibility() == VISIBLE) {
                    BindCardActivity.start((Activity) getContext());
                } else {
                    // Selecting the card reloads the card amount list and moves the check mark,
                    // which tv_crash later reads to pick the payout type.
                    withdrawAmountList(3);
                    iv_wx_gou.setVisibility(INVISIBLE);
                    iv_card_gou.setVisibility(VISIBLE);
                    ll_wx_bind.setSelected(false);
                    ll_card_bind.setSelected(true);
                }
                break;
            case R.id.ll_wx_bind:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                // A visible tv_bind sends the user through WeChat authorization instead of
                // selecting WeChat. The request carries reqState so that WechatEvent can recognise
                // the reply.
                if (tv_bind.getVisibility() == VISIBLE) {
                    if (!WXManager.isWXAppInstalled()) {
                        ToastUtil.show(getContext().getString(R.string.wechat_not_yet));
                        return;
                    }
                    WXManager.sendOauthRequest(reqState);
                } else {
                    withdrawAmountList(1);
                    iv_wx_gou.setVisibility(VISIBLE);
                    iv_card_gou.setVisibility(INVISIBLE);
                    ll_wx_bind.setSelected(true);
                    ll_card_bind.setSelected(false);
                }
                break;
            case R.id.tv_change_bind:
                // Opens the same bind screen as the prompt, started with the extra argument 1.
                BindCardActivity.start((Activity) getContext(), 1);
                break;
            case R.id.tv_crash:
                // A payout method counts as chosen only while one of the two check marks is
                // visible.
                if (!(iv_wx_gou.getVisibility() == VISIBLE || iv_card_gou.getVisibility() == VISIBLE)) {
                    ToastUtil.show(getContext().getString(R.string.wallet_payment_method));
                    return;
                }
                // Compares the cost text set from the grid with the balance, so a cost of 50
                // against a balance of "42.5" is refused.
                if (Integer.parseInt(tv_need_bin.getText().toString()) > Double.parseDouble(convertData.userConvert)) {
                    ToastUtil.show(getContext().getString(R.string.wallet_use_withdraw_fail));
                    return;
                }
                // Withdrawal needs a WalletActivity host and at least one amount; if either is
                // missing, the tap does nothing.
                if (getContext() instanceof WalletActivity && !mMoneyTypes.isEmpty()) {
                    // A visible card check mark maps to payout type 3 and otherwise to 1, matching
                    // the codes passed to withdrawAmountList.
                    int bankType = iv_card_gou.getVisibility() != VISIBLE ? 1 : 3;
                    ((WalletActivity) getContext()).withdraw(mCrashMoneyListAdapter.getData().get(mCrashMoneyListAdapter.selectPos).money, type, bankType);
                }

                break;
        }
    }

    /**
     * Tag sent with the WeChat authorization request and matched in WechatEvent, so this popup
     * acts only on its own replies.
     */
    static final String reqState = "wechat_sdk_sevenle_recharge_pay";

    /**
     * Runs on the main thread while the popup is registered. A reply with a matching tag passes
     * its user info to a WalletActivity host for binding; other hosts ignore it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WechatEvent(WechatEvent msg) {
        WXUserInfo mWXUserInfo = msg.mWXUserInfo;
        if (msg.reqState.equals(reqState)) {
            if (getContext() instanceof WalletActivity) {
                ((WalletActivity) getContext()).bindWxPay(mWXUserInfo);
            }
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.wallet_recharge_popup;
    }
}
