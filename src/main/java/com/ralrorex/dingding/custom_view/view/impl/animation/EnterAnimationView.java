/*
 * Plays a room entry effect for a SocketRoomEnterBean. It sets the entrant's alias and round
 * avatar, plays the enter effect as an SVGA from its network URL, and after 500 ms slides a banner
 * in and out. The slide is an AnimatorSet built inside a Runnable posted to mHandler, with this
 * view as its listener. The view therefore turns visible when the set starts, hides when it ends,
 * and then calls the AnimationCallback.
 */
package com.ralrorex.dingding.custom_view.view.impl.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.network.socket.SocketRoomEnterBean;
import com.ralrorex.dingding.tools.MySVGAParser;
import com.opensource.svgaplayer.SVGAImageView;

public class EnterAnimationView extends LinearLayout implements Animator.AnimatorListener {
    private EnterAnimationView.AnimationCallback animationCallback;
    private HorizontalScrollView scroll;
    private LinearLayout ll_bg;
    public TextView senderName;
    public ImageView ivSender;
    public SVGAImageView svag;
    Context context;
    public SocketRoomEnterBean info;
    public static int GLOBAL_ANIMATION_DURATION=5000;
    public EnterAnimationView(Context context) {
        super(context);
        init(context);
    }

    public EnterAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EnterAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.enter_animation, this, true);
        doInitViews();
    }

    public void doInitViews() {

        senderName = findViewById(R.id.sender_name);
        svag = findViewById(R.id.svga_img);
        scroll = findViewById(R.id.scroll);
        ivSender = findViewById(R.id.iv_sender);
        ll_bg = findViewById(R.id.ll_bg);
    }

    // 开始显示动画
    public void showAnimation(SocketRoomEnterBean info) {
        this.info = info;
        _realShowAnimation();
    }

    /**
     * Created while the view is constructed, so it posts to the looper of the constructing thread,
     * which must have one.
     */
    Handler mHandler=new Handler();

    public void _realShowAnimation() {

        senderName.setText(info.getAlias());
        ImageLoad.loadImageCircle(context, info.getThumbIconURL(), ivSender, -1);


        String url = info.getEnterEffects();
        // The SVGA starts right away, 500 ms before the banner animation.
        if (svag != null) {
            svag.setVisibility(View.VISIBLE);
            MySVGAParser.getInstance().playSvgFromNetWork(url, svag);
        }

        // The delay gives the SVGA a 500 ms head start; the view is only made visible when the set
        // inside this Runnable starts.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A 200 ms anchor for the set; the slide-out is chained after it.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 1f);
                objectAnimator.setDuration(200L);
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

                scroll.measure(w, h);
                // Slides in from its own measured width rather than the screen width, so a wider
                // banner starts further right; the measure call supplies that width before layout.
                ObjectAnimator translationXScrollInAnim = ObjectAnimator.ofFloat(scroll, "translationX", scroll.getMeasuredWidth(), 0f);
                long duration = 1500l;
                translationXScrollInAnim.setDuration(duration);

                scroll.measure(w, h);
                ObjectAnimator translationXScrollOutAnim = ObjectAnimator.ofFloat(scroll, "translationX", 0f, -scroll.getMeasuredWidth());
                long duration1 = 1500l;
                translationXScrollOutAnim.setDuration(duration1);
                // Chained after the 200 ms anchor with a 1700 ms delay, the out move runs from
                // 1900 to 3400 ms, leaving the banner still for 400 ms after its 1500 ms entry.
                // Counting the post delay, the run ends about 3900 ms after showAnimation.
                long startDelay1 = 1700l;
                translationXScrollOutAnim.setStartDelay(startDelay1);

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(objectAnimator).with(translationXScrollInAnim).before(translationXScrollOutAnim);
                // The qualified this is needed because a bare this inside the Runnable refers to
                // the Runnable.
                animatorSet.addListener(EnterAnimationView.this);
                animatorSet.start();
            }
        }, 500);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        setVisibility(VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Runs after the slide-out ends; the view is hidden before the callback is told.
        setVisibility(View.GONE);
        if (animationCallback != null) {
            animationCallback.onAnimationEnd();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    /**
     * 动画播放完毕的回调
     */
    public interface AnimationCallback {
        public abstract void onAnimationEnd();
    }

    /**
     * 设置动画播放完成的回调方法
     */
    public void setAnimationCallback(EnterAnimationView.AnimationCallback animationCallback) {
        this.animationCallback = animationCallback;
    }
}
