/*
 * Shows a URL either as an SVGA animation or as an image in an inflated layout, and keeps only the
 * matching child visible after each load. Every setViewData overload funnels into the
 * three-argument form, where tag picks the image style: 1 gives a circular image and 2 gives
 * CENTER_INSIDE scaling. startAnimation, stopAnimation and clearAnimation act only while the SVGA
 * child is visible, so they do nothing after an image load.
 */
package com.ralrorex.dingding.custom_view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.tools.MySVGAParser;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * 处理svga加载
 */
public class SvgaAndImageView extends LinearLayout {
    public ImageView iv_bg;
    public SVGAImageView svga;
    public SvgaAndImageView(Context context) {
        super(context);
        init(context);
    }

    public SvgaAndImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SvgaAndImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.svga_and_image_layout, this, true);
        iv_bg = (ImageView)findViewById(R.id.iv);
        svga = (SVGAImageView)findViewById(R.id.svga);
    }


    public void setViewData(String url){
        setViewData(url,0,true);
    }


    /**
     * isTalk is passed on unchanged as tag.
     */
    public void setViewData(String url,int isTalk){
        setViewData(url,isTalk,true);
    }

    public void stopAnimation(){
        if (svga!=null&&svga.getVisibility()==VISIBLE){
            if (svga.isAnimating()){
                MySVGAParser.getInstance().stopSvgAnimation(svga);
            }
        }
    }

    /**
     * Resumes the already loaded SVGA without loading the URL again.
     */
    public void startAnimation(){
        if (svga!=null&&svga.getVisibility()==VISIBLE){
            if (!svga.isAnimating()){
                svga.startAnimation();
            }
        }
    }

    /**
     * Overrides View.clearAnimation, so any call to it on this view also stops a running SVGA.
     */
    @Override
    public void clearAnimation(){
        if (svga!=null&&svga.getVisibility()==VISIBLE){
            if (svga.isAnimating()){
                svga.stopAnimation(true);
            }
        }
    }
    /**
     * 正常的显示
     * @param url
     */
    public void setViewData(String url,int tag,boolean isRepeat){
        if (TextUtils.isEmpty(url)){
            return;
        }
        // Tag 2 hides both children, but a branch below makes one of them visible again, so only
        // the CENTER_INSIDE scale type lasts.
        if (tag==2){
            //副标签播放原图资源
            svga.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            iv_bg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            svga.setVisibility(INVISIBLE);
            iv_bg.setVisibility(INVISIBLE);
        }
        if (url.endsWith(".svga")){
            // A previous animation is stopped before the new URL plays.
            svga.stopAnimation(true);
            if (svga!=null){
                svga.setVisibility(VISIBLE);
                iv_bg.setVisibility(GONE);
                MySVGAParser.getInstance().playSvgFromNetWork(url, svga);
            }
        }else {
            // Tag 1 sets CENTER_INSIDE after the circle load; every other tag uses the plain
            // loader.
            if (tag==1){
                ImageLoad.loadImageCircle(getContext(),url,iv_bg);
                iv_bg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }else {
                ImageLoad.loadImage(getContext(), url, iv_bg,-1);
            }
            svga.setVisibility(GONE);
            iv_bg.setVisibility(VISIBLE);
        }
    }

}
