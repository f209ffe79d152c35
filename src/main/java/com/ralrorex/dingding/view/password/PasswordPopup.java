/*
 * Builds a focusable window from popup_password, sets the title, and wires the OK and cancel
 * buttons to one listener callback. The entry is read from pswView at click time, so the popup
 * buffers nothing itself. Without a listener, OK does nothing and cancel only closes the window.
 */
package com.ralrorex.dingding.view.password;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralrorex.dingding.R;

/**
 * Bottom popup asking for a numeric password under a title. OK hands the entry to the listener
 * with isOk true only when it has mPswCount digits (the caller then dismisses the popup); cancel
 * closes the popup and hands over what was typed with isOk false.
 */
public class PasswordPopup extends PopupWindow {

    public interface OnPopWindowClickListener {
        void onPopWindowClickListener(String str, boolean isOk);
    }

    public PasswordView pswView;
    /** Digits a complete entry has; keep it equal to the count given to pswView. */
    public int mPswCount = 6;
    private OnPopWindowClickListener mListener;

    public PasswordPopup(Context context, String title) {
        // The final true makes the window focusable so the password field can take keyboard input.
        // The width fills the parent and the height wraps the layout.
        super(LayoutInflater.from(context).inflate(R.layout.popup_password, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View root = getContentView();
        ((TextView) root.findViewById(R.id.tv_title)).setText(title);
        pswView = root.findViewById(R.id.psw_view);
        // A background drawable, here fully transparent, is set so that setOutsideTouchable can
        // close the window on touches outside it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        root.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null text is read as an empty string, so the listener never receives null.
                // With mPswCount 6, "1234" gives isOk false and "123456" gives true.
                String str = pswView.getText() == null ? "" : pswView.getText().toString();
                if (mListener != null) {
                    mListener.onPopWindowClickListener(str, str.length() == mPswCount);
                }
            }
        });
        root.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window is dismissed before the callback, so the listener already sees it
                // closed.
                dismiss();
                if (mListener != null) {
                    mListener.onPopWindowClickListener(pswView.getText() == null ? "" : pswView.getText().toString(), false);
                }
            }
        });
    }

    public void setListener(OnPopWindowClickListener listener) {
        mListener = listener;
    }
}
