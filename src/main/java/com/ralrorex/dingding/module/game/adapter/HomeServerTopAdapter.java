/*
 * Binds AuthPlayInfo items into half-screen cards. Each card shows the skill, online state, name,
 * age, order count, price and a square cover, plus a voice chip when the item has a clip. The
 * adapter plays at most one clip at a time through a single MediaPlayer. The state for that clip
 * is shared between the click handler, playRecorder, the completion listener and stopPlayRecorder:
 * isPlaying, playPos, ivHeartPlaying and iv_hearting. A tap always stops the current clip first.
 * It then starts the tapped row's clip unless that row was the one playing, so a second tap on the
 * same row acts as a stop.
 */
package com.ralrorex.dingding.module.game.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.user.AuthPlayInfo;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HomeServerTopAdapter extends BaseQuickAdapter<AuthPlayInfo, BaseViewHolder> {


    /**
     * True from playRecorder until the clip completes or stopPlayRecorder runs. The click handler
     * reads it to decide whether a clip must be stopped first.
     */
    public boolean isPlaying = false;
    /**
     * A new player is created on each play, and it is released either on completion or in
     * stopPlayRecorder.
     */
    private MediaPlayer mediaPlayer;
    /**
     * ivHeartPlaying is the animated play icon of the current clip, and iv_hearting is the heart
     * view selected for it. stopPlayRecorder dereferences iv_hearting, so it must already have
     * been set by a tap.
     */
    public ImageView ivHeartPlaying, iv_hearting;
    /**
     * In the shown code this is only ever assigned -1. The click handler declares its own local of
     * the same name and compares against playPos.
     */
    public int  playpos = -1;


    /**
     * The adapter position of the clip last started. It is reset to -1 on natural completion but
     * left as-is by stopPlayRecorder.
     */
    private int playPos;

    public HomeServerTopAdapter(int layoutResId, @Nullable List<AuthPlayInfo> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, AuthPlayInfo data) {
        if (data == null) {
            return;
        }
        CardView cardView = (CardView) helper.getView(R.id.card_view);
        cardView.setRadius(PXUtil.dip2px(10));
        cardView.setCardElevation(0);

        helper.setText(R.id.tv_type, data.skillName);
        if (data.online == 1) {
            helper.setText(R.id.tv_online, "在线");
            helper.getView(R.id.ll_online).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ll_online).setVisibility(View.INVISIBLE);
        }
        helper.setText(R.id.tv_name, data.nickName);
        helper.setText(R.id.tv_age, data.age + "岁");
        helper.setText(R.id.num, data.receiverOrderNum + "单");
        helper.setText(R.id.tv_prices, data.price + "");
        RelativeLayout rl_heart = helper.getView(R.id.rl_heart);
        LinearLayout ll_item = helper.getView(R.id.ll_item);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_item.getLayoutParams();
        // The cast applies before the integer division by 2. Example: a 1080 px screen with
        // dip2px(35) giving 105 yields (1080 - 105) / 2 = 487 px.
        layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext) * 1.0 - com.module.tools.util.PXUtil.dip2px(35)) / 2;
        layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        ll_item.setLayoutParams(layoutParams);
        RelativeLayout rl_cover = helper.getView(R.id.rl_cover);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) rl_cover.getLayoutParams();
        layoutParams2.width = (int) (ScreenUtils.getScreenWidth(mContext) * 1.0 - com.module.tools.util.PXUtil.dip2px(35)) / 2;
        // The cover's height is copied from its width, which keeps it square.
        layoutParams2.height = layoutParams2.width;
        rl_cover.setLayoutParams(layoutParams2);
        ImageLoad.loadImage(mContext, data.thumbIconUrl, (ImageView) helper.getView(R.id.iv_server_cover));
        final ImageView iv_heart_play = helper.getView(R.id.iv_heart_play);

        ImageView iv_heart = helper.getView(R.id.iv_heart);
        // The duration must be a decimal integer string, because Integer.parseInt throws on
        // anything else and nothing here catches it.
        if (!TextUtils.isEmpty(data.voiceUrl) && !TextUtils.isEmpty(data.duration) && Integer.parseInt(data.duration) > 0) {
            rl_heart.setVisibility(View.VISIBLE);
            // Durations under 10 are zero-padded. Example: "7" shows "00:07" and "42" shows
            // "00:42".
            helper.setText(R.id.tv_heart, "00:" + (Integer.parseInt(data.duration) < 10 ? "0" + data.duration : data.duration));
            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.msg_voice_play_4);
            // The static last frame and the unselected heart are reset on bind, so a recycled row
            // does not show another row's playing state.
            iv_heart_play.setBackground(new BitmapDrawable(bitmap));
            iv_heart.setSelected(false);
        }else {
            rl_heart.setVisibility(View.GONE);
        }

        rl_heart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local holds the playing position only while a clip plays, and -1 otherwise.
                // Example: row 3 playing and row 3 tapped gives 3 == 3, so the clip stops and
                // nothing restarts. Tapping row 5 instead stops 3 and starts 5.
                int playpos = -1;
                if (isPlaying) {
                    playpos = playPos;
                    iv_hearting.setSelected(false);
                    stopPlayRecorder(ivHeartPlaying);
                }

                if (playpos != helper.getAdapterPosition()) {
                    // The heart is recorded in iv_hearting before playback, so completion and stop
                    // can unselect it later.
                    iv_heart.setSelected(true);
                    iv_hearting = iv_heart;
                    playRecorder(iv_heart_play, data.voiceUrl, helper.getAdapterPosition());
                }

            }
        });
    }


    /**
     * Replaces the icon's image with a looping four-frame background animation at 250 ms per
     * frame, a one-second cycle. Calling stop before start makes the animation restart from its
     * first frame.
     */
    private void play_animationVoice(View view) {
        ((ImageView) view).setImageBitmap(null);
        AnimationDrawable drawable = new AnimationDrawable();
        List<Integer> list = new ArrayList<>();
        list.add(R.drawable.msg_voice_play_1);
        list.add(R.drawable.msg_voice_play_2);
        list.add(R.drawable.msg_voice_play_3);
        list.add(R.drawable.msg_voice_play_4);

        for (int i = 0; i < list.size(); i++) {
            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), list.get(i));
            drawable.addFrame(new BitmapDrawable(mContext.getResources(), bitmap), 250);
            drawable.setOneShot(false);
        }
        view.setBackground(drawable);
        drawable.stop();
        drawable.start();
    }


    //声音播放
    private void playRecorder(final ImageView ivHeartPlay, String voiceUrl, int pos) {
        // The flag and position are set before preparation, so a tap that arrives while the clip
        // is still loading already sees it as playing and stops it.
        isPlaying = true;
        playPos = pos;
        // The click handler stops and releases any earlier player before this point, so replacing
        // the reference does not leave a clip playing.
        mediaPlayer = new MediaPlayer();
        try {
            ivHeartPlaying = ivHeartPlay;
            mediaPlayer.setDataSource(mContext,Uri.parse(voiceUrl));
            // prepareAsync() fetches a remote URL off the calling thread; playback starts once
            // the player is prepared.
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            // Until preparation finishes, only the animation runs and no sound plays.
            mediaPlayer.prepareAsync();
            // On natural completion the static icon and the unselected heart are restored, and
            // the player is released.
            mediaPlayer.setOnCompletionListener(mp -> {
                // The callback releases the player it was given, clears the playing state and
                // restores the static icon. It then unselects whichever heart iv_hearting points
                // to at that moment.
                mp.release();
                isPlaying = false;
                playpos = -1;
                if (ivHeartPlay.getBackground() instanceof AnimationDrawable) {
                    ((AnimationDrawable) ivHeartPlay.getBackground()).stop();
                }
                ivHeartPlay.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.msg_voice_play_4));
                ivHeartPlay.setBackground(null);
                iv_hearting.setSelected(false);
                playPos = -1;
            });
            // The animation starts at once, before the player is prepared.
            play_animationVoice(ivHeartPlay);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Does nothing unless a player exists and a clip is marked as playing. It restores the given
     * icon to the static frame and unselects iv_hearting.
     */
    public void stopPlayRecorder(ImageView view) {
        //停止播放
        if (mediaPlayer != null && isPlaying) {
            //停止播放语音
            isPlaying = false;
            // stop() can throw IllegalStateException when the player has not finished preparing.
            // Catching it lets release() and the icon reset still run.
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            playpos = -1;
            mediaPlayer.release();
            if (view.getBackground() instanceof AnimationDrawable) {
                ((AnimationDrawable) view.getBackground()).stop();
            }
            view.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.msg_voice_play_4));
            view.setBackground(null);
            iv_hearting.setSelected(false);
        }

    }
}
