/*
 * Draws a ring countdown: a faint full circle, with a red arc that grows clockwise from the top. A
 * linear ValueAnimator moves progress from the start percentage up to 100, and each frame stores
 * the value and invalidates. onDraw then turns that value into a sweep angle. Only one animator is
 * kept at a time, because startProgress cancels the previous one first.
 */
package com.ralrorex.dingding.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.module.tools.util.PXUtil;

/**
 * 红色边框的圆形进度：startProgress 后在 duration 毫秒内从起始百分比走满一圈，
 * 走满时回调 countDownEnd；cancel 停止且不回调
 */
public class CircleWithRedBoradeProgressBar extends View {

    public interface onListener {
        void countDownEnd();
    }

    private onListener listener;
    /**
     * Current percentage. It is 0 until the first animation frame, so a fresh view shows only the
     * faint ring.
     */
    private float progress;
    private ValueAnimator animator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircleWithRedBoradeProgressBar(Context context) {
        super(context);
        init();
    }

    public CircleWithRedBoradeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 3 dp wide. onDraw insets the oval by half of it so the stroke is not
        // clipped at the view's edges.
        paint.setStrokeWidth(PXUtil.dip2px(3));
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    /**
     * @param start    起始进度，百分比
     * @param duration 走满一圈的毫秒数
     */
    public void startProgress(int start, int duration) {
        // Cancelling first sets the old run's own cancelled flag, so a restart never fires
        // countDownEnd for the previous run.
        cancel();
        animator = ValueAnimator.ofFloat(start, 100);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // This flag is per run. Animator.cancel also calls onAnimationEnd, so without the flag
            // a cancel would still report countDownEnd.
            boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && listener != null) {
                    listener.countDownEnd();
                }
            }
        });
        animator.start();
    }

    public void cancel() {
        if (animator != null) {
            animator.cancel();
            // Dropping the reference makes a second cancel() a no-op.
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = paint.getStrokeWidth() / 2;
        // Example: in a 100×100 px view with a 9 px stroke, the oval spans 4.5 to 95.5, so the
        // whole stroke stays inside the view.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        // This is ARGB white with alpha 0x33, that is 51 of 255, about 20%.
        paint.setColor(0x33FFFFFF);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#FF3B3B"));
        // The arc starts at -90°, the top of the circle, and sweeps 3.6° per percent. Progress 25
        // gives 90°, a clockwise quarter circle.
        canvas.drawArc(oval, -90, 360 * progress / 100, false, paint);
    }
}
