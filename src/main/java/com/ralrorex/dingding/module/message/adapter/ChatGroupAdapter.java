/*
 * Renders one group chat's message records as RecyclerView rows, one row per record in the base
 * adapter's datas list, using a tip layout, an incoming layout or an outgoing layout. bind sends
 * tip rows to showTipInfo and message rows to showContent. showContent resolves the sender, draws
 * the avatar, draws the time header, then hands off to a renderer for text, emoji, image, voice or
 * activity cards. Voice playback uses a single shared MediaPlayer, tracked by playPos and
 * mCanPlayVideo, so only one clip plays at a time. SVGA head frames and emoji animations start on
 * attach or on a payload bind and stop on detach, with animationListPos recording which positions
 * are running.
 */
package com.ralrorex.dingding.module.message.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.UserCache;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.ralrorex.dingding.custom_view.SvgAndImageView;
import com.ralrorex.dingding.custom_view.SvgaAndImageView;
import com.lxj.xpopup.XPopup;
import com.ralrorex.dingding.dialog.ConfirmNoTitleDialog;
import com.ralrorex.dingding.event.CallEnd;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.message.ChatFrameAttr;
import com.ralrorex.dingding.module.message.ChatGroupActivity;
import com.ralrorex.dingding.module.mine.UserInfoActivity;
import com.ralrorex.dingding.module.order.CallActivity;
import com.ralrorex.dingding.module.web.BrowserActivity;
import com.ralrorex.dingding.network.bean.ActivityInfo;
import com.ralrorex.dingding.network.bean.GetChatRecordBean;
import com.ralrorex.dingding.network.socket.SocketChatEnterBean;
import com.ralrorex.dingding.service.CallAudioService;
import com.ralrorex.dingding.tool.ImageLoader;
import com.ralrorex.dingding.tool.room.ChatRoomManager;
import com.ralrorex.dingding.utils.KeyboardUtil;
import com.ralrorex.dingding.utils.StringUtils;
import com.google.gson.JsonObject;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.GetResourcesUtils;
import com.module.tools.util.Logger;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.TimeUtils;
import com.module.uiframe.adapter.QuickListAdapter;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Each item is one chat record, and the row list is the base adapter's datas field. The sender
 * info fields below are shared across binds, so the order of calls inside showContent matters.
 */
public class ChatGroupAdapter extends QuickListAdapter<GetChatRecordBean.DataBean.ListBean> {

    /**
     * Tip rows are records with message type 0 and an empty message id, even when the current user
     * sent them.
     */
    public final static int TYPE_INFO = 0;
    /**
     * A record from anyone other than the logged-in user uses the incoming layout.
     */
    public final static int TYPE_CONTENT_OTHER = 1;
    /**
     * A record whose userId equals UserCache.userId uses the outgoing layout.
     */
    public final static int TYPE_CONTENT_MINE = 2;

    public static Map<String, Long> mMapCountDown = new HashMap<>();

    /**
     * Holds the animation of the clip that started most recently, so the next tap can stop it
     * before rebinding the old row.
     */
    private AnimationDrawable animVoice;
    /**
     * Holds the sender info for the row being bound right now. showUserHead sets it and
     * showText/showVoice read it, so it is valid only within a single showContent call.
     */
    private SocketChatEnterBean.ESUserInfoBean esUserInfoBean;
    /**
     * mSocketUserInfoMine is assigned from outside this adapter. mSocketUserInfoOther is replaced
     * each time a message from another user is bound, so attach, detach and payload binds see the
     * most recently bound foreign sender.
     */
    public SocketChatEnterBean.ESUserInfoBean mSocketUserInfoMine, mSocketUserInfoOther;

    /**
     * A new player is created for every playback. The completion, error and next-tap paths release
     * it.
     */
    public MediaPlayer mediaPlayer;
    /**
     * True while no clip is playing. It becomes false once a player is set up and returns to true
     * on completion, on error, on an IOException or when the playing row is tapped again.
     */
    private boolean mCanPlayVideo = true;
    private Activity mActivity;
    /**
     * Adapter position of the row whose clip is playing, or -1 when nothing is playing.
     */
    private int playPos = -1;
    /**
     * When stopAnimation is true, attach and payload binds do not start head-frame or emoji
     * animations, and showUserHead stops SVGA head frames.
     */
    public boolean stopAnimation, cancelAllProgress = false;
    private static final String TAG = "ChatAdapter";
    String groupId;
    /**
     * Positions are stored as strings and added on both attach and payload binds, so the same
     * position can appear more than once. Each remove(Object) call drops only the first match.
     */
    public List<String> animationListPos = new ArrayList<>();


    /**
     * The activity supplies resources and context for image loading and launches screens. The
     * groupId is sent when a voice message is marked as read.
     */
    public ChatGroupAdapter(AppCompatActivity mContext, List<GetChatRecordBean.DataBean.ListBean> list, String groupId) {
        super(mContext, list);
        this.mActivity = mContext;
        this.groupId = groupId;
    }

    /**
     * Example: a type 0 record with messageId "" gives TYPE_INFO. A type 0 record with an id gives
     * MINE or OTHER depending on its userId. An empty list gives -1.
     */
    @Override
    public int getItemViewType(int position) {
        if (datas != null && datas.size() > 0) {
            if (datas.get(position).getMessageType() == 0 && TextUtils.isEmpty(datas.get(position).getMessageId())) {
                return TYPE_INFO;
            } else {
                if (datas.get(position).getUserId() == UserCache.userId) {
                    return TYPE_CONTENT_MINE;
                } else {
                    return TYPE_CONTENT_OTHER;
                }
            }
        }
        return -1;
    }

    @Override
    public int getLayoutId(int viewType) {
        // Maps each view type to its row layout. Any other value gives -1.
        switch (viewType) {
            case TYPE_INFO:
                return R.layout.chat_item_tip;
            case TYPE_CONTENT_OTHER:
                return R.layout.item_chat_other;
            case TYPE_CONTENT_MINE:
                return R.layout.item_chat_mine;
        }
        return -1;
    }

    @Override
    public void bind(VH holder, List<GetChatRecordBean.DataBean.ListBean> list, int position) {
        // A null entry returns without touching the holder.
        GetChatRecordBean.DataBean.ListBean bean = (GetChatRecordBean.DataBean.ListBean) list.get(position);
        if (bean == null) {
            return;
        }
        // The type is computed again from the position, so the branch always matches the layout
        // that getLayoutId chose.
        switch (getItemViewType(position)) {
            case TYPE_INFO:
                showTipInfo(holder, position);
                break;

            case TYPE_CONTENT_OTHER:
            case TYPE_CONTENT_MINE:
                showContent(holder, position);
                break;

        }
    }

    /**
     * Works in two modes. Info rows show their own text. Any other row shows a time header made by
     * TimeUtils.setMessageTime. Both chat layouts contain tv_tip, which is why showContent calls
     * this as well. Exceptions are caught and printed so that a bad time value or a missing view
     * does not break the bind.
     */
    private void showTipInfo(VH holder, int pos) {
        try {
            // Uses the same test as TYPE_INFO, and the record must also have non-empty text.
            if (!TextUtils.isEmpty(datas.get(pos).getMessage()) && datas.get(pos).getMessageType() == 0 && TextUtils.isEmpty(datas.get(pos).getMessageId())) {
                holder.getView(R.id.tv_tip).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_tip, datas.get(pos).getMessage());
            } else {
                String showTime = "";
                GetChatRecordBean.DataBean.ListBean bean = datas.get(pos);

                // The first row, a row after a type 99 record, or a row after one with no
                // createTime passes null as the earlier time. Example: pos 5 after a type 99 row
                // calls setMessageTime(createTime, null, 5). Otherwise row 4's createTime is
                // passed as the earlier time.
                if (pos != 0) {
                    int j = pos - 1;
                    if (j > -1 && datas.get(j).getMessageType() == 99) {
                        showTime = TimeUtils.setMessageTime(bean.getCreateTime(), null, pos);
                    } else {
                        if (j > -1 && !TextUtils.isEmpty(datas.get(j).getCreateTime())) {
                            showTime = TimeUtils.setMessageTime(datas.get(pos).getCreateTime(), datas.get(j).getCreateTime(), pos);
                        } else {
                            showTime = TimeUtils.setMessageTime(bean.getCreateTime(), null, pos);
                        }
                    }
                } else {
                    showTime = TimeUtils.setMessageTime(bean.getCreateTime(), null, pos);
                }
                // An empty result hides the header, so consecutive messages can appear without
                // repeated times.
                if (!TextUtils.isEmpty(showTime)) {
                    holder.getView(R.id.tv_tip).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_tip, showTime);
                } else {
                    holder.getView(R.id.tv_tip).setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The steps run in a fixed order. Sender info is refreshed first, then showUserHead picks
     * esUserInfoBean, then the time header, then the type renderer, which reads esUserInfoBean.
     */
    private void showContent(VH holder, int pos) {
        GetChatRecordBean.DataBean.ListBean bean = datas.get(pos);


        // Builds the other sender's info from this record's owner, so every incoming row shows its
        // own sender's avatar and chat frame. A userId of 0 skips the rebuild. This path requires
        // getMessageOwner() to be non-null.
        if (bean.getUserId() != 0 && bean.getUserId() != UserCache.userId) {
            SocketChatEnterBean.ESUserInfoBean userInfoBean = new SocketChatEnterBean.ESUserInfoBean();
            userInfoBean.setIconURL(bean.getMessageOwner().iconURL);
            userInfoBean.setChatFrame(bean.getMessageOwner().chatFrame);
            userInfoBean.setUserId(bean.getUserId() + "");
            userInfoBean.setAlias(bean.getMessageOwner().alias);
            userInfoBean.setChatFrameAttribute(bean.getMessageOwner().chatFrameAttribute);
            mSocketUserInfoOther = userInfoBean;
        }

        //显示用户头像
        showUserHead(holder, pos, bean);

        //显示时间/提示信息
        showTipInfo(holder, pos);

        // Types 0, 1, 2, 3 and 7 have renderers. Any other type gets only the avatar and the time
        // header, and no section visibility is changed.
        switch (bean.getMessageType()) {
            case 0:
                //文字
                showText(holder, pos, bean);
                break;
            case 1:
                //表情
                showEmoji(holder, pos, bean);
                break;
            case 2:
                //图片
                showImg(holder, pos, bean);
                break;
            case 3:
                //语音
                showVoice(holder, pos, bean);
                break;
            case 7:
                //活动消息
                showActive(holder, pos,bean);
                break;
        }

    }

    /**
     * Shows an activity card in ll_official, filled with the cover, title and intro, and hides
     * every other content section. Nothing is drawn until mSocketUserInfoMine is set.
     */
    private void showActive(VH holder, int pos, GetChatRecordBean.DataBean.ListBean bean) {
        if (mSocketUserInfoMine == null || bean == null) {
            return;
        }

        holder.getView(R.id.rl_bg).setVisibility(View.GONE);
        holder.getView(R.id.rl_img).setVisibility(View.GONE);
        holder.getView(R.id.rl_emoji).setVisibility(View.GONE);
        holder.getView(R.id.ll_official).setVisibility(View.VISIBLE);
        holder.getView(R.id.ll_room).setVisibility(View.GONE);
        holder.getView(R.id.ll_order).setVisibility(View.GONE);
        holder.getView(R.id.rl_tip_message).setVisibility(View.GONE);

        // The unread dot is hidden here only for messages not sent by the current user.
        if(bean.getUserId() == Integer.parseInt(mSocketUserInfoMine.getUserId())){
        }else{//iv_unread
            holder.getView(R.id.iv_unread).setVisibility(View.GONE);
        }
        ActivityInfo activityInfo = bean.getActivityInfo();
        // Without activity info the card stays visible but is neither filled nor made clickable.
        if(activityInfo == null){
            return;
        }
        ImageLoad.loadImage(mActivity,activityInfo.coverURL,(ImageView) holder.getView(R.id.iv_official_image));
        holder.setText(R.id.tv_official_name,activityInfo.title);
        holder.setText(R.id.tv_official_desc,activityInfo.intro);

        // A tap opens the activity link in BrowserActivity. The user id and the stored login token
        // go into a JSON object, which AESEncoder.encrypt processes together with the current
        // epoch seconds. Those seconds are appended as signature and the URL-encoded result as
        // data.
        holder.getView(R.id.ll_official).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (activityInfo != null) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("userId", "" + UserCache.userId);
                    jsonObject.addProperty("token", SharedPreferenceUtil.getString("login_token"));
                    long now_time = new Date().getTime() / 1000;
                    String data_str = AESEncoder.encrypt(now_time, jsonObject.toString());
                    String linkUrl = activityInfo.linkUrl+"?signature=" + now_time + "&data=" + URLEncoder.encode(data_str);
                    BrowserActivity.start(ChatGroupAdapter.this.mActivity, linkUrl);
                }

            }
        });

    }

    /**
     * Renders a voice bubble and wires tap-to-play. The icon's tint colour is stored as the view
     * tag, because play_animationVoice and the completion listener tint their bitmaps with that
     * same colour.
     */
    private void showVoice(VH holder, int pos, GetChatRecordBean.DataBean.ListBean bean) {
        if (mSocketUserInfoMine == null || bean == null) {
            return;
        }

        final int position = pos;
        holder.getView(R.id.rl_bg).setVisibility(View.VISIBLE);
        holder.getView(R.id.tv_content).setVisibility(View.GONE);
        holder.getView(R.id.ll_voice).setVisibility(View.VISIBLE);
        holder.getView(R.id.rl_img).setVisibility(View.GONE);
        holder.getView(R.id.rl_emoji).setVisibility(View.GONE);
        holder.getView(R.id.ll_room).setVisibility(View.GONE);
        holder.getView(R.id.ll_official).setVisibility(View.GONE);
        holder.getView(R.id.ll_order).setVisibility(View.GONE);
        holder.getView(R.id.rl_tip_message).setVisibility(View.GONE);


        TextView tvTime = (TextView) holder.getView(R.id.tv_voice_time);
        ImageView ivIcon = (ImageView) holder.getView(R.id.iv_voice_icon);


        // The duration is followed by two apostrophes, so a duration of 5 shows as 5''.
        tvTime.setText(bean.getVoiceInfo().getDuration() + "''");
        // Clears any AnimationDrawable left on a recycled row from earlier playback.
        ivIcon.setBackground(null);

        // Depends on showUserHead having just set esUserInfoBean for this row. JsonUtil.getBean
        // may return null, and that case falls through to the default styling.
        ChatFrameAttr chatFrameAttr = (ChatFrameAttr) JsonUtil.getBean(esUserInfoBean.getChatFrameAttribute(), ChatFrameAttr.class);

        String  textColor="#ffffff";
        // An animated frame, marked by a zipUrl, plays the chatbg_ frame sequence behind the
        // bubble. The colour defaults to white when fontColor is empty. Color.parseColor throws on
        // a malformed colour string.
        if (chatFrameAttr != null && !TextUtils.isEmpty(chatFrameAttr.zipUrl)) {

            play_animation(holder.getView(R.id.rl_bg), chatFrameAttr);
            textColor = TextUtils.isEmpty(chatFrameAttr.fontColor)?"#ffffff":chatFrameAttr.fontColor;
            ivIcon.setImageBitmap(ChatGroupActivity.getAlphaBitmap(BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.msg_voice_play_4), Color.parseColor(textColor)));
            holder.getView(R.id.iv_voice_icon).setTag(textColor);
            tvTime.setTextColor(Color.parseColor(textColor));

        }else if(chatFrameAttr != null && !TextUtils.isEmpty(chatFrameAttr.staticUrl)){
            // A static frame uses the drawable named chatbg_ followed by uniqueId as the bubble
            // background.
            textColor = TextUtils.isEmpty(chatFrameAttr.fontColor)?"#ffffff":chatFrameAttr.fontColor;
            int drawableId = GetResourcesUtils.getDrawableId(mActivity, "chatbg_" + chatFrameAttr.uniqueId);
            holder.getView(R.id.rl_bg).setBackgroundResource(drawableId);
            ivIcon.setImageBitmap(ChatGroupActivity.getAlphaBitmap(BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.msg_voice_play_4), Color.parseColor(textColor)));
            ivIcon.setTag(textColor);
            tvTime.setTextColor(Color.parseColor(textColor));

        } else {
            // Without a frame, own messages get white on ic_chat_msg_bg2 and other users' messages
            // get #FF01B4FF on ic_chat_msg_bg1.
            int voicePlayColor = esUserInfoBean.getUserId().equals(String.valueOf(UserCache.userId)) ? Color.parseColor("#FFFFFF") : Color.parseColor("#FF01B4FF");
            ivIcon.setImageBitmap(ChatGroupActivity.getAlphaBitmap(BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.msg_voice_play_4), voicePlayColor));
            tvTime.setTextColor(voicePlayColor);
            ivIcon.setTag(esUserInfoBean.getUserId().equals(String.valueOf(UserCache.userId)) ? "#ffffff" : "#FF01B4FF");
            holder.getView(R.id.rl_bg).setBackgroundResource(esUserInfoBean.getUserId().equals(String.valueOf(UserCache.userId)) ? R.mipmap.ic_chat_msg_bg2 : R.mipmap.ic_chat_msg_bg1);
        }

        //未读且不是自己发的语音显示红点
        if(bean.getIsAction() == 0 && bean.getMessageOwner().userId != UserCache.userId){
            holder.getView(R.id.iv_unread).setVisibility(View.VISIBLE);
        }else{
            if (holder.getView(R.id.iv_unread) != null) {
                holder.getView(R.id.iv_unread).setVisibility(View.GONE);
            }
        }


        // The listener captures the bind-time position and this holder's views.
        holder.getView(R.id.ll_voice).setOnClickListener((View view) -> {
            // Repeated fast taps are ignored.
            if (!StringUtils.isNotFastClick()) {
                return;
            }
            // If a clip is playing, it is released, and the row that was playing is rebound
            // through notifyItemChanged so it shows its static icon again.
            if (!mCanPlayVideo) {
                //停止播放
                mediaPlayer.release();
                //重置上个未播放完成item状态
                if (playPos != -1) {
                    if (animVoice != null) {
                        animVoice.stop();
                    }
                    notifyItemChanged(playPos);
                }
            }
            // Tapping the row that is playing acts as stop. Example: row 4 is playing and row 4 is
            // tapped, so the player is released, row 4 is rebound, and playPos goes back to -1.
            if (playPos == position) {
                playPos = -1;
                mCanPlayVideo = true;
                return;
            }
            GetChatRecordBean.DataBean.ListBean.VoiceInfoBean vInfo = datas.get(position).getVoiceInfo();

            if (vInfo != null) {
                try {

                    // The first play of an incoming clip sets isAction to 1 locally, which stops
                    // repeated reports, and reports the read through readAudioGroup with the group
                    // and record id.
                    if(datas.get(position).getIsAction() == 0 && UserCache.userId !=  bean.getMessageOwner().userId){
                        datas.get(position).setIsAction(1);
                        ChatRoomManager.readAudioGroup(4,groupId,datas.get(position).getRecordId());
                    }

                    if (bean.getMessageOwner().userId != UserCache.userId) {
                        holder.getView(R.id.iv_unread).setVisibility(View.GONE);
                    }

                    // A null URL leaves the row without starting playback.
                    if (vInfo.getVoiceURL() != null) {
                        mCanPlayVideo = false;
                        playPos = position;

                        // URLs starting with http are given to the player as a Uri with a context.
                        // Anything else is passed as a plain path.
                        mediaPlayer = new MediaPlayer();
                        if (vInfo.getVoiceURL().startsWith("http")) {
                            mediaPlayer.setDataSource(mActivity, Uri.parse(vInfo.getVoiceURL()));
                        } else {
                            mediaPlayer.setDataSource(vInfo.getVoiceURL());
                        }

                        // Playback and the icon animation begin only after asynchronous
                        // preparation finishes.
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer player) {
                                mediaPlayer.start();
                                play_animationVoice(holder.getView(R.id.iv_voice_icon));
                            }
                        });
                        // Returning true marks the error as handled, so MediaPlayer does not also
                        // call the completion listener.
                        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                            mCanPlayVideo = true;
                            playPos = -1;
                            mp.release();
                            return true;
                        });
                        // Registering the completion listener after prepareAsync still works,
                        // because completion can only happen after start.
                        mediaPlayer.prepareAsync();

                        //播放结束
                        mediaPlayer.setOnCompletionListener(mplayer -> {
                            // Resets the shared playback state and frees the player.
                            mCanPlayVideo = true;
                            playPos = -1;
                            mediaPlayer.stop();
                            mediaPlayer.release();

                            // The static icon is restored only while the activity is alive and a
                            // tint tag exists. The background is assumed to be the
                            // AnimationDrawable that play_animationVoice set.
                            if (!mActivity.isFinishing() && ivIcon.getTag() != null) {
                                AnimationDrawable drawable = (AnimationDrawable) ivIcon.getBackground();
                                if (drawable != null) {
                                    drawable.stop();
                                }
                                ivIcon.setBackground(null);
                                ivIcon.setImageBitmap(ChatGroupActivity.getAlphaBitmap(BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.msg_voice_play_4), Color.parseColor(ivIcon.getTag().toString())));
                            }
                        });
                    }

                } catch (IOException e) {
                    // setDataSource failed, so the playback state is reset and the partly built
                    // player is released.
                    e.printStackTrace();
                    mCanPlayVideo = true;
                    playPos = -1;
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                }
            }
        });
    }

    /**
     * Counts consecutive resources named chatbg_<uniqueId in lowercase>_1, _2 and so on, up to 99,
     * stopping at the first one that is missing. The frames are then added and looped as the view
     * background. Each frame's time is the total duration, read as seconds, divided by indexCount.
     * Example: duration "1.2" with 6 resources gives (int) 1200.0 / 6 = 200 ms per frame.
     */
    private void play_animation(View view, ChatFrameAttr chatFrameAttr) {
        //①创建AnimationDrawable
        AnimationDrawable animationDrawable = new AnimationDrawable();
        //②为AnimationDrawable添加图片
        int indexCount = 0;
        for (int i = 1; i < 100; i++) {
            int drawableId = GetResourcesUtils.getDrawableId(mActivity, "chatbg_" + chatFrameAttr.uniqueId.toLowerCase() + "_" + i);
            if (drawableId > 0) {
                indexCount++;
            } else {
                break;
            }
        }
        for (int i = 1; i < indexCount; i++) {
            int drawableId = GetResourcesUtils.getDrawableId(mActivity, "chatbg_" + chatFrameAttr.uniqueId.toLowerCase() + "_" + i);
            if (drawableId > 0) {
                Drawable drawable = mActivity.getResources().getDrawable(drawableId);
                //添加图片
                animationDrawable.addFrame(drawable, (int) (Double.parseDouble(chatFrameAttr.duration) * 1000) / indexCount);
                //设置为非只播放一次
                animationDrawable.setOneShot(false);
            }
        }
        //③把AnimationDrawable设为view的背景
        view.setBackground(animationDrawable);
        // Calling stop before start makes the animation run from its first frame.
        animationDrawable.stop();
        //开始播放
        animationDrawable.start();
    }

    /**
     * Renders an image message inside a rounded card, scaled to the image's reported size. It is
     * skipped unless mSocketUserInfoMine and an image URL are present.
     */
    private void showImg(VH holder, int pos, GetChatRecordBean.DataBean.ListBean bean) {
        if (mSocketUserInfoMine != null && bean.getImageInfo() != null && bean.getImageInfo().getImageURL() != null) {

            holder.getView(R.id.rl_bg).setVisibility(View.GONE);
            holder.getView(R.id.rl_img).setVisibility(View.VISIBLE);
            holder.getView(R.id.rl_emoji).setVisibility(View.GONE);
            holder.getView(R.id.ll_room).setVisibility(View.GONE);
            holder.getView(R.id.ll_official).setVisibility(View.GONE);
            holder.getView(R.id.ll_order).setVisibility(View.GONE);
            holder.getView(R.id.rl_tip_message).setVisibility(View.GONE);


            if(bean.getUserId() == Integer.parseInt(mSocketUserInfoMine.getUserId())){
            }else{//iv_unread
                holder.getView(R.id.iv_unread).setVisibility(View.GONE);
            }

            ImageView ivImage = (ImageView) holder.getView(R.id.iv_image);
            CardView cardImage = (CardView) holder.getView(R.id.card_image);
            cardImage.setRadius(StringUtils.dp2px(8.0f));
            cardImage.setCardElevation(0);
            ViewGroup.LayoutParams layoutParams = ivImage.getLayoutParams();
            // A landscape image is capped at screen width divided by 2.5. Example: a 1080 px
            // screen gives 432, so a 1000x500 image is shown at 432x216. Smaller images keep their
            // reported pixel size.
            int maxWidth  = (int) (ScreenUtils.getScreenWidth(mActivity) / 2.5);
            if (bean.getImageInfo().getWidth() > bean.getImageInfo().getHeight()) { /* 横图  */
                if (maxWidth < bean.getImageInfo().getWidth()) {
                    layoutParams.width = maxWidth;
                    layoutParams.height = (int) ((1.0f * layoutParams.width * bean.getImageInfo().getHeight()) / bean.getImageInfo().getWidth());
                } else {
                    layoutParams.width = bean.getImageInfo().getWidth();
                    layoutParams.height = bean.getImageInfo().getHeight();
                }
            } else {/* 竖图  */

                // A portrait or square image is capped at screen width divided by 3.5. Example: a
                // 1080 px screen gives 308, so a 600x1800 image becomes 308x924 and is then
                // clamped to 308x616 by the two-to-one height limit.
                maxWidth = (int) (ScreenUtils.getScreenWidth(mActivity) / 3.5);

                if (maxWidth < bean.getImageInfo().getWidth()) {
                    layoutParams.width = maxWidth;
                    float scale = layoutParams.width * 1.0f / bean.getImageInfo().getWidth();
                    layoutParams.height = (int) (bean.getImageInfo().getHeight() * scale);
                } else {
                    layoutParams.width = bean.getImageInfo().getWidth();
                    layoutParams.height = bean.getImageInfo().getHeight();
                }
                //高度大于宽度的两倍则取高度 = 2宽度
                if (layoutParams.height > layoutParams.width * 2) {
                    layoutParams.height = layoutParams.width * 2;
                }
            }
            ivImage.setLayoutParams(layoutParams);
            ImageLoad.loadImage(mActivity, bean.getImageInfo().getImageURL(), ivImage);

            // A tap hides the soft keyboard. It then collects the URLs of every image message in
            // list order and opens the viewer at the tapped image's index, found by matching
            // messageId.
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    KeyboardUtil.hideSoftInput(mActivity);

                    List<Object> urlList = new ArrayList<>();
                    int j = 0;
                    int nowPos = 0;
                    for (int i = 0; i < datas.size(); i++) {
                        if (datas.get(i).getMessageType() == 2
                                && datas.get(i).getImageInfo() != null
                                && !TextUtils.isEmpty(datas.get(i).getImageInfo().getImageURL())) {
                            urlList.add(datas.get(i).getImageInfo().getImageURL());
                            if (datas.get(i).getMessageId().equals(datas.get(pos).getMessageId())) {
                                nowPos = j;
                            }
                            j++;
                        }
                    }
                    // The tapped ImageView is passed as the source view. The source-update
                    // callback does nothing, and ImageLoader loads the pages.
                    new XPopup.Builder(mActivity)
                            .asImageViewer(ivImage, nowPos, urlList,
                                    false,
                                    false,
                                    -1,
                                    0,
                                    0,
                                    true,
                                    new OnSrcViewUpdateListener() {
                                @Override
                                public void onSrcViewUpdate(@NonNull ImageViewerPopupView popupView, int position) {

                                }
                            }, new ImageLoader()).show();
                }
            });
        }
    }

    /**
     * Asks the user to confirm joining a game invite at pos. The dialog and its callback are
     * created once and reused. Because of that, the callback reads confirmPos when clicked instead
     * of capturing pos, so it always acts on the latest request. The title depends on whether a
     * call float is showing.
     */
    public void showConfirmDialog(int recordId, int pos) {
        confirmPos = pos;
        if (confirmDialog == null) {
            confirmDialog = new ConfirmNoTitleDialog(mActivity);
            confirmDialog.setCancelable(false);
            confirmDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                @Override
                public void ok(int id, Object o) {
                    // Only the accept button acts, and cancel does nothing.
                    if (id == R.id.tv_left_accept_invite) {
                        //回调只创建一次，取本次弹窗对应的位置
                        final int invitePos = confirmPos;
                        // If a call float is showing, a call state is sent: 4 when
                        // CallAudioService.action is 3, otherwise 2. A CallEnd event is then
                        // posted.
                        if(CallAudioService.showCallFloat){
                            if(CallAudioService.action == 3){
                                ChatRoomManager.callState(CallActivity.userId, 4, CallActivity.phoneRoomId);
                            }else{
                                ChatRoomManager.callState(CallActivity.userId, 2, CallActivity.phoneRoomId);
                            }
                            EventBus.getDefault().post(new CallEnd());
                        }
                        // The accept request goes out 1000 ms later on the current thread's
                        // looper. It reads the invite from datas when it runs. Sort 0 uses
                        // accectGame with message, sender, game code and record id, and any other
                        // sort uses accectGameMore with the record id.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (datas.get(invitePos).getInviteInfo().getSort() == 0) {
                                    ChatRoomManager.accectGame(datas.get(invitePos).getMessageId(), datas.get(invitePos).getUserId(), datas.get(invitePos).getInviteInfo().getGameCode(), datas.get(invitePos).getRecordId());
                                } else {
                                    ChatRoomManager.accectGameMore(datas.get(invitePos).getRecordId());
                                }
                            }
                        }, 1000);


                        // The invite is marked invited and accepted locally right away, and its
                        // row is rebound.
                        acceptPos = invitePos;
                        datas.get(invitePos).getInviteInfo().setInviteStatus(1);
                        datas.get(invitePos).getInviteInfo().setAcceptStatus(1);
                        notifyItemChanged(invitePos);
                    }
                }

                @Override
                public void cancel(int id, Object o) {

                }
            });
        }

        String title = "进入游戏需要先结束语音电话?";
        if(!CallAudioService.showCallFloat){
            title = "进入游戏需要先退出派对?";
        }

        // The record id goes to the dialog together with the chosen title.
        confirmDialog.show(recordId, title, null, null, null);
    }

    /**
     * Created lazily by showConfirmDialog.
     */
    ConfirmNoTitleDialog confirmDialog;
    /**
     * Position of the most recently accepted invite.
     */
    int acceptPos;
    /**
     * Position for the dialog showing now, read by the shared callback.
     */
    private int confirmPos;

    /**
     * Shows only the emoji section. The emoji animation itself starts in onViewAttachedToWindow or
     * on a payload bind, through iv_emoji.
     */
    private void showEmoji(VH holder, int pos, GetChatRecordBean.DataBean.ListBean bean) {
        if (bean == null || mSocketUserInfoMine == null) {
            return;
        }
        holder.getView(R.id.rl_bg).setVisibility(View.GONE);
        holder.getView(R.id.rl_img).setVisibility(View.GONE);
        holder.getView(R.id.rl_emoji).setVisibility(View.VISIBLE);
        holder.getView(R.id.ll_room).setVisibility(View.GONE);
        holder.getView(R.id.ll_official).setVisibility(View.GONE);
        holder.getView(R.id.ll_order).setVisibility(View.GONE);
        holder.getView(R.id.rl_tip_message).setVisibility(View.GONE);


        if(bean.getUserId() == Integer.parseInt(mSocketUserInfoMine.getUserId())){
        }else{//iv_unread
            holder.getView(R.id.iv_unread).setVisibility(View.GONE);
        }

        if(bean.getEmojiInfo() !=  null){
            if(bean.getEmojiInfo().animURL != null){
            }else {
            }
        }
    }

    /**
     * Renders a text bubble. It needs esUserInfoBean from showUserHead and uses the same three
     * frame styles as voice messages. Here the text colour is taken directly from fontColor.
     */
    private void showText(VH holder, int pos, GetChatRecordBean.DataBean.ListBean bean) {
        if (bean == null || esUserInfoBean == null) {
            return;
        }
        holder.getView(R.id.rl_bg).setVisibility(View.VISIBLE);
        holder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
        holder.getView(R.id.ll_voice).setVisibility(View.GONE);
        holder.getView(R.id.rl_img).setVisibility(View.GONE);
        holder.getView(R.id.rl_emoji).setVisibility(View.GONE);
        holder.getView(R.id.ll_room).setVisibility(View.GONE);
        holder.getView(R.id.ll_official).setVisibility(View.GONE);
        holder.getView(R.id.ll_order).setVisibility(View.GONE);
        holder.getView(R.id.rl_tip_message).setVisibility(View.GONE);


        // The unread dot is hidden unless the message is the current user's own and
        // mSocketUserInfoMine is set.
        if(mSocketUserInfoMine != null && bean.getUserId() == Integer.parseInt(mSocketUserInfoMine.getUserId())){
        }else{//iv_unread
            holder.getView(R.id.iv_unread).setVisibility(View.GONE);
        }


        holder.setText(R.id.tv_content, bean.getMessage());
        TextView tv = (TextView) holder.getView(R.id.tv_content);
        ChatFrameAttr chatFrameAttr = (ChatFrameAttr) JsonUtil.getBean(esUserInfoBean.getChatFrameAttribute(), ChatFrameAttr.class);
        if (chatFrameAttr != null && !TextUtils.isEmpty(chatFrameAttr.zipUrl)) {
            tv.setTextColor(Color.parseColor(chatFrameAttr.fontColor));
            play_animation(holder.getView(R.id.rl_bg), chatFrameAttr);
        } else if (chatFrameAttr != null && !TextUtils.isEmpty(chatFrameAttr.staticUrl)) {
            tv.setTextColor(Color.parseColor(chatFrameAttr.fontColor));
            // This static frame lowercases uniqueId before building the drawable name.
            int drawableId = GetResourcesUtils.getDrawableId(mActivity, "chatbg_" + chatFrameAttr.uniqueId.toLowerCase());
            holder.getView(R.id.rl_bg).setBackgroundResource(drawableId);
        } else {
            // Without a frame, own messages get white text on ic_chat_msg_bg2 and others get
            // #333333 on ic_chat_msg_bg1.
            holder.getView(R.id.rl_bg).setBackgroundResource(esUserInfoBean.getUserId().equals(String.valueOf(UserCache.userId)) ? R.mipmap.ic_chat_msg_bg2 : R.mipmap.ic_chat_msg_bg1);
            tv.setTextColor(Color.parseColor(esUserInfoBean.getUserId().equals(String.valueOf(UserCache.userId)) ? "#ffffff" : "#333333"));
        }
    }

    /**
     * Picks the sender info for this row and stores it in esUserInfoBean, which the later
     * renderers read. It then draws the avatar, falling back to a gray default, and the head
     * frame. The datas parameter is a single record and shadows the list field.
     */
    private void showUserHead(VH holder, int pos, GetChatRecordBean.DataBean.ListBean datas) {
        final int post = pos;
        //加载头像
        this.esUserInfoBean = UserCache.userId == datas.getUserId() ? mSocketUserInfoMine : mSocketUserInfoOther;

        if (esUserInfoBean != null) {
            if (!TextUtils.isEmpty(esUserInfoBean.getIconURL())){
                ImageLoad.loadImageCircle(mActivity, esUserInfoBean.getIconURL(), (ImageView) holder.getView(R.id.iv_icon));
            }else{
                ImageLoad.loadImageCircle(mActivity, R.drawable.default_avater_gray, (ImageView) holder.getView(R.id.iv_icon));
            }
            SvgaAndImageView svgaAndImageView = (SvgaAndImageView) holder.getView(R.id.sv_head_wear);
            // Non-SVGA frames are set here directly. SVGA frames are only stopped here, when
            // stopAnimation is true, and are started by attach or payload binds.
            if (!TextUtils.isEmpty(esUserInfoBean.getIconFrame())){

                if(stopAnimation){
                    if(esUserInfoBean.getIconFrame().endsWith(".svga")){
                        svgaAndImageView.stopAnimation();

                        // Removes this row's position string from the running list once its SVGA
                        // frame has stopped.
                        if(animationListPos.contains(String.valueOf(holder.getAdapterPosition()))){
                            animationListPos.remove(pos+"");
                        }

                        Logger.d(TAG+"stopAnimation==>head==>"+post);
                    }
                }else{
                    if(!esUserInfoBean.getIconFrame().endsWith(".svga")){
                        svgaAndImageView.setViewData(esUserInfoBean.getIconFrame());
                    }
                }
                svgaAndImageView.setVisibility(View.VISIBLE);
            }else{
                svgaAndImageView.setVisibility(View.GONE);
            }

            ((ImageView) holder.getView(R.id.iv_icon)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the profile of the message's sender.
                    UserInfoActivity.start(mActivity, datas.getUserId() + "");
                }
            });
        }
    }

    /**
     * An empty payload list falls back to the full bind. Any payload instead restarts this row's
     * emoji animation and SVGA head frame without rebinding the rest. Unlike attach, the emoji
     * starts even when the sender info is null. Exceptions are caught and printed.
     */
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        try {
            Logger.d(TAG+",onBindViewHolder==>payloads==>");
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position);
            }else {
                for (Object obj : payloads) {
                    if (datas.get(holder.getAdapterPosition()).getMessageType() == 1) {
                        SvgAndImageView svgaAndImageView = (SvgAndImageView) holder.getView(R.id.iv_emoji);
                        if (!stopAnimation) {
                            svgaAndImageView.setViewData(datas.get(holder.getAdapterPosition()).getEmojiInfo().animURL);
                            Logger.d(TAG + "onViewAttachedToWindow==>startAnimationEmoji" + holder.getAdapterPosition());
                            animationListPos.add(String.valueOf(holder.getAdapterPosition()));
                        }
                    }

                    SocketChatEnterBean.ESUserInfoBean userInfoBean = null;
                    if (UserCache.userId == datas.get(holder.getAdapterPosition()).getUserId()) {
                        userInfoBean = mSocketUserInfoMine;
                    } else {
                        userInfoBean = mSocketUserInfoOther;
                    }

                    if (userInfoBean != null) {
                        if (!stopAnimation) {
                            if (!TextUtils.isEmpty(userInfoBean.getIconFrame()) && userInfoBean.getIconFrame().endsWith(".svga")) {
                                SvgaAndImageView svgaAndImageView = (SvgaAndImageView) holder.getView(R.id.sv_head_wear);
                                svgaAndImageView.setViewData(userInfoBean.getIconFrame());
                                Logger.d(TAG + "onViewAttachedToWindow==>startAnimation" + holder.getAdapterPosition());
                                animationListPos.add(String.valueOf(holder.getAdapterPosition()));
                            }

                        }
                    }

                    // Stops after the first payload when there is no sender info or animations are
                    // paused. Otherwise every payload repeats the same restart.
                    if (userInfoBean == null || stopAnimation) {
                        break;
                    }

                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Starts a row's SVGA head frame, and its emoji animation if it has one, when the row scrolls
     * into view. The position check excludes -1, meaning no position, and stale indexes. Type 99
     * rows are skipped.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull VH holder) {
        super.onViewAttachedToWindow(holder);
        try {
            if (-1 < holder.getAdapterPosition()&& holder.getAdapterPosition() < datas.size()) {
                if(datas.get(holder.getAdapterPosition()).getMessageType() == 99){
                    return;
                }
                SocketChatEnterBean.ESUserInfoBean userInfoBean = null;
                if (UserCache.userId == datas.get(holder.getAdapterPosition()).getUserId()) {
                    userInfoBean = mSocketUserInfoMine;
                } else {
                    userInfoBean = mSocketUserInfoOther;
                }

                if (userInfoBean != null) {
                    if (!stopAnimation) {
                        if (!TextUtils.isEmpty(userInfoBean.getIconFrame()) && userInfoBean.getIconFrame().endsWith(".svga")) {
                            SvgaAndImageView svgaAndImageView = (SvgaAndImageView) holder.getView(R.id.sv_head_wear);
                            svgaAndImageView.setViewData(userInfoBean.getIconFrame());

                            Logger.d(TAG+"onViewAttachedToWindow==>startAnimation" + holder.getAdapterPosition());
                            animationListPos.add(String.valueOf(holder.getAdapterPosition()));
                        }
                    } else {
                        // Returning here when stopAnimation is set or the sender info is missing
                        // also stops the emoji animation from starting.
                        return;
                    }
                } else {
                    return;
                }
                if (datas.get(holder.getAdapterPosition()).getMessageType() == 1) {
                    SvgAndImageView svgaAndImageView = (SvgAndImageView) holder.getView(R.id.iv_emoji);
                    if (!stopAnimation) {
                        svgaAndImageView.setViewData(datas.get(holder.getAdapterPosition()).getEmojiInfo().animURL);
                        Logger.d(TAG+"onViewAttachedToWindow==>startAnimationEmoji" + holder.getAdapterPosition());
                        animationListPos.add(String.valueOf(holder.getAdapterPosition()));
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Stops a row's SVGA head frame and emoji animation when it leaves the screen and removes its
     * position strings. This happens even while stopAnimation is set, so nothing keeps running
     * off-screen.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull VH holder) {
        super.onViewDetachedFromWindow(holder);
        try {
            if (-1 < holder.getAdapterPosition() && holder.getAdapterPosition() < datas.size()) {

                if(datas.get(holder.getAdapterPosition()).getMessageType() == 99){
                    return;
                }

                SocketChatEnterBean.ESUserInfoBean userInfoBean = null;
                if (UserCache.userId == datas.get(holder.getAdapterPosition()).getUserId()) {
                    userInfoBean = mSocketUserInfoMine;
                } else {
                    userInfoBean = mSocketUserInfoOther;
                }

                if (userInfoBean == null) {
                    return;
                }
                if (!TextUtils.isEmpty(userInfoBean.getIconFrame()) && userInfoBean.getIconFrame().endsWith(".svga")) {
                    SvgaAndImageView svgaAndImageView = (SvgaAndImageView) holder.getView(R.id.sv_head_wear);
                    svgaAndImageView.stopAnimation();
                    animationListPos.remove(String.valueOf(holder.getAdapterPosition()));
                    Logger.d(TAG+"onViewDetachedFromWindow==>stopAnimationIconframe" + holder.getAdapterPosition());
                }

                if (datas.get(holder.getAdapterPosition()).getMessageType() == 1) {
                    SvgAndImageView svgaAndImageView = (SvgAndImageView) holder.getView(R.id.iv_emoji);
                    svgaAndImageView.stopAnimation();
                    animationListPos.remove(String.valueOf(holder.getAdapterPosition()));
                    Logger.d(TAG+"onViewDetachedFromWindow==>stopAnimationEmoji" + holder.getAdapterPosition());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return datas == null ? 0 : datas.size();
    }

    //播放动画 语音
   final void play_animationVoice(View view) {
        ((ImageView) view).setImageBitmap(null);
        // Builds a looping four-frame animation at 250 ms per frame, one second per cycle, with
        // every frame tinted by the colour in the view's tag. The tag must be set first, as
        // showVoice does. The static bitmap is cleared so the animated background can show.
        animVoice = new AnimationDrawable();
        List<Integer> intList = new ArrayList<>();
        intList.add(R.drawable.msg_voice_play_1);
        intList.add(R.drawable.msg_voice_play_2);
        intList.add(R.drawable.msg_voice_play_3);
        intList.add(R.drawable.msg_voice_play_4);
        for (int i = 0; i < intList.size(); i++) {


            Bitmap bit = ChatGroupActivity.getAlphaBitmap(BitmapFactory.decodeResource(mActivity.getResources(), intList.get(i)), Color.parseColor(view.getTag().toString()));
            BitmapDrawable bitmapDrawable = new BitmapDrawable(mActivity.getResources(), bit);
            //添加图片
            animVoice.addFrame(bitmapDrawable, 250);
            //设置为非只播放一次
            animVoice.setOneShot(false);
        }
        view.setBackground(animVoice);
        // The drawable is always new, so this stop and start simply begins the loop at frame one.
        animVoice.stop();
        //开始播放
        animVoice.start();
    }

    /**
     * No extra view setup is needed, because each renderer sets visibility and content itself.
     */
    @Override
    public void doInitCustomerViews(VH holder) {
    }


}
