/*
 * A two-field editor for a notice title and body, with a live character counter for the body. show
 * stores the id and the given texts, prefills any that are non-empty, and focuses the title with
 * the keyboard after 200 ms. ok hands the trimmed title and body to the callback, while cancel
 * hands over only the id. Both clear the body, hide the keyboard and dismiss.
 */
package com.ralrorex.dingding.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.utils.KeyboardUtil;

public class NoticeInputDialog extends FullScreenDialog implements View.OnClickListener {
    public int id;
    private String titleStr;
    private String noticeInfo;
    public EditText title;
    public TextView tv_left;
    public EditText info;
    public TextView cancel;
    public TextView ok;
    public NoticeInputDialogCallback callback;
    Handler mHandler = new Handler();

    public NoticeInputDialog(@NonNull Context context) {
        super(context);
    }

    public NoticeInputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected NoticeInputDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.notice_input_dialog;
    }

    @Override
    public void initViews(View mDialogView) {
        title = find_view(R.id.title);
        info = find_view(R.id.info);
        cancel = find_view(R.id.cancel);
        ok = find_view(R.id.ok);
        tv_left = find_view(R.id.tv_left);


        info.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the body length against 1500, for example "42/1500"; the watcher only
                // displays the count and does not trim the text.
                tv_left.setText(info.getText().length() + "/1500");
            }
        });


        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                //提交数据---
                callback.ok(id, title.getText().toString().trim(), info.getText().toString().trim());
                // Only the body is cleared; the title keeps its text until a later show passes a
                // non-empty one.
                info.setText("");
                KeyboardUtil.hideSoftInput(activity);
                dismiss();
                break;
            case R.id.cancel:
                callback.cancel(id);
                info.setText("");
                KeyboardUtil.hideSoftInput(activity);
                dismiss();
                break;
        }
    }

    /**
     * Null or empty arguments leave the fields as they were, so a title from an earlier use can
     * remain.
     */
    public void show(int id, String title, String info) {
        this.id = id;
        this.titleStr = title;
        this.noticeInfo = info;
        show();

        if (!TextUtils.isEmpty(title)) {
            this.title.setText(title);
        }
        if (!TextUtils.isEmpty(info)) {
            this.info.setText(info);
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The explicit NoticeInputDialog.this is needed because the String parameter named
                // title hides the EditText field here.
                KeyboardUtil.showSoftInput(activity, NoticeInputDialog.this.title);
            }
        }, 200);

    }

    public void setCallback(NoticeInputDialogCallback callback) {
        this.callback = callback;
    }


    public interface NoticeInputDialogCallback {
        void ok(int id, String title, String info);

        void cancel(int id);
    }
}
