/*
 * Room background built on SvgAndImageView that fills the view with center crop and falls back to
 * a built-in drawable when there is no address.
 */
package com.ralrorex.dingding.custom_view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ralrorex.dingding.R;

/**
 * 房间背景：svga 背景播放动画，图片背景铺满，没有背景地址时显示默认背景
 */
public class RoomBgView extends SvgAndImageView {

    public RoomBgView(Context context) {
        super(context);
        init();
    }

    public RoomBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoomBgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        iv_bg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        svga.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Shows the default drawable until a real address is set.
        setViewData(null);
    }

    @Override
    public void setViewData(String url) {
        // A null or empty address first stops any running animation and hides the svga view, so an
        // earlier svga background is not left playing.
        if (TextUtils.isEmpty(url)) {
            stopAnimation();
            svga.setVisibility(GONE);
            iv_bg.setVisibility(VISIBLE);
            iv_bg.setImageResource(R.drawable.room_bg_view_default);
            return;
        }
        super.setViewData(url);
    }
}
