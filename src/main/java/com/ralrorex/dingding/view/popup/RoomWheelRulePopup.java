/*
 * A bottom sheet that sizes its content from the screen width and loads one rule image into it.
 * Taps on the blank area and on the back arrow both go to onClick, which closes the sheet.
 */
package com.ralrorex.dingding.view.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.module.tools.util.ScreenUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * Rules of a room game (wheel, sea, bottle, star): the picture at the URL the game's base info
 * gives, in a bottom sheet as tall as the games' own popups.
 */
public class RoomWheelRulePopup extends BasePopupWindow implements View.OnClickListener {

    private ImageView iv_blank;
    private ImageView iv_back;
    private ImageView iv_rule;
    private LinearLayout ll_content;

    public RoomWheelRulePopup(@NonNull Context context, String url) {
        super(context);
        iv_blank = findViewById(R.id.iv_blank);
        iv_back = findViewById(R.id.iv_back);
        iv_rule = findViewById(R.id.iv_rule);
        ll_content = findViewById(R.id.ll_content);

        iv_blank.setOnClickListener(this);
        iv_back.setOnClickListener(this);

        ViewGroup.LayoutParams lp = ll_content.getLayoutParams();
        lp.width = ScreenUtils.getScreenWidth(getContext());
        // The sheet keeps a 750:1120 width-to-height ratio at full screen width. On a 1080 px wide
        // screen, 1080 * 1120 / 750 = 1612.8, which is truncated to 1612 px.
        lp.height = (int) (ScreenUtils.getScreenWidth(getContext()) * 1120 / 750.0);
        ll_content.setLayoutParams(lp);

        ImageLoad.loadImage(getContext(), url, iv_rule, -1);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_wheel_rule);
    }

    @Override
    public void onClick(View v) {
        // Every registered view should close the sheet, so no id check is needed.
        dismiss();
    }
}
