/*
 * Offers an app update. show stores an id and payload and shows the dialog. It puts the message
 * into the TextView named webView when non-empty, and resets to the update row. For a forced
 * update it relabels ok with main_version_now and hides cancel, so the user can only proceed.
 * Tapping ok switches to the progress row and calls ConfirmDialogCallback.startDownApk, leaving
 * the dialog open. The public tv_progress and seek_bar are never updated by this class. Cancel
 * only dismisses.
 */
package com.ralrorex.dingding.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrorex.dingding.R;

public class VersionDialog extends FullScreenDialog implements View.OnClickListener {

    public TextView ok;
    public TextView cancel;
    public TextView tv_progress;
    private LinearLayout ll_update;
    private LinearLayout ll_progress;
    public SeekBar seek_bar;
    private TextView webView;

    public Object data;
    public int id;

    /**
     * Must be set before ok is tapped; onClick calls it without a null check.
     */
    public ConfirmDialogCallback callback;


    public VersionDialog(@NonNull Context context) {
        super(context);
    }

    public VersionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected VersionDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void initViews(View view) {
        ok = find_view(R.id.ok);
        cancel = find_view(R.id.cancel);
        seek_bar = find_view(R.id.seek_bar);
        ll_update = find_view(R.id.ll_update);
        ll_progress = find_view(R.id.ll_progress);
        tv_progress = find_view(R.id.tv_progress);
        webView = find_view(R.id.webview);

        ok.setOnClickListener(this);
        cancel.setOnClickListener(this);

    }

    public void show(int id, boolean isForceUpdate, String content, Object data) {
        this.id = id;
        this.data = data;

        super.show();

        if (!TextUtils.isEmpty(content)) {
           webView.setText(content);
        }

        // Reset on every show, so a reopened dialog starts on the update row even if the last one
        // ended showing progress.
        ll_progress.setVisibility(View.GONE);
        ll_update.setVisibility(View.VISIBLE);

        // A forced update uses main_version_now and hides cancel; otherwise main_version is shown
        // and cancel is visible.
        ok.setText(isForceUpdate ? getActivity().getText(R.string.main_version_now) : getActivity().getText(R.string.main_version));
        cancel.setVisibility(isForceUpdate ? View.GONE : View.VISIBLE);
    }


    public void setCallback(ConfirmDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel: {
                dismiss();
                break;
            }
            case R.id.ok: {
                // Ok swaps the update row for the progress row but does not dismiss, so the dialog
                // stays up during the download.
                ll_update.setVisibility(View.GONE);
                ll_progress.setVisibility(View.VISIBLE);
                callback.startDownApk(id, data);
                break;
            }
        }
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.version_dialog;
    }

    public interface ConfirmDialogCallback {
        void startDownApk(int id, Object data);
    }
}
