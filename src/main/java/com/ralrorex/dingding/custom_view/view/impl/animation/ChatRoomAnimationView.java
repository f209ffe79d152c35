/*
 * Plays a single chat room bubble that scrolls across the screen from right to left while fading
 * in. showAnimation stores an image URL, a text and a type, fills the bubble and starts an
 * AnimatorSet. The set's speed depends only on the screen width, so wider bubbles take
 * proportionally longer. The view is its own listener: it turns visible at the start and hides at
 * the end. The AnimationCallback hears the bubble's own crossing time before the run starts and
 * the end of the run.
 */
package com.ralrorex.dingding.custom_view.view.impl.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;

public class ChatRoomAnimationView extends LinearLayout implements Animator.AnimatorListener {
    private ChatRoomAnimationView.AnimationCallback animationCallback;
    public LinearLayout ll_chat_room_item;
    public TextView tv_chat_room_content;
    public ImageView iv_chat_room_notice;
    public ImageView iv_chat_room_thumb;

    Context context;
    private String url;
    private String name;
    /**
     * 0 picks the default bubble background and any other value the yellow one; 1 also shows the
     * notice icon when there is no URL.
     */
    private int type;

    public ChatRoomAnimationView(Context context) {
        super(context);
        init(context);
    }

    public ChatRoomAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatRoomAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.chat_room_animation, this, true);
        doInitViews();
    }

    public void doInitViews() {
        ll_chat_room_item = findViewById(R.id.ll_chat_room_item);
        iv_chat_room_thumb = findViewById(R.id.iv_chat_room_thumb);
        tv_chat_room_content = findViewById(R.id.tv_chat_room_content);
        iv_chat_room_notice = findViewById(R.id.iv_chat_room_notice);
    }

    // 开始显示动画
    public void showAnimation( String url,String name,int type) {
        this.url=url;
        this.name=name;
        this.type=type;
        _realShowAnimation();
    }

    public void _realShowAnimation() {
        // The thumbnail shows only when url is non-empty, and the notice icon only when url is
        // empty and type is 1. The two never show together, and with no url and a type other than
        // 1 neither is shown.
        iv_chat_room_thumb.setVisibility(TextUtils.isEmpty(url)?GONE:VISIBLE);
        iv_chat_room_notice.setVisibility(TextUtils.isEmpty(url)&&type==1?VISIBLE:GONE);
        if (!TextUtils.isEmpty(url)) {
            ImageLoad.loadImageCircle(getContext(), url, iv_chat_room_thumb);
        }else if(type==1){
            ImageLoad.loadImage(getContext(), R.mipmap.hot_notice_ic, iv_chat_room_notice);
        }
        tv_chat_room_content.setText(name);
        ll_chat_room_item.setBackgroundResource(type==0?R.drawable.shape_chat_room_r_10:R.drawable.shape_chat_room_yellow_r_10);

        initAnimation(ll_chat_room_item);

    }

    private void initAnimation(View rlScreen) {

        // Fades from 0.2 to 1 over the first 500 ms while the translation runs alongside it.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "alpha", 0.2f, 1f);
        objectAnimator.setDuration(500L);
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        ll_chat_room_item.measure(w, h);
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        // Travels from screenWidth to minus the bubble's measured width, a distance of screenWidth
        // + width, which is the same distance used for the duration below.
        ObjectAnimator translationXAnim = ObjectAnimator.ofFloat(rlScreen, "translationX",  screenWidth, -rlScreen.getMeasuredWidth());
        // Speed is in px per ms. With a 1080 px screen and dip2px(150) yielding 450, speed is 1530
        // / 5000 = 0.306, and a 600 px bubble then needs (600 + 1080) / 0.306 ≈ 5490 ms.
        double speed=(screenWidth+PXUtil.dip2px(150))*1.0/5000;
        // 速度=总路程/总时间；
        int duration=(int)((ll_chat_room_item.getMeasuredWidth()+screenWidth)*1.0/speed);
        translationXAnim.setDuration(duration);

        // Reported before the set starts, and only if the callback was set before showAnimation.
        // The value is the time in ms the bubble needs to move its own width: 600 / 0.306 ≈ 1960
        // ms in the example above.
        if(animationCallback!=null){
            animationCallback.onAnimationDurationSelf((int)(ll_chat_room_item.getMeasuredWidth()*1.0/speed));
        }

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimator).with(translationXAnim);
        animatorSet.addListener(this);
        animatorSet.start();
    }

    @Override
    public void onAnimationStart(Animator animator) {
        setVisibility(VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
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

        /**
         * Receives the time in ms the bubble takes to travel its own width at the current speed.
         */
        public abstract void onAnimationDurationSelf(int duration);
    }

    /**
     * 设置动画播放完毕的回调
     */
    public void setAnimationCallback(ChatRoomAnimationView.AnimationCallback animationCallback) {
        this.animationCallback = animationCallback;
    }


}
