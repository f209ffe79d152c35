/*
 * Bottom popup for entering a headline text. The ok button can show a price. Only ok reports back:
 * it passes the trimmed text to an InputTopNoticeCallBack once the text is non-empty. Cancel just
 * clears the field and closes the popup. The keyboard is requested 200 ms after onCreate.
 */
package com.ralrorex.dingding.view.popup;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.utils.KeyboardUtil;
import com.lxj.xpopup.core.BottomPopupView;
import com.module.tools.util.ToastUtil;

public class InputTopNoticePopup extends BottomPopupView implements View.OnClickListener {
    public EditText info;
    public TextView tv_cancel;
    public TextView tv_ok;
    Context context;
    public InputTopNoticeCallBack callback;
    private Handler mHandler = new Handler();
    private final String price;

    /**
     * price is only used as display text on the ok button; it may be null or empty.
     */
    public InputTopNoticePopup(Context context, String price) {
        super(context);
        this.context = context;
        this.price = price;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        info = findViewById(R.id.info);
        tv_cancel = findViewById(R.id.cancel);
        tv_ok = findViewById(R.id.ok);


        tv_cancel.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        if (!TextUtils.isEmpty(price)) {
            // The price is appended after a string resource; an empty or null price keeps the
            // layout's ok label.
            tv_ok.setText(getContext().getString(R.string.room_red_package_gold2) + price);
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showSoftInput(context, info);
            }
        }, 200);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel does not call the callback, so callers learn only of confirmed input.
            case R.id.cancel:
                info.setText("");
                dismiss();
                break;
            case R.id.ok:
                // Whitespace-only text counts as empty: a toast is shown and the popup stays open.
                if (TextUtils.isEmpty(info.getText().toString().trim())) {
                    ToastUtil.show("请输入头条内容");
                    return;
                }
                // setCallback must have been called first, because the callback field starts out
                // null.
                callback.ok(info.getText().toString().trim());
                info.setText("");
                dismiss();
                break;
        }
    }

    public void setCallback(InputTopNoticeCallBack callback) {
        this.callback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_top_notice;
    }

    public interface InputTopNoticeCallBack {
        void ok(String content);
    }
}
