/*
 * Holds one room face entry: an index, type, name, a gif int and normal plus gray images, given as
 * Drawables with optional Bitmaps.
 */
package com.ralrorex.dingding.model.bean.room_face;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class RoomFace {

    public int faceIndex;
    public int type;
    public String name;
    public Bitmap bitmap;
    public Drawable drawable;
    public Bitmap bitmapGray;
    public Drawable drawableGray;
    public int gif;

    /**
     * The argument order puts each Drawable before its Bitmap, normal pair first, then gray pair,
     * which differs from the field order.
     */
    public RoomFace(int faceIndex, int type, String name, Drawable drawable, Bitmap bitmap, Drawable drawableGray, Bitmap bitmapGray, int gif) {
        this.faceIndex = faceIndex;
        this.type = type;
        this.name = name;
        this.drawable = drawable;
        this.bitmap = bitmap;
        this.drawableGray = drawableGray;
        this.bitmapGray = bitmapGray;
        this.gif = gif;
    }

    /**
     * Drawable-only form that leaves bitmap and bitmapGray null, so code reading them must check
     * for null.
     */
    public RoomFace(int faceIndex, int type, String name, Drawable drawable, Drawable drawableGray, int gif) {
        this.faceIndex = faceIndex;
        this.type = type;
        this.name = name;
        this.drawable = drawable;
        this.drawableGray = drawableGray;
        this.gif = gif;
    }
}
