/*
 * Moves a gift view, loaded through SvgaAndImageView, in a straight line from a start point to an
 * end point over one second. showAnimation fills in missing points with a default, sets the view
 * data and starts a one-step AnimatorSet. This view is the set's listener: it turns visible on
 * start and gone on end, then calls the AnimationCallback set through setAnimationCallback.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.custom_view.SvgaAndImageView;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;

/**
 *
 * PATH MODE 。 少量礼物动效
 */
public class NormalAnimationView extends LinearLayout implements Animator.AnimatorListener{


    public static int NORMAL_ANIMATION_DURATION = 1000;
    public static final int X = 0;
    public static final int Y = 1;
    public SvgaAndImageView svga_img;
    public RelativeLayout rl_content;
    /**
     * Subtracted from each target coordinate, so the view is shifted up and left by this amount
     * from the point it is given.
     */
    public int normal_animation_offset_x;
    public int normal_animation_offset_y;

    public Integer[] start;
    public Integer[] end;

    AnimatorSet animSet;

    private AnimationCallback animationCallback;

    public NormalAnimationView(Context context) {
        super(context);
        init(context);
    }

    public NormalAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NormalAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        normal_animation_offset_x = PXUtil.dip2px(50);
        normal_animation_offset_y = PXUtil.dip2px(50);
        LayoutInflater.from(context).inflate(R.layout.normal_view_layout, this, true);
        svga_img = (SvgaAndImageView) findViewById(R.id.svga_img);
        rl_content = (RelativeLayout) findViewById(R.id.rl_content);
    }

    // horizontal screen center, just below the status bar
    private Integer[] getDefaultStartPosition(){
        return new Integer[]{ScreenUtils.getScreenWidth(getContext())/2,ScreenUtils.getStatusHeight(getContext())+PXUtil.dip2px(10)};
    }

    public void showAnimation(String data, String giftType, Integer[] start, Integer[] end, Integer[] control, int loop, int highLevel){

        // A null or one-element array falls back to the default, so start and end can both land on
        // the same point, and the view then stays still for the whole second.
        if (start == null || start.length < 2){
            start = getDefaultStartPosition();
        }
        if (end == null || end.length < 2){
            end = getDefaultStartPosition();
        }
        if (control == null || control.length < 2){
            control = getDefaultStartPosition();
        }

        // getAnimation is the View animation set with startAnimation, separate from animSet; a
        // running one is cancelled first.
        if (getAnimation() != null&&!getAnimation().hasEnded()){
            getAnimation().cancel();
        }
        svga_img.setViewData(data);
        // Worked case: a start x of 540 and a dip2px(50) of 150 give translationX 390 at the
        // start; y is shifted the same way with its own offset.
        PropertyValuesHolder propertyValuesHolder1 = PropertyValuesHolder.ofFloat("translationX",start[0]-normal_animation_offset_x, end[0]-normal_animation_offset_x);
        PropertyValuesHolder propertyValuesHolder2 = PropertyValuesHolder.ofFloat("translationY",start[1]-normal_animation_offset_y, end[1]-normal_animation_offset_y);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(this, propertyValuesHolder1, propertyValuesHolder2);
        objectAnimator.setDuration(1000);
        animSet = new AnimatorSet();
        // Each call builds a fresh set and stores it in animSet, replacing the reference to any
        // earlier one.
        animSet.playSequentially(objectAnimator);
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
        // Hides the view once the move ends, then notifies the callback if one is set.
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
