/*
 * A generic single-field text prompt. show records an id and a payload, fills in an optional
 * title, prefilled text and button labels, then raises the keyboard after a short delay. Either
 * button hands the trimmed text, with the id and payload, to the callback, then clears the field
 * and dismisses. The next show therefore starts empty unless a hint is passed.
 */
package com.ralrorex.dingding.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.utils.KeyboardUtil;

public class InputDialog extends FullScreenDialog implements View.OnClickListener {
    /**
     * A tag chosen by the caller and echoed back to the callback, so one callback can serve
     * several prompts.
     */
    public int id;
    public Object data;
    public EditText info;
    public TextView cancel;
    public TextView ok;
    public InputDialogCallback callback;
    public TextView title;
    private Handler mHandler = new Handler();

    public InputDialog(@NonNull Context context) {
        super(context);
    }

    public InputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected InputDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.input_dialog;
    }

    @Override
    public void initViews(View mDialogView) {
        title = find_view(R.id.title);
        info = find_view(R.id.info);
        cancel = find_view(R.id.cancel);
        ok = find_view(R.id.ok);

        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // setCallback must have been called before a button is pressed, because both branches call
        // the callback directly.
        switch (v.getId()) {
            case R.id.ok:
                callback.ok(id, data, info.getText().toString().trim());
                info.setText("");
                dismiss();
                break;
            case R.id.cancel:
                callback.cancel(id, data, info.getText().toString().trim());
                info.setText("");
                dismiss();
                break;
        }
    }

    /**
     * Null or empty arguments keep the text already in the view, and labels set by an earlier call
     * are not reset. The hint is written as real field text, with the cursor placed at its end.
     */
    public void show(int id, String title, String hint, String leftText, String rightText, Object data) {
        this.id = id;
        this.data = data;
        show();
        if (!TextUtils.isEmpty(title)) {
            this.title.setText(title);
        }
        if (!TextUtils.isEmpty(hint)) {
            this.info.setText(hint);
            this.info.setSelection(hint.length());
        }
        if (!TextUtils.isEmpty(leftText)) {
            this.cancel.setText(leftText);
        }
        if (!TextUtils.isEmpty(rightText)) {
            this.ok.setText(rightText);
        }
        // The 200 ms delay lets the dialog window appear before the keyboard is requested for the
        // field.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showSoftInput(activity, info);
            }
        }, 200);

    }

    public void setCallback(InputDialogCallback callback) {
        this.callback = callback;
    }

    public interface InputDialogCallback {
        void ok(int id, Object data, String content);

        void cancel(int id, Object data, String content);
    }
}
