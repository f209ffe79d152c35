/*
 * View contract for a presenter-driven image: a Bitmap is shown plainly or blurred, each with an
 * optional fade flag, or a drawable resource is shown by id.
 */
package com.ralrorex.dingding.custom_view.view;

import android.graphics.Bitmap;

import com.ralrorex.dingding.custom_view.presenter.IPresenterLoadableImage;
import com.module.mvpframe.view.IViewBase;

public interface IViewLoadableImage extends IViewBase<IPresenterLoadableImage> {
    public void show(Bitmap bitmap, boolean fade);

    public void showBlur(Bitmap bitmap, boolean fade);

    public void show(Bitmap bitmap);

    public void show(int resId);

    public void showBlur(Bitmap bitmap);
}
