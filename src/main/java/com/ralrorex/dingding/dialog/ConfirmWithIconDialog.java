/*
 * Shows a confirmation dialog with an image, a message and two buttons. The caller sets a
 * ConfirmWithIconDialogCallBack, then calls show(id, imgRes, info, cancel, ok, data), which stores
 * id and data, shows the dialog so its views get inflated, and then fills them. Tapping either
 * button reports id and data to the matching callback method and closes the dialog.
 */
package com.ralrorex.dingding.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrorex.dingding.R;

public class ConfirmWithIconDialog extends FullScreenDialog implements View.OnClickListener {
    public ImageView img;
    public TextView info,cancel,ok;
    public int id;
    public Object data;
    /**
     * Used by onClick without a null check, so set it before the buttons can be tapped.
     */
    public ConfirmWithIconDialogCallBack callback;

    public ConfirmWithIconDialog(@NonNull Context context) {
        super(context);
    }

    public ConfirmWithIconDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ConfirmWithIconDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.confirm_with_icon_dialog;
    }

    @Override
    public void initViews(View rootView) {
        info = (TextView) find_view(R.id.info);
        cancel = (TextView) find_view(R.id.cancel);
        ok = (TextView) find_view(R.id.ok);
        img = (ImageView) find_view(R.id.img);
        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);
    }

    public void show(int id, int imgRes, String info, String cancel, String ok, Object data){
        this.id = id;
        this.data = data;
        // Showing first runs onCreate and initViews, which assign info, cancel, ok and img before
        // they are written below.
        show();
        // Null or empty strings keep the layout's default texts.
        if (!TextUtils.isEmpty(info)){
            this.info.setText(info);
        }
        if (!TextUtils.isEmpty(cancel)){
            this.cancel.setText(cancel);
        }
        if (!TextUtils.isEmpty(ok)){
            this.ok.setText(ok);
        }
        // Android never assigns resource id 0, so 0 here means keep the layout's own image.
        if (imgRes!=0){
            // The image is set as the view's background, not its source drawable.
            this.img.setBackgroundResource(imgRes);
        }


    }

    public void setCallback(ConfirmWithIconDialogCallBack callback){
        this.callback = callback;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancel:
                // The stored id and data from show() go back to the callback, and only then is the
                // dialog dismissed.
                callback.cancel(id, data);
                dismiss();
                break;
            case R.id.ok:
                callback.ok(id, data);
                dismiss();
                break;
        }
    }
    public interface ConfirmWithIconDialogCallBack {
        void cancel(int id, Object data);
        void ok(int id, Object data);
    }

}
