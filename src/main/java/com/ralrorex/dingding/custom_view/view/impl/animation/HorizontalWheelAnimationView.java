/*
 * Fills the inflated row from a RoomWheelListBean.DataBean and plays one AnimatorSet on
 * rl_content: a 1 s slide in from one screen width to the right, a 3 s hold, then a 1 s slide one
 * screen width to the left, 5 s in all. The view listens to its own set. It shows itself when the
 * set starts, and at the end it hides itself with GONE before calling the listener, so the caller
 * can start the next row there.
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
import com.ralrorex.dingding.network.bean.RoomWheelListBean;
import com.module.tools.util.ScreenUtils;

/**
 * One row of the wheel results (RoomWheelResultAdapter): the winner, the prize and its count slide
 * in from the right, hold, and slide out to the left; the end listener is told once per
 * showAnimation call.
 */
public class HorizontalWheelAnimationView extends LinearLayout implements Animator.AnimatorListener {

    public TextView senderName;
    public ImageView ivSender;
    public TextView goodsName;
    public ImageView ivGift;
    public TextView count;
    public RelativeLayout rl_content;

    public RoomWheelListBean.DataBean info;
    /**
     * Replaced by each showAnimation call; only the latest listener is told when a set ends.
     */
    private AnimationEndListener animationEndListener;

    public HorizontalWheelAnimationView(Context context) {
        super(context);
        init(context);
    }

    public HorizontalWheelAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Attaches wheel_animation to this view, so the children found below belong to this view.
        LayoutInflater.from(context).inflate(R.layout.wheel_animation, this, true);
        senderName = (TextView) findViewById(R.id.sender_name);
        ivSender = (ImageView) findViewById(R.id.iv_sender);
        goodsName = (TextView) findViewById(R.id.goods_name);
        ivGift = (ImageView) findViewById(R.id.iv_gift);
        count = (TextView) findViewById(R.id.goods_count);
        rl_content = (RelativeLayout) findViewById(R.id.rl_content);
    }

    public void showAnimation(RoomWheelListBean.DataBean info, AnimationEndListener animationEndListener) {
        this.info = info;
        this.animationEndListener = animationEndListener;

        senderName.setText(info.nickName);
        ImageLoad.loadImageCircle(getContext(), info.thumbIconUrl, ivSender);
        goodsName.setText(info.giftName);
        ImageLoad.loadImage(getContext(), info.giftUrl, ivGift, -1);
        count.setText(info.giftNum);

        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        // Starts a full screen width to the right, so the row begins off screen whatever its own
        // width.
        ObjectAnimator animationIn = ObjectAnimator.ofFloat(rl_content, "translationX", screenWidth, 0f);
        animationIn.setDuration(1000);
        ObjectAnimator animationOut = ObjectAnimator.ofFloat(rl_content, "translationX", 0f, -screenWidth);
        animationOut.setDuration(1000);
        // The delay counts from the end of animationIn, because the set plays animationOut after
        // it; this gap is the 3 s hold.
        animationOut.setStartDelay(3000);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(animationIn).before(animationOut);
        animSet.addListener(this);
        animSet.start();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        setVisibility(VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // This also runs when the set is cancelled, since Animator.cancel ends with
        // onAnimationEnd, so the listener is called either way.
        setVisibility(GONE);
        if (animationEndListener != null)
            animationEndListener.onAnimationEnd();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    public interface AnimationEndListener {
        void onAnimationEnd();
    }
}
