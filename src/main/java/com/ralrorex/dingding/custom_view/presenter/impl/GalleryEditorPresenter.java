/*
 * Drives the gallery editor's picker flow: selectPicture launches a single-image picker, and
 * onActivityResult turns returned data into BackgroundImage entries. Results for request codes 1
 * and 2 become user and room entries that go straight to the view through addNewPicture, as do
 * images passed to uploadImageFinished. A picked picture's path goes to sendBackgroundImage
 * instead.
 */
package com.ralrorex.dingding.custom_view.presenter.impl;

import android.app.Activity;
import android.chico.android.image.Chico;
import android.chico.android.image.util.MimeType;
import android.chico.android.image.util.SelectMode;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.custom_view.presenter.IPresenterGalleryEditor;
import com.ralrorex.dingding.custom_view.view.IViewGalleryEditor;
import com.ralrorex.dingding.model.bean.BackgroundImage;
import com.module.mvpframe.presenter.impl.BasePresenter;

import java.util.ArrayList;

public class GalleryEditorPresenter extends BasePresenter<IViewGalleryEditor> implements IPresenterGalleryEditor {
    public GalleryEditorPresenter(AppCompatActivity context, IViewGalleryEditor view) {
        super(context, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onStart() {

    }


    @Override
    public void selectPicture() {
        // Request code 0 here is the one onActivityResult matches to read the picked path; one
        // image is requested, with no cropping.
        Chico.with(getView().getActivity_()).mimeType(MimeType.IMAGE)
                .selectMode(SelectMode.MODE_SINGLE)
                .crop(false).result(0).launch();
    }

    @Override
    public void selectRoom() {
    }

    @Override
    public void selectUser() {
    }

    @Override
    public void uploadImageFinished(BackgroundImage image) {
        if (image != null) {
            getView().addNewPicture(image);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and null data are ignored for every request code.
        if(resultCode == Activity.RESULT_OK && data!=null){
            switch (requestCode) {
                case 0: {
                    // Only the first path in the output list is used, and an empty or missing list
                    // is skipped.
                    ArrayList<String> paths = data.getStringArrayListExtra("output");
                    if(paths!=null && !paths.isEmpty())
                    sendBackgroundImage(paths.get(0), 0);
                    break;
                }
                case 1:
                    BackgroundImage user = new BackgroundImage();
                    user.bgImgUrl = data.getStringExtra("bgImgUrl");
                    user.hrefId = data.getStringExtra("hrefId");
                    // hrefType 1 marks a user entry and 2 a room entry; the adapter shows its
                    // badge for both.
                    user.hrefType = 1;
                    getView().addNewPicture(user);

                    break;
                case 2:
                    BackgroundImage room = new BackgroundImage();
                    room.bgImgUrl = data.getStringExtra("bgImgUrl");
                    room.hrefId = data.getStringExtra("hrefId");
                    room.hrefType = 2;
                    getView().addNewPicture(room);

                    break;
            }
        }
    }

    /**
     * Packs the path and hrefType into a Bundle under the keys path and hrefType.
     */
    public void sendBackgroundImage(String path, int hrefType) {
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        bundle.putInt("hrefType", hrefType);
    }
}
