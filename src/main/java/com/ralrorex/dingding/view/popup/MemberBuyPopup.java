/*
 * Shows a confirmation popup for buying or renewing one membership package. The constructor stores
 * the chosen Combo, its display name and its image URL, then fills the title, price, bonus-coin
 * and image views. It next posts the user id to a payment-type endpoint. The reply is handled on
 * the UI thread and turned into RechargeType items that size and fill the payment-method grid.
 * Tapping pay reads the amount back from tv_money and starts a payment through PayManager with the
 * selected method. It also registers a success callback that asks the hosting MemberActivity's
 * presenter to reload member data, then dismisses the popup.
 */
package com.ralrorex.dingding.view.popup;

import android.chico.android.image.util.GridDecoration;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.custom_view.view.impl.BackButton;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.member.Combo;
import com.ralrorex.dingding.model.bean.user.RechargeType;
import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseRechargePlay;
import com.ralrorex.dingding.module.mine.MemberActivity;
import com.ralrorex.dingding.module.room.adapter.RechargeTypeAdapter;
import com.ralrorex.dingding.tools.PayManager;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class MemberBuyPopup extends BasePopupWindow implements View.OnClickListener {
    private BackButton iv_back;
    private ImageView iv_blank;
    private RecyclerView rv_recharge_type;
    private RechargeTypeAdapter mRechargeTypeAdapter;
    /**
     * Filled only by refreshRechargeType, so it stays empty until the payment-type request
     * succeeds, and the pay button checks exactly that.
     */
    private List<RechargeType> payType = new ArrayList<>();

    private TextView tv_title;
    private Button tv_pay;
    private TextView tv_price;
    private ImageView iv_type;
    private TextView tv_type_name;
    private TextView tv_give;
    private TextView tv_money;
    Combo combo;
    String name;
    String url;

    // 充值
    public MemberBuyPopup(@NonNull Context context, Combo combo, String name, String url) {
        super(context);
        this.combo = combo;
        this.name = name;
        this.url = url;
        // Called from the constructor after the fields are assigned, because onCreate reads combo,
        // name and url to fill the views.
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.member_buy_popup);
    }

    protected void onCreate() {
        iv_blank = findViewById(R.id.iv_blank);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        iv_type = findViewById(R.id.iv_type);
        tv_pay = findViewById(R.id.tv_pay);
        tv_money = findViewById(R.id.tv_money);
        tv_type_name = findViewById(R.id.tv_type_name);
        tv_give = findViewById(R.id.tv_give);
        tv_price = findViewById(R.id.tv_price);
        rv_recharge_type = findViewById(R.id.rv_recharge_type);

        iv_blank.setOnClickListener(this);

        String title = "";
        // Only productType 1 gets the "open now" title; every other value is treated as a renewal.
        if (combo.productType == 1) {
            title = "立即开通";
        } else {
            title = "立即续费";
        }

        tv_title.setText(title);

        iv_back.setVisibility(View.INVISIBLE);

        tv_pay.setOnClickListener(this);

        tv_type_name.setText(name);
        tv_price.setText(combo.productPrice);
        tv_give.setText("赠送" + combo.giveNum + "金币");
        // The same price text goes into tv_money, which the pay handler later parses with
        // Integer.parseInt. productPrice must therefore be a plain integer string such as "30", or
        // the pay tap throws NumberFormatException.
        tv_money.setText(combo.productPrice);
        ImageLoad.loadImage(getContext(), url, iv_type);

        // Loads the payment methods asynchronously; until the reply arrives the grid is empty and
        // pay is refused.
        rechargeType();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_blank:
                dismiss();
                break;
            case R.id.tv_pay:
                // Blocks payment while no payment type has been loaded, whether the request is
                // still pending, failed, or returned nothing.
                if(payType.size() == 0){
                    ToastUtil.show("请选择支付方式");
                    return;
                }
                // The amount is taken from the text view rather than from the combo. The adapter's
                // selectMoneyIndex picks which loaded RechargeType supplies the pay type, so with
                // two loaded types an index of 1 pays with the second.
                PayManager.getInstance(getContext()).attemptPay(combo.productId, combo.productType, 1, Integer.parseInt(tv_money.getText().toString()), payType.get(mRechargeTypeAdapter.selectMoneyIndex).getPayType());

                // The success callback casts the context to MemberActivity, so this popup must be
                // shown from that activity or the success path throws ClassCastException.
                PayManager.getInstance(getContext()).setPayCallBack(new PayManager.PayCallBack() {
                    @Override
                    public void paySuccess() {
                        ((MemberActivity)getContext()).mPresenter.memberCenter(SharedPreferenceUtil.getString("login_token"), SharedPreferenceUtil.getString("user_id"));
                    }
                });
                // The popup closes at once; the payment result only arrives later through the
                // callback above.
                dismiss();
                break;
        }
    }


    /**
     * Rebuilds the payment list from the server's strings and resizes the grid. A single method
     * gets half of (screen width minus 30dp), and more methods get the full screen width minus
     * 30dp. For example, on a 1080px screen where 30dp is 90px, that gives 495px for one method
     * and 990px otherwise.
     */
    public void refreshRechargeType(String[] rechargeTypeArray) {
        try {
            payType.clear();
            for (int i = 0; i < rechargeTypeArray.length; i++) {
                RechargeType rechargeType = new RechargeType();
                rechargeType.prefix = rechargeTypeArray[i];
                payType.add(rechargeType);
            }
            // This cast requires the RecyclerView's parent in the layout to be a LinearLayout.
            LinearLayout.LayoutParams rvParams = (LinearLayout.LayoutParams) rv_recharge_type.getLayoutParams();
            if (payType.size() == 1){
                rvParams.width = (int) ((ScreenUtils.getScreenWidth(getContext()) - PXUtil.dip2px(30)) / 2.0);

            } else {
                rvParams.width = ScreenUtils.getScreenWidth(getContext()) - PXUtil.dip2px(30);

            }
            rv_recharge_type.setLayoutParams(rvParams);

            // Layout manager, decoration and adapter are created only on the first call, so the
            // grid's column count is fixed by the size of the first response.
            if (mRechargeTypeAdapter == null) {
                rv_recharge_type.setLayoutManager(new GridLayoutManager(getContext(), payType.size()));
                rv_recharge_type.addItemDecoration(new GridDecoration(payType.size(), com.module.tools.util.PXUtil.dip2px(getContext(), 10), false));
                mRechargeTypeAdapter = new RechargeTypeAdapter(getContext(), payType);
                rv_recharge_type.setAdapter(mRechargeTypeAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the stored user_id as a JSON body and passes the string array from the response to
     * refreshRechargeType.
     */
    public void rechargeType() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", SharedPreferenceUtil.getString("user_id"));
        HttpUtil.doPost("https://shop.example/orderApi/product/trade-pay-type", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String strJson) {
                // Parsing and view updates are posted to the UI thread before they touch any
                // views.
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseRechargePlay rechargePlay = (HttpResponseRechargePlay) JsonUtil.getBean(strJson, HttpResponseRechargePlay.class);
                        // A null parse result or missing data leaves payType empty, so the pay
                        // button stays blocked.
                        if(rechargePlay!=null && rechargePlay.getDataBean()!=null){
                            refreshRechargeType(rechargePlay.getDataBean());

                        }
                    }

                });
            }

            @Override
            public void onFailure(final String strMsg) {
                // The failure message is shown as a toast, posted to the UI thread.
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(strMsg);
                    }
                });
            }
        });
    }
}
