/*
 * Headwear view for a mic seat; it adds no behavior and only exposes the inherited svga view as
 * headwearSvga.
 */
package com.ralrorex.dingding.custom_view;

import android.content.Context;
import android.util.AttributeSet;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * 麦位头饰：svga 头饰播放动画，其它地址按图片（含 gif）显示
 */
public class MicHeadView extends SvgAndImageView {
    /**
     * Same object as svga, assigned after each super constructor returns.
     */
    public SVGAImageView headwearSvga;

    public MicHeadView(Context context) {
        super(context);
        headwearSvga = svga;
    }

    public MicHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headwearSvga = svga;
    }

    public MicHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        headwearSvga = svga;
    }
}
