/*
 * Shows a gift banner built from the global_base_animation layout. showAnimation stores a
 * PresentAnimationInfo, fills the sender and receiver names and avatars, gift image, price, count,
 * and an optional box row or activity tag, and starts an SVGA background. One AnimatorSet then
 * slides content and background in from the right, scrolls wide content left, and after a hold
 * slides both out to the left. Visibility follows the set: shown at its start, hidden at its end,
 * when the background is stopped and AnimationCallback is told. A tap on the banner asks OnClick
 * to join the room named in the current info.
 */
package com.ralrorex.dingding.custom_view.view.impl.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.tools.MySVGAParser;
import com.module.tools.im.chat_room.bean.PresentAnimationInfo;
import com.module.tools.util.ChangeImgUrlRule;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * The view listens to its own AnimatorSet, so onAnimationStart and onAnimationEnd drive its
 * visibility and cleanup.
 */
public class GlobalBaseAnimationView extends LinearLayout implements Animator.AnimatorListener {
    public static int GLOBAL_ANIMATION_DURATION = 5 * 1000;
    private static final String TAG = "GlobalAnimationView";
    /**
     * Called from onAnimationEnd after each banner; it may be null, in which case nobody is told.
     */
    private AnimationCallback animationCallback;
    public ImageView ivSender;
    public ImageView ivReceiver;
    public ImageView ivGift;
    public TextView senderName;
    public TextView receiverName;
    public TextView goodsName;
    public TextView count;
    public TextView tv_send_label;
    /**
     * Holds the label as the layout first set it. Each show restores it before the level check, so
     * level wording from an earlier banner does not carry over on a reused view.
     */
    private CharSequence defaultSendLabel;
    public TextView box_name;
    /**
     * 盒子
     */
    public LinearLayout ll_box;
    /**
     * 活动角标
     */
    public TextView tv_active_msg;
    /**
     * 礼物价格
     */
    public TextView tv_gift_price;
    public RelativeLayout rl_content;
    public LinearLayout ll_amation;
    public HorizontalScrollView scroll;
    Context context;
    /**
     * 背景动画
     */
    public SVGAImageView iv_bg;
    /**
     * Target of join-room requests from taps on ll_amation; null disables them.
     */
    public GlobalBaseAnimationView.OnClick callback;

    public void setCallback(GlobalBaseAnimationView.OnClick callback) {
        this.callback = callback;
    }

    /**
     * Set by showAnimation and read again by the click listener, so a tap uses the info shown
     * last.
     */
    public PresentAnimationInfo info;

    public GlobalBaseAnimationView(Context context) {
        super(context);
        init(context);
    }

    public GlobalBaseAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GlobalBaseAnimationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Shared by all constructors. Inflating with attach true makes the children findable from this
     * view in doInitViews.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.global_base_animation, this, true);
        doInitViews();
    }

    public void doInitViews() {
        senderName = findViewById(R.id.sender_name);
        receiverName = findViewById(R.id.receiver_name);
        goodsName = findViewById(R.id.goods_name);
        tv_send_label = findViewById(R.id.tv_send_label);
        defaultSendLabel = tv_send_label.getText();
        count = findViewById(R.id.goods_count);
        rl_content = findViewById(R.id.rl_content);
        ivSender = findViewById(R.id.iv_sender);
        ivReceiver = findViewById(R.id.iv_receiver);
        ivGift = findViewById(R.id.iv_gift);
        ll_amation = findViewById(R.id.ll_amation);
        box_name = findViewById(R.id.box_name);
        ll_box = findViewById(R.id.ll_box);
        tv_active_msg = findViewById(R.id.tv_active_msg);
        scroll = findViewById(R.id.scroll);
        iv_bg = findViewById(R.id.iv_bg);
        tv_gift_price = findViewById(R.id.tv_gift_price);


        // Forwards a tap only when a callback exists and roomId is above 0. A roomId of 0 or less
        // is treated as no room.
        ll_amation.setOnClickListener(v -> {
            if (null == callback) return;
            if (info.roomId > 0) {
                callback.attemptJoinRoom((int) info.roomId);
            }


        });
    }


    /**
     * Stores the info first, because _realShowAnimation reads it throughout. Every call creates
     * and starts a new AnimatorSet.
     */
    public void showAnimation(PresentAnimationInfo info) {
        this.info = info;
        _realShowAnimation();// 真正显示动画
    }

    public void _realShowAnimation() {
        senderName.setText(info.fromNickName);
        // An emulator gets the avatar URL rewritten by ChangeUrlWithRule with "50", and a device
        // uses it unchanged. The receiver avatar follows the same rule, and the gift image follows
        // it with "80".
        ImageLoad.loadImageCircle2(context, DeviceUtil.isEmulator() ? ChangeImgUrlRule.ChangeUrlWithRule(info.fromIconURL, "50") : info.fromIconURL, ivSender, -1);
        // Only type 1 shows the box row and its name; other types hide it so no earlier box
        // remains.
        if (info.type == 1) {
            ll_box.setVisibility(VISIBLE);
            box_name.setText(info.boxName);
        } else {
            ll_box.setVisibility(GONE);
        }
        // Restored ahead of the branch below, since only one of its paths writes level wording.
        tv_send_label.setText(defaultSendLabel);
        //活动
        if (!TextUtils.isEmpty(info.activityMsg)) {
            tv_active_msg.setText(info.activityMsg);
            tv_active_msg.setVisibility(VISIBLE);
        } else {
            tv_active_msg.setVisibility(GONE);
            // The label only gets level wording when there is no activity message and the level is
            // positive; otherwise it shows the text the layout started with. Levels 3 and above all
            // map to the last wording.
            if (info.borderLevel > 0) {
                tv_send_label.setText(info.borderLevel == 1 ? "一掷千金" :
                        info.borderLevel == 2 ? "财大气粗" : "富可敌国");
            }
        }
        //特效
        playBg(info.trackType);

        receiverName.setText(info.toNickName);
        // 接收者头像
        ImageLoad.loadImageCircle2(context, DeviceUtil.isEmulator() ? ChangeImgUrlRule.ChangeUrlWithRule(info.toIconURL, "50") : info.toIconURL, ivReceiver, -1);
        // 物品名字
        goodsName.setText(info.giftName);
        // 物品图
        ImageLoad.loadImage(context, DeviceUtil.isEmulator() ? ChangeImgUrlRule.ChangeUrlWithRule(info.giftURL, "80") : info.giftURL, ivGift, -1);
        // 礼物价格
        tv_gift_price.setText(String.valueOf(info.giftPrice));
        // 数量
        count.setText(String.valueOf(info.giftNum));
        // 最终需要展示的视图的透明度(0到1之间的任一个值) , 1.0 - 不透明; 0 - 全透明
        ObjectAnimator showAnimation = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 1.0f);
        showAnimation.setDuration(200);
        // UNSPECIFIED specs measure each child at its full natural width, ignoring the parent's
        // bounds. The overflow check below relies on this, so measuring must follow the text
        // updates.
        int width = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        ll_amation.measure(width, height);
        int recWidth = ScreenUtils.getScreenWidth(getContext());

        // 从屏幕右边到原点移动完成
        ObjectAnimator rightInAnimation = ObjectAnimator.ofFloat(scroll, "translationX", recWidth, 0f);
        rightInAnimation.setDuration(1 * 1000);
        scroll.measure(width, height);
        // 从屏幕右边到原点移动完成
        ObjectAnimator rightInAnimation1 = ObjectAnimator.ofFloat(iv_bg, "translationX", recWidth, 0f);
        rightInAnimation1.setDuration(1 * 1000);
        iv_bg.measure(width, height);

        rl_content.measure(width, height);
        iv_bg.measure(width, height);
        // This view uses a 70 dp left margin for the scroll container, reapplied on each show.
        int defaultPaddingLift = PXUtil.dip2px(70);
        // 滚动容器设置左边距
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scroll.getLayoutParams();
        layoutParams.leftMargin = defaultPaddingLift;
        scroll.setLayoutParams(layoutParams);



        // Overflow is measured against screen width minus 130 dp. Example: a 1080 px screen at
        // density 3 leaves 1080 - 390 = 690 px. Content 800 px wide gives gapWidth 110, so
        // rl_content moves to -110 over 1 s, starting at 1 s when the slide-in ends. Content 600
        // px wide gives -90, so the move targets 0 with zero duration and delay.
        int gapWidth = rl_content.getMeasuredWidth() - (recWidth - PXUtil.dip2px(130));
        ObjectAnimator leftAnimator = ObjectAnimator.ofFloat(rl_content, "translationX", 0, gapWidth > 0 ? -gapWidth : 0);
        leftAnimator.setDuration(gapWidth > 0 ? (1 * 1000) : 0);
        // 如果滚动容器可以显示所有内容, 则不滚动.
        leftAnimator.setStartDelay(gapWidth > 0 ? (1 * 1000) : 0);

        // 从原点到屏幕左边完成
        ObjectAnimator leftOutAnimation = ObjectAnimator.ofFloat(scroll, "translationX", 0f, -recWidth);
        leftOutAnimation.setDuration(1 * 1000);
        leftOutAnimation.setStartDelay(6 * 1000);
        // 从原点到屏幕左边完成
        ObjectAnimator leftOutAnimation1 = ObjectAnimator.ofFloat(iv_bg, "translationX", 0f, -recWidth);
        leftOutAnimation1.setDuration(1 * 1000);
        leftOutAnimation1.setStartDelay(6 * 1000);

        // 使用动画集合控制一系列动画
        AnimatorSet mAnimatorSet = new AnimatorSet();
        // Both before() calls are relative to showAnimation, not to the slide-ins or the content
        // scroll, so the exit delays count from 200 ms.
        mAnimatorSet.play(showAnimation).with(rightInAnimation).with(rightInAnimation1).with(leftAnimator).before(leftOutAnimation).before(leftOutAnimation1);
        mAnimatorSet.addListener(this);
        mAnimatorSet.start();
    }

    /**
     * trackType 0 plays the full SVGA asset and any other value plays the base asset; nothing
     * plays when iv_bg is absent.
     */
    private void playBg(int trackType) {
        if (iv_bg != null) {
            String svgaUrl = trackType == 0 ? "globel/globel_full.svga" : "globel/globel_base.svga";
            MySVGAParser.getInstance().playSvgFromAssets(svgaUrl, iv_bg);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        //动画开始的时候,设置可以显示
        setVisibility(VISIBLE);
    }

    /**
     * Runs when the set completes. It hides the banner, stops the SVGA background, then lets the
     * owner move on to the next banner.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        //隐藏视图
        setVisibility(GONE);
        // clearAnimation acts on view Animations only. The ObjectAnimators here set translationX
        // directly and are not cleared by it.
        rl_content.clearAnimation();
        scroll.clearAnimation();
        MySVGAParser.getInstance().stopSvgAnimation(iv_bg);
        if (null != animationCallback) {
            animationCallback.onAnimationEnd();
        }

    }

    /**
     * Register this before showAnimation to learn when a banner has finished.
     */
    public void setAnimationCallback(GlobalBaseAnimationView.AnimationCallback animationCallback) {
        this.animationCallback = animationCallback;
    }

    public interface AnimationCallback {
        void onAnimationEnd();
    }

    /**
     * After a cancel the framework still calls onAnimationEnd, so cleanup needs nothing here.
     */
    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * Implemented by the host to join the room of a tapped banner; targetId is roomId as an int.
     */
    public interface OnClick {
        void attemptJoinRoom(int targetId);
    }
}
