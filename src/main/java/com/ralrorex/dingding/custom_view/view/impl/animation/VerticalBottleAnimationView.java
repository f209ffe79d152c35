/*
 * Shows a round item image on a coloured badge that grows from a fifth of its size into place and
 * then fades; there are two overloads. Both fill missing points with a default, load the image,
 * pick the badge background from bottleId and play two animators in sequence. The overload with
 * num also shows the count and moves between start and end, while the other only slides
 * vertically. This view listens to its own AnimatorSet, turning visible on start and gone on end,
 * then calls a NormalAnimationView.AnimationCallback if one was set.
 */
package com.ralrorex.dingding.custom_view.view.impl.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;

public class VerticalBottleAnimationView extends LinearLayout implements Animator.AnimatorListener{


    public static int NORMAL_ANIMATION_DURATION = 1000;
    public static final int X = 0;
    public static final int Y = 1;
    public ImageView img;
    public ImageView iv_bg;
    public RelativeLayout rl_content;
    public TextView tv_num;
    public int normal_animation_offset_x;
    public int normal_animation_offset_y;

    public Integer[] start;
    public Integer[] end;

    AnimatorSet animSet;

    /**
     * Uses NormalAnimationView's callback type, so callers of setAnimationCallback pass that
     * interface.
     */
    private NormalAnimationView.AnimationCallback animationCallback;

    public VerticalBottleAnimationView(Context context) {
        super(context);
        init(context);
    }

    public VerticalBottleAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VerticalBottleAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        normal_animation_offset_x = PXUtil.dip2px(50);
        normal_animation_offset_y = PXUtil.dip2px(50);
        LayoutInflater.from(context).inflate(R.layout.normal_view_layout_2, this, true);
        img = (ImageView) findViewById(R.id.img);
        iv_bg = (ImageView) findViewById(R.id.iv_bg);
        rl_content = (RelativeLayout) findViewById(R.id.rl_content);
        tv_num = (TextView) findViewById(R.id.tv_num);
    }

    // horizontal screen center, just below the status bar
    private Integer[] getDefaultStartPosition(){
        return new Integer[]{ScreenUtils.getScreenWidth(getContext())/2,ScreenUtils.getStatusHeight(getContext())+PXUtil.dip2px(10)};
    }

    /**
     * control1 has no fallback and must be non-null with at least two entries, because it is read
     * directly for both offsets.
     */
    public void showAnimation(String data, int[] control1, Integer[] start, Integer[] end, Integer[] control2,int bottleId){

        if (start == null || start.length < 2){
            start = getDefaultStartPosition();
        }
        if (end == null || end.length < 2){
            end = getDefaultStartPosition();
        }
        if (control2 == null || control2.length < 2){
            control2 = getDefaultStartPosition();
        }

        // A still-running View animation from startAnimation is cancelled; it is separate from the
        // AnimatorSet built here.
        if (getAnimation() != null&&!getAnimation().hasEnded()){
            getAnimation().cancel();
        }
        ImageLoad.loadImageCircle(getContext(),data
                ,img);
        // A bottleId above 1 picks the award_item_yelloe background; 1 or below picks
        // award_item_red.
        iv_bg.setBackgroundResource(bottleId >1 ? R.drawable.award_item_yelloe : R.drawable.award_item_red);
        // Start and end x are equal, so x does not move. Worked case: a start x of 540, a control1
        // x of 100 and a dip2px(60)/2 of 90 give a fixed translationX of 350.
        PropertyValuesHolder propertyValuesHolder1 = PropertyValuesHolder.ofFloat("translationX",start[0]-control1[0]-PXUtil.dip2px(60)/2, start[0]-control1[0]-PXUtil.dip2px(60)/2);
        // y slides from start y minus control1 y to 0; for example, 80 minus 50 gives a slide from
        // 30 to 0.
        PropertyValuesHolder propertyValuesHolder2 = PropertyValuesHolder.ofFloat("translationY",start[1]-control1[1], 0);
        PropertyValuesHolder propertyValuesHolder3 = PropertyValuesHolder.ofFloat("scaleX",0.20f,1);
        PropertyValuesHolder propertyValuesHolder4 = PropertyValuesHolder.ofFloat("scaleY",0.20f,1);
        PropertyValuesHolder propertyValuesHolder9 = PropertyValuesHolder.ofFloat("alpha",0.5f,1);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(this, propertyValuesHolder1, propertyValuesHolder2, propertyValuesHolder3
                , propertyValuesHolder4,propertyValuesHolder9);
        objectAnimator.setDuration(1000);

        // Single-value holders animate from the current value, so x and y stay where the first
        // step left them while alpha drops to 0.5 over 500 ms; the whole run lasts 1500 ms.
        PropertyValuesHolder propertyValuesHolder11 = PropertyValuesHolder.ofFloat("translationX",start[0]-control1[0]-PXUtil.dip2px(60)/2);
        PropertyValuesHolder propertyValuesHolder12 = PropertyValuesHolder.ofFloat("translationY", 0);
        PropertyValuesHolder propertyValuesHolder13 = PropertyValuesHolder.ofFloat("alpha",1,0.5f);
        ObjectAnimator ObjectAnimator2 = ObjectAnimator.ofPropertyValuesHolder(this,  propertyValuesHolder11, propertyValuesHolder12, propertyValuesHolder13);
        ObjectAnimator2.setDuration(500);
        animSet = new AnimatorSet();
        animSet.playSequentially(objectAnimator,ObjectAnimator2);
        animSet.addListener(this);
        animSet.start();
    }


    public void showAnimation(String data, int[] control1, Integer[] start, Integer[] end, Integer[] control2, int bottleId, int num){

        if (start == null || start.length < 2){
            start = getDefaultStartPosition();
        }
        if (end == null || end.length < 2){
            end = getDefaultStartPosition();
        }
        if (control2 == null || control2.length < 2){
            control2 = getDefaultStartPosition();
        }

        if (getAnimation() != null&&!getAnimation().hasEnded()){
            getAnimation().cancel();
        }
        ImageLoad.loadImageCircle(getContext(),data
                ,img);
        // This overload uses 519 as the threshold: a bottleId above it gets award_item_yelloe,
        // otherwise award_item_red.
        iv_bg.setBackgroundResource(bottleId > 519 ? R.drawable.award_item_yelloe : R.drawable.award_item_red);
        tv_num.setText("x"+num);
        // Both axes move from start minus control1 to end minus control1; for example, a start x
        // of 540, an end x of 300 and a control1 x of 100 move from 440 to 200.
        PropertyValuesHolder propertyValuesHolder1 = PropertyValuesHolder.ofFloat("translationX",start[0]-control1[0], end[0]-control1[0]);
        PropertyValuesHolder propertyValuesHolder2 = PropertyValuesHolder.ofFloat("translationY",start[1]-control1[1], end[1]-control1[1]);
        PropertyValuesHolder propertyValuesHolder3 = PropertyValuesHolder.ofFloat("scaleX",0.20f,1);
        PropertyValuesHolder propertyValuesHolder4 = PropertyValuesHolder.ofFloat("scaleY",0.20f,1);
        PropertyValuesHolder propertyValuesHolder9 = PropertyValuesHolder.ofFloat("alpha",0.5f,1);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(this, propertyValuesHolder1, propertyValuesHolder2, propertyValuesHolder3
                , propertyValuesHolder4,propertyValuesHolder9);
        objectAnimator.setDuration(1000);

        PropertyValuesHolder propertyValuesHolder11 = PropertyValuesHolder.ofFloat("alpha",1,0.2f);
        // Single target values shrink the badge from its current scale of 1 down to 0.5 while
        // alpha drops to 0.2.
        PropertyValuesHolder propertyValuesHolder14 = PropertyValuesHolder.ofFloat("scaleX",0.5f);
        PropertyValuesHolder propertyValuesHolder15 = PropertyValuesHolder.ofFloat("scaleY",0.5f);
        ObjectAnimator ObjectAnimator2 = ObjectAnimator.ofPropertyValuesHolder(this,  propertyValuesHolder11,propertyValuesHolder14, propertyValuesHolder15);
        ObjectAnimator2.setDuration(500);
        // The delay counts from the end of the first step, so the view holds for 1000 ms and the
        // run totals 2500 ms.
        ObjectAnimator2.setStartDelay(1000);
        animSet = new AnimatorSet();
        animSet.playSequentially(objectAnimator,ObjectAnimator2);
        animSet.addListener(this);
        animSet.start();
    }
    @Override
    public void onAnimationStart(Animator animation) {
        this.setVisibility(VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Log.d("normal anim","onAnimationEnd");
        // Fires after both steps of the set finish, and hides the view before the callback runs.
        this.setVisibility(GONE);
        if (animationCallback!= null)
            animationCallback.onAnimationEnd();
    }

    public void setAnimationCallback(NormalAnimationView.AnimationCallback animationCallback) {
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
