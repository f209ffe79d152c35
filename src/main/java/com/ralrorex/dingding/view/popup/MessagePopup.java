/*
 * Builds a partial-shadow dropdown with three rows (group chat, add friend and scan code). Each
 * row forwards its tap to an optional listener set through setListener.
 */
package com.ralrorex.dingding.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.ralrorex.dingding.R;
import com.lxj.xpopup.impl.PartShadowPopupView;

public class MessagePopup extends PartShadowPopupView {
    /**
     * Callbacks the host implements, one per row of the dropdown.
     */
    public interface onListener {

        void onClickGroupChat();

        void onClickAddFriend();

        void onClickScanCode();

    }

    public void setListener(onListener listener) {
        mListener = listener;
    }

    /**
     * May stay null; every click handler checks it, so taps are ignored until a listener is set.
     */
    private onListener mListener;

    public MessagePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_message;
    }

    @Override
    protected void onCreate() {
        // super.onCreate runs first so the layout from getImplLayoutId exists before the rows are
        // looked up.
        super.onCreate();

        LinearLayout ll_organize_group_chat = findViewById(R.id.ll_organize_group_chat);
        LinearLayout ll_add_friend = findViewById(R.id.ll_add_friend);
        LinearLayout ll_scan_code = findViewById(R.id.ll_scan_code);


        ll_organize_group_chat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickGroupChat();
                }
            }
        });

        ll_add_friend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickAddFriend();
                }
            }
        });

        ll_scan_code.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickScanCode();
                }
            }
        });

    }


}
