/*
 * Runs a blocking Glide load in loadInBackground and passes the result to the presenter in
 * onLoadFinished. url is kept in a field between the two steps, so the presenter learns which
 * address the bitmap belongs to.
 */
package com.ralrorex.dingding.model.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.ralrorex.dingding.custom_view.presenter.IPresenterLoadableImage;
import com.module.uiframe.model.loader.ProgressLoader;

/**
 * Loads the picture at the bundle's "url" in the background and hands it to the loadable image
 * presenter, which shows and caches it.
 */
public class ImageLoader extends ProgressLoader<Bitmap, IPresenterLoadableImage> {
    private final Context context;
    private String url;

    public ImageLoader(Context context, IPresenterLoadableImage presenter) {
        super(context, presenter);
        this.context = context;
    }

    @Override
    public Bitmap loadInBackground(Bundle bundle) {
        url = bundle.getString("url");
        try {
            // submit().get() blocks until Glide finishes, which is allowed only off the main
            // thread. Any failure, interruption included, comes back as null.
            return Glide.with(context).asBitmap().load(url).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onLoadFinished(Bitmap bitmap) {
        // A failed load leaves the view as it was.
        if (bitmap != null) {
            getPresenter().setImage(url, bitmap);
        }
    }
}
