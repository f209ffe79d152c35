/*
 * Wraps a plain Dialog that plays an SVGA animation from assets. The dialog is built once, in the
 * constructor. show and dismiss post their work to a Handler bound to the constructing thread's
 * looper, and exceptions are printed rather than thrown.
 */
package com.ralrorex.dingding.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.tools.MySVGAParser;
import com.opensource.svgaplayer.SVGAImageView;

public class LoadingDialog {
    private Dialog dialog;
    private SVGAImageView mLoadingImage;
    /**
     * Created with the looper of the thread that builds this object, so construct it on a thread
     * that has a looper, normally the UI thread.
     */
    Handler mHandler = new Handler();

    public LoadingDialog(Context context) {
        initData(context);
    }

    private void initData(Context context) {
        try {
            View mLoadingView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
            mLoadingImage = mLoadingView.findViewById(R.id.svga);
            if (dialog != null) {
                dialog.cancel();
                dialog = null;
            }
            dialog = new Dialog(context, R.style.LoadingDialogTheme);
            dialog.setContentView(mLoadingView);
            // Outside taps are ignored, but the back key can still cancel it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            // Stops any earlier playback on the view before starting the asset animation.
            mLoadingImage.stopAnimation(true);
            MySVGAParser.getInstance().playSvgFromAssets("loading/loading.svga", mLoadingImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show() {
        try {
            // Does nothing if construction failed and left dialog null, or if the dialog is
            // already showing.
            if (dialog != null && !dialog.isShowing()) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            dialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void dismiss() {
        try {
            if (dialog == null) {
                return;
            }
            // Posting to the same handler as show keeps a dismiss ordered after a show that was
            // posted earlier; the animation is stopped before the window closes.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mLoadingImage != null) {
                        MySVGAParser.getInstance().stopSvgAnimation(mLoadingImage);
                    }
                    dialog.dismiss();
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
