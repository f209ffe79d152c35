/*
 * Shows a wheel prize banner with the sender name, a round avatar, and the gift name, image and
 * count from a WheelAnimationInfo. The banner slides rl_content in from the right, holds it, then
 * slides it out to the left. showAnimation stores the info and calls _realShowAnimation, which
 * fills the views and starts an AnimatorSet. This view listens to that set, becoming visible on
 * start and gone on end before it calls the AnimationCallback.
 */
package com.ralrorex.dingding.custom_view.view.impl.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.room.WheelAnimationInfo;
import com.module.tools.util.ScreenUtils;

public class WheelAnimationView extends LinearLayout implements Animator.AnimatorListener{

    public TextView senderName;
    public RelativeLayout rl_content;
    public ImageView ivSender;
    public TextView goodsName;
    public TextView count;
    public ImageView ivGift;
    public LinearLayout ll_amation;


    /**
     * Context kept from construction and used for the image loads.
     */
    Context context;
    public WheelAnimationInfo info;
    private AnimationCallback animationCallback;

    public WheelAnimationView(Context context) {
        super(context);
        init(context);
    }

    public WheelAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.wheel_animation, this, true);
        doInitViews();
    }

    public void doInitViews() {
        senderName = (TextView) findViewById(R.id.sender_name);
        goodsName = (TextView) findViewById(R.id.goods_name);
        count = (TextView) findViewById(R.id.goods_count);
        rl_content = (RelativeLayout) findViewById(R.id.rl_content);
        ivSender = (ImageView) findViewById(R.id.iv_sender);
        ivGift = (ImageView) findViewById(R.id.iv_gift);
    }

    public void showAnimation(WheelAnimationInfo info) {
        this.info = info;
        this._realShowAnimation();
    }

    public void _realShowAnimation(){

        senderName.setText(info.nickName);
        ImageLoad.loadImageCircle(context,info.iconURL
                ,ivSender);
        goodsName.setText(info.giftName);
        ImageLoad.loadImage(context,info.giftURL
                ,ivGift,-1);
        // giftNum is shown as a plain number, with no X prefix.
        count.setText(String.valueOf(info.giftNum));


        // Keeps alpha at 1 for 200 ms; because it is the play step, its end decides when the
        // slide-out may begin.
        ObjectAnimator animationOut1 = ObjectAnimator.ofFloat(this, "alpha", new float[]{1f, 1f});
        animationOut1.setDuration(200);

        int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // Measures rl_content with no size limit in either direction.
        rl_content.measure(w, h);

        // Screen width in pixels, used as the slide distance both in and out.
        int screenWidth = ScreenUtils.getScreenWidth(getContext());

        // slide in from the right edge, hold, then slide out to the left
        ObjectAnimator animationIn = ObjectAnimator.ofFloat(rl_content, "translationX", new float[]{screenWidth, 0});
        animationIn.setDuration(2000);

        rl_content.measure(w, h);
        ObjectAnimator animationOut2 = ObjectAnimator.ofFloat(rl_content, "translationX", new float[]{0f, -screenWidth});
        animationOut2.setDuration(2000);
        animationOut2.setStartDelay(4500);
        AnimatorSet animSet = new AnimatorSet();
        // The slide-out waits for the 200 ms first step, then its 4500 ms delay, so it runs from
        // about 4700 to 6700 ms. The slide-in ends at 2000 ms, which leaves about 2.7 s at rest.
        animSet.play(animationOut1).with(animationIn).before(animationOut2);
        animSet.addListener(this);
        animSet.start();
    }




    @Override
    public void onAnimationStart(Animator animation) {
        this.setVisibility(VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Runs after the delayed slide-out ends, about 6.7 s after start, and hides the whole view
        // before the callback.
        this.setVisibility(GONE);
        if (animationCallback!= null)
            animationCallback.onAnimationEnd();
    }

    public void setAnimationCallback(AnimationCallback animationCallback) {
        this.animationCallback = animationCallback;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    public interface AnimationCallback{
        void onAnimationEnd();
    }
}
