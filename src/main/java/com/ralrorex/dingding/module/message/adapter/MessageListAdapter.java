/*
 * Binds each conversation row of the message page: avatar, alias, top marker, a capped unread
 * badge, and a play strip that appears only when the chat carries a PlayStatus. While rows are
 * bound with stopAnimation false, convert starts a looping frame animation on the strip and
 * records the row's position in listAnimationPos. onViewDetachedFromWindow stops that animation
 * and drops the entry, so the list tracks rows that are still attached. Row taps and strip taps
 * start activities or room and game managers. Long-press choices go back to the page through
 * OnItemChildClickCustomListener with the row's position.
 */
package com.ralrorex.dingding.module.message.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.module.message.ChatActivity;
import com.ralrorex.dingding.module.message.ChatGroupActivity;
import com.ralrorex.dingding.network.bean.MessageListBean;
import com.ralrorex.dingding.network.bean.PlayStatus;
import com.ralrorex.dingding.tools.GameInManager;
import com.ralrorex.dingding.tools.RoomInManager;
import com.ralrorex.dingding.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation list of the message page. A tap opens the chat (sort 1/3 one-to-one, else a
 * group); a long press offers top / delete through OnItemChildClickCustomListener. A friend who is
 * in a room or a game shows it with a running voice animation; tapping it follows them there.
 */
public class MessageListAdapter extends BaseQuickAdapter<MessageListBean.DataBean.ChatListBean, BaseViewHolder> {
    /**
     * Only passed to RoomInManager.attemptEnterRoom as the caller's tag.
     */
    private static final String TAG = "MessageFragment";

    /**
     * The long-press menu while it is shown (the page dismisses it on scroll and resume).
     */
    public BasePopupView attachPopup;
    /**
     * Positions (as text) of the rows whose animation runs; the page rebinds them on pause/resume.
     */
    public List<String> listAnimationPos = new ArrayList<>();
    /**
     * Set while the page is paused: rows are bound without starting their animation.
     */
    public boolean stopAnimation;
    /**
     * The total unread count shown on the message tab.
     */
    public int unReadNum;

    /**
     * Stays null until the page sets it; while it is null, menu choices are ignored.
     */
    private OnItemChildClickCustomListener mOnItemChildClickCustomListener;

    public MessageListAdapter(int layoutResId, List<MessageListBean.DataBean.ChatListBean> data) {
        super(layoutResId, data);
    }

    public void setOnItemChildClickCustomListener(OnItemChildClickCustomListener listener) {
        mOnItemChildClickCustomListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListBean.DataBean.ChatListBean item) {
        ImageLoad.loadImageCircle(mContext, item.getThumbIconURL(), (ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_name, item.getAlias());
        helper.getView(R.id.iv_top).setVisibility(item.getFlagTop() == 1 ? View.VISIBLE : View.GONE);
        TextView tvUnread = helper.getView(R.id.tv_unread_num);
        if (item.getUnreadNum() > 0) {
            // Example: 150 unread shows "99+" and 7 shows "7"; a count of zero or less hides the
            // badge instead.
            tvUnread.setText(item.getUnreadNum() > 99 ? "99+" : "" + item.getUnreadNum());
            tvUnread.setVisibility(View.VISIBLE);
        } else {
            tvUnread.setVisibility(View.GONE);
        }

        // Captured at bind time and used both as the key in listAnimationPos and as the position
        // given to RoomInManager.
        final int position = helper.getAdapterPosition();
        View llPlay = helper.getView(R.id.ll_play);
        ImageView ivPlay = helper.getView(R.id.iv_play);
        TextView tvPlay = helper.getView(R.id.tv_play);
        PlayStatus playStatus = item.getPlayStatus();
        // Removed before anything else and re-added only if the animation starts, so repeated
        // binds of one row never leave a second entry. A row that lost its PlayStatus also stops
        // being listed.
        listAnimationPos.remove(String.valueOf(position));
        if (playStatus == null) {
            llPlay.setVisibility(View.GONE);
            // Holders are recycled, so an animation started for an earlier item on this holder
            // must be stopped when the strip hides.
            stopAnimation(ivPlay);
        } else {
            llPlay.setVisibility(View.VISIBLE);
            // A room is gameCode "0" with a room id; any other code is a game to join.
            if (isInRoom(playStatus)) {
                // Example: gameCode "0" with roomId 12 shows gameName followed by the R.string.ing
                // text; gameCode "5" shows gameName alone.
                tvPlay.setText(playStatus.gameName + mContext.getString(R.string.ing));
            } else {
                tvPlay.setText(playStatus.gameName);
            }
            if (stopAnimation) {
                stopAnimation(ivPlay);
            } else {
                playAnimation(ivPlay);
                listAnimationPos.add(String.valueOf(position));
            }
            llPlay.setOnClickListener(v -> {
                // Needs both the fast-click guard and an Activity context, because every branch
                // casts mContext to Activity; otherwise the tap does nothing.
                if (!StringUtils.isNotFastClick() || !(mContext instanceof Activity)) return;
                if (isInRoom(playStatus)) {
                    RoomInManager.getInstance((Activity) mContext).attemptEnterRoom(TAG, playStatus.roomId, position);
                } else {
                    // The room id is sent as text, so a roomId of 0 becomes "0".
                    GameInManager.getInstance((Activity) mContext).attemptInGameRoom(playStatus.gameCode, playStatus.roomId + "");
                }
            });
        }

        helper.itemView.setOnClickListener(v -> {
            if (!StringUtils.isNotFastClick() || !(mContext instanceof Activity)) return;
            // Sorts 1 and 3 open ChatActivity; every other sort, unknown ones included, opens
            // ChatGroupActivity.
            if (item.getSort() == 1 || item.getSort() == 3) {
                ChatActivity.start((Activity) mContext, item);
            } else {
                ChatGroupActivity.start((Activity) mContext, item);
            }
        });
        helper.itemView.setOnLongClickListener(v -> {
            // Read again at press time instead of using the bind-time value, because rows may have
            // moved. A negative position consumes the press without showing a menu.
            int pos = helper.getAdapterPosition();
            if (pos < 0) return true;
            // Entry 0 is always the top toggle and entry 1 is always delete. The toggle's label
            // reads "cancel top" when the chat is already on top.
            String top = mContext.getString(item.getFlagTop() == 1 ? R.string.message_cancel_top : R.string.message_top);
            attachPopup = new XPopup.Builder(mContext).atView(v)
                    .asBottomList("", new String[]{top, mContext.getString(R.string.message_delete)}, (which, text) -> {
                        if (mOnItemChildClickCustomListener == null) return;
                        if (which == 0) {
                            mOnItemChildClickCustomListener.onItemChildClickFlagTop(pos);
                        } else {
                            mOnItemChildClickCustomListener.onItemChildClickDelete(pos);
                        }
                    });
            // Each long press replaces the field, so it holds only the latest popup for the page
            // to dismiss.
            attachPopup.show();
            return true;
        });
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Rows that leave the screen stop their looping animation.
        View ivPlay = holder.itemView.findViewById(R.id.iv_play);
        if (ivPlay != null) stopAnimation((ImageView) ivPlay);
        // Drops this row's entry so the page no longer treats it as animating.
        listAnimationPos.remove(String.valueOf(holder.getAdapterPosition()));
    }

    private static boolean isInRoom(PlayStatus playStatus) {
        // Example: roomId 8 with gameCode "0" counts as a room. roomId 0, or any code other than
        // "0", takes the game path.
        return playStatus.roomId != 0 && "0".equals(playStatus.gameCode);
    }

    private void stopAnimation(ImageView ivPlay) {
        // Acts only when the background is an AnimationDrawable; any other background is left
        // untouched.
        if (ivPlay.getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) ivPlay.getBackground()).stop();
        }
    }

    private void playAnimation(ImageView ivPlay) {
        // The image is cleared because the animation is set as the background and must not be
        // covered.
        ivPlay.setImageBitmap(null);
        AnimationDrawable animationDrawable = new AnimationDrawable();
        // Four frames at 250 ms each make one cycle last 1000 ms.
        int[] frames = {R.drawable.msg_voice_play_1, R.drawable.msg_voice_play_2, R.drawable.msg_voice_play_3, R.drawable.msg_voice_play_4};
        for (int res : frames) {
            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), res);
            // A frame that fails to decode is skipped, so the animation can end up with fewer than
            // four frames.
            if (bitmap == null) continue;
            // Every frame is recoloured through ChatGroupActivity.getAlphaBitmap using one fixed
            // colour.
            bitmap = ChatGroupActivity.getAlphaBitmap(bitmap, Color.parseColor("#FF01B4FF"));
            animationDrawable.addFrame(new BitmapDrawable(mContext.getResources(), bitmap), 250);
        }
        // Not one-shot, so the frames repeat until stopAnimation or a detach stops them.
        animationDrawable.setOneShot(false);
        ivPlay.setBackground(animationDrawable);
        animationDrawable.stop();
        animationDrawable.start();
    }

    /**
     * The long-press menu's choices, by the row's position.
     */
    public interface OnItemChildClickCustomListener {
        /**
         * The position is the adapter position read when the menu opened.
         */
        void onItemChildClickFlagTop(int position);

        void onItemChildClickDelete(int position);
    }
}
