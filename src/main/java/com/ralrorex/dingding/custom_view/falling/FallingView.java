/*
 * Drops one 44dp picture per adapter item from above the top to the bottom of the view, over and
 * over, until stopped. startFalling clears any earlier run and waits for layout. It then creates
 * one ImageView and one repeating ObjectAnimator per item, and keeps them in the view tree and the
 * animators list, which stopFalling empties again. A click hides a picture and posts a
 * GetGlobalRedPacketEvent. The next repeat of that picture's animator moves it to a new column and
 * shows it again.
 */
package com.ralrorex.dingding.custom_view.falling;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cj.customwidget.page.falling.FallingAdapter;
import com.module.tools.util.PXUtil;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.event.GetGlobalRedPacketEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 天降红包：adapter 里每一项对应一个红包，从顶部随机位置、随机延时落到底部，落完再从顶部落下，
 * 直到 stopFalling。点中的红包消失，并发出 GetGlobalRedPacketEvent 去抢红包
 */
public class FallingView extends FrameLayout {
    private final Random random = new Random();
    /**
     * Every running animator, kept so stopFalling can cancel them; with ValueAnimator.INFINITE
     * they would otherwise never end.
     */
    private final List<Animator> animators = new ArrayList<>();
    private FallingAdapter adapter;

    public FallingView(Context context) {
        super(context);
    }

    public FallingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FallingAdapter adapter) {
        this.adapter = adapter;
    }

    public void startFalling() {
        // Without this, a second call would stack a new set of pictures on top of the old one.
        stopFalling();
        if (adapter == null) {
            return;
        }
        // 等布局完成、知道宽高后再放红包
        post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < adapter.getCount(); i++) {
                    addItem();
                }
            }
        });
    }

    public void stopFalling() {
        for (Animator animator : animators) {
            animator.cancel();
        }
        animators.clear();
        removeAllViews();
    }

    private void addItem() {
        final int size = PXUtil.dip2px(44);
        final ImageView item = new ImageView(getContext());
        item.setImageResource(R.drawable.falling_red_packet);
        // Random left edge in [0, width - size), so the picture stays inside the view. Math.max
        // keeps nextInt's bound at least 1: a width of 0 gives bound 1 and x 0 instead of an
        // IllegalArgumentException.
        item.setTranslationX(random.nextInt(Math.max(1, getWidth() - size)));
        item.setTranslationY(-size);
        addView(item, new LayoutParams(size, size));
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(INVISIBLE);
                EventBus.getDefault().post(new GetGlobalRedPacketEvent());
            }
        });
        // The height is read once here, so a later resize of the view is not picked up.
        ObjectAnimator animator = ObjectAnimator.ofFloat(item, TRANSLATION_Y, -size, getHeight());
        animator.setInterpolator(new LinearInterpolator());
        // Each picture falls at its own speed (2500 to 4499 ms per fall) after a first delay of 0
        // to 3999 ms, so they do not move in step; the delay applies only before the first fall.
        animator.setDuration(2500 + random.nextInt(2000));
        animator.setStartDelay(random.nextInt(4000));
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                item.setTranslationX(random.nextInt(Math.max(1, getWidth() - size)));
                item.setVisibility(VISIBLE);
            }
        });
        animator.start();
        animators.add(animator);
    }
}
