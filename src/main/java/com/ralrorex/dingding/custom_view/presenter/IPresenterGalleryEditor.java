/*
 * Presenter contract for the gallery editor: the three pick actions behind its add tiles, plus a
 * callback for a finished image upload.
 */
package com.ralrorex.dingding.custom_view.presenter;

import com.ralrorex.dingding.custom_view.view.IViewGalleryEditor;
import com.ralrorex.dingding.model.bean.BackgroundImage;
import com.module.mvpframe.presenter.IPresenterBase;

public interface IPresenterGalleryEditor extends IPresenterBase<IViewGalleryEditor> {

    void selectPicture();
    void selectRoom();
    void selectUser();
    void uploadImageFinished(BackgroundImage image);

}
