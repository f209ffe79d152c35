/*
 * Shows a message with a single confirm button. show stores an id and an opaque payload, shows the
 * dialog, and then replaces the message and button label only when non-empty strings are given.
 * Empty or null strings keep whatever the layout or an earlier call set. Tapping ok returns the
 * stored id and payload unchanged through TipDialogCallback.tipEnter, if a callback is set, and
 * then dismisses.
 */
package com.ralrorex.dingding.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrorex.dingding.R;

public class TipDialog extends FullScreenDialog implements View.OnClickListener {

    public TextView info;
    public TextView ok;

    public TipDialogCallback callback;

    public int id;
    /**
     * Opaque payload. This class only stores it and hands it back in tipEnter.
     */
    public Object data;

    public TipDialog(@NonNull Context context) {
        super(context);
    }

    public TipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected TipDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void initViews(View view) {
        info = find_view(R.id.info);
        ok = find_view(R.id.ok);

        ok.setOnClickListener(this);
    }

    public void show(int id, String tip, String text, Object data) {
        this.id = id;
        this.data = data;

        super.show();

        // The text is set after super.show(). For example, show(1, null, "OK", x) keeps the
        // previous message but relabels the button.
        if (!TextUtils.isEmpty(tip)) {
            info.setText(tip);
        }

        if (!TextUtils.isEmpty(text)) {
            ok.setText(text);
        }
    }


    public void setCallback(TipDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok: {
                // The callback runs before dismiss, so it sees the dialog still showing.
                if (null != callback) {
                    callback.tipEnter(id, data);
                }

                dismiss();
                break;
            }
        }
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.tip_dialog;
    }

    public interface TipDialogCallback {
        void tipEnter(int id, Object data);
    }
}
