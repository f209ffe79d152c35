/*
 * Lets the user choose a quantity of a priced item, clamped to 1..999, shows the running cost, and
 * sends either a purchase or an auto-buy switch change to the server. The constructor stores the
 * unit price string, item type and starting switch state, then calls onCreate. onCreate binds the
 * views, sizes the content, attaches a TextWatcher that clamps the quantity and recomputes the
 * cost, and builds a label with the item name highlighted. The plus and minus clicks only rewrite
 * the text, so all clamping and cost updates run through the watcher. Both server calls move back
 * to the main thread and post UpdateWheelEvent on success.
 */
package com.ralrorex.dingding.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.event.UpdateWheelEvent;
import com.ralrorex.dingding.utils.KeyboardUtil;
import com.ralrorex.dingding.utils.StringUtils;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class RoomSeaBuyPopup extends BasePopupWindow implements View.OnClickListener {
    private ImageView iv_blank;
    private ImageView iv_back;
    private ImageView iv_left;
    private ImageView iv_right;
    private Button tv_pay;
    private ImageView iv_bg;
    private EditText et_gift_number;
    private RelativeLayout rl_content;
    private TextView tv_label;
    private TextView tv_money;
    private TextView tv_price;
    /**
     * Unit price as a decimal string; it is shown in tv_price and multiplied by the quantity, so
     * it must parse as an int.
     */
    private String priceId;
    /**
     * Chooses the label text (1, 2, or any other value) and is sent as type with a purchase.
     */
    private int type;
    private ImageView iv_switch;
    /**
     * Starting switch state: 1 shows the switch selected.
     */
    private int buyStatus;

    public RoomSeaBuyPopup(@NonNull Context context, String priceId, int type, int buyStatus) {
        super(context);
        this.priceId = priceId;
        this.type = type;
        // Fields are set before onCreate because it reads all three.
        this.buyStatus = buyStatus;
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_sea_buy);
    }

    protected void onCreate() {
        iv_blank = (ImageView) findViewById(R.id.iv_blank);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        tv_pay = (Button) findViewById(R.id.tv_pay);
        iv_bg = (ImageView) findViewById(R.id.iv_bg);
        et_gift_number = (EditText) findViewById(R.id.et_gift_number);
        tv_money = (TextView) findViewById(R.id.tv_money);
        rl_content = (RelativeLayout) findViewById(R.id.rl_content);
        tv_label = (TextView) findViewById(R.id.tv_label);
        tv_price = findViewById(R.id.tv_price);
        iv_switch = findViewById(R.id.iv_switch);
        iv_blank.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        tv_pay.setOnClickListener(this);
        iv_switch.setOnClickListener(this);

        et_gift_number.requestFocus(et_gift_number.length() - 1);
        ViewGroup.LayoutParams layoutParams = rl_content.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(getContext());
        // Height keeps a 750:1120 ratio to the screen width; a width of 1080 gives 1080 * 1120 /
        // 750 = 1612.8, truncated to 1612.
        layoutParams.height = (int) (layoutParams.width * 1120 / 750.0);
        rl_content.setLayoutParams(layoutParams);

        tv_price.setText(priceId);
        et_gift_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field instead of s. Empty text shows a cost of 0 and leaves the
                // buttons as they were.
                String number_str = et_gift_number.getText().toString();
                if (!TextUtils.isEmpty(number_str)) {
                    int giftNumber = Integer.parseInt(number_str);

                    // At or below 1 the minus button is disabled and dimmed; below 1 the text is
                    // rewritten to 1 with a toast. Each setText here re-enters this watcher with
                    // the clamped value, which passes the checks and ends the recursion.
                    if (giftNumber <= 1) {
                        iv_left.setEnabled(false);
                        iv_left.setAlpha(0.7f);
                        if (giftNumber < 1) {
                            ToastUtil.show("最少购买1个");
                            et_gift_number.setText(1 + "");
                            giftNumber = 1;
                        }
                    } else {
                        iv_left.setEnabled(true);
                        iv_left.setAlpha(1f);
                    }

                    // Above 999 the text is rewritten to 999 with a toast, and the local value is
                    // clamped so the cost below uses 999.
                    if (giftNumber > 999) {
                        iv_right.setEnabled(false);
                        iv_right.setAlpha(0.7f);
                        ToastUtil.show("最多支持购买999个");
                        et_gift_number.setText("999");
                        giftNumber = 999;
                    } else {
                        iv_right.setEnabled(true);
                        iv_right.setAlpha(1f);
                    }
                    // Cost is quantity times unit price, e.g. 3 with priceId "20" shows 60.
                    tv_money.setText(String.valueOf(giftNumber * Integer.parseInt(priceId)));
                } else {
                    tv_money.setText(String.valueOf(0));
                }
            }
        });
        // Initial cost shown is the unit price, which is the cost of a single item.
        tv_money.setText(priceId);


        String fetishName = "";
        // Type 1 and 2 get the 1-day and 5-day labels; any other value gets the 25-day label.
        if (type == 1) {
            fetishName = "呆萌小熊（1天）";
        } else if (type == 2) {
            fetishName = "呆萌小熊（5天）";
        } else {
            fetishName = "呆萌小熊（25天）";
        }
        String sCharacterName = getContext().getString(R.string.room_activity_intro) + fetishName + getContext().getString(R.string.room_activity_intro4);
        SpannableString spannableShu = new SpannableString(sCharacterName);

        tv_label.setMovementMethod(LinkMovementMethod.getInstance());
        //选取文本在总文字中的开始位置
        int AStart = sCharacterName.indexOf(fetishName);
        int aLength = fetishName.length();
        //选取文本在总文字中的结束位置
        int AEnd = AStart + aLength;

        // The first occurrence of the name in the combined text bounds the coloured span;
        // SPAN_INCLUSIVE_INCLUSIVE extends the colour to text inserted at either edge.
        spannableShu.setSpan(new ForegroundColorSpan(Color.parseColor("#fffff21d")), AStart, AEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_label.setText(spannableShu);

        // The switch shows selected only when buyStatus is 1.
        iv_switch.setSelected(buyStatus == 1);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_blank:
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.iv_left:
                // Minus does nothing on empty text or at 1; otherwise it writes value - 1 and
                // leaves the rest to the watcher.
                if (StringUtils.isNotFastClick()) {
                    String sCharacter = et_gift_number.getText().toString();
                    if (!TextUtils.isEmpty(sCharacter)) {
                        int integer = Integer.parseInt(sCharacter);
                        if (integer == 1) {
                            return;
                        }
                        et_gift_number.setText((integer - 1) + "");
                    }
                }
                break;
            case R.id.iv_right:
                // Plus writes 1 on empty text, does nothing at 999, and otherwise writes value +
                // 1.
                if (StringUtils.isNotFastClick()) {
                    String sCharacter = et_gift_number.getText().toString();
                    if (!TextUtils.isEmpty(sCharacter)) {
                        int integer = Integer.parseInt(sCharacter);
                        if (integer == 999) {
                            return;
                        }
                        et_gift_number.setText((integer + 1) + "");
                    } else {
                        et_gift_number.setText("1");
                    }
                }
                break;
            case R.id.iv_switch:
                if (StringUtils.isNotFastClick()) {
                    // A selected switch sends 2 and an unselected one sends 1; the switch itself
                    // changes only after the server accepts, in chanceBuyStatus.
                    int status = 1;
                    if (iv_switch.isSelected()) {
                        status = 2;
                    } else {
                        status = 1;
                    }
                    chanceBuyStatus(status);
                }

                break;
            case R.id.tv_pay:
                // Pay needs non-empty text; the keyboard is hidden before the request and the
                // parsed quantity is sent.
                if (!TextUtils.isEmpty(et_gift_number.getText().toString())) {
                    KeyboardUtil.hideSoftInput(getContext());
                    chancePayment(Integer.parseInt(et_gift_number.getText().toString()));
                } else {
                    ToastUtil.show("请输入购买个数");
                }
                break;
        }
    }

    /**
     * 购买
     */
    private void chancePayment(int number) {
        JsonObject jsonObject = new JsonObject();
        // The body holds the numeric userId from UserCache, the quantity and the item type, posted
        // as a JSON string; Integer.valueOf throws if userId is not an integer string.
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("num", number);
        jsonObject.addProperty("type", type);


        HttpUtil.doPost("https://api.example/voiceApi/driftBottle/exchange/chance", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String string) {
                // The toast and event go through runOnUiThread, so they run on the main thread
                // whichever thread delivers the callback; the popup stays open after a successful
                // purchase.
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("购买成功");
                        EventBus.getDefault().post(new UpdateWheelEvent());
                    }
                });
            }

            @Override
            public void onFailure(int code, String e) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the server's message text is shown as it is.
                        ToastUtil.show(e);
                    }
                });
            }
        });
    }

    /**
     * 设置购买状态
     */
    private void chanceBuyStatus(int buyStatus) {
        // The parameter shadows the buyStatus field, which is not updated here; the new state
        // lives only in the switch's selected flag.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("type", buyStatus);


        HttpUtil.doPost("https://api.example/voiceApi/driftBottle/set/buyStatus", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String string) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new UpdateWheelEvent());
                        // The switch follows the value just sent: selected for 1, cleared for 2.
                        iv_switch.setSelected(buyStatus == 1);
                    }
                });
            }

            @Override
            public void onFailure(int code, String e) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(e);
                    }
                });
            }
        });
    }


}
