/*
 * Stand-in for SVGAPlayer 2.5/2.6, com.opensource.svgaplayer.SVGAImageView (not served): an ImageView that
 * plays the frames of the SVGADrawable it holds at the entity's rate (looping), reporting onStep/onRepeat/
 * onPause to its SVGACallback; stop, pause, step to a frame, clear after detaching.
 */
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private SVGACallback callback;
    private ValueAnimator animator;
    private boolean clearsAfterDetached;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setClearsAfterDetached(boolean clearsAfterDetached) {
        this.clearsAfterDetached = clearsAfterDetached;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    public void startAnimation() {
        playFrom(0);
    }

    private void playFrom(int startFrame) {
        stopAnimator();
        if (!(getDrawable() instanceof SVGADrawable)) return;
        final SVGADrawable drawable = (SVGADrawable) getDrawable();
        final int frames = Math.max(1, drawable.getVideoItem().getFrames());
        int fps = Math.max(1, drawable.getVideoItem().getFPS());
        animator = ValueAnimator.ofInt(Math.min(startFrame, frames - 1), frames - 1);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration((frames - Math.min(startFrame, frames - 1)) * 1000L / fps);
        // Loops forever and never calls onFinished, whereas SVGAPlayer's view plays its loops
        // count (0 for endless) and then reports onFinished.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            int frame = (Integer) a.getAnimatedValue();
            drawable.setCurrentFrame(frame);
            if (callback != null) callback.onStep(frame, (frame + 1) / (double) frames);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                if (callback != null) callback.onRepeat();
            }
        });
        animator.start();
    }

    public void pauseAnimation() {
        stopAnimator();
        if (callback != null) callback.onPause();
    }

    public void stopAnimation() {
        stopAnimation(true);
    }

    public void stopAnimation(boolean clear) {
        stopAnimator();
        // Clearing rewinds to frame 0 here, while SVGAPlayer's view marks the drawable cleared so
        // that it draws nothing.
        if (clear && getDrawable() instanceof SVGADrawable) ((SVGADrawable) getDrawable()).setCurrentFrame(0);
    }

    public void stepToFrame(int frame, boolean andPlay) {
        stopAnimator();
        if (!(getDrawable() instanceof SVGADrawable)) return;
        ((SVGADrawable) getDrawable()).setCurrentFrame(frame);
        if (andPlay) playFrom(frame);
    }

    private void stopAnimator() {
        if (animator != null) {
            ValueAnimator a = animator;
            animator = null;
            a.removeAllListeners();
            a.removeAllUpdateListeners();
            a.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimator();
        if (clearsAfterDetached) setImageDrawable(null);
    }
}
