/*
 * Shows one room banner from a BottleAnimationInfo in one of two layouts: a text notice when
 * content is non-empty, or an award row (sender avatar and name, gift image, gift name and count)
 * over an SVGA background when content is empty. showAnimation stores the info, fills the chosen
 * layout and starts an AnimatorSet. The set slides the parts in from the right edge of the screen,
 * holds them, then slides them off to the left. The view is its own listener: it becomes visible
 * when the set starts, and when the set ends it hides, stops the background SVGA and then notifies
 * the AnimationCallback.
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
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.room.BottleAnimationInfo;
import com.ralrorex.dingding.tools.MySVGAParser;
import com.module.tools.util.ChangeImgUrlRule;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.opensource.svgaplayer.SVGAImageView;

public class BottleAnimationView extends LinearLayout implements Animator.AnimatorListener {
    /**
     * Optional listener told when a whole banner run ends; it may stay null, and then the end is
     * only handled inside this view.
     */
    private BottleAnimationView.AnimationCallback animationCallback;

    public TextView senderName, goodsName, count;
    public ImageView ivSender, ivGift;
    public RelativeLayout rl_content, rl_content_notice, rl_award;
    Context context;
    /**
     * Data for the banner being shown. showAnimation sets it, and _realShowAnimation and playBg
     * read it, so it must be non-null before either of them runs.
     */
    public BottleAnimationInfo info;
    public TextView tv_type_label;
    public TextView tv_content;
    public HorizontalScrollView scroll;
    public SVGAImageView iv_bg;
    public LinearLayout ll_amation;
    public BottleAnimationView(Context context) {
        super(context);
        init(context);
    }

    public BottleAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BottleAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflates with attachToRoot true, so the layout's views become children of this view and
        // the findViewById calls in doInitViews can resolve them.
        LayoutInflater.from(context).inflate(R.layout.bottle_animation, this, true);
        doInitViews();
    }

    public void doInitViews() {
        senderName = findViewById(R.id.sender_name);
        goodsName = findViewById(R.id.goods_name);
        count = findViewById(R.id.goods_count);
        rl_content = findViewById(R.id.rl_content);
        ivSender = findViewById(R.id.iv_sender);
        ivGift = findViewById(R.id.iv_gift);
        tv_type_label = findViewById(R.id.tv_type_label);
        rl_content_notice = findViewById(R.id.rl_content_notice);
        tv_content = findViewById(R.id.tv_content);
        rl_award = findViewById(R.id.rl_award);
        scroll = findViewById(R.id.scroll);
        iv_bg = findViewById(R.id.iv_bg);
        ll_amation = findViewById(R.id.ll_amation);

    }

    // 开始显示动画
    // 同时进入、同时离开
    public void showAnimation(BottleAnimationInfo info) {
        this.info = info;
        _realShowAnimation();
    }

    /**
     * Picks the layout by info.content: null or empty content shows the award row, anything else
     * the text notice. Both branches end by starting a new animator set, so each call starts a
     * fresh run.
     */
    public void _realShowAnimation() {
        if (TextUtils.isEmpty(info.content)) {
            rl_content_notice.setVisibility(GONE);
            rl_award.setVisibility(VISIBLE);

            String notice = info.notice;

            tv_type_label.setText(notice);
            senderName.setText(info.nickName);
            // On an emulator the avatar and gift URLs pass through ChangeUrlWithRule with "50" and
            // "80"; on other devices the raw URLs are loaded.
            ImageLoad.loadImageCircle2(context, DeviceUtil.isEmulator() ? ChangeImgUrlRule.ChangeUrlWithRule(info.iconURL, "50") : info.iconURL, ivSender, -1);
            goodsName.setText(info.giftName);
            ImageLoad.loadImage(context, DeviceUtil.isEmulator() ? ChangeImgUrlRule.ChangeUrlWithRule(info.giftURL, "80") : info.giftURL, ivGift, -1);
            count.setText(String.valueOf(info.giftNum));

            // The SVGA background starts before the slide-in, so it is already playing while iv_bg
            // moves onto the screen.
            playBg();
            initAnimationAward();
        } else {
            rl_content_notice.setVisibility(VISIBLE);
            rl_award.setVisibility(GONE);

            tv_content.setText(info.content);

            initAnimation(rl_content_notice);
        }
    }

    /**
     * Timeline for the notice: a 200 ms anchor holds alpha at 1 while the notice slides from
     * screenWidth to 0 over 1500 ms. The slide-out is chained after the anchor with a 4500 ms
     * delay, so it runs from 4700 to 6200 ms. That leaves the notice still for about 3.2 s, and
     * the set's end callback fires at about 6200 ms.
     */
    private void initAnimation(View v) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 1f);
        objectAnimator.setDuration(200L);
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        v.measure(w, h);
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        ObjectAnimator translationXInAnim = ObjectAnimator.ofFloat(v, "translationX", screenWidth, 0f);
        long duration = 1500l;
        translationXInAnim.setDuration(duration);

        v.measure(w, h);
        ObjectAnimator translationXOutAnim = ObjectAnimator.ofFloat(v, "translationX", 0f, -screenWidth);
        long duration2 = 1500l;
        translationXOutAnim.setDuration(duration2);
        long startDelay = 4500;
        translationXOutAnim.setStartDelay(startDelay);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimator).with(translationXInAnim).before(translationXOutAnim);
        animatorSet.addListener(this);
        animatorSet.start();
    }
    private void initAnimationAward() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 1f);
        objectAnimator.setDuration(200L);
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        ll_amation.measure(w, h);
        // The scroll and the background both enter from one screen width to the right over 1000
        // ms, in parallel with the 200 ms anchor.
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        ObjectAnimator translationXScrollInAnim = ObjectAnimator.ofFloat(scroll, "translationX", screenWidth, 0f);
        long duration = 1000l;
        translationXScrollInAnim.setDuration(duration);

        scroll.measure(w, h);
        ObjectAnimator translationXBgInAnim = ObjectAnimator.ofFloat(iv_bg, "translationX", screenWidth, 0f);
        long duration2 = 1000l;
        translationXBgInAnim.setDuration(duration2);

        iv_bg.measure(w, h);

        // rl_content is measured with unspecified specs so that getMeasuredWidth below returns its
        // full natural width even before layout.
        rl_content.measure(w, h);

        iv_bg.measure(w, h);

        // The cast needs scroll's parent to give it RelativeLayout.LayoutParams; the left margin
        // is set to 60 dp again on every run.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scroll.getLayoutParams();
        layoutParams.leftMargin = PXUtil.dip2px(60);
        scroll.setLayoutParams(layoutParams);
        //滚动距离
        int translationBy = rl_content.getMeasuredWidth() - (screenWidth - PXUtil.dip2px(100));
        // Example: if rl_content measures 900 px, the screen is 1080 px and dip2px(100) yields
        // 300, translationBy is 900 - 780 = 120, so the content scrolls to -120 px. When the
        // content fits (translationBy 0 or less) this animator has no delay and no duration and
        // stays at 0.
        ObjectAnimator travelScrollAnim = ObjectAnimator.ofFloat(rl_content, "translationX", 0f, translationBy > 0 ? -translationBy : 0f);
        long duration3 = translationBy > 0 ? 1000l : 0l;
        travelScrollAnim.setDuration(duration3);
        // With overflow the scroll waits 1000 ms, until the slide-in has finished, then moves for
        // 1000 ms and ends at 2000 ms.
        long startDelay3 = translationBy > 0 ? 1000 : 0;
        travelScrollAnim.setStartDelay(startDelay3);

        ObjectAnimator translationXScrollOutAnim = ObjectAnimator.ofFloat(scroll, "translationX", 0f, -screenWidth);
        long duration4 = 1000l;
        translationXScrollOutAnim.setDuration(duration4);
        // Both out moves are chained after the 200 ms anchor and wait 6000 ms, so they run from
        // 6200 to 7200 ms, which is when the whole set ends.
        long startDelay = 6000l;
        translationXScrollOutAnim.setStartDelay(startDelay);

        ObjectAnimator translationXBgOutAnim = ObjectAnimator.ofFloat(iv_bg, "translationX", 0f, -screenWidth);
        long duration5 = 1000l;
        translationXBgOutAnim.setDuration(duration5);
        long startDelay5 = 6000;
        translationXBgOutAnim.setStartDelay(startDelay5);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimator).with(translationXScrollInAnim).with(translationXBgInAnim).with(travelScrollAnim).before(translationXScrollOutAnim).before(translationXBgOutAnim);
        animatorSet.addListener(this);
        animatorSet.start();
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Fires when the set starts, so the view shows only once an animation is running.
        setVisibility(VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Runs after the last animator in the set finishes. The view is already hidden and its
        // SVGA stopped by the time the callback runs; the stop also happens after a notice-only
        // run.
        setVisibility(View.GONE);
        if(iv_bg!=null){
            MySVGAParser.getInstance().stopSvgAnimation(iv_bg);
        }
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
     * 设置动画播放完毕的回调
     */
    public void setAnimationCallback(BottleAnimationView.AnimationCallback animationCallback) {
        this.animationCallback = animationCallback;
    }
    private void playBg() {
        if (iv_bg != null) {
            // bannerType selects the SVGA asset. The values 0, 1, 3 and 4 each have their own
            // file, and any other value, 2 included, falls back to the last one.
            MySVGAParser.getInstance().playSvgFromAssets(
                    info.bannerType==0 ? "globel/globel_full.svga"
                            : info.bannerType==1 ? "globel/globel_full_sea.svga"
                            : info.bannerType==3 ? "globel/globel_yuan.svga"
                            : info.bannerType==4 ? "globel/globel_egg.svga"
                            : "globel/globel_full_lun.svga" ,
                    iv_bg);
        }
    }
}
