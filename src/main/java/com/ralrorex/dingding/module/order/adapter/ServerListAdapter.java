/*
 * Binds each player of a service to a row and plays the player's voice clip on tap. The row's
 * click handler decides whether to stop, switch or start. playRecorder opens a MediaPlayer on
 * voiceUrl and animates the tapped icon, and stopPlayRecorder releases the player and restores the
 * icon. isPlaying, ivHeartPlaying and mediaPlayer together describe the one clip playing, so they
 * change together.
 */
package com.ralrorex.dingding.module.order.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.user.AuthPlayInfo;

import java.io.IOException;
import java.util.List;

/**
 * 陪玩列表: one row per player of a service, with the player's voice clip. One clip plays at a
 * time; ivHeartPlaying is the icon of the clip playing.
 */
public class ServerListAdapter extends BaseQuickAdapter<AuthPlayInfo, BaseViewHolder> {

    /**
     * True from playRecorder until stopPlayRecorder. It is public, so outside code can check it
     * and stop the clip with stopPlayRecorder(ivHeartPlaying).
     */
    public boolean isPlaying = false;
    public ImageView ivHeartPlaying;
    /**
     * The only player, null while nothing plays.
     */
    private MediaPlayer mediaPlayer;

    public ServerListAdapter(int layoutResId, @Nullable List<AuthPlayInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuthPlayInfo item) {
        if (item == null)
            return;
        ImageLoad.loadImageCircle(mContext, item.thumbIconUrl, (ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, item.nickName);
        helper.setText(R.id.tv_age, item.age + mContext.getString(R.string.server_age));
        helper.setText(R.id.tv_type, item.skillName);
        helper.setText(R.id.num, item.receiverOrderNum + mContext.getString(R.string.server_dan));
        helper.setText(R.id.tv_prices, item.price + mContext.getString(R.string.server_price));
        final ImageView ivHeartPlay = helper.getView(R.id.iv_heart_play);
        View rlHeart = helper.getView(R.id.rl_heart);
        // With no clip, the voice area is hidden and the rest of the row is skipped. Visibility is
        // set both ways because rows are recycled.
        if (TextUtils.isEmpty(item.voiceUrl)) {
            rlHeart.setVisibility(View.GONE);
            return;
        }
        rlHeart.setVisibility(View.VISIBLE);
        // The duration gets a trailing double quote mark; for example, 15 shows as 15".
        helper.setText(R.id.tv_heart, TextUtils.isEmpty(item.duration) ? "" : item.duration + "\"");
        rlHeart.setOnClickListener(v -> {
            // A tap on the clip playing stops it; a tap on another stops the one playing and starts it.
            boolean same = isPlaying && ivHeartPlaying == ivHeartPlay;
            if (isPlaying) {
                stopPlayRecorder(ivHeartPlaying);
            }
            if (!same) {
                playRecorder(ivHeartPlay, item.voiceUrl);
            }
        });
    }

    private void playRecorder(final ImageView ivHeartPlay, String voiceUrl) {
        // The flags are set before preparing, so a tap during the async prepare counts as playing
        // and can stop the clip.
        isPlaying = true;
        ivHeartPlaying = ivHeartPlay;
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(mContext, Uri.parse(voiceUrl));
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            // prepareAsync loads the clip without blocking the UI thread, and start runs from the
            // prepared listener.
            mediaPlayer.prepareAsync();
            // On completion the player is released and the icon restored, so the next tap starts
            // the clip again.
            mediaPlayer.setOnCompletionListener(mp -> stopPlayRecorder(ivHeartPlay));
            AnimationDrawable drawable = new AnimationDrawable();
            // Four frames of 250 ms loop, one cycle a second, until stopPlayRecorder swaps the
            // drawable for a still image.
            int[] frames = {R.drawable.msg_voice_play_1, R.drawable.msg_voice_play_2, R.drawable.msg_voice_play_3, R.drawable.msg_voice_play_4};
            for (int frame : frames) {
                drawable.addFrame(mContext.getResources().getDrawable(frame), 250);
            }
            drawable.setOneShot(false);
            ivHeartPlay.setImageDrawable(drawable);
            drawable.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops and releases the clip playing, and puts its icon back; nothing while none plays.
     */
    public void stopPlayRecorder(ImageView view) {
        // Does nothing without a player, so a second call in a row does nothing.
        if (mediaPlayer != null && isPlaying) {
            isPlaying = false;
            mediaPlayer.release();
            mediaPlayer = null;
            // The last frame, as a still image, replaces the animation.
            view.setImageResource(R.drawable.msg_voice_play_4);
        }
    }
}
