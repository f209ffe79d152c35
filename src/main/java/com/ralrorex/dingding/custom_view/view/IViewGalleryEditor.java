/*
 * View contract for the gallery editor: beyond IViewBase, it lets the presenter push a newly added
 * BackgroundImage into the view.
 */
package com.ralrorex.dingding.custom_view.view;

import com.ralrorex.dingding.custom_view.presenter.IPresenterGalleryEditor;
import com.ralrorex.dingding.model.bean.BackgroundImage;
import com.module.mvpframe.view.IViewBase;

public interface IViewGalleryEditor extends IViewBase<IPresenterGalleryEditor> {
    void addNewPicture(BackgroundImage image);
}
