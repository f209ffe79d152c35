/*
 * Loads a bitmap by URL for an image view, serving it from UserCache when present and otherwise
 * starting an ImageLoader keyed by index. Both paths end in the view's show or showBlur, chosen by
 * a blur flag. load sets that flag, and it stays set after load returns until a bitmap is shown.
 */
package com.ralrorex.dingding.custom_view.presenter.impl;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.custom_view.presenter.IPresenterLoadableImage;
import com.ralrorex.dingding.custom_view.view.IViewLoadableImage;
import com.ralrorex.dingding.model.loader.ImageLoader;
import com.ralrorex.dingding.model.loader.LoaderStartOffset;
import com.module.mvpframe.presenter.impl.BasePresenter;

public class LoadableImageViewPresenter extends BasePresenter<IViewLoadableImage> implements IPresenterLoadableImage {
    /**
     * Pending blur request, cleared once a blurred image has been shown.
     */
    public boolean blur;
    /**
     * Index of the last loader started, passed to destoryLoader at the start of the next load.
     */
    public int lastIndex;

    public LoadableImageViewPresenter(AppCompatActivity context, IViewLoadableImage view) {
        super(context, view);
    }

    @Override
    public void load(int index, String url, boolean needBlur, boolean avoidRepeat) {
        destoryLoader(lastIndex);
        blur = needBlur;
        Bitmap bitmap = UserCache.getBitmapCache(url);
        if (bitmap != null) {
            if (blur) {
                getView().showBlur(bitmap, true);
                blur = false;
            } else {
                getView().show(bitmap, true);
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            // The loader id is LoaderStartOffset.LOADABLE_IMAGE_VIEW plus the index, so views with
            // distinct indexes get distinct loaders.
            restartLoader(LoaderStartOffset.LOADABLE_IMAGE_VIEW + index, bundle, new ImageLoader(getContext(), this));
            lastIndex = index;
        }
    }

    @Override
    public void setImage(String url, Bitmap bitmap) {
        if (blur) {
            getView().showBlur(bitmap, true);
            blur = false;
        } else {
            getView().show(bitmap, true);
        }
        // Because setImage caches the bitmap after showing it, a later load of the same URL skips
        // the loader.
        UserCache.putBitmapCache(url, bitmap);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onStart() {

    }
}
