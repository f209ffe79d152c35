/*
 * Plays SVGA animations in SVGAImageView widgets through one shared parser, loading them from
 * bundled assets or from a URL. getInstance hands out one lazily built object, and getSVGAParser
 * fills its parser field. Both play methods read that field directly, so getSVGAParser must have
 * run first. Each play call stops and clears the view, decodes asynchronously, starts the
 * animation on success and then notifies an optional ParseCompletion.
 */
package com.ralrorex.dingding.tools;

import android.view.View;

import com.module.tools.network.HttpUtil;
import com.module.tools.util.AppCrashReport;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.URL;

import org.jetbrains.annotations.NotNull;

public class MySVGAParser {
    /**
     * Lazily created single instance; the second null check inside the lock stops two racing first
     * calls from each building one.
     */
    private static MySVGAParser sRoomManager;


    SVGAParser mSVGAParser;

    public static MySVGAParser getInstance(){
        if (sRoomManager == null){
            synchronized (MySVGAParser.class){
                if (sRoomManager == null){
                    sRoomManager = new MySVGAParser();
                }
            }
        }
        return sRoomManager;
    }

    /**
     * Fetches the library's shared parser on the first call and returns that same cached object
     * afterwards.
     */
    public SVGAParser getSVGAParser() {
        if (mSVGAParser == null){
            mSVGAParser = SVGAParser.Companion.shareParser();
        }
        return mSVGAParser;
    }

    public void playSvgFromAssets(String assets, SVGAImageView svgaImageView){
        playSvgFromAssets( assets,  svgaImageView,null);
    }
    public void playSvgFromAssets(String assets, SVGAImageView svgaImageView,ParseCompletion parseCompletion){
        // Stops and clears whatever the view shows before decoding, so an earlier animation does
        // not keep playing while this one loads.
        svgaImageView.setClearsAfterDetached(true);
        svgaImageView.stopAnimation(true);
        SVGAParser.ParseCompletion completion = new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                if (svgaImageView != null) {
                    // The caller's listener is notified only after the drawable is set and
                    // playback has started.
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.startAnimation();
                    if (parseCompletion != null){
                        parseCompletion.onComplete();
                    }
                }
            }

            @Override
            public void onError() {
                if (parseCompletion != null){
                    parseCompletion.onError();
                }
            }
        };

        // Decoding is asynchronous and reports back through completion.
        mSVGAParser.decodeFromAssets(assets, completion, null);
    }


    public void playSvgFromNetWork(String url, SVGAImageView svgaImageView){
        playSvgFromNetWork( url,  svgaImageView,null);
    }
    public void playSvgFromNetWork(String url, SVGAImageView svgaImageView,ParseCompletion parseCompletion){
        try {
            svgaImageView.setClearsAfterDetached(true);
            svgaImageView.stopAnimation(true);
            SVGAParser.ParseCompletion completion = new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                    if (svgaImageView != null) {
                        // Unlike the asset path, this makes the view visible and hands it the
                        // entity with setVideoItem instead of wrapping it in a drawable.
                        svgaImageView.setVisibility(View.VISIBLE);
                        svgaImageView.setVideoItem(videoItem);
                        svgaImageView.startAnimation();
                        if (parseCompletion != null){
                            parseCompletion.onComplete();
                        }
                    }
                }

                @Override
                public void onError() {
                    // A decode failure goes to crash reporting before the caller's listener hears
                    // of it.
                    AppCrashReport.reportNativeCrash(new HttpUtil.HttpException( "头饰播放失败==>onError"));
                    if (parseCompletion != null){
                        parseCompletion.onError();
                    }
                }
            };

            // new URL throws on a malformed address; the catch below only reports that, so the
            // caller's ParseCompletion is not called in that case.
            mSVGAParser.decodeFromURL(new URL(url), completion, null);

        } catch (Exception e) {
            e.printStackTrace();
            AppCrashReport.reportNativeCrash(new HttpUtil.HttpException( "头饰播放失败==>onError"+e.getMessage()));
        }

    }



    public void stopSvgAnimation(SVGAImageView svgaImageView){
        if (svgaImageView != null) {
            svgaImageView.setClearsAfterDetached(true);
            svgaImageView.stopAnimation(true);
        }
    }

    /**
     * Optional listener that receives no entity, only success or failure; the shorter overloads
     * pass null.
     */
    public interface ParseCompletion {
        void onComplete();
        void onError();
    }
}
