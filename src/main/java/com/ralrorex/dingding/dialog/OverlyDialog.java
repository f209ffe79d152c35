/*
 * A centered confirm dialog whose two buttons report a caller-chosen id to the callback and then
 * dismiss. Whether back or an outside tap can close it depends on the host: it is cancelable in
 * RoomActivity, not in MainActivity, and left at the default in any other activity.
 */
package com.ralrorex.dingding.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.MainActivity;
import com.ralrorex.dingding.module.room.RoomActivity;

public class OverlyDialog extends FullScreenDialog implements View.OnClickListener {
    public int id;
    public TextView cancel;
    public TextView ok;
    public OverlyDialogCallback callback;

    public OverlyDialog(@NonNull Context context) {
        super(context);
    }

    public OverlyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected OverlyDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setCallback(OverlyDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.overly_dialog;
    }

    @Override
    public void initViews(View mDialogView) {
        // In MainActivity the user can leave only through ok or cancel, so every close reaches the
        // callback; in RoomActivity a back press or outside tap closes it without any callback.
        if (getActivity() instanceof RoomActivity) {
            setCanceledOnTouchOutside(true);
            setCancelable(true);
        } else if (getActivity() instanceof MainActivity) {
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }


        cancel = find_view(R.id.cancel);
        ok = find_view(R.id.ok);
        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A callback must be set before either button is pressed; it runs before dismiss.
        switch (v.getId()) {
            case R.id.ok:
                callback.overlayOk(id);
                dismiss();
                break;
            case R.id.cancel:
                callback.overlayCancel(id);
                dismiss();
                break;
        }
    }

    /**
     * The id is stored before show so the click handler reports the id of this call.
     */
    public void show(int id) {
        this.id = id;
        show();
    }

    /**
     * Overrides the base dialog's placement so the content sits in the middle of the window.
     */
    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    public interface OverlyDialogCallback {
        void overlayOk(int id);

        void overlayCancel(int id);
    }
}
