/*
 * Shows one URL either as an SVGA animation or as an image or GIF loaded through ImageLoad, inside
 * an inflated layout that holds an ImageView and an SVGAImageView. setViewData stores the URL,
 * picks the path from how the URL ends, and leaves only one of the two children visible.
 * startAnimation, stopAnimation and pauseAnimation then branch on whether the SVGA child is
 * visible, so they depend on setViewData having run first. GIF control goes through the Glide
 * GifDrawable held by the ImageView.
 */
package com.ralrorex.dingding.custom_view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.tools.MySVGAParser;
import com.module.tools.util.Logger;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * 加载Svg  gif
 */
public class SvgAndImageView extends LinearLayout {
    public ImageView iv_bg;
    public SVGAImageView svga;
    /**
     * Last non-empty URL given to setViewData; startAnimation replays it, and stop and pause test
     * it for .gif.
     */
    String url;
    public SvgAndImageView(Context context) {
        super(context);
        init(context);
    }

    public SvgAndImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SvgAndImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.svga_and_image_layout_new, this, true);
        iv_bg = findViewById(R.id.iv);
        svga = findViewById(R.id.svga);
    }


    /**
     * A null or empty URL returns before anything is stored, so the previous url and the visible
     * child stay as they were.
     */
    public void setViewData(String url){
        if (TextUtils.isEmpty(url)){
            return;
        }
        this.url = url;

          // The SVGA test is case-sensitive and matches only the suffix, while the GIF test
          // lower-cases the URL and matches anywhere: "a.GIF?x=1" takes the GIF path, but "a.SVGA"
          // takes the static image path.
          if (url.endsWith(".svga")) {
              playSvga(url);
          } else if (url.toLowerCase().contains(".gif")) {// 播放gif
              ImageLoad.loadImagGif(getContext(), url, iv_bg,-1);
              svga.setVisibility(GONE);
              iv_bg.setVisibility(VISIBLE);
          } else {
              ImageLoad.loadImage(getContext(), url, iv_bg,-1);
              svga.setVisibility(GONE);
              iv_bg.setVisibility(VISIBLE);
          }
    }

    private void playSvga(String url) {
        MySVGAParser.getInstance().playSvgFromNetWork(url, svga);
        svga.setVisibility(VISIBLE);
        iv_bg.setVisibility(GONE);
    }


    /**
     * 启动播放
     */
    public void startAnimation(){
        // A visible but idle SVGA is played again from the stored URL through playSvga rather than
        // resumed.
        if (svga!=null&&svga.getVisibility()==VISIBLE&&!svga.isAnimating()){
            playSvga(url);
            Logger.d("svga==>startAnimation");
        }else {
            // Otherwise only a GifDrawable already in the ImageView is restarted; a static image
            // is left alone.
            if (iv_bg.getDrawable()!=null&&iv_bg.getDrawable() instanceof GifDrawable){
                if (!((GifDrawable) iv_bg.getDrawable()).isRunning()){
                    ((GifDrawable) iv_bg.getDrawable()).start();
                    Logger.d("GifDrawable==>startAnimation");
                }
            }
        }
    }

    /**
     * 停止播放
     */
    public void stopAnimation(){
        if (svga!=null&&svga.getVisibility()==VISIBLE){
            MySVGAParser.getInstance().stopSvgAnimation(svga);
        }else if (!TextUtils.isEmpty(url)&&url.toLowerCase().contains(".gif")){
            if (iv_bg.getDrawable()!=null&&iv_bg.getDrawable() instanceof GifDrawable){
                if (((GifDrawable)iv_bg.getDrawable()).isRunning()){
                    ((GifDrawable)iv_bg.getDrawable()).stop();
                }
            }
        }
    }

    /**
     * 暂停播放
     */
    public void pauseAnimation(){
        // GIFs have no real pause here: the drawable is stopped, just as in stopAnimation.
        if (svga!=null&&svga.getVisibility()==VISIBLE){
            if (svga.isAnimating()){
                svga.pauseAnimation();
                Logger.d("svga==>pauseAnimation");
            }
        }else {
            if (!TextUtils.isEmpty(url)&&url.toLowerCase().contains(".gif")){
                if (iv_bg.getDrawable()!=null&&iv_bg.getDrawable() instanceof GifDrawable){
                    if (((GifDrawable)iv_bg.getDrawable()).isRunning()){
                        ((GifDrawable)iv_bg.getDrawable()).stop();
                        Logger.d("GifDrawable==>stopAnimation");
                    }
                }
            }
        }
    }
}
