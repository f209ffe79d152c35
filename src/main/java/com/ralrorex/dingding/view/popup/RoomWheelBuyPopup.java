/*
 * Lets the user choose how many wheel draw chances to buy, from 1 to 999, shows the cost at 20 per
 * chance, and posts the purchase to the order service. The count lives only in the text of
 * et_gift_number. The minus and plus buttons rewrite that text, and the text watcher clamps it,
 * enables or dims the buttons and recomputes tv_money, so typed and button-driven changes take the
 * same route. Tapping pay reads the same text and sends it through chancePayment, which posts an
 * UpdateWheelEvent on EventBus when the request succeeds.
 */
package com.ralrorex.dingding.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.custom_view.view.impl.BackButton;
import com.ralrorex.dingding.event.UpdateWheelEvent;
import com.ralrorex.dingding.utils.StringUtils;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class RoomWheelBuyPopup extends BasePopupWindow implements View.OnClickListener {

    private ImageView iv_blank;    //空白区域
    private BackButton iv_back;     //返回
    private TextView tv_title;      //标题
    private ImageView iv_left;
    private ImageView iv_right;
    private EditText et_gift_number;

    /**
     * Check marks for the two payment rows, kept in step with the rows' selected state by onClick.
     */
    private ImageView iv_wx_gou;
    private ImageView iv_alipay_gou;
    private LinearLayout alipay;
    private LinearLayout wxpay;

    private TextView tv_money;
    private LinearLayout ll_content;

    private TextView tv_label;

    private Button tv_pay;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    private String productId;
    private String priceId;
    public RoomWheelBuyPopup(@NonNull Context context,String productId,String priceId) {
        super(context);
        this.productId = productId;
        this.priceId = priceId;
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_wheel_buy);
    }

    protected void onCreate() {
        iv_blank = (ImageView) findViewById(R.id.iv_blank);
        iv_back = (BackButton) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        tv_pay = (Button) findViewById(R.id.tv_pay);
        et_gift_number = (EditText) findViewById(R.id.et_gift_number);

        iv_wx_gou = (ImageView) findViewById(R.id.iv_wx_gou);
        iv_alipay_gou = (ImageView) findViewById(R.id.iv_alipay_gou);

        alipay = (LinearLayout) findViewById(R.id.alipay);
        wxpay = (LinearLayout) findViewById(R.id.wxpay);

        tv_money = (TextView) findViewById(R.id.tv_money);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        tv_label = (TextView) findViewById(R.id.tv_label);

        iv_blank.setOnClickListener(this);
        tv_title.setText(getContext().getString(R.string.room_activity_bug));

        iv_back.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        tv_pay.setOnClickListener(this);
        wxpay.setOnClickListener(this);
        alipay.setOnClickListener(this);

        et_gift_number.requestFocus(et_gift_number.length()-1);

        //默认不选中微信支付
        alipay.setSelected(true);

        // Sizes the content to a 1125:1410 width-to-height ratio; a 1080 px screen gives 1410 *
        // 1080 / 1125.0 = 1353.6, stored as 1353.
        ViewGroup.LayoutParams layoutParams = ll_content.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(getContext());
        layoutParams.height = (int)( 1410 * ScreenUtils.getScreenWidth(getContext()) / 1125.0);
        ll_content.setLayoutParams(layoutParams);

        //获取外网IP
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on its own thread, so mIpAddress stays null until this lookup returns.
                mIpAddress = StringUtils.GetNetIp();
            }
        }).start();

        //输入框输入监听
        et_gift_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String number = et_gift_number.getText().toString();
                if (!TextUtils.isEmpty(number)){
                    // Empty text skips clamping and shows a total of 0; non-empty text has to be a
                    // decimal integer for parseInt.
                    int num = Integer.parseInt(number);
                    // At 1 or below the minus button is disabled and dimmed; below 1 the text is
                    // reset to "1", which re-runs this watcher with the clamped value before this
                    // call carries on.
                    if (num<=1){
                        iv_left.setEnabled(false);
                        iv_left.setAlpha(0.7f);
                        if (num<1){
                            //限制最小购买数1
                            ToastUtil.show("最少购买1个");
                            et_gift_number.setText("1");
                            num = 1;
                        }
                    }else {
                        iv_left.setEnabled(true);
                        iv_left.setAlpha(1f);
                    }

                    // Above 999 the text is reset to "999" the same way, and num is clamped as
                    // well, so the total below uses the limit.
                    if (num>999){
                        iv_right.setEnabled(false);
                        iv_right.setAlpha(0.7f);
                        ToastUtil.show("最多支持购买999个");
                        et_gift_number.setText("999");
                        num = 999;
                    }else {
                        iv_right.setEnabled(true);
                        iv_right.setAlpha(1f);
                    }

                    // Each chance costs 20, so 5 chances show 100 and the 999 cap shows 19980.
                    tv_money.setText("" + num * 20);

                }else {
                    tv_money.setText(String.valueOf(0));
                }
            }
        });


        // Joins three strings into the intro text so that only the middle one can be coloured.
        String str1 = getContext().getString(R.string.room_activity_intro2);
        String str = getContext().getString(R.string.room_activity_intro) + str1 + getContext().getString(R.string.room_activity_intro3);
        SpannableString spannableString = new SpannableString(str);

        tv_label.setMovementMethod(LinkMovementMethod.getInstance());
        // indexOf returns the first occurrence of str1, so if the opening string already contains
        // it, that earlier match is the one coloured.
        int start = str.indexOf(str1);
        int end = start + str1.length();
        //设置文字颜色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#fffff21d"));
        spannableString.setSpan(foregroundColorSpan,start,end,Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        tv_label.setText(spannableString);


    }

    @Override
    public void onClick(View v) {
        // iv_blank falls through to iv_back, so both dismiss the popup.
        switch (v.getId()){
            //底边点击关闭
            case R.id.iv_blank:
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.iv_left:
                // Acts only when isNotFastClick returns true; at 1 nothing changes, otherwise the
                // lowered count is written back and the text watcher updates the buttons and
                // total.
                if (StringUtils.isNotFastClick()){
                    String number = et_gift_number.getText().toString();
                    if (!TextUtils.isEmpty(number)){
                        int num = Integer.parseInt(number);
                        if (num == 1){
                            return;
                        }
                        et_gift_number.setText(""+(num - 1));
                        //实时检测数量，修改总价
                    }
                }
                break;
            case R.id.iv_right:
                // Same guard as the minus button; at 999 nothing changes, empty text starts at
                // "1", and otherwise the raised count goes through the watcher.
                if (StringUtils.isNotFastClick()){
                    String number = et_gift_number.getText().toString();
                    if (!TextUtils.isEmpty(number)){
                        int num = Integer.parseInt(number);
                        if (num == 999){
                            return;
                        }
                        et_gift_number.setText(""+(num + 1));
                    }else {
                        et_gift_number.setText("1");
                    }

                }
                break;
            case R.id.wxpay:
                // Selecting one payment row clears the other and swaps which check mark is
                // visible; alipay starts selected from onCreate.
                alipay.setSelected(false);
                wxpay.setSelected(true);
                iv_wx_gou.setVisibility(View.VISIBLE);
                iv_alipay_gou.setVisibility(View.GONE);
                break;
            case R.id.alipay:
                alipay.setSelected(true);
                wxpay.setSelected(false);
                iv_wx_gou.setVisibility(View.GONE);
                iv_alipay_gou.setVisibility(View.VISIBLE);

                break;
            case R.id.tv_pay:
                // An empty count is refused with a toast; otherwise the typed number is parsed and
                // sent as chanceNum.
                if (TextUtils.isEmpty(et_gift_number.getText().toString())){
                    ToastUtil.show("请输入购买个数");
                    return;
                }
                int countNum = Integer.parseInt(et_gift_number.getText().toString());
                chancePayment(countNum);
                break;
        }
    }

    String mIpAddress;

    private void chancePayment(int num){
        // Request body holds the user id and the number of chances as JSON.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("chanceNum",num);
        HttpUtil.doPost("https://api.example/orderApi/payment/diamond/chancePayment", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String s) {
                // Switches to the UI thread through the popup's context before the toast; on
                // success an UpdateWheelEvent goes to any EventBus subscriber.
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("购买成功");
                        EventBus.getDefault().post(new UpdateWheelEvent());
                    }
                });
            }

            @Override
            public void onFailure(int i, String s) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Shows the failure message passed to the callback unchanged.
                        ToastUtil.show(s);
                    }
                });
            }
        });
    }

}
