/*
 * Shows a message with a single confirm button using the tip_with_gray_dialog layout. show stores
 * an id and an opaque payload, shows the dialog, and then sets the message and button label only
 * when non-empty strings are given. Empty or null strings keep earlier text. Tapping ok returns
 * the id and payload through this class's own TipDialogCallback, if one is set, and then
 * dismisses. That nested interface is a separate type from TipDialog.TipDialogCallback, so a
 * listener written for one does not fit the other.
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

public class TipWithGrayDialog extends FullScreenDialog implements View.OnClickListener {

    public TextView info;
    public TextView ok;

    public TipDialogCallback callback;

    public int id;
    /**
     * Payload returned unchanged in tipEnter.
     */
    public Object data;

    public TipWithGrayDialog(@NonNull Context context) {
        super(context);
    }

    public TipWithGrayDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected TipWithGrayDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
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

        // For example, show(2, "", null, x) leaves both the message and the button label as they
        // were.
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
                // The callback runs before dismiss.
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
        return R.layout.tip_with_gray_dialog;
    }

    public interface TipDialogCallback {
        void tipEnter(int id, Object data);
    }
}
