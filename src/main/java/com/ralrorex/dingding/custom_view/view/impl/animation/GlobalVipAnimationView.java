/*
 * Shows a banner for a VIP user. showAnimation stores a VipGlobal, fills the global_vip_animation
 * layout with the nickname, a VIP title, the avatar and a level badge, then runs an AnimatorSet.
 * The set slides the content in from the right, holds it, and slides it out to the left. The view
 * becomes visible when the set starts, and it hides itself and notifies AnimationCallback when the
 * set ends. Any exception while filling or starting the banner is routed to the same end path.
 */
package com.ralrorex.dingding.custom_view.view.impl.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.room.VipGlobal;
import com.module.tools.util.ChangeImgUrlRule;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.GetResourcesUtils;
import com.module.tools.util.ScreenUtils;

/**
 * Acts as the listener of its own AnimatorSet, so showing and hiding follow the set's start and
 * end.
 */
public class GlobalVipAnimationView extends LinearLayout implements Animator.AnimatorListener {
    public ImageView ivSender;
    public TextView senderName;
    public RelativeLayout rl_content;
    public TextView vip;
    Context context;

    /**
     * The banner in progress, set by showAnimation before any view is filled.
     */
    public VipGlobal info;

    public GlobalVipAnimationView(Context context) {
        super(context);
        init(context);
    }

    public GlobalVipAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GlobalVipAnimationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.global_vip_animation, this, true);
        doInitViews();
    }

    public ImageView iv_vip;

    public void doInitViews() {
        senderName = findViewById(R.id.sender_name);
        iv_vip = findViewById(R.id.iv_vip);
        rl_content = findViewById(R.id.rl_content);
        ivSender = findViewById(R.id.iv_sender);
        vip = findViewById(R.id.vip);

    }

    public void showAnimation(VipGlobal info) {
        this.info = info;
        _realShowAnimation();// 真正显示动画
    }

    public void _realShowAnimation() {
        try {
            senderName.setText(info.nickName);
            // A non-empty name from the info wins; otherwise the title comes from the vip_name
            // string array.
            if (!TextUtils.isEmpty(info.name)) {
                vip.setText(info.name);
            } else {
                String[] array = getContext().getResources().getStringArray(R.array.vip_name);
                // The vip level is 1-based into the vip_name array. A level of 0 or a level past
                // the array size throws ArrayIndexOutOfBoundsException, the catch logs it, and
                // the banner ends without the animation.
                vip.setText(array[info.vip - 1]); //加载该id下数组的资源
            }
            ImageLoad.loadImageCircle2(context, DeviceUtil.isEmulator() ? ChangeImgUrlRule.ChangeUrlWithRule(info.thumbIconURL, "50") : info.thumbIconURL, ivSender, -1);
            // The badge drawable is looked up by a name built from the level; for example vip 3
            // gives "vip_leavel_3".
            int localDrawableResId = GetResourcesUtils.getDrawableId(getContext(), "vip_leavel_" + info.vip);
            iv_vip.setImageResource(localDrawableResId);
            // 最终需要展示的视图的透明度(0到1之间的任一个值) , 1.0 - 不透明; 0 - 全透明
            ObjectAnimator showAnimation = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 1.0f);
            showAnimation.setDuration(200);
            int width = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

            rl_content.measure(width, height);
            int recWidth = ScreenUtils.getScreenWidth(getContext());
            // 从屏幕右边到原点移动完成
            ObjectAnimator rightInAnimation = ObjectAnimator.ofFloat(rl_content, "translationX", recWidth, 0f);
            rightInAnimation.setDuration(2 * 1000);
            rl_content.measure(width, height);
            // 从原点到屏幕左边完成
            ObjectAnimator leftOutAnimation = ObjectAnimator.ofFloat(rl_content, "translationX", 0f, -recWidth);
            leftOutAnimation.setDuration(2 * 1000);
            // The exit waits 4.5 s after the 200 ms showAnimation ends, so it runs from 4.7 s to
            // 6.7 s and the set ends there.
            leftOutAnimation.setStartDelay(4500);
            // 使用动画集合控制一系列动画
            AnimatorSet mAnimatorSet = new AnimatorSet();
            // before() ties the exit to showAnimation, not to the 2 s slide-in, which is why the
            // delay counts from 200 ms.
            mAnimatorSet.play(showAnimation).with(rightInAnimation).before(leftOutAnimation);
            mAnimatorSet.addListener(this);
            mAnimatorSet.start();
        }catch (Exception e){
            e.printStackTrace();
            // The end handler is called directly, with no Animator, so the view is hidden and the
            // callback still fires even though nothing animated. An owner waiting on
            // onAnimationEnd therefore still hears back.
            onAnimationEnd(null);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        //动画开始的时候,设置可以显示
        setVisibility(VISIBLE);
    }

    /**
     * Runs when the set finishes, or from the catch above; it hides the banner before notifying
     * the owner.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        //隐藏视图
        setVisibility(GONE);
        if (null != animationCallback) {
            animationCallback.onAnimationEnd();
        }

    }

    public void setAnimationCallback(AnimationCallback animationCallback) {
        this.animationCallback = animationCallback;
    }

    public interface AnimationCallback {
        void onAnimationEnd();
    }

    /**
     * After a cancel the framework also calls onAnimationEnd, where the hiding and notifying
     * happen.
     */
    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
    /**
     * Written by setAnimationCallback and read in onAnimationEnd; when it is null, nobody is told
     * that a banner ended.
     */
    private AnimationCallback animationCallback;
}
