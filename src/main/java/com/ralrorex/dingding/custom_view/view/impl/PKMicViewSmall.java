/*
 * Shows a compact seat for a player in a PK room: it inflates pk_mic_small_view, loads a circular
 * avatar, and toggles the MicStatus select flag with an iv_bg highlight when the seat is tapped.
 * setUserData must store a status and pkType before taps are handled, because the click listener
 * reads both. pkType 1 shows the seat number and ignores taps. Other pkType values hide the number
 * and let any occupied seat be selected.
 */
package com.ralrorex.dingding.custom_view.view.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.room.MicStatus;

/**
 * pk房中 代表玩家的小麦位
 */

public class PKMicViewSmall extends LinearLayout {

    public PKMicViewSmall(Context context) {
        super(context);
        init(context);
    }


    public PKMicViewSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public PKMicViewSmall(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private ImageView iv, iv_bg;
    private TextView tv_index;
    private RelativeLayout rv_1;

    private MicStatus status;

    private Context activity;

    private void init(Context context) {
        activity = context;
        LayoutInflater.from(context).inflate(R.layout.pk_mic_small_view, this, true);
        doInitViews();
    }

    public void doInitViews() {
        iv = findViewById(R.id.iv);
       iv_bg = findViewById(R.id.iv_bg);
        tv_index = findViewById(R.id.tv_index);
        rv_1 = findViewById(R.id.rv_1);
        rv_1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read-only mode: with pkType 1 a tap leaves the selection untouched.
                if (pkType == 1)
                    return;

                // Any seat whose userId is non-empty and parses above zero toggles; there is no
                // check on which seat it is.
                if (!TextUtils.isEmpty(status.userId) && Integer.parseInt(status.userId) > 0) {
                    status.select = !status.select;
                    iv_bg.setVisibility(status.select ? View.VISIBLE : View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Stays 0 until setUserData runs, so taps are not blocked by default.
     */
    int pkType;

    public MicStatus getStatus() {
        return status;
    }

    public void setUserData(MicStatus status, int pkType) {

        if (status == null) {
            return;
        }
        // The seat number shows only for pkType 1; other types use GONE so the label also gives up
        // its layout space.
        if (pkType == 1) {
            iv_bg.setVisibility(INVISIBLE);
            tv_index.setVisibility(VISIBLE);
        } else {
            tv_index.setVisibility(GONE);
        }
        this.status = status;
        this.pkType = pkType;

        if (!TextUtils.isEmpty(status.thumbIconUrl)) {
            ImageLoad.loadImageCircle(activity, status.thumbIconUrl, iv);
        }
        // The text is set even while the label is GONE, so it is current whenever pkType 1 shows
        // it.
        tv_index.setText(status.seatId);
        // Reset before the occupancy check so an empty seat never shows a highlight left over from
        // earlier data.
        iv_bg.setVisibility(INVISIBLE);
        if (!TextUtils.isEmpty(status.userId) && Integer.parseInt(status.userId) > 0) {
            iv_bg.setVisibility(status.select ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
