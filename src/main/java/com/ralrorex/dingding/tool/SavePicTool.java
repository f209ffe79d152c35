/*
 * Shows a one-item list dialog over an activity. Picking the item saves the given bitmap to the
 * gallery through View2PicUtils, or shows a toast when the bitmap is null. After the dialog is
 * shown, its window width is set to half the display width.
 */
package com.ralrorex.dingding.tool;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.module.tools.util.ToastUtil;
import com.module.tools.util.View2PicUtils;

public class SavePicTool {
    public static void showSaveDialog(final Activity context,final Bitmap bitmap){
        String[] items = {"保存图片"};
        AlertDialog.Builder listDialog =
                new AlertDialog.Builder(context);
        listDialog.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // which is the index into items; index 0 is the only entry.
                if(which == 0){
                    if(bitmap != null){
                        View2PicUtils.saveImageToGallery(context, bitmap);
                    }else {
                        ToastUtil.show("bitmap为空");
                    }
                }
            }
        });
        AlertDialog alertDialog = listDialog.create();
        alertDialog.show();
        //***** 用于设置AlertDialog的宽度为屏幕一半 *****
        Display d = context.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        // For example, a 1080-pixel-wide display gives a dialog width of 540.
        lp.width = (int) (d.getWidth() * 0.5); //宽度为屏幕宽度一半
        alertDialog.getWindow().setAttributes(lp);
        //*****
    }
}
