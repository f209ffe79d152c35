/*
 * A bottom sheet for converting a wallet balance of beans (type 1) or diamonds (type 2). onCreate
 * binds the views and calls refreshUI, which selects the matching ConvertData from convertInfo and
 * shows its balance. As the user types an amount, the entered number is mirrored into another
 * label. The convert button validates the amount against the balance, asks for confirmation in a
 * dialog, and then calls the hosting WalletActivity to perform the conversion.
 */
package com.ralrorex.dingding.view.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.math.BigInteger;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.dialog.ConfirmNoTitleDialog;
import com.ralrorex.dingding.model.bean.user.ConvertData;
import com.ralrorex.dingding.model.bean.user.ConvertInfo;
import com.ralrorex.dingding.module.mine.WalletActivity;
import com.lxj.xpopup.core.BottomPopupView;
import com.module.tools.util.ToastUtil;

public class ExchargePopup extends BottomPopupView implements View.OnClickListener {
    private EditText ed_num;
    private TextView tv_money;
    private TextView tv_need_bin;
    private TextView tv_all_money;
    private TextView excharge_all;
    private TextView tv_crash;
    public ConvertInfo convertInfo;
    ConvertData  convertData;
    private LinearLayout ll_weixin;
    private TextView tv_bind;
    private TextView tv_type;
    private TextView tv_consume;
    private Context mContext;
    private int type;

    public ExchargePopup(@NonNull Context context, ConvertInfo convertInfo, int type) {
        super(context);
        mContext = context;
        this.convertInfo = convertInfo;
        this.type = type;

    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Without ConvertInfo there is nothing to show, so the sheet closes before any view is
        // bound and refreshUI is never reached.
        if (convertInfo == null) {
            ToastUtil.show(getContext().getString(R.string.no_date));
            dismiss();
            return;
        }
        ed_num = findViewById(R.id.ed_num);
        tv_money = findViewById(R.id.tv_money);
        tv_need_bin = findViewById(R.id.tv_need_bin);
        tv_all_money = findViewById(R.id.tv_all_money);
        excharge_all = findViewById(R.id.excharge_all);
        tv_crash = findViewById(R.id.tv_crash);
        ll_weixin = findViewById(R.id.ll_weixin);
        tv_bind = findViewById(R.id.tv_bind);
        tv_type = findViewById(R.id.tv_type);
        tv_consume = findViewById(R.id.tv_consume);
        excharge_all.setOnClickListener(this);
        tv_crash.setOnClickListener(this);
        tv_bind.setOnClickListener(this);
        ed_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String num = ed_num.getText().toString();
                if (TextUtils.isEmpty(num)) {
                    // An empty field shows 0 rather than an empty label.
                    tv_need_bin.setText("0");
                } else {
                    // BigInteger accepts digits beyond int range, e.g. "3000000000".
                    BigInteger i = new BigInteger(num);
                    tv_need_bin.setText(String.valueOf(i));
                }
            }
        });


        refreshUI();

    }

    /**
     * Needs the views bound in onCreate and a non-null convertInfo, so it can only run after
     * onCreate has passed its null check.
     */
    public void refreshUI() {
        // Any type other than 1 selects userConvert2.
        convertData = type==1?convertInfo.userConvert1:convertInfo.userConvert2;
        tv_type.setText(type==1?getContext().getString(R.string.wallet_happy_bean):getContext().getString(R.string.wallet_happy_diamond));
        tv_consume.setText(type==1?getContext().getString(R.string.wallet_use_happy_bean):getContext().getString(R.string.wallet_use_happy_diamond));
        // For beans, the balance string is parsed and truncated to an int; for example, "12.7"
        // displays as "12". For diamonds, the string is shown unchanged.
        tv_all_money.setText(type == 2?convertData.userConvert:(int)Double.parseDouble(convertData.userConvert) +"");
        tv_money.setText(type == 2?convertData.userConvert:(int)Double.parseDouble(convertData.userConvert) +"");

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.wallet_excharge_popup;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.excharge_all:
                // Fills the field with the displayed balance truncated to a whole number; for
                // example, a diamond balance of "8.5" enters 8. This triggers the text watcher.
                ed_num.setText((int)Double.parseDouble(tv_all_money.getText().toString()) + "");
                break;
            case R.id.tv_crash:
                String money = ed_num.getText().toString();
                if (TextUtils.isEmpty(money)) {
                    ToastUtil.show(getContext().getString(R.string.wallet_enter_diamond_number));
                    return;
                }
                int exchMoney;
                try {
                    // Amounts outside int range, such as "3000000000", fail here and show the same
                    // error as an amount over the balance.
                    exchMoney = Integer.parseInt(money);
                } catch (NumberFormatException e) {
                    ToastUtil.show(getContext().getString(R.string.wallet_enter_diamond_number_fail));
                    return;
                }
                // Compares against the unrounded balance, so 8 passes for a balance of "8.5" but 9
                // does not.
                if (exchMoney>Double.parseDouble(convertData.userConvert)){
                    ToastUtil.show(getContext().getString(R.string.wallet_enter_diamond_number_fail));
                    return;
                }
                ConfirmNoTitleDialog confirmDialog = new ConfirmNoTitleDialog(getContext());
                confirmDialog.show(R.id.dialog_crash,getContext().getString(R.string.ok)+getContext().getString(R.string.wallet_exchange)+exchMoney+getContext().getString(R.string.ge)+getContext().getString(R.string.wallet_diamond)+"?",null,null,null);
                confirmDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                    @Override
                    public void ok(int costId, Object data) {
                        // The conversion runs only when the sheet is hosted by WalletActivity; in
                        // any other host, confirming does nothing.
                        if(getContext() instanceof  WalletActivity){
                            ((WalletActivity)getContext()).convertCurrency(exchMoney,type);
                        }
                    }

                    @Override
                    public void cancel(int costId, Object data) {

                    }
                });
                break;
        }
    }
}
