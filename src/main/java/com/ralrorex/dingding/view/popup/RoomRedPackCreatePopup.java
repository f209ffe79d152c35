/*
 * Builds the popup that sends a red packet to the current room. The user picks a gold or zuan
 * style (tv_red_gold and tv_red_zuan, also switched by ll_global and ll_room), enters an amount, a
 * count and an optional message, and submits. Input is checked locally, then posted as JSON by
 * roomSendRedPackage. The server reply can open a ConfirmDialog that either sends the user to
 * WalletActivity or calls changeGold, which reuses the reply stored in mRoomSendRedPackageBean. A
 * keyboard listener resizes the vv_keyborder spacer as the soft keyboard shows and hides.
 */
package com.ralrorex.dingding.view.popup;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.dialog.ConfirmDialog;
import com.ralrorex.dingding.module.mine.WalletActivity;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.network.bean.RoomSendRedPackageBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.ralrorex.dingding.utils.SoftKeyBoardListener;
import com.module.tools.util.ToastUtil;

import razerdp.basepopup.BasePopupWindow;

public class RoomRedPackCreatePopup extends BasePopupWindow {
    /**
     * Last server reply that carried data. changeGold reads its gold value, so the reply must be
     * stored before the exchange dialog's OK is pressed.
     */
    private RoomSendRedPackageBean mRoomSendRedPackageBean;

    private TextView tv_red_gold = findViewById(R.id.tv_red_gold);
    private TextView tv_red_zuan = findViewById(R.id.tv_red_zuan);
    private View vv_gold_line = findViewById(R.id.vv_gold_line);
    private View vv_zuan_line = findViewById(R.id.vv_zuan_line);
    private View vv_keyborder = findViewById(R.id.vv_keyborder);//动态改变高度为键盘高度
    private EditText et_gold = findViewById(R.id.et_gold);
    private EditText et_number = findViewById(R.id.et_number);
    private TextView tv_give_red_package = findViewById(R.id.tv_give_red_package);

    private LinearLayout ll_intro = findViewById(R.id.ll_intro);
    private LinearLayout ll_room = findViewById(R.id.ll_room);
    private LinearLayout ll_global = findViewById(R.id.ll_global);
    private TextView tv_intro_info = findViewById(R.id.tv_intro_info);
    private EditText et_content = findViewById(R.id.et_content);

    /**
     * Starts with the zuan style selected through setSelect(1), which also marks ll_room as
     * selected.
     */
    public RoomRedPackCreatePopup(Context context) {
        super(context);

        // Lets the intro text scroll inside its own bounds.
        tv_intro_info.setMovementMethod(ScrollingMovementMethod.getInstance());

        setSelect(1);

        tv_red_gold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelect(0);
            }
        });

        tv_red_zuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelect(1);
            }
        });

        // Switches the same underline state as tv_red_zuan but leaves text sizes alone. The send
        // request reads the underline visibility, so this tap makes redPacketMethod 0.
        ll_room.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vv_zuan_line.setVisibility(View.VISIBLE);
                vv_gold_line.setVisibility(View.INVISIBLE);
                tv_red_zuan.setSelected(true);
                tv_red_gold.setSelected(false);
            }
        });

        // Mirror of ll_room: showing the gold underline makes the send request use redPacketMethod
        // 1.
        ll_global.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vv_zuan_line.setVisibility(View.INVISIBLE);
                vv_gold_line.setVisibility(View.VISIBLE);
                tv_red_zuan.setSelected(false);
                tv_red_gold.setSelected(true);
            }
        });

        tv_give_red_package.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both fields are trimmed before the checks.
                String goldStr = et_gold.getText().toString().trim();
                String numStr = et_number.getText().toString().trim();

                if (TextUtils.isEmpty(goldStr) || TextUtils.isEmpty(numStr)) {
                    ToastUtil.show("请输入金币数量和红包数量");
                    return;
                }

                // Amount must be at least 100 and the count between 1 and 100 inclusive. For
                // example, 150 gold for 3 packets passes, while 99 gold or 101 packets shows a
                // toast and nothing is sent.
                if (Integer.valueOf(goldStr) < 100) {
                    ToastUtil.show("金币不能低于100");
                    return;
                }

                if (Integer.valueOf(numStr) > 100) {
                    ToastUtil.show("红包最多不能超过100个");
                    return;
                }

                if (Integer.valueOf(numStr) < 1) {
                    ToastUtil.show("红包最少1个");
                    return;
                }


                JsonObject object = new JsonObject();
                object.addProperty("userId", UserCache.userId);
                object.addProperty("roomId", NewRoomManager.getInstance().getRoomId());
                object.addProperty("redPacketAmount", Integer.parseInt(goldStr));
                // The style comes from whichever underline is showing, not from a stored field: a
                // visible gold line gives 1, otherwise 0.
                object.addProperty("redPacketMethod", vv_gold_line.getVisibility() == View.VISIBLE ? 1 : 0);
                object.addProperty("redPacketNum", Integer.parseInt(numStr));
                // The message is sent only when non-empty and is not trimmed, so text made only of
                // spaces is still included.
                if (!TextUtils.isEmpty(et_content.getText().toString())){
                    object.addProperty("redPacketText", et_content.getText().toString());
                }
                roomSendRedPackage(object.toString());

            }
        });

        int[] product = new int[2];
        et_number.getLocationInWindow(product);

        et_number.getLocationOnScreen(product);

        //强制测量，让宽高生效
        ll_intro.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));


        // Spacer height is the keyboard height minus the intro height minus 80dp. For example, a
        // 900 px keyboard, a 300 px intro and 80dp at density 3 (240 px) give 360 px. A negative
        // result is clamped to 0, and hiding the keyboard resets the height to 0.
        SoftKeyBoardListener.setListener(getContext(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener(){
                    @Override
                    public void keyBoardShow(int height) {
                        ViewGroup.LayoutParams lps = vv_keyborder.getLayoutParams();
                        lps.width = ScreenUtils.getScreenWidth(getContext());
                        lps.height = height - ll_intro.getHeight() - PXUtil.dip2px(80);

                        lps.height = Math.max(lps.height, 0);

                        vv_keyborder.setLayoutParams(lps);
                    }

                    @Override
                    public void keyBoardHide(int height) {
                        ViewGroup.LayoutParams lps = vv_keyborder.getLayoutParams();
                        lps.width = ScreenUtils.getScreenWidth(getContext());
                        lps.height = 0;
                        vv_keyborder.setLayoutParams(lps);
                    }
                });

    }

    /**
     * Posts the packet JSON and switches to the UI thread before touching views. On success the
     * popup is dismissed whatever the reply says. Codes 8001 or 7001 first open the wallet prompt
     * with the server's tips, and 8002 opens an exchange prompt naming the diamonds spent and the
     * gold received. On failure the error text is toasted and the popup stays open.
     */
    private void roomSendRedPackage(String data) {
        HttpUtil.doPost("https://app-server.example/voiceApi/redPacket/v3/doSend", data, new BaseCallback() {
            @Override
            public void onSuccess(String result) {

                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        RoomSendRedPackageBean b = JsonUtil.getBean(result, RoomSendRedPackageBean.class);
                        if (b != null) {
                            if (b.getData() != null) {
                                mRoomSendRedPackageBean = b;
                                if (b.getData() != null && b.getData().getCode() != null && (b.getData().getCode() == 8001
                                        || b.getData().getCode() == 7001)) {
                                    showChongDialog(R.id.dialog_red, b.getData().getMsg(), b.getData().getData().tips);

                                } else if (b.getData() != null && b.getData().getCode() != null && b.getData().getCode() == 8002) {
                                    showChongDialog(R.id.dialog_red_change, b.getData().getMsg(), getContext().getString(R.string.ok) + getContext().getString(R.string.room_consume) + b.getData().getData().diamond + getContext().getString(R.string.wallet_diamond)
                                            + getContext().getString(R.string.wallet_exchange) + b.getData().getData().gold + getContext().getString(R.string.room_red_package_gold) + "?");
                                }
                            }
                        }

                        dismiss();
                    }
                });
            }

            @Override
            public void onFailure(String str) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(str);
                    }
                });
            }
        });
    }


    /**
     * 0 selects gold and 1 selects zuan, giving the chosen title 17sp text and a visible underline
     * and the other 15sp text. Only id 1 sets the ll_room and ll_global selection; id 0 leaves it
     * unchanged.
     */
    private void setSelect(int id) {
        tv_red_gold.setSelected(id == 0);
        tv_red_zuan.setSelected(id == 1);

        vv_gold_line.setVisibility(id == 0 ? View.VISIBLE : View.INVISIBLE);
        vv_zuan_line.setVisibility(id == 1 ? View.VISIBLE : View.INVISIBLE);

        tv_red_gold.setTextSize(TypedValue.COMPLEX_UNIT_PX, id == 0 ? getContext().getResources().getDimensionPixelSize(R.dimen.text_size_17sp)
                : getContext().getResources().getDimensionPixelSize(R.dimen.text_size_15sp));
        tv_red_zuan.setTextSize(TypedValue.COMPLEX_UNIT_PX, id == 1 ? getContext().getResources().getDimensionPixelSize(R.dimen.text_size_17sp)
                : getContext().getResources().getDimensionPixelSize(R.dimen.text_size_15sp));

        if (id == 1) {
            ll_room.setSelected(true);
            ll_global.setSelected(false);
        }
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_room_red_package_send);
    }


    /**
     * Created on first use and then reused. Its callback branches on the id passed to show, so one
     * instance serves both prompts.
     */
    ConfirmDialog confirmDialog;

    private void showChongDialog(int id, String title, String content) {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(getContext());
            confirmDialog.setCancelable(false);
            confirmDialog.setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                @Override
                public void ok(int id, Object data) {
                    if (id == R.id.dialog_red) {
                        WalletActivity.start(getContext());
                    } else if (id == R.id.dialog_red_change) {
                        //金币兑换
                        changeGold();
                    }
                }

                @Override
                public void cancel(int id, Object data) {

                }
            });
        }
        // The callback is bound only when the dialog is created, so later calls change only the
        // shown id, title and content.
        confirmDialog.show(id, title, content, null, null, null);
    }

    //金币兑换
    private void changeGold() {
        // Exchanges diamonds for the gold amount from the stored 8002 reply. Both success and
        // failure report only by toast, and the packet is not sent again.
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        object.addProperty("gold", mRoomSendRedPackageBean.getData().getData().gold);

        HttpUtil.doPost("https://app-server.example/orderApi/payment/diamondExGold", JsonUtil.getJson(object), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(getContext().getString(R.string.room_red_package_exchange_success));
                    }
                });
            }

            @Override
            public void onFailure(String str) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(str);
                    }
                });
            }
        });
    }
}
