/*
 * Shows one seat in a PK round: it inflates pk_mic_view, fills it with the seat id and a circular
 * avatar, and lets a tap toggle the seat's selection with the iv_bg highlight. setUserData stores
 * the MicStatus and pkType that the click listener later reads, so it has to run before the seat
 * can react to taps. The selection flag is written onto that MicStatus object, not kept in the
 * view, and each setUserData redraws the highlight from it.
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
import com.ralrorex.dingding.module.room.NewRoomManager;

/**
 * pk跳火 麦位玩家展示信息或操作
 */

public class PKMicView extends LinearLayout {

    public PKMicView(Context context) {
        super(context);
        init(context);
    }


    public PKMicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public PKMicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private ImageView iv, iv_bg;
    private TextView tv_index;
    private RelativeLayout rv_1;

    public MicStatus status;

    private Context activity;

    private void init(Context context) {
        activity = context;
        LayoutInflater.from(context).inflate(R.layout.pk_mic_view, this, true);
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
                // A pkType of 1 makes the seat display-only, so taps change nothing.
                if (pkType == 1)
                    return;

                // Only an occupied seat can be selected, meaning userId is non-empty and parses
                // above zero; for example "0" or "" skip the toggle.
                if (!TextUtils.isEmpty(status.userId) && Integer.parseInt(status.userId) > 0) {
                    //最后一个麦位不可选
                    if (!status.seatId.equals(NewRoomManager.getInstance().micStatusList.get(NewRoomManager.getInstance().micStatusList.size() - 1).seatId)) {
                        // Reached only when this seatId differs from the last entry of
                        // NewRoomManager's micStatusList, so the final seat never toggles.
                        status.select = !status.select;
                        iv_bg.setVisibility(status.select ? View.VISIBLE : View.INVISIBLE);
                    }
                }
            }
        });
    }

    int pkType;

    public MicStatus getStatus() {
        return status;
    }

    public void setUserData(MicStatus status, int pkType) {
        if (status == null) {
            return;
        }
        tv_index.setVisibility(VISIBLE);
        tv_index.setText(status.seatId);
        if (pkType == 1) {
            iv_bg.setVisibility(INVISIBLE);
        }
        this.status = status;
        this.pkType = pkType;

        // With an empty URL no load happens, so iv keeps whatever image it showed before.
        if (!TextUtils.isEmpty(status.thumbIconUrl)) {
            ImageLoad.loadImageCircle(activity, status.thumbIconUrl, iv);
        }
        // Clearing the highlight first keeps an empty seat from keeping the highlight of a
        // previous status; it reappears only for an occupied seat whose select is true.
        iv_bg.setVisibility(INVISIBLE);
        if (!TextUtils.isEmpty(status.userId) && Integer.parseInt(status.userId) > 0) {
            iv_bg.setVisibility(status.select ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
