/*
 * Configurable bottom input popup. The constructor stores the id, texts and an opaque data object.
 * onCreate uses each text only when it is non-empty and can cap the input length from data. Both
 * buttons pass the id, the same data object and the trimmed text to an InputPopupCallback, then
 * clear the field and dismiss. There is no validation, so either callback may get an empty string.
 */
package com.ralrorex.dingding.view.popup;

import android.content.Context;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.utils.KeyboardUtil;
import com.lxj.xpopup.core.BottomPopupView;

public class InputPopup extends BottomPopupView implements View.OnClickListener {
    public TextView tv_title;
    public EditText info;
    public TextView tv_cancel;
    public TextView tv_ok;
    Context context;
    public InputPopupCallback callback;
    public int id;
    /**
     * Returned as-is to both callbacks; when it is an Integer it also sets the maximum input
     * length.
     */
    public Object data;
    private Handler mHandler = new Handler();
    private String title;
    private String content;
    private String hint;
    private String cancel;
    private String ok;

    public InputPopup(Context context, int id, String title, String hint, String content, String cancel, String ok, Object data) {
        super(context);
        this.context = context;
        this.id = id;
        this.data = data;
        this.title = title;
        this.content = content;
        this.hint = hint;
        this.cancel = cancel;
        this.ok = ok;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_title = findViewById(R.id.tv_title);
        info = findViewById(R.id.info);
        tv_cancel = findViewById(R.id.cancel);
        tv_ok = findViewById(R.id.ok);


        tv_cancel.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        // Null or empty strings leave the layout's own text in place, so callers can pass null for
        // any label they do not want to change.
        if (!TextUtils.isEmpty(this.title)) {
            tv_title.setText(this.title);
        }
        if (!TextUtils.isEmpty(this.hint)) {
            info.setHint(this.hint);
            // Focus is requested only when a hint is given.
            info.requestFocus();
        }
        if (!TextUtils.isEmpty(this.cancel)) {
            tv_cancel.setText(this.cancel);
        }
        if (!TextUtils.isEmpty(this.ok)) {
            tv_ok.setText(this.ok);
        }
        if (!TextUtils.isEmpty(this.content)) {
            info.setText(this.content);
            // Puts the cursor after the prefilled text so typing continues at the end.
            info.setSelection(this.content.length());
        }
        if (data != null) {
            if (data instanceof Integer) {
                // data 为输入限制
                info.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(data.toString()))});
            }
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
            case R.id.cancel:
                // setCallback must have been called before either button is tapped, because the
                // callback field starts out null.
                callback.cancel(id, data, info.getText().toString().trim());
                info.setText("");
                dismiss();
                break;
            case R.id.ok:
                callback.ok(id, data, info.getText().toString().trim());
                info.setText("");
                dismiss();
                break;
        }
    }

    public interface InputPopupCallback {
        void ok(int id, Object data, String content);

        void cancel(int id, Object data, String content);
    }

    public void setCallback(InputPopupCallback callback) {
        this.callback = callback;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_input;
    }
}
