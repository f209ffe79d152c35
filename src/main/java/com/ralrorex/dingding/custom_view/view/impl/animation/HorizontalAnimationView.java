/*
 * Shows a gift banner that slides in from the left and then fades. The banner shows the sender
 * name, receiver names, two images and a count, all taken from a PresentAnimationInfo.
 * showAnimation stores the info and the end listener, and _realShowAnimation fills the views,
 * works out the count and starts an AnimatorSet. The set's start and end callbacks make this view
 * visible and then gone, and notify the listener. The static lists continuousFlag and countAgain
 * are shared by every instance and pair up by index, so repeat counts for a flag carry over
 * between banners.
 */
package com.ralrorex.dingding.custom_view.view.impl.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.module.tools.im.chat_room.bean.PresentAnimationInfo;
import com.module.tools.util.ChangeImgUrlRule;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.PXUtil;

import java.util.ArrayList;
import java.util.List;

public class HorizontalAnimationView extends LinearLayout implements Animator.AnimatorListener{

    public TextView senderName;
    public ImageView receiverAvatar;
    public TextView receiverName;
    public ImageView goodsImage;
    public TextView count;
    /**
     * Delay before the fade-out starts, in milliseconds; being static, a change applies to every
     * later banner in any instance.
     */
    public static int HORIZONTAL_ANIMATION_DURATION = 3000;
    public static final int X = 0;
    public static final int Y = 1;

    public int horizontal_animation_offset_x;
    public int horizontal_animation_offset_y;
    Context context;
    public PresentAnimationInfo info;
    private AnimationEndListener animationEndListener;
    /**
     * Send count for each flag, kept at the same index as that flag in continuousFlag; it stores
     * one less than the multiplier applied.
     */
    public static List<Integer> countAgain = new ArrayList<> ();
    public static List<String> continuousFlag = new ArrayList<> ();
    /**
     * Last total shown, giftNum times the repeat multiplier; being static, it is overwritten by
     * each banner in any instance.
     */
    public static long numAgain;


    public HorizontalAnimationView(Context context) {
        super(context);
        init(context);
    }

    public HorizontalAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HorizontalAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        horizontal_animation_offset_x = PXUtil.dip2px(context,155);
        horizontal_animation_offset_y = PXUtil.dip2px(context,100);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_gift_animal, this, true);
        doInitViews();
    }


    public void doInitViews() {
        senderName = (TextView) findViewById(R.id.tv_name);
        receiverAvatar = (ImageView) findViewById(R.id.iv_icon);
        receiverName = (TextView) findViewById(R.id.tv_target_name);
        goodsImage = (ImageView) findViewById(R.id.iv_gift_icon);
        count = (TextView) findViewById(R.id.tv_gift_number);
    }

    public void showAnimation(PresentAnimationInfo info, AnimationEndListener animationEndListener) {
        this.animationEndListener = animationEndListener;
        this.info = info;
        this._realShowAnimation();
    }

    public void _realShowAnimation(){

        // Drops the oldest flag and its count together before a possible add, so the lists hold at
        // most 21 entries and stay aligned by index.
        if (continuousFlag.size() > 20){
            continuousFlag.remove(0);
            countAgain.remove(0);
        }

        int countTime = 0;
        senderName.setText(info.senders.nickName);
        if (info.receivers.size() > 0) {
            String names = "";
            // Joins receiver nicknames with commas and no trailing comma, so receivers A and B
            // give "A,B".
            for (int i = 0; i < info.receivers.size(); i++) {
                names = names + info.receivers.get(i).nickName
                        + ((i == info.receivers.size() - 1) ? "" : ",");
            }
            receiverName.setText(names);

            receiverName.setTextColor(Color.parseColor("#ffffff"));
        }

        if (info.receivers.size() == 1) {
            receiverName.setTextColor(Color.parseColor("#ffffff"));
        }

        ImageLoad.loadImageCircle2(getContext(), DeviceUtil.isEmulator() ? ChangeImgUrlRule.ChangeUrlWithRule(info.senders.thumbIconURL
                , "50") : info.senders.thumbIconURL, receiverAvatar,-1);
        ImageLoad.loadImage(getContext(), DeviceUtil.isEmulator() ? ChangeImgUrlRule.ChangeUrlWithRule(info.giftURL
                , "80") : info.giftURL, goodsImage,-1);


        // repeated sends with the same continuous flag multiply the shown gift count
        if (!TextUtils.isEmpty(info.continuousFlag)){
            boolean again = false;
            for (int i = 0;i<continuousFlag.size();i++){
                if (info.continuousFlag.equals(continuousFlag.get(i))){
                    again = true;
                    countTime = countAgain.get(i) + 1;
                    countAgain.set(i,countTime);
                    break;
                }
            }

            if (again == false){
                continuousFlag.add(info.continuousFlag);
                countAgain.add(countTime);
            }

            // Worked case: the first send with flag F adds F with 0, and this makes 1; the second
            // send finds 0, stores 1, and this makes 2, so a giftNum of 5 shows X 10.
            countTime = countTime + 1;
        }
        // With no flag, countTime is still 0 here, so the multiplier falls back to 1.
        if (countTime == 0){
            countTime = 1;
        }

        numAgain = info.giftNum*countTime;
        count.setText("X " + numAgain);

        // A zero-length jump of x to -5000 puts the view off-screen before the slide-in starts.
        ObjectAnimator inInvisibleAnimation = ObjectAnimator.ofFloat(this, "x", new float[]{-5000f});
        inInvisibleAnimation.setDuration(0);


        ObjectAnimator alphaCloseAnimation = ObjectAnimator.ofFloat(this, "alpha", new float[]{1f, 1f});
        alphaCloseAnimation.setDuration(0);

        ObjectAnimator animationIn = ObjectAnimator.ofFloat(this, "translationX", new float[]{-5000f, 0});
        animationIn.setDuration(1000);

        ObjectAnimator animationOut2 = ObjectAnimator.ofFloat(this, "alpha", new float[]{1f, 0.2f});
        animationOut2.setDuration(100);
        animationOut2.setStartDelay(HORIZONTAL_ANIMATION_DURATION);
        AnimatorSet animSet = new AnimatorSet();
        // Both before calls attach to the first step. So the slide-in and the fade start together
        // once the instant steps finish, and the fade's 3000 ms delay places it at about 3000 to
        // 3100 ms, two seconds after the 1000 ms slide ends.
        animSet.play(inInvisibleAnimation).with(alphaCloseAnimation).before(animationIn).before(animationOut2);
        animSet.addListener(this);
        animSet.start();

    }



    @Override
    public void onAnimationStart(Animator animation) {
        this.setVisibility(VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Runs once the whole set, fade included, has finished, and hides the banner before the
        // listener is told.
        this.setVisibility(GONE);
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
        public void onAnimationEnd();
    }
}
