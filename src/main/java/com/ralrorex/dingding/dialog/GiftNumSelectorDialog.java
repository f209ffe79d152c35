/*
 * Lets the user pick how many of a chosen gift to send, and writes the picked count into a
 * TextView the caller supplies. show stores the gift and that view, opens the dialog, then fetches
 * the preset counts for the gift's id. The response replaces the list, and an extra entry with id
 * -1 is appended after it. Tapping a preset writes its num. Tapping the -1 entry opens a reusable
 * number input, which caps the count at the gift's stock for gifts whose knapsack type is 1.
 */
package com.ralrorex.dingding.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.adapter.GiftNumAdapter;
import com.ralrorex.dingding.model.bean.room.GiftNum;
import com.ralrorex.dingding.model.bean.room.reponse.HttpResponseGiftNum;
import com.ralrorex.dingding.network.bean.RoomGiftListBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.ArrayList;
import java.util.List;

public class GiftNumSelectorDialog extends FullScreenDialog implements View.OnClickListener, QuickListAdapter.OnItemClickListener {

    RecyclerView mRvEnjoy;
    GiftNumAdapter adapter;

    /**
     * Backing list shared with the adapter; it is changed in place and then notified, so this same
     * instance must stay bound to the adapter.
     */
    List<GiftNum> mEnjoyBeans = new ArrayList<>();
    ImageView blank;
    TextView numTextView;
    InputDialog mInputDialog;
    RoomGiftListBean.DataBean currentGift;
    /**
     * Copied from currentGift in show and sent as the request's only property.
     */
    int giftId;

    public GiftNumSelectorDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_gift_selector_num;
    }

    @Override
    public void initViews(View mDialogView) {
        mRvEnjoy = findViewById(R.id.rv);
        blank = findViewById(R.id.blank);
        setCanceledOnTouchOutside(true);

        // The window is stretched to fill the screen with no dim, so the blank view can catch taps
        // outside the list and dismiss the dialog.
        final WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.dimAmount = 0f;
        getWindow().setAttributes(attributes);

        mRvEnjoy.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new GiftNumAdapter(activity, mEnjoyBeans);
        mRvEnjoy.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Call this instead of plain show, so numTextView and currentGift are set before any item
     * click or input callback reads them. The request starts after the dialog opens, so on a later
     * show the previous entries stay visible until the new response arrives.
     */
    public void show(RoomGiftListBean.DataBean currentGift, TextView numTextView) {
        this.numTextView = numTextView;
        this.currentGift = currentGift;
        giftId = currentGift.getGiftId();
        show();
        getNumGift();

    }

    /**
     * Posts the gift id. On success the list is rebuilt on the UI thread; on failure the server
     * message is toasted and the list is left as it was.
     */
    private void getNumGift() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("giftId", giftId);
        HttpUtil.doPost("https://api.example/voiceApi/gift/getGiveNumList", jsonObject.toString(),
                new BaseCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HttpResponseGiftNum httpResponseGiftNum = JsonUtil.getBean(result,
                                        HttpResponseGiftNum.class);
                                // Server entries come first, so the custom entry is always last:
                                // three presets occupy positions 0 to 2 and the custom entry sits
                                // at 3.
                                mEnjoyBeans.clear();
                                mEnjoyBeans.addAll(httpResponseGiftNum.getDataBean());
                                // Trailing entry that opens the custom amount input
                                GiftNum giftNum = new GiftNum();
                                giftNum.id = -1;
                                giftNum.describe = activity.getString(R.string.room_gift_other_num);
                                mEnjoyBeans.add(giftNum);
                                adapter.notifyDataSetChanged();

                            }
                        });
                    }

                    @Override
                    public void onFailure(final String msg) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(msg);
                            }
                        });
                    }
                });

    }


    /**
     * The dialog closes in both branches; for the custom entry the input dialog is opened first,
     * so it appears as this one goes away.
     */
    @Override
    public void onItemClick(View view, int position, Object itemData) {

        if (mEnjoyBeans.get(position).id == -1) {
            showInputDialog();
        } else {
            numTextView.setText((mEnjoyBeans.get(position).num + ""));
        }
        dismiss();

    }

    private void showInputDialog() {
        // The input dialog and its callback are built once and reused. The callback reads
        // currentGift and numTextView when it runs, so it always follows the latest show.
        if (mInputDialog == null) {
            mInputDialog = new InputDialog(activity);
            mInputDialog.setCallback(new InputDialog.InputDialogCallback() {
                @Override
                public void ok(int id, Object data, String content) {
                    // Acts only for the id this dialog passed to show and only on non-empty text;
                    // empty input leaves the shown count unchanged.
                    if (id == R.id.room_gift_num && !TextUtils.isEmpty(content)) {
                        // A lone "0" is raised to 1 before parsing.
                        if (content.equals("0")) {
                            content = "1";
                        }
                        // The field is number-type and limited to 5 characters, so parsed values
                        // reach at most 99999.
                        int num = Integer.parseInt(content);
                        // Gifts with knapsack type 1 are limited to their stock from getGiftNum.
                        // For example, with a stock of 3 and an input of 10, the limit is toasted
                        // and 3 is written instead.
                        if (currentGift.getKnapsackType() == 1 && num > currentGift.getGiftNum()) {
                            ToastUtil.show(getContext().getString(R.string.room_gift_max) + currentGift.getGiftNum() + getContext().getString(R.string.ge));
                            numTextView.setText(currentGift.getGiftNum() + "");
                            return;
                        }
                        numTextView.setText((num + ""));

                    }
                }

                @Override
                public void cancel(int id, Object data, String content) {

                }
            });
        }
        mInputDialog.show(R.id.room_gift_num, getContext().getString(R.string.room_gift_input), null, null, null, null);
        // Reapplied on every call after show, so the field is number-only and at most 5 characters
        // each time it opens.
        mInputDialog.info.setInputType(InputType.TYPE_CLASS_NUMBER);
        mInputDialog.info.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
    }
}
