/*
 * Presenter contract for an image view that loads by URL, optionally blurred, and receives the
 * decoded bitmap through setImage.
 */
package com.ralrorex.dingding.custom_view.presenter;

import android.graphics.Bitmap;

import com.ralrorex.dingding.custom_view.view.IViewLoadableImage;
import com.module.mvpframe.presenter.IPresenterBase;

public interface IPresenterLoadableImage extends IPresenterBase<IViewLoadableImage> {
    void load(int lastIndex, String url, boolean blur, boolean avoidRepeat);
    void setImage(String url, Bitmap bitmap);
}
