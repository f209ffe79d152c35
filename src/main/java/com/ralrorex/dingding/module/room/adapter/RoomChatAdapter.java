/*
 * Renders a chat room's message list in a RecyclerView, choosing one layout and one show method
 * per message kind. getItemViewType turns each message's type code into a view type, getLayoutId
 * picks the layout for it, and bind sends the row to the matching show method. Emoji rows animate
 * only while attached: onViewAttachedToWindow starts them within the visible range widened by one
 * row, onViewDetachedFromWindow stops them, and animationListPos records which positions are
 * running. Taps on names and name spans are throttled by StringUtils.isNotFastClick and ask the
 * RoomActivity presenter for that user's info.
 */
package com.ralrorex.dingding.module.room.adapter;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.R;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.ralrorex.dingding.custom_view.MyLinearLayoutManager;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.ralrorex.dingding.custom_view.SvgAndImageView;
import com.lxj.xpopup.XPopup;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.module.room.RoomActivity;
import com.ralrorex.dingding.network.socket.SocketRoomBottle;
import com.ralrorex.dingding.network.socket.SocketRoomChatBean;
import com.ralrorex.dingding.network.socket.SocketRoomEnterBean;
import com.ralrorex.dingding.tool.ImageLoader;
import com.ralrorex.dingding.utils.StringUtils;
import com.module.tools.im.chat_room.bean.ESRoomUserInfo;
import com.module.tools.util.GetResourcesUtils;
import com.module.tools.util.Logger;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.StringUtil;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.ArrayList;
import java.util.List;

public class RoomChatAdapter extends QuickListAdapter<SocketRoomChatBean> {
    /**
     * Same list reference passed to the base adapter; getItemViewType, the attach and detach
     * bounds checks, emoji lookups and the image gallery all read it by position.
     */
    public List<SocketRoomChatBean> datas;
    /**
     * When true, attaching an emoji row starts nothing, and a non-stop refresh payload stops the
     * animation instead of starting it.
     */
    public boolean stopAnimation;
    /**
     * View-type values returned by getItemViewType; they differ from the message type codes they
     * come from, except TYPE_GAME_MESSAGE, where code and view type are both 97.
     */
    public static final int TYPE_INFO = 0;
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_EMOJI = 2;
    public static final int TYPE_PIC = 3;
    public static final int TYPE_MANAGER = 4;
    public static final int TYPE_ENTER = 5;
    public static final int TYPE_GIFT = 6;
    public static final int TYPE_ACTIVE = 7;
    public static final int TYPE_WHEEL = 8;
    public static final int TYPE_BOTTLE = 9;
    public static final int TYPE_CONTENT = 99;
    public static final int TYPE_GAME_MESSAGE = 97;
    public static List<String> continuousFlag = new ArrayList<>();
    public static List<Integer> countAgain = new ArrayList<>();
    /**
     * Adapter positions of emoji rows that are animating, stored as strings so that remove(String)
     * removes by value rather than by index; a position is added at most once.
     */
    public List<String> animationListPos = new ArrayList<>();

    private static final String TAG = "RoomChatAdapter";
    /**
     * Required by findRangeLinear whenever the host activity is a RoomActivity; only the
     * three-argument constructor sets it.
     */
    public MyLinearLayoutManager linearLayoutManager;

    public RoomChatAdapter(AppCompatActivity activity, List<SocketRoomChatBean> datas) {
        super(activity, datas);
        this.datas = datas;
        animationListPos.clear();
    }

    public RoomChatAdapter(AppCompatActivity activity, List<SocketRoomChatBean> datas, MyLinearLayoutManager linearLayoutManager) {
        super(activity, datas);
        this.datas = datas;
        this.linearLayoutManager = linearLayoutManager;
        animationListPos.clear();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        try {
            com.module.tools.util.Logger.d(TAG + "," + "onBindViewHolder==>payloads==>");
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position);
            } else {
                for (Object payload : payloads) {
                    // This path stops the view directly and leaves animationListPos unchanged; a
                    // detach goes through emojiAnimationChange and also removes the position.
                    if (payload != null && payload.toString().equals("stop")) {
                        SvgAndImageView ivEmoji = holder.getView(R.id.iv_emoji);
                        ivEmoji.stopAnimation();
                    } else {
                        emojiAnimationChange(holder, null);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (datas == null) {
            return -1;
        }
        if (datas.get(position).getMessageType() == 80) {
            return TYPE_INFO;
        } else if (datas.get(position).getMessageType() == 81) {
            return TYPE_ACTIVE;
        } else if (datas.get(position).getMessageType() == 82) {
            return TYPE_WHEEL;
        } else if (datas.get(position).getMessageType() == 83) {
            return TYPE_BOTTLE;
        } else if (datas.get(position).getMessageType() == 1) {
            return TYPE_EMOJI;
        } else if (datas.get(position).getMessageType() == 0) {
            return TYPE_TEXT;
        } else if (datas.get(position).getMessageType() == 2) {
            return TYPE_PIC;
        } else if (datas.get(position).getMessageType() == 5) {
            return TYPE_ENTER;
        } else if (datas.get(position).getMessageType() == 6) {
            return TYPE_GIFT;
        } else if (datas.get(position).getMessageType() == 4) {
            return TYPE_MANAGER;
        } else if (datas.get(position).getMessageType() == TYPE_GAME_MESSAGE) {
            return TYPE_GAME_MESSAGE;
        }
        return -1;
    }

    @Override
    public void bind(VH holder, List<SocketRoomChatBean> dates, int position) {
        SocketRoomChatBean bean = dates.get(position);
        if (bean == null) {
            return;
        }
        switch (getItemViewType(position)) {
            case TYPE_INFO:
                showInfo(holder, bean);
                break;
            case TYPE_TEXT:
                showContent(holder, bean);
                break;
            case TYPE_EMOJI:
                showEmoji(holder, bean);
                break;
            case TYPE_PIC:
                showPic(holder, bean);
                break;
            case TYPE_MANAGER:
                showManager(holder, bean);
                break;
            case TYPE_ENTER:
                showEnter(holder, bean);
                break;
            case TYPE_GIFT:
                showGift(holder, bean);
                break;
            case TYPE_ACTIVE:
                showActive(holder, bean);
                break;
            case TYPE_WHEEL:
                showWheel(holder, bean);
                break;
            case TYPE_BOTTLE:
                showBottle(holder, bean);
                break;
            case TYPE_GAME_MESSAGE:
                showGameMessage(holder, bean);
                break;
        }
    }

    /**
     * Game rows show only the raw message text.
     */
    private void showGameMessage(VH holder, SocketRoomChatBean bean) {
        TextView mTvContent = holder.getView(R.id.pub_msg_View);
        mTvContent.setText(bean.getMessage());
    }

    /**
     * Builds "nickName notice" and makes the nickname blue and tappable. For example, nickName
     * "Ann" and notice "won" give "Ann won" with both spans on 0..3.
     */
    private void showWheel(VH holder, SocketRoomChatBean bean) {
        if (bean == null || bean.getSocketRoomWheel() == null) {
            return;
        }
        TextView mTvBottle = holder.getView(R.id.tv_bottle);
        String content = bean.getSocketRoomWheel().nickName + " " + bean.getSocketRoomWheel().notice;
        SpannableString style = new SpannableString(content);
        // Without LinkMovementMethod, the TextView would never pass taps to the ClickableSpan set
        // below.
        mTvBottle.setMovementMethod(LinkMovementMethod.getInstance());
        String key = bean.getSocketRoomWheel().nickName;
        int start = content.indexOf(key, 0);
        int end = start + key.length();
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF01B4FF")), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//设置前景色
        // The user id is cast to int here, so TextClick later reports that truncated value as a
        // string.
        style.setSpan(new TextClick(key, (int) bean.getSocketRoomWheel().userId), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//设置点击事件
        mTvBottle.setText(style);
    }

    /**
     * Same text and span building as showWheel, plus a fixed four-character prefix when the first
     * gift has isAppoint == 1, and a background chosen from the bottle's color.
     */
    private void showBottle(VH holder, SocketRoomChatBean bean) {
        if (bean == null || bean.getSocketRoomBottle() == null) {
            return;
        }
        SocketRoomBottle socketRoomBottle = bean.getSocketRoomBottle();
        TextView mTvBottle = holder.getView(R.id.tv_bottle);
        String content = socketRoomBottle.nickName + " " + socketRoomBottle.notice;
        if (socketRoomBottle.giftInfo.size() > 0 && socketRoomBottle.giftInfo.get(0).isAppoint == 1) {
            content = "好运连连" + socketRoomBottle.nickName + " " + socketRoomBottle.notice;
        }
        SpannableString style = new SpannableString(content);
        mTvBottle.setMovementMethod(LinkMovementMethod.getInstance());
        String key = socketRoomBottle.nickName;
        // With the prefix, indexOf skips past it. For example, nickName "Ann" then spans 4..7
        // instead of 0..3.
        int start = content.indexOf(key, 0);
        int end = start + key.length();
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF01B4FF")), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//设置前景色
        style.setSpan(new TextClick(key, (int) socketRoomBottle.userId), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//设置点击事件
        mTvBottle.setText(style);
        LinearLayout mLlItem = holder.getView(R.id.ll_item);
        int color = socketRoomBottle.color;
        int res = R.drawable.room_item_bg_1;
        // Colors 1 to 3 pick the matching background; any other value keeps room_item_bg_1.
        switch (color) {
            case 3:
                res = R.drawable.room_item_bg_3;
                break;
            case 2:
                res = R.drawable.room_item_bg_2;
                break;
            case 1:
                res = R.drawable.room_item_bg_1;
                break;
        }
        mLlItem.setBackgroundResource(res);
    }

    private void showManager(VH holder, SocketRoomChatBean content) {
        TextView mTvSetName = holder.getView(R.id.tv_set_name);
        mTvSetName.setText(content.getMessage());
    }

    /**
     * Gift rows need a gift, a receiver list and at least one receiver, or they stay unbound. The
     * suffix reads like "Rose(10) x3" for gift name Rose, price 10 and count 3.
     */
    private void showGift(VH holder, SocketRoomChatBean content) {
        if (content.getGiftInfo() == null || content.getGiftInfo().receivers == null || content.getGiftInfo().receivers.size() == 0) {
            return;
        }
        TextView mTvContent = holder.getView(R.id.tv_to_name);
        setContentSpan(content, mTvContent, content.getGiftInfo().giftName + "(" + content.getGiftInfo().giftPrice + ") x" + content.getGiftInfo().giftNum);
    }

    /**
     * Fills the join notice: alias, VIP name style, novice and pretty-id badges, wealth and charm
     * level icons, and VIP icon. Tapping the name casts the activity to RoomActivity without
     * checking, unlike setUserData, so this row needs a RoomActivity host.
     */
    private void showEnter(VH holder, SocketRoomChatBean content) {
        SocketRoomEnterBean enterBean = content.getSocketRoomEnterBean();
        if (enterBean == null) {
            return;
        }
        TextView mTvName = holder.getView(R.id.tv_enter_name);
        mTvName.setText(enterBean.getAlias());

        if (enterBean.getVip() > 0) {
            StringUtil.setNickNameStyle(mTvName, enterBean.getVip());
        } else {
            // A recycled holder may still carry a VIP gradient shader on its paint; clearing it is
            // what lets the plain text color show.
            mTvName.getPaint().setShader(null);
            mTvName.setTextColor(activity.getResources().getColor(R.color.text_2071FF));
        }

        ImageView ivNewPersion = holder.getView(R.id.iv_new_persion);
        ivNewPersion.setVisibility(enterBean.getNovice() == 1 ? View.VISIBLE : View.GONE);

        ImageView ivPretty = holder.getView(R.id.iv_pretty);
        ivPretty.setVisibility(enterBean.getPrettyId() > 1 ? View.VISIBLE : View.GONE);
        //财富等级
        ImageView ivWorth = holder.getView(R.id.iv_worth);
        //魅力等级
        ImageView ivCharm = holder.getView(R.id.iv_charm);
        if (enterBean.getWealthLevel() > 0) {
            ivWorth.setColorFilter(null);
        } else {
            // Saturation 0 turns the icon grayscale. A zero level still loads the level 1 image,
            // for example "level_dj_1", shown in gray, while level 5 loads "level_dj_5" in color.
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            ivWorth.setColorFilter(filter);
        }
        ImageLoad.loadImage(activity, GetResourcesUtils.getDrawableId(activity, "level_dj_" + (enterBean.getWealthLevel() == 0 ? 1 : enterBean.getWealthLevel())), ivWorth);

        // Same grayscale rule for charm as for wealth above, with "level_ml_" images.
        if (enterBean.getCharmLevel() > 0) {
            ivCharm.setColorFilter(null);
        } else {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            ivCharm.setColorFilter(filter);
        }
        ImageLoad.loadImage(activity, GetResourcesUtils.getDrawableId(activity, "level_ml_" + (enterBean.getCharmLevel() == 0 ? 1 : enterBean.getCharmLevel())), ivCharm);
        ImageView mIvVip = holder.getView(R.id.iv_vip);
        if (enterBean.getVip() > 0) {
            mIvVip.setVisibility(View.VISIBLE);
            ImageLoad.loadImage(activity, GetResourcesUtils.getDrawableId(activity, "vip_leavel_" + enterBean.getVip()), mIvVip);
        } else {
            mIvVip.setVisibility(View.GONE);
        }
        mTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                String neteaseId = enterBean.getUserId();
                ((RoomActivity) activity).getPresenter().roomUserInfo(neteaseId);
            }
        });
    }

    /**
     * Binds only the sender header. The emoji itself is loaded and animated by
     * emojiAnimationChange when the row is attached or refreshed.
     */
    private void showEmoji(VH holder, SocketRoomChatBean content) {
        setUserData(holder, content);
        if (content.getEmojiInfo() != null && content.getEmojiInfo().animURL == null) {
        }
    }

    /**
     * Returns the visible positions widened by one row on each side and kept inside the list. For
     * example, rows 3..7 visible out of 10 give 2..8, and 0..9 out of 10 stays 0..9. When the host
     * is not a RoomActivity, both ends start at 0, so 5 items give 0..1. A -1 from the layout
     * manager stays -1.
     */
    private int[] findRangeLinear() {
        int[] range = new int[2];
        if (activity instanceof RoomActivity) {
            range[0] = linearLayoutManager.findFirstVisibleItemPosition();
            range[1] = linearLayoutManager.findLastVisibleItemPosition();
        }
        range[0] = (range[0] - 1) < 0 ? range[0] : range[0] - 1;
        range[1] = (range[1] + 1) >= datas.size() ? range[1] : range[1] + 1;
        return range;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull VH holder) {
        super.onViewAttachedToWindow(holder);
        if (holder.getAdapterPosition() < 0 || holder.getAdapterPosition() >= datas.size()) {
            return;
        }
        int[] range = findRangeLinear();
        if (holder.getItemViewType() == TYPE_EMOJI && !stopAnimation) {
            if ((range[0] <= holder.getAdapterPosition() && holder.getAdapterPosition() <= range[1]) || holder.getAdapterPosition() == datas.size() - 1) {
                emojiAnimationChange(holder, null);
            }
        }
    }

    /**
     * The view's tag holds the emName of the emoji currently loaded into it. A null tag means
     * first load, and a different tag means a recycled view showing another emoji, which is
     * stopped and reloaded with animURL. A matching tag only resumes the animation. Each start
     * adds the position to animationListPos; each stop removes it.
     */
    private void emojiAnimationChange(VH holder, String payload) {
        SvgAndImageView ivEmoji = holder.getView(R.id.iv_emoji);
        if (payload != null && payload.equals("stop")) {
            ivEmoji.stopAnimation();
            if (animationListPos.contains(holder.getAdapterPosition() + "")) {
                animationListPos.remove(holder.getAdapterPosition() + "");
                Logger.d(TAG + "stopAnimation" + "==>" + holder.getAdapterPosition());
            }
        } else {
            if (!stopAnimation) {
                String animURL = datas.get(holder.getAdapterPosition()).getEmojiInfo().animURL;
                if (ivEmoji.getTag() == null) {
                    ivEmoji.setTag(datas.get(holder.getAdapterPosition()).getEmojiInfo().emName);
                    ivEmoji.setViewData(animURL);
                } else if (ivEmoji.getTag() != null && !ivEmoji.getTag().toString().equals(datas.get(holder.getAdapterPosition()).getEmojiInfo().emName)) {
                    ivEmoji.stopAnimation();
                    ivEmoji.setTag(datas.get(holder.getAdapterPosition()).getEmojiInfo().emName);
                    ivEmoji.setViewData(animURL);
                } else {
                    ivEmoji.startAnimation();
                    Logger.d(TAG + "startAnimation" + "==>恢复");
                }
                Logger.d(TAG + "startAnimation" + "==>" + holder.getAdapterPosition());
                if (!animationListPos.contains(holder.getAdapterPosition() + "")) {
                    animationListPos.add(holder.getAdapterPosition() + "");
                }
            } else {
                ivEmoji.stopAnimation();
                if (animationListPos.contains(holder.getAdapterPosition() + "")) {
                    animationListPos.remove(holder.getAdapterPosition() + "");
                    Logger.d(TAG + "stopAnimation" + "==>" + holder.getAdapterPosition());
                }
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull VH holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder.getAdapterPosition() < 0 || holder.getAdapterPosition() >= datas.size()) {
            return;
        }
        if (holder.getItemViewType() == TYPE_EMOJI) {
            emojiAnimationChange(holder, "stop");
        }
    }

    /**
     * Sizes the thumbnail before loading it. A landscape image is capped at screen width / 2.5
     * with its height scaled to match: on a 1080 px screen the cap is 432, so 864x432 becomes
     * 432x216. Otherwise the width is capped at screen width / 4 (270), so 540x1080 becomes
     * 270x540. The row returns early if getLitimg is empty, while the image that is loaded and
     * shown in the viewer comes from getImageURL.
     */
    private void showPic(VH holder, SocketRoomChatBean content) {
        setUserData(holder, content);
        if (content.getImageInfo() == null || TextUtils.isEmpty(content.getImageInfo().getLitimg())) {
            return;
        }
        ImageView mIvContent = holder.getView(R.id.iv_content_icon);
        SocketRoomChatBean.ImageInfo imageInfo = content.getImageInfo();
        ViewGroup.LayoutParams layoutParams = mIvContent.getLayoutParams();
        int maxWith = (int) (ScreenUtils.getScreenWidth(activity) / 2.5);
        if (imageInfo.getWidth() > imageInfo.getHeight()) {
            if (maxWith < imageInfo.getWidth()) {
                layoutParams.width = maxWith;
                layoutParams.height = (int) (((layoutParams.width * 1.0f * (imageInfo.getHeight())) / imageInfo.getWidth()));
            } else {
                layoutParams.width = imageInfo.getWidth();
                layoutParams.height = imageInfo.getHeight();
            }
        } else {
            int maxwidth = (ScreenUtils.getScreenWidth(activity)) / 4;
            if (maxwidth < imageInfo.getWidth()) {
                layoutParams.width = maxwidth;
                float scale = layoutParams.width * 1.0f / imageInfo.getWidth();
                layoutParams.height = (int) (imageInfo.getHeight() * scale);
            } else {
                layoutParams.width = imageInfo.getWidth();
                layoutParams.height = imageInfo.getHeight();
            }
            // The height is capped at twice the width only for images that are not landscape. For
            // example, 100x400 stays under the width cap and ends as 100x200.
            if (layoutParams.height > (layoutParams.width * 2)) {
                layoutParams.height = (layoutParams.width * 2);
            }
        }

        mIvContent.setLayoutParams(layoutParams);

        ImageLoad.loadImage(activity, imageInfo.getImageURL(), mIvContent, -1);
        // On tap, collects the image URL of every message in list order and finds the tapped
        // image's index by matching messageId. For example, image rows at 2, 5 and 9 with row 5
        // tapped give three URLs and start index 1. The viewer then opens from this view, loading
        // pictures through ImageLoader.
        holder.getView(R.id.iv_content_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> ls = new ArrayList<>();
                int posPer = 0;
                int[] pos = new int[2];
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i).getImageInfo() == null || TextUtils.isEmpty(datas.get(i).getImageInfo().getImageURL())) {
                        continue;
                    }
                    ls.add(datas.get(i).getImageInfo().getImageURL());
                    if (datas.get(i).getMessageId().equals(content.getMessageId())) {
                        posPer = pos[0];
                    }
                    pos[0] += 1;
                }
                new XPopup.Builder(activity)
                        .asImageViewer((ImageView) holder.getView(R.id.iv_content_icon),
                                posPer, ls, false, false, -1, 0, 0, true, new OnSrcViewUpdateListener() {
                                    @Override
                                    public void onSrcViewUpdate(@NonNull ImageViewerPopupView popupView, int position) {

                                    }
                                }, new ImageLoader())
                        .show();
            }
        });

    }

    /**
     * Text rows show the sender header, then the message in a bubble: "vip_chat_bg_<vip>" for VIP
     * senders, otherwise a transparent rounded background.
     */
    private void showContent(VH holder, SocketRoomChatBean content) {
        setUserData(holder, content);
        holder.setText(R.id.tv_content_name, content.getMessage());
        holder.getView(R.id.tv_content_name)
                .setBackgroundResource(content.getVip() > 0 ? GetResourcesUtils
                        .getDrawableId(activity, "vip_chat_bg_" + content.getVip()) : R.drawable.shape_transparent_bg_r_10);
    }

    /**
     * Header shared by text, emoji and picture rows, following the same VIP, badge and level-icon
     * rules as showEnter but read from the chat bean. The office badge shows only for role 3 when
     * a thumbnail URL exists. With an empty URL, this method hides tv_type and leaves iv_office as
     * it was.
     */
    private void setUserData(VH holder, SocketRoomChatBean content) {
        TextView mTvName = holder.getView(R.id.tv_name);
        mTvName.setText(content.getAlias());
        if (content.getVip() > 0) {
            StringUtil.setNickNameStyle(mTvName, content.getVip());
        } else {
            mTvName.getPaint().setShader(null);
            mTvName.setTextColor(activity.getResources().getColor(R.color.text_2071FF));
        }
        ImageView mIvVip = holder.getView(R.id.iv_vip);
        if (content.getVip() > 0) {
            mIvVip.setVisibility(View.VISIBLE);
            ImageLoad.loadImage(activity, GetResourcesUtils.getDrawableId(activity, "vip_leavel_" + content.getVip()), mIvVip);
        } else {
            mIvVip.setVisibility(View.GONE);
        }

        ImageView ivNewPersion = holder.getView(R.id.iv_new_persion);
        ivNewPersion.setVisibility(content.getNovice() == 1 ? View.VISIBLE : View.GONE);

        ImageView ivPretty = holder.getView(R.id.iv_pretty);
        ivPretty.setVisibility(content.getPretty() > 1 ? View.VISIBLE : View.GONE);
        //财富等级
        ImageView ivWorth = holder.getView(R.id.iv_worth);
        //魅力等级
        ImageView ivCharm = holder.getView(R.id.iv_charm);
        if (content.getWealthLevel() > 0) {
            ivWorth.setColorFilter(null);
        } else {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            ivWorth.setColorFilter(filter);
        }
        ImageLoad.loadImage(activity, GetResourcesUtils.getDrawableId(activity, "level_dj_" + (content.getWealthLevel() == 0 ? 1 : content.getWealthLevel())), ivWorth);

        if (content.getCharmLevel() > 0) {
            ivCharm.setColorFilter(null);
        } else {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            ivCharm.setColorFilter(filter);
        }
        ImageLoad.loadImage(activity, GetResourcesUtils.getDrawableId(activity, "level_ml_" + (content.getCharmLevel() == 0 ? 1 : content.getCharmLevel())), ivCharm);

        if (!TextUtils.isEmpty(content.getThumbIconURL())) {
            ImageView mIvType = holder.getView(R.id.iv_office);
            mIvType.setVisibility(content.getRole() == 3 ? View.VISIBLE : View.GONE);
        } else {
            holder.getView(R.id.tv_type).setVisibility(View.GONE);
        }
        // The name tap is throttled and only reaches the presenter when the host is a
        // RoomActivity.
        mTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                String neteaseId = content.getUserId();
                if (activity instanceof RoomActivity) {
                    ((RoomActivity) activity).getPresenter().roomUserInfo(neteaseId);
                }
            }
        });
    }

    /**
     * Colors the room agreement string yellow inside the notice, and tapping anywhere on the
     * notice opens the web page through the presenter. If the message lacks that string, start is
     * -1, so setSpan throws and the catch swallows the error before setText runs.
     */
    private void showInfo(VH holder, SocketRoomChatBean content) {
        try {
            TextView mTvInfo = holder.getView(R.id.tv_notice);
            String info = content.getMessage();
            SpannableString style = new SpannableString(info);
            String key = activity.getString(R.string.room_agreement_info);
            int start = info.indexOf(key);
            int end = start + key.length();
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#FFEB3B")), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//设置前景色
            mTvInfo.setText(style);
            mTvInfo.setOnClickListener(v -> {
                ((RoomActivity) activity).getPresenter().jumpToWebActivty();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showActive(VH holder, SocketRoomChatBean content) {
        try {
            TextView mTvActive = holder.getView(R.id.tv_active);
            mTvActive.setText(content.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds "sender <room_gift> r1、r2  msg". For example, sender A, receivers B and C, and msg
     * "Rose(10) x3" give "A <room_gift> B、C  Rose(10) x3". Each nickname, the sender first and
     * then the receivers in order, gets a blue clickable span.
     */
    private void setContentSpan(SocketRoomChatBean chatBean, TextView textView, String msg) {
        String key = chatBean.getGiftInfo().senders.nickName + " " + activity.getString(R.string.room_gift) + " ";
        List<ESRoomUserInfo> find = new ArrayList<>();
        find.add(chatBean.getGiftInfo().senders);
        find.addAll(chatBean.getGiftInfo().receivers);
        for (int i = 0; i < chatBean.getGiftInfo().receivers.size(); i++) {
            key += chatBean.getGiftInfo().receivers.get(i).nickName + (i == chatBean.getGiftInfo().receivers.size() - 1 ? "" : "、");
        }
        String content = key + "  " + msg;
        SpannableString style = new SpannableString(content);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        int start = 0;
        int end = 0;
        for (int i = 0; i < find.size(); i++) {
            String text = find.get(i).nickName;
            // Searching from the end of the previous match gives repeated names their own spans.
            // For example, sender "Ann" and receiver "Ann" get 0..3 and then the later occurrence,
            // rather than 0..3 twice.
            start = content.indexOf(text, end);
            end = start + text.length();
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF01B4FF")), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//设置前景色
            style.setSpan(new TextClick(text, (int) find.get(i).userId), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//设置点击事件
        }
        textView.setText(style);
    }

    @Override
    public int getLayoutId(int viewType) {
        switch (viewType) {
            case TYPE_INFO:
                return R.layout.chat_room_notice;
            case TYPE_TEXT:
                return R.layout.item_room_chat;
            case TYPE_EMOJI:
                return R.layout.item_room_chat_emoji;
            case TYPE_PIC:
                return R.layout.item_room_chat_pic;
            case TYPE_MANAGER:
                return R.layout.chat_room_manager;
            case TYPE_ENTER:
                return R.layout.chat_room_enter;
            case TYPE_GIFT:
                return R.layout.chat_room_gift;
            case TYPE_ACTIVE:
                return R.layout.chat_room_active;
            case TYPE_WHEEL:
            case TYPE_BOTTLE:
                return R.layout.chat_room_bottle;
            case TYPE_GAME_MESSAGE:
                return R.layout.chat_room_game_user;
            default:
                return -1;
        }
    }

    @Override
    public void doInitCustomerViews(VH vh) {

    }

    /**
     * Span that carries a user id. A throttled tap asks the RoomActivity presenter for that user's
     * info, passing the id as a string.
     */
    private class TextClick extends ClickableSpan {
        public String key;
        public int id;

        public TextClick(String key, int id) {
            this.key = key;
            this.id = id;
        }

        @Override
        public void onClick(View widget) {
            if (!StringUtils.isNotFastClick()) {
                return;
            }
            if (activity instanceof RoomActivity) {
                ((RoomActivity) activity).getPresenter().roomUserInfo(id + "");
            }
        }

        /**
         * Left empty so the span skips ClickableSpan's default underline and link color, keeping
         * the blue from the ForegroundColorSpan set with it.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }
}
