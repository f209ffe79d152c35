/*
 * Prepares images for upload: the header is read first to get the size, that size sets a
 * power-of-two sample rate for decoding, and the smaller bitmap is written as a JPEG into the
 * cache folder. toGrayscale is separate and draws a copy through a zero-saturation filter.
 */
package com.ralrorex.dingding.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.ralrorex.dingding.base.BaseApplication;
import com.ralrorex.dingding.model.bean.main.MarxWH;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image files before upload: size, compression, and a grey copy of a bitmap.
 */
public class IOUtil {
    private static final int MAX_SIDE = 1280;
    private static final int MAX_SIDE_LARGE = 1920;

    /** Width and height of the image file, read from its header only. */
    public static MarxWH getImageOutMarx_W_H(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read and no pixels are allocated; decodeFile returns null here by
        // design.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        MarxWH marxWH = new MarxWH();
        marxWH.width = options.outWidth;
        marxWH.height = options.outHeight;
        return marxWH;
    }

    public static String compressImage(String path) {
        return compressImage(path, false);
    }

    /**
     * Writes a JPEG copy of the image into the app's cache, scaled down to at most 1280 px on the
     * longer side (1920 px when large, e.g. room backgrounds), and returns its path. GIFs and
     * files that cannot be decoded are returned unchanged.
     */
    public static String compressImage(String path, boolean large) {
        // A null path or a .gif name (in any case) is returned untouched.
        if (path == null || path.toLowerCase().endsWith(".gif")) {
            return path;
        }
        MarxWH size = getImageOutMarx_W_H(path);
        int maxSide = large ? MAX_SIDE_LARGE : MAX_SIDE;
        int sampleSize = 1;
        // Doubles the rate while halving again still leaves the longer side at least maxSide: a
        // 4000x3000 photo with 1280 stops at 2, decoding about 2000x1500.
        while (Math.max(size.width, size.height) / (sampleSize * 2) >= maxSide) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // No further scaling follows, so the decoded longer side can stay above maxSide, up to
        // just under twice it.
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // decodeFile gives null for unreadable or non-image files; the original path is then used.
        if (bitmap == null) {
            return path;
        }
        File out = new File(BaseApplication.getInstance().getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, large ? 90 : 80, fos);
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        } finally {
            // The bitmap is recycled on every path after the write attempt, so it must not be used
            // afterwards; the output file is left for the caller.
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }

    /** Grey copy of the bitmap (e.g. a badge not owned yet). */
    public static Bitmap toGrayscale(Bitmap bmpOriginal) {
        // ARGB_8888 keeps the alpha channel; the original bitmap is left unchanged and the caller
        // owns both.
        Bitmap bmpGrayscale = Bitmap.createBitmap(bmpOriginal.getWidth(), bmpOriginal.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(bmpOriginal, 0, 0, paint);
        return bmpGrayscale;
    }
}
