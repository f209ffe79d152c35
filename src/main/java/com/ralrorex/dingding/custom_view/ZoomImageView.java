/*
 * Image view that does its own matrix zoom. A fitted base matrix is rebuilt whenever the image or
 * the size changes, and gestures add scale and translation on top of it. scale tracks zoom
 * relative to that fitted state, clamped to 1..MAX_SCALE. After each change the matrix is
 * corrected so the image is centered or fills to the edges.
 */
package com.ralrorex.dingding.custom_view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可缩放的大图：图片先居中完整显示，双指缩放（1~4 倍）、放大后拖动、双击在 1 倍和 2 倍间切换；
 * 单击和长按交给 OnZoomImageViewSingleClickListener
 */
public class ZoomImageView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;

    public interface OnZoomImageViewSingleClickListener {
        void onClick();

        void onLongClick();
    }

    private OnZoomImageViewSingleClickListener listener;
    private final Matrix zoomMatrix = new Matrix();
    /**
     * Zoom relative to the fitted image, not to pixel size; 1 means the resetZoom state.
     */
    private float scale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public ZoomImageView(Context context) {
        super(context);
        init(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // MATRIX scale type is needed for setImageMatrix to take effect.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (listener != null) {
                    listener.onClick();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (listener != null) {
                    listener.onLongClick();
                }
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Example: at scale 1 the factor is 2; at 2.5 it is 1 / 2.5, which returns to 1
                // around the tap point.
                zoomBy((scale > 1f ? 1f : 2f) / scale, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Dragging is allowed only when zoomed in, and applyMatrix then closes any gap at
                // the edges.
                if (scale > 1f) {
                    zoomMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }
        });
    }

    public void setListener(OnZoomImageViewSingleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetZoom();
    }

    /**
     * 图片按比例缩放到完整显示在中间
     */
    private void resetZoom() {
        Drawable d = getDrawable();
        // zoomMatrix is still null if the super constructor sets a drawable before fields are
        // initialized. Width 0 means there is no layout yet, and onSizeChanged resets later.
        // Drawables without an intrinsic size are left alone.
        if (d == null || zoomMatrix == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        scale = 1f;
        // Example: a 2000x1000 image in a 1000x1000 view is scaled by 0.5 to 1000x500 and placed
        // 250 px from the top.
        zoomMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        setImageMatrix(zoomMatrix);
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // The factor is recomputed from the clamped result: scale 3 with factor 2 gives target 4
        // and factor 4/3.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        factor = target / scale;
        scale = target;
        zoomMatrix.postScale(factor, factor, focusX, focusY);
        applyMatrix();
    }

    /**
     * 图片比控件小的方向居中，比控件大的方向不留空边
     */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d != null) {
            RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            zoomMatrix.mapRect(rect);
            // Example: in a view 1000 wide, an image 1200 wide with its left edge at 50 gives dx
            // -50, closing the gap; an image 800 wide is centered instead.
            float dx = rect.width() <= getWidth() ? getWidth() / 2f - rect.centerX()
                    : rect.left > 0 ? -rect.left : rect.right < getWidth() ? getWidth() - rect.right : 0;
            float dy = rect.height() <= getHeight() ? getHeight() / 2f - rect.centerY()
                    : rect.top > 0 ? -rect.top : rect.bottom < getHeight() ? getHeight() - rect.bottom : 0;
            zoomMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(zoomMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always consumed, so the view keeps getting the rest of each gesture.
        return true;
    }
}
