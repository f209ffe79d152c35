/*
 * A general confirm dialog with title, body, cancel and OK texts. show records the caller's id and
 * data and overrides only the texts that are not empty, keeping the layout's defaults for the
 * rest. Either button sends id and data to the callback and then dismisses.
 */
package com.ralrorex.dingding.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrorex.dingding.R;

import org.xml.sax.XMLReader;

public class ConfirmDialog extends FullScreenDialog
        implements View.OnClickListener {

    /**
     * Caller-chosen tag passed back to the callback with data, so one handler can tell dialogs
     * apart.
     */
    public int id;
    public Object data;
    public ConfirmDialogCallback callback;
    public TextView title;
    public TextView info;
    public TextView cancel;
    public TextView ok;

    public ConfirmDialog(@NonNull Context context) {
        super(context);
    }

    public ConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ConfirmDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void initViews(View view) {
        this.title = find_view(R.id.title);
        this.info = find_view(R.id.info);
        this.cancel = find_view(R.id.cancel);
        this.ok = find_view(R.id.ok);

        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);
    }

    /**
     * Every text argument is optional: null or empty keeps the layout's text. For example,
     * show(id, null, "Delete?", null, "Yes", item) changes only the body and the OK label.
     */
    public void show(int id, String title, String info, String cancel, String ok, Object data) {
        this.id = id;
        this.data = data;
        super.show();
        if (!TextUtils.isEmpty(title)) {
            this.title.setText(title);
        }
        if (!TextUtils.isEmpty(info)) {
            // The body is parsed as HTML, so simple markup such as bold tags renders. The tag
            // handler does nothing for unknown tags, which are dropped while their inner text is
            // kept.
            this.info.setText(Html.fromHtml(info, null, new Html.TagHandler() {
                @Override
                public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {

                }
            }));
        }
        if (!TextUtils.isEmpty(cancel)) {
            this.cancel.setText(cancel);
        }
        if (!TextUtils.isEmpty(ok)) {
            this.ok.setText(ok);
        }
    }

    public void setCallback(ConfirmDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.confirm_dialog;
    }

    @Override
    public void onClick(View v) {
        // The callback must be set before a button is tapped, because it is called without a null
        // check.
        switch (v.getId()) {
            case R.id.cancel:
                callback.cancel(id, data);
                dismiss();
                break;
            case R.id.ok:
                callback.ok(id, data);
                dismiss();
                break;
        }
    }

    /**
     * 确认/取消 回调
     */
    public interface ConfirmDialogCallback {
        void ok(int id, Object data);

        void cancel(int id, Object data);
    }
}
