/*
 * Fills rows of a follow or fans list from FollowFansBean items through BaseQuickAdapter's convert
 * callback. Each row gets a circular avatar, a nickname styled by vip status, a sex icon and a
 * level. The type given at construction fixes which list the adapter serves and decides whether a
 * follow button appears. A private helper can build a looping, four-frame, tinted voice animation
 * on a view.
 */
package com.ralrorex.dingding.fragment.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.custom_view.LevelView;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.addressbook.FollowFansBean;
import com.module.tools.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注，粉丝列表
 */
public class FollowFansAdapter extends BaseQuickAdapter<FollowFansBean,BaseViewHolder> {

    int type;      //1:关注  2:粉丝

    public FollowFansAdapter(int layoutResId, @Nullable List<FollowFansBean> data,int type) {
        super(layoutResId, data);
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowFansBean item) {
        if (item == null) return;

        ImageLoad.loadImageCircle(mContext,item.thumbIconUrl,((ImageView) helper.getView(R.id.iv_icon)));
        helper.setText(R.id.tv_name,item.nickName);
        StringUtil.setNickNameStyle((TextView) helper.getView(R.id.tv_name),item.vip);
        // sex 1 selects the male icon, and every other value, including 0, shows the female icon.
        helper.getView(R.id.iv_sex).setBackgroundResource(item.sex==1?R.mipmap.ic_sex_man: R.mipmap.ic_sex_woman);

        ((LevelView)helper.getView(R.id.level_view)).setLevelView(item.level);

        // The play area is hidden on every row, whatever the type.
        helper.getView(R.id.ll_play).setVisibility(View.GONE);
        // The follow button appears only on the fans list (type 2), and only for users whose
        // isFollow is 0. addOnClickListener routes taps on it to the adapter's item-child click
        // listener.
        if(type==2 && item.isFollow==0){
            helper.addOnClickListener(R.id.tv_follow);
            helper.getView(R.id.tv_follow).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.tv_follow).setVisibility(View.GONE);
        }

    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * 播放语音动画
     */
    private void play_animationVoice(View v) {
        // Any failure is printed and swallowed, leaving the view as far as the steps got. This
        // includes a ClassCastException when v is not an ImageView.
        try {
            ((ImageView) v).setImageBitmap(null);
            AnimationDrawable rocketAnimation = new AnimationDrawable();
            List<Integer> imgList = new ArrayList<Integer>();
            imgList.add(R.drawable.msg_voice_play_1);
            imgList.add(R.drawable.msg_voice_play_2);
            imgList.add(R.drawable.msg_voice_play_3);
            imgList.add(R.drawable.msg_voice_play_4);
            for (int i = 0; i < imgList.size(); i++) {
                // Each frame is decoded from its drawable, recoloured by getAlphaBitmap with the
                // given colour, and shown for 250 ms. One loop of the four frames therefore lasts
                // 1 second.
                Bitmap alphaBitmap = ImageLoad.getAlphaBitmap(BitmapFactory.decodeResource(mContext.getResources(), imgList.get(i)),
                        Color.parseColor("#FF01B4FF"));
                rocketAnimation.addFrame(new BitmapDrawable(mContext.getResources(),alphaBitmap), 250);
                rocketAnimation.setOneShot(false);
            }
            v.setBackground(rocketAnimation);
            // AnimationDrawable ignores start while it is already running, so stopping first makes
            // playback begin again from the first frame.
            rocketAnimation.stop();
            rocketAnimation.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
