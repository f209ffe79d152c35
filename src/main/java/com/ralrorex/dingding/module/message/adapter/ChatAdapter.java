/*
 * Renders a one-to-one chat history as a list, one row per chat record, and wires each row's taps
 * to chat, order, room and media actions. Rows are split into the current user's side and the
 * other side by comparing the record's sender with UserCache.userId, and each row gets a timestamp
 * tip, an avatar and a body chosen by message type. The caller must set mSocketUserInfoMine and
 * mSocketUserInfoOther before binding, because most body renderers return early while the other
 * side's info is null. showUserHead stores the sender's profile in a shared field that showText
 * and showVoice then read, so it must run first for each row. Voice playback uses one shared
 * MediaPlayer and position, and the attach, detach and payload hooks start and stop avatar-frame
 * and emoji animations.
 */
package com.ralrorex.dingding.module.message.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.ralrorex.dingding.module.order.QuitOrderActivity;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.module.room.RoomActivity;
import com.ralrorex.dingding.module.web.BrowserActivity;
import com.ralrorex.dingding.network.bean.ActivityInfo;
import com.ralrorex.dingding.network.bean.ChatSingleOrderInfo;
import com.ralrorex.dingding.network.bean.ChatUpdateItem;
import com.ralrorex.dingding.network.bean.GetChatRecordBean;
import com.ralrorex.dingding.network.bean.VoiceInvite;
import com.ralrorex.dingding.network.socket.SocketChatEnterBean;
import com.ralrorex.dingding.service.CallAudioService;
import com.ralrorex.dingding.tool.ImageLoader;
import com.ralrorex.dingding.tool.room.ChatRoomManager;
import com.ralrorex.dingding.tools.RoomInManager;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * List adapter over chat records; the QuickListAdapter base supplies the holder type, the datas
 * list and the layout inflation driven by getLayoutId.
 */
public class ChatAdapter extends QuickListAdapter<GetChatRecordBean.DataBean.ListBean> {
    private static final String TAG = "ChatAdapter";

    /**
     * 提示信息
     */
    public static final int TYPE_INFO = 0;
    /**
     * 消息的内容，分为左右两边
     */
    public static final int TYPE_CONTENT_OTHER = 1;
    public static final int TYPE_CONTENT_MINE = 2;
    /**
     * 添加好友
     */
    public static final int TYPE_ADD_FRIEND = 3;

    /**
     * True while no voice clip is playing; the voice click handler reads it to decide whether the
     * current player must be released before another starts.
     */
    private boolean mCanPlayVideo = true;
    private Activity mActivity;
    /**
     * Position of the row whose voice clip is playing, or -1 when none is; tapping that same row
     * again stops playback instead of restarting it.
     */
    private int playPos = -1;
    public int[] socialGame;


    public boolean cancelAllProgress = false;
    public List<ChatUpdateItem> mChatUpdateItems = new ArrayList<>();
    /**
     * Adapter positions, stored as strings, whose avatar frame or emoji animation was started;
     * entries are added on attach or payload binds and removed on detach.
     */
    public List<String> animationListPos = new ArrayList<>();
    public static Map<String, Long> mMapCountDown = new HashMap<>();

    /**
     * Profiles of the current user and the chat partner; rows pick one by comparing the record's
     * userId with UserCache.userId.
     */
    public SocketChatEnterBean.ESUserInfoBean mSocketUserInfoMine, mSocketUserInfoOther;

    /**
     * Keeps the activity for image loading, dialogs, resources and navigation started from row
     * clicks.
     */
    public ChatAdapter(AppCompatActivity activity, List<GetChatRecordBean.DataBean.ListBean> datas) {
        super(activity, datas);
        mActivity = activity;
        // Loaded once from R.array.gamelist when the adapter is built.
        socialGame = activity.getResources().getIntArray(R.array.gamelist);

    }


    /**
     * Picks the row layout key from who sent the record, and getLayoutId turns that key into a
     * layout.
     */
    @Override
    public int getItemViewType(int position) {
        // An empty or missing list yields -1, which getLayoutId also maps to -1.
        if (datas == null || datas.size() <= 0) {
            return -1;
        }

        int type = TYPE_INFO;
        // For a non-empty list the result is always TYPE_CONTENT_MINE when the sender is the
        // logged-in user, else TYPE_CONTENT_OTHER.
        if ((datas.get(position).getUserId() == UserCache.userId)) {
            type = TYPE_CONTENT_MINE;
        } else {
            type = TYPE_CONTENT_OTHER;
        }


        return type;
    }

    @Override
    public void doInitCustomerViews(VH holder) {

    }

    /**
     * Entry point from the base adapter for a full bind; a null record leaves the recycled row as
     * it was.
     */
    @Override
    public void bind(VH holder, @NonNull List<GetChatRecordBean.DataBean.ListBean> data, int position) {
        GetChatRecordBean.DataBean.ListBean item = data.get(position);
        if (item == null) {
            return;
        }
        // Both content types share showContent, which branches again on the message type for the
        // body.
        switch (getItemViewType(position)) {

            case TYPE_INFO:
                showTipInfo(holder, position);
                break;
            case TYPE_CONTENT_MINE:
            case TYPE_CONTENT_OTHER:
                showContent(holder, position);
                break;
            default:
                break;

        }

    }


    /**
     * Works out the time label shown above a row and hides the label view when there is nothing to
     * show.
     */
    private void showTipInfo(VH holder, int position) {
        GetChatRecordBean.DataBean.ListBean item = datas.get(position);
        String messageTime = null;
        try {
            // The first row has no previous record, so only its own creation time is passed with a
            // null previous time.
            if (position == 0) {
                messageTime = TimeUtils.setMessageTime(item.getCreateTime(), null, position);
            } else {
                int psition = position - 1;
                // A previous record of message type 99 is not used as the time reference, so the
                // row is formatted as if it had no predecessor.
                if (psition > -1 && datas.get(psition).getMessageType() == 99) {
                    messageTime = TimeUtils.setMessageTime(item.getCreateTime(), null, position);
                } else {

                    // Otherwise the previous record's creation time is passed with this one,
                    // letting TimeUtils decide from the pair what label, if any, to return.
                    if (psition > -1 && (!TextUtils.isEmpty(datas.get(psition).getCreateTime()))) {
                        messageTime = TimeUtils.setMessageTime(datas.get(position).getCreateTime(), datas.get(psition).getCreateTime(), position);
                    } else {
                        messageTime = TimeUtils.setMessageTime(item.getCreateTime(), null, position);
                    }
                }


            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }


        // If TimeUtils threw, messageTime stays null and the label is hidden, so a bad timestamp
        // never blocks the rest of the row.
        if (!TextUtils.isEmpty(messageTime)) {
            holder.getView(R.id.tv_tip).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_tip, messageTime);
        } else {
            holder.getView(R.id.tv_tip).setVisibility(View.GONE);
        }
    }

    /**
     * Draws one chat bubble: avatar, time label, then a body picked by message type; types without
     * a case keep whatever body views the recycled row had.
     */
    private void showContent(VH holder, int position) {
        GetChatRecordBean.DataBean.ListBean item = datas.get(position);
        // Must come before the body renderers, because it sets esUserInfoBean, which showText and
        // showVoice read to pick bubble style and colours.
        showUserHead(holder, position, item);

        showTipInfo(holder, position);

        // Message types 0, 1, 2, 3, 6, 7, 11 and 14 each have a renderer; each renderer hides the
        // other body sections itself, because row views are reused.
        switch (item.getMessageType()) {
            case 0://文本
                showText(holder, position, item);
                break;
            case 1://表情
                showEmoji(holder, position, item);
                break;
            case 2://图片
                showImg(holder, position, item);
                break;
            case 3:
                showVoice(holder, position, item);
                break;
            case 7://官方信息
                showActive(holder, position, item);
                break;
            case 6://房间分享
                showRoomShare(holder, position, item);
                break;
            case 11://单人陪玩
                showOrder(holder, position, item);
                break;
            case 14://礼物
                showGift(holder, position, item);
                break;
        }
    }

    /**
     * Gift body: only the gift section is shown, with the record's message text followed by a
     * space placed in tv_gift_num.
     */
    private void showGift(VH holder, int position, GetChatRecordBean.DataBean.ListBean item) {
        if (mSocketUserInfoOther == null || item == null) {
            return;
        }
        holder.getView(R.id.rl_bg).setVisibility(View.GONE);
        holder.getView(R.id.rl_img).setVisibility(View.GONE);
        holder.getView(R.id.rl_emoji).setVisibility(View.GONE);
        holder.getView(R.id.ll_official).setVisibility(View.GONE);
        holder.getView(R.id.ll_room).setVisibility(View.GONE);
        holder.getView(R.id.ll_order).setVisibility(View.GONE);
        holder.getView(R.id.rl_tip_message).setVisibility(View.GONE);

        holder.getView(R.id.ll_gift).setVisibility(View.VISIBLE);

        // The trailing space is appended to the message before it is set on the view.
        holder.setText(R.id.tv_gift_num, item.getMessage() + " ");
    }

    /**
     * Order card for a single-player order record: shows the skill, price and a status title, and
     * which action buttons appear depends on the order's status codes and whether the current user
     * is the order's player or the buyer.
     */
    private void showOrder(VH holder, int position, GetChatRecordBean.DataBean.ListBean item) {
        if (mSocketUserInfoOther == null || item == null) {
            return;
        }
        // Every other body section is hidden first, since a recycled row may have shown a
        // different message type.
        holder.getView(R.id.rl_bg).setVisibility(View.GONE);
        holder.getView(R.id.rl_img).setVisibility(View.GONE);
        holder.getView(R.id.rl_emoji).setVisibility(View.GONE);
        holder.getView(R.id.ll_official).setVisibility(View.GONE);
        holder.getView(R.id.ll_room).setVisibility(View.GONE);
        holder.getView(R.id.ll_order).setVisibility(View.VISIBLE);
        holder.getView(R.id.rl_tip_message).setVisibility(View.GONE);
        holder.getView(R.id.ll_gift).setVisibility(View.GONE);

        // The unread dot is hidden for records sent by the partner; the partner's userId is held
        // as a string and parsed to compare.
        if (item.getUserId() == Integer.parseInt(mSocketUserInfoOther.getUserId())) {
            holder.getView(R.id.iv_unread).setVisibility(View.GONE);
        }

        // Without order details the card stays visible but keeps the previous binding's texts and
        // buttons, since the reset below is skipped.
        ChatSingleOrderInfo info = item.getChatSingleOrderInfo();
        if (info == null) {
            return;
        }


        ImageLoad.loadImage(mActivity, info.skillUrl, (ImageView) holder.getView(R.id.iv_order));
        holder.setText(R.id.tv_server_name, info.skillName);
        holder.setText(R.id.prices, info.orderAmount);
        String title = "我已接单啦。";

        LinearLayout ll_cancel_or_ok = holder.getView(R.id.ll_cancel_or_ok);
        TextView tv_order_state = holder.getView(R.id.tv_order_state);
        TextView tv_quit_order = holder.getView(R.id.tv_quit_order);
        TextView tv_accept_order = holder.getView(R.id.tv_accept_order);
        LinearLayout ll_select_servers = holder.getView(R.id.ll_select_servers);
        LinearLayout ll_start_audio_service = holder.getView(R.id.ll_start_audio_service);
        LinearLayout ll_start_other_service = holder.getView(R.id.ll_start_other_service);
        TextView tv_finish_service = holder.getView(R.id.tv_finish_service);
        TextView tv_audio_service = holder.getView(R.id.tv_audio_service);
        TextView tv_other_service = holder.getView(R.id.tv_other_service);
        TextView tv_quit_ok = holder.getView(R.id.tv_quit_ok);
        TextView tv_quit_cancel = holder.getView(R.id.tv_quit_cancel);
        TextView tv_appeal = holder.getView(R.id.tv_appeal);
        TextView tv_start_audio_service = holder.getView(R.id.tv_start_audio_service);
        LinearLayout ll_quit_op = holder.getView(R.id.ll_quit_op);


        // All optional controls are reset to hidden and default labels on every bind, so no state
        // from a reused row leaks into this one before the status branches turn on what they need.
        ll_cancel_or_ok.setVisibility(View.GONE);
        tv_order_state.setVisibility(View.GONE);
        ll_select_servers.setVisibility(View.GONE);
        tv_finish_service.setVisibility(View.GONE);
        ll_start_audio_service.setVisibility(View.GONE);
        ll_start_other_service.setVisibility(View.GONE);
        tv_appeal.setVisibility(View.GONE);
        ll_quit_op.setVisibility(View.GONE);
        tv_quit_order.setText("退单");
        tv_finish_service.setText("完成服务");
        tv_start_audio_service.setText("开始服务");


        // The status chain is checked top to bottom, so an earlier match wins; for example a
        // record with serviceStatus 4 shows as finished even if payStatus later matches 3, 4, 5 or
        // 6.
        if (info.serviceStatus == 0
                && info.payStatus == 1
        ) {//待接单
            // The player sees accept plus a refuse button whose label is switched to the refusal
            // text; the quit-button click handler later tests that label to choose the refusal
            // path.
            if (info.playUserId == UserCache.userId) {//我是接单方
                //接单方：接受、拒绝
                ll_cancel_or_ok.setVisibility(View.VISIBLE);
                tv_quit_order.setVisibility(View.VISIBLE);
                tv_accept_order.setVisibility(View.VISIBLE);
                tv_quit_order.setText("拒绝");
            } else {//我是下单方
                ll_cancel_or_ok.setVisibility(View.VISIBLE);
                tv_quit_order.setVisibility(View.VISIBLE);
                tv_accept_order.setVisibility(View.GONE);
            }


            title = "我已下单，快来接单吧。";

            //已接单
        } else if (info.serviceStatus == 1 && info.payStatus == 1 && info.serviceType < 2) {
            // serviceType below 2: on the player's own record the service picker is offered; on
            // the buyer's record the player just sees the accepted state.
            if (info.playUserId == UserCache.userId) {//接单方
                if (item.getUserId() == UserCache.userId) {
                    ll_cancel_or_ok.setVisibility(View.VISIBLE);
                    tv_quit_order.setVisibility(View.VISIBLE);
                    tv_accept_order.setVisibility(View.GONE);
                    ll_select_servers.setVisibility(View.VISIBLE);
                } else {
                    tv_order_state.setVisibility(View.VISIBLE);
                    tv_order_state.setTextColor(Color.parseColor("#4D8DFF"));
                    tv_order_state.setText("已接单");
                    title = "我已下单，快来接单吧。";
                }
            } else {//下单方
                if (item.getUserId() == UserCache.userId) {
                    tv_order_state.setVisibility(View.VISIBLE);
                    tv_order_state.setTextColor(Color.parseColor("#4D8DFF"));
                    tv_order_state.setText("对方已接单");
                    title = "我已下单，快来接单吧。";
                } else {
                    ll_cancel_or_ok.setVisibility(View.VISIBLE);
                    tv_quit_order.setVisibility(View.VISIBLE);
                    tv_accept_order.setVisibility(View.GONE);
                }


            }
            //已接单，语音或其他服务
        } else if (info.serviceStatus == 1 && info.payStatus == 1 && info.serviceType > 1) {
            // serviceType above 1: on the player's own record type 2 shows the start-audio control
            // and any other type the start-other control.
            if (info.playUserId == UserCache.userId) {//接单方
                if (item.getUserId() == UserCache.userId) {
                    ll_cancel_or_ok.setVisibility(View.VISIBLE);
                    tv_quit_order.setVisibility(View.VISIBLE);
                    tv_accept_order.setVisibility(View.GONE);
                    if (info.serviceType == 2) {
                        ll_start_audio_service.setVisibility(View.VISIBLE);
                    } else {
                        ll_start_other_service.setVisibility(View.VISIBLE);
                    }
                } else {
                    tv_order_state.setVisibility(View.VISIBLE);
                    tv_order_state.setTextColor(Color.parseColor("#4D8DFF"));
                    tv_order_state.setText("已接单");
                    title = "我已下单，快来接单吧。";
                }
            } else {//下单方
                if (item.getUserId() == UserCache.userId) {
                    tv_order_state.setVisibility(View.VISIBLE);
                    tv_order_state.setTextColor(Color.parseColor("#4D8DFF"));
                    tv_order_state.setText("对方已接单");
                    title = "我已下单，快来接单吧。";
                } else {
                    ll_cancel_or_ok.setVisibility(View.VISIBLE);
                    tv_quit_order.setVisibility(View.VISIBLE);
                    tv_accept_order.setVisibility(View.GONE);
                    title = "对方已接单,等待服务吧。";
                }
            }
        } else if (info.serviceStatus == 2 && info.payStatus == 1) {//服务中
            // In service the player can also finish; for serviceType 2 the audio control is
            // relabelled to continue the voice service.
            if (info.playUserId == UserCache.userId) {//接单方
                if (info.serviceType == 2) {
                    ll_start_audio_service.setVisibility(View.VISIBLE);
                    tv_start_audio_service.setText("继续语音服务");
                    title = "语音服务中。";
                } else {
                    title = "其他服务中。";
                }

                ll_cancel_or_ok.setVisibility(View.VISIBLE);
                tv_quit_order.setVisibility(View.VISIBLE);
                tv_accept_order.setVisibility(View.GONE);
                tv_finish_service.setVisibility(View.VISIBLE);
            } else {//下单方
                title = info.serviceType == 2 ? "我已经采用语音服务方式。" : "我已经采用其他服务方式。";
                ll_cancel_or_ok.setVisibility(View.VISIBLE);
                tv_quit_order.setVisibility(View.VISIBLE);
                tv_accept_order.setVisibility(View.GONE);

                tv_finish_service.setVisibility(View.VISIBLE);
            }
            //待确认
        } else if (info.serviceStatus == 3 && info.payStatus == 1) {
            // Awaiting confirmation: the player sees a waiting state while the buyer gets a finish
            // button relabelled to confirm completion.
            if (info.playUserId == UserCache.userId) {//接单方
                tv_order_state.setVisibility(View.VISIBLE);
                tv_order_state.setTextColor(Color.parseColor("#4D8DFF"));
                tv_order_state.setText("等待确认完成");
                title = "订单已结束,请确认。";

            } else {//下单方
                title = info.serviceType == 2 ? "我已经采用语音服务方式。" : "我已经采用其他服务方式。";
                ll_cancel_or_ok.setVisibility(View.VISIBLE);
                tv_quit_order.setVisibility(View.VISIBLE);
                tv_accept_order.setVisibility(View.GONE);

                tv_finish_service.setVisibility(View.VISIBLE);
                tv_finish_service.setText("确认完成服务");
            }
            //已完成
        } else if (info.serviceStatus == 4) {

            // serviceStatus 4 is finished; only the player's status text is tinted blue, the
            // buyer's keeps the layout's colour.
            if (info.playUserId == UserCache.userId) {//接单方
                tv_order_state.setVisibility(View.VISIBLE);
                tv_order_state.setTextColor(Color.parseColor("#4D8DFF"));
                tv_order_state.setText("订单已完成");
                title = "订单已结束。";

            } else {//下单方
                tv_order_state.setVisibility(View.VISIBLE);
                tv_order_state.setText("订单已结束");
                title = "订单已结束。";
            }


        } else if (info.payStatus == 3) {//退单申请
            // Refund request (payStatus 3): a record sent by the player only shows the title;
            // otherwise the player gets the accept/reject refund controls and the buyer sees a
            // waiting label.
            if (item.getUserId() == info.playUserId) {
                title = "已申请退单";
            } else {
                if (info.playUserId == UserCache.userId) {
                    ll_quit_op.setVisibility(View.VISIBLE);
                    title = "我已申请退单,请确认。";
                } else {
                    tv_order_state.setVisibility(View.VISIBLE);
                    tv_order_state.setTextColor(Color.parseColor("#4D8DFF"));
                    tv_order_state.setText("等待对方确认");
                    title = "我已申请退单,等待确认。";
                }
            }


        } else if (info.payStatus == 5) {
            // payStatus 5 shows the same completed label for both sides, regardless of who is
            // viewing.
            tv_order_state.setVisibility(View.VISIBLE);
            tv_order_state.setTextColor(Color.parseColor("#4D8DFF"));
            tv_order_state.setText("订单已完成");
            title = "我已同意退单";


        } else if (info.payStatus == 4) {//拒绝退单，按申诉状态显示

            // Refund refused (payStatus 4): the player sees a label from appealStatus, where 0 and
            // 1 both read as pending and 2 and 3 as appeal won or lost.
            if (info.playUserId == UserCache.userId) {//接单方
                tv_order_state.setVisibility(View.VISIBLE);
                tv_order_state.setTextColor(Color.parseColor("#4D8DFF"));
                if (info.appealStatus < 2) {
                    tv_order_state.setText("等待处理");
                } else if (info.appealStatus == 2) {
                    tv_order_state.setText("申诉成功");
                } else if (info.appealStatus == 3) {
                    tv_order_state.setText("申诉失败");
                }
            } else {//下单方
                // With appealStatus 0 the buyer may still appeal or confirm completion; after an
                // appeal is filed only confirmation remains.
                if (info.appealStatus == 0) {
                    tv_appeal.setVisibility(View.VISIBLE);
                    tv_finish_service.setVisibility(View.VISIBLE);
                    tv_finish_service.setText("确认完成服务");
                } else if (info.appealStatus == 1) {  //等待处理
                    tv_order_state.setVisibility(View.VISIBLE);
                    tv_order_state.setText("等待处理");
                    tv_finish_service.setVisibility(View.VISIBLE);
                    tv_finish_service.setText("确认完成服务");
                } else if (info.appealStatus == 2) {  //申诉成功
                    tv_order_state.setText("申诉成功");
                    tv_order_state.setVisibility(View.VISIBLE);

                } else if (info.appealStatus == 3) { //申诉失败
                    tv_order_state.setText("申诉失败");
                    tv_order_state.setVisibility(View.VISIBLE);
                }
            }


            // Set after either side's branch, so both roles see the same title for a refused
            // refund.
            title = "已拒绝退单";
        } else if (info.serviceStatus == 5) {
            // serviceStatus 5 is checked after all the payStatus branches above, so it only
            // applies when none of them matched.
            if (info.playUserId == UserCache.userId) {//接单方
                tv_order_state.setVisibility(View.VISIBLE);
                tv_order_state.setText("订单已结束");
                title = "我已拒绝该订单";
            } else {//下单方
                tv_order_state.setVisibility(View.VISIBLE);
                tv_order_state.setText("订单已结束");
                title = "对方已拒绝该订单";
            }
        } else if (info.payStatus == 6) {//取消

            // payStatus 6 shows the order as ended with a cancelled title.
            tv_order_state.setVisibility(View.VISIBLE);
            tv_order_state.setText("订单已结束");
            title = "该订单已被取消";

        } else {
            // Any unmatched status combination clears the title instead of keeping the default
            // accepted text.
            title = "";
        }


        holder.setText(R.id.tv_order_title, title);

        // Builds a multi-line detail block, e.g. orderNum 2 and orderTime 30 give a first line
        // with 2 orders and 30 minutes, then the order time, plus receive and end times only when
        // present.
        StringBuffer charSequence = new StringBuffer();
        charSequence.append("服务时长：" + info.orderNum + "单，" + info.orderTime + "分钟");
        charSequence.append("\n");
        charSequence.append("下单时间：" + info.ctime);
        if (!TextUtils.isEmpty(info.receiveTime)) {
            charSequence.append("\n");
            charSequence.append("接单时间：" + info.receiveTime);
        }

        if (!TextUtils.isEmpty(info.endTime)) {
            charSequence.append("\n");
            charSequence.append("完成时间：" + info.endTime);
        }

        holder.setText(R.id.tv_order_content, charSequence.toString());


        // Every order action goes through ChatRoomManager.chatOrderOp with the record id, the
        // partner's parsed userId, the order number and an action code.
        tv_accept_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatRoomManager.chatOrderOp(item.getRecordId(), Integer.parseInt(mSocketUserInfoOther.getUserId()), info.orderNo, 1);

            }
        });

        // The quit button serves several states, so its handler re-reads its own label and the
        // order status at click time rather than at bind time.
        tv_quit_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Matches the label set only in the awaiting-acceptance branch for the player, so
                // only that state takes the refusal path.
                if (tv_quit_order.getText().toString().equals("拒绝")) {//拒绝
                    ChatRoomManager.chatOrderOp(item.getRecordId(), Integer.parseInt(mSocketUserInfoOther.getUserId()), info.orderNo, 2);
                } else {
                    // When the buyer quits after service has started, a separate quit-order screen
                    // is opened instead of sending an action straight away.
                    if (info.serviceStatus > 1 && info.payStatus == 1 && info.userId == UserCache.userId) {//下单方
                        QuitOrderActivity.start(mActivity, info.orderNo);
                    } else {
                        // All other quits go through a confirmation dialog, and the action is sent
                        // only from its ok callback.
                        ConfirmNoTitleDialog quitDialog = new ConfirmNoTitleDialog(mActivity);
                        quitDialog.show(R.id.dialog_auth, "确认退回订单?", null, null, null);
                        quitDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                            @Override
                            public void ok(int viewId, Object obj) {
                                ChatRoomManager.chatOrderOp(item.getRecordId(), Integer.parseInt(mSocketUserInfoOther.getUserId()), info.orderNo, 3);

                            }

                            @Override
                            public void cancel(int viewId, Object obj) {

                            }
                        });
                    }

                }

            }
        });

        // The audio and other-service buttons each send their own action code for the same order.
        tv_audio_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatRoomManager.chatOrderOp(item.getRecordId(), Integer.parseInt(mSocketUserInfoOther.getUserId()), info.orderNo, 4);


            }
        });
        tv_other_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatRoomManager.chatOrderOp(item.getRecordId(), Integer.parseInt(mSocketUserInfoOther.getUserId()), info.orderNo, 5);


            }
        });


        // Starting another service type sends its action from the container layout's click, not
        // from a text view.
        ll_start_other_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatRoomManager.chatOrderOp(item.getRecordId(), Integer.parseInt(mSocketUserInfoOther.getUserId()), info.orderNo, 6);
            }
        });
        // Finishing chooses its action code at click time: the player during service sends one
        // code, every other case, such as the buyer confirming, sends another.
        tv_finish_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info.serviceStatus == 2 && info.playUserId == UserCache.userId) {//接单方
                    ChatRoomManager.chatOrderOp(item.getRecordId(), Integer.parseInt(mSocketUserInfoOther.getUserId()), info.orderNo, 7);
                } else {

                    ChatRoomManager.chatOrderOp(item.getRecordId(), Integer.parseInt(mSocketUserInfoOther.getUserId()), info.orderNo, 8);
                }

            }
        });

        // Accept and reject of a refund request send two different codes from the ll_quit_op
        // controls.
        tv_quit_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatRoomManager.chatOrderOp(item.getRecordId(), Integer.parseInt(mSocketUserInfoOther.getUserId()), info.orderNo, 11);
            }
        });

        tv_quit_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatRoomManager.chatOrderOp(item.getRecordId(), Integer.parseInt(mSocketUserInfoOther.getUserId()), info.orderNo, 12);
            }
        });

        // The appeal button, shown only to the buyer in the refused-refund state, sends its own
        // action code.
        tv_appeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatRoomManager.chatOrderOp(item.getRecordId(), Integer.parseInt(mSocketUserInfoOther.getUserId()), info.orderNo, 13);
            }
        });

    }


    /**
     * Official activity card: shows cover, title and intro, and opens the activity link in the
     * in-app browser with a signed query attached.
     */
    private void showActive(VH holder, int position, GetChatRecordBean.DataBean.ListBean item) {
        if (mSocketUserInfoOther == null || item == null) {
            return;
        }
        holder.getView(R.id.rl_bg).setVisibility(View.GONE);
        holder.getView(R.id.rl_img).setVisibility(View.GONE);
        holder.getView(R.id.rl_emoji).setVisibility(View.GONE);
        holder.getView(R.id.ll_official).setVisibility(View.VISIBLE);
        holder.getView(R.id.ll_room).setVisibility(View.GONE);
        holder.getView(R.id.ll_order).setVisibility(View.GONE);
        holder.getView(R.id.rl_tip_message).setVisibility(View.GONE);
        holder.getView(R.id.ll_gift).setVisibility(View.GONE);
        // The unread dot is hidden for the partner's records, as in the other body renderers.
        if (item.getUserId() == Integer.parseInt(mSocketUserInfoOther.getUserId())) {
            holder.getView(R.id.iv_unread).setVisibility(View.GONE);
        }

        // With no activity info the card stays shown but its texts and click listener are left
        // from the previous binding.
        ActivityInfo activityInfo = item.getActivityInfo();
        if (activityInfo == null) {
            return;
        }
        ImageLoad.loadImage(mActivity, activityInfo.coverURL, (ImageView) holder.getView(R.id.iv_official_image));
        holder.setText(R.id.tv_official_name, activityInfo.title);
        holder.setText(R.id.tv_official_desc, activityInfo.intro);
        // The parameters are built at click time, so the token and timestamp are current when the
        // page opens.
        holder.getView(R.id.ll_official).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityInfo != null) {
                    // Packs the current user id and the stored login token as JSON, which is
                    // passed to AESEncoder with the seconds timestamp.
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("userId", UserCache.userId + "");
                    jsonObject.addProperty("token", SharedPreferenceUtil.getString("login_token"));
                    //毫秒转秒
                    long signature = new Date().getTime() / 1000;
                    // The timestamp is given both to the encoder and as the signature parameter;
                    // e.g. a clock at 1,700,000,000,123 ms gives 1700000000.
                    String signatureData = AESEncoder.encrypt(signature, jsonObject.toString());
                    // The encoded data is URL-encoded so the ciphertext can sit in a query string;
                    // linkUrl is assumed to have no query of its own, since "?" is always
                    // appended.
                    String urlParam = activityInfo.linkUrl + "?signature=" + signature + "&data=" + URLEncoder.encode(signatureData);
                    BrowserActivity.start(mActivity, urlParam);
                }
            }
        });
    }


    /**
     * Room-share card: shows the invite image and title and, on tapping play, tries to enter the
     * room whose id is carried in the invite URL.
     */
    private void showRoomShare(VH holder, int position, GetChatRecordBean.DataBean.ListBean item) {
        if (mSocketUserInfoOther == null || item == null) {
            return;
        }
        holder.getView(R.id.rl_bg).setVisibility(View.GONE);
        holder.getView(R.id.rl_img).setVisibility(View.GONE);
        holder.getView(R.id.rl_emoji).setVisibility(View.GONE);
        holder.getView(R.id.ll_official).setVisibility(View.GONE);
        holder.getView(R.id.ll_room).setVisibility(View.VISIBLE);
        holder.getView(R.id.ll_order).setVisibility(View.GONE);
        holder.getView(R.id.rl_tip_message).setVisibility(View.GONE);
        holder.getView(R.id.ll_gift).setVisibility(View.GONE);
        if (item.getUserId() == Integer.parseInt(mSocketUserInfoOther.getUserId())) {
            holder.getView(R.id.iv_unread).setVisibility(View.GONE);
        }
        VoiceInvite voiceInvite = item.getVoiceInvite();
        if (voiceInvite == null) {
            return;
        }
        ImageLoad.loadImage(mActivity, voiceInvite.inviteImageURL, (ImageView) holder.getView(R.id.iv_room_image));
        holder.setText(R.id.tv_room_name, voiceInvite.inviteTitle);
        // Inside RoomActivity the card uses a darker background with white text, elsewhere a white
        // background with dark text.
        holder.getView(R.id.ll_room).setBackgroundResource(mActivity instanceof RoomActivity ? R.drawable.shape_81_10_bg : R.drawable.bg_white_r_10);
        ((TextView) holder.getView(R.id.tv_room_name)).setTextColor(Color.parseColor(mActivity instanceof RoomActivity ? "#ffffff" : "#333333"));

        // The invite URL is parsed only on tap, so a malformed URL affects the click and not the
        // bind.
        holder.getView(R.id.tv_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (voiceInvite != null) {
                    // Takes the text between the first and second "=" of the URL as a JSON object,
                    // e.g. "...?data={...}" yields the object; only JSONException is caught below.
                    String data = voiceInvite.inviteUrl.split("=")[1];
                    try {
                        JSONObject object = new JSONObject(data);
                        int roomId = object.getInt("roomId");
                        // Room entry is handed to RoomInManager, tagged with this adapter's name
                        // as the caller.
                        RoomInManager.getInstance(mActivity).attemptEnterRoom("ChatAdapter", roomId, null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * Lazily created once and reused; its callback reads confirmPos at ok time, so each show only
     * needs to update confirmPos.
     */
    ConfirmNoTitleDialog confirmDialog;
    /**
     * Position of the last invite accepted through the confirm dialog.
     */
    int acceptPos;
    /**
     * Row position the confirm dialog was last opened for; set on every showConfirmDialog call
     * before the dialog is shown.
     */
    private int confirmPos;

    /**
     * Asks the user to leave their current voice call or party before accepting a game invite at
     * the given row; the dialog layout comes from dialogId.
     */
    public void showConfirmDialog(int dialogId, int position) {
        // The callback is attached once, when the dialog is first built, and not rebuilt on later
        // calls.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmNoTitleDialog(mActivity);
            confirmDialog.setCancelable(false);

            confirmDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                @Override
                public void ok(int viewId, Object obj) {
                    // Only the accept-invite view triggers the flow; other ok sources are ignored.
                    if (viewId == R.id.tv_left_accept_invite) {
                        // With the call float active, the call is ended by sending a call state
                        // over ChatRoomManager and posting CallEnd on EventBus; otherwise the
                        // current room is quit.
                        if (CallAudioService.showCallFloat) {
                            // The state code sent depends on CallAudioService.action being 3 or
                            // not.
                            if (CallAudioService.action == 3) {
                                ChatRoomManager.callState(CallActivity.userId, 4, CallActivity.phoneRoomId);

                            } else {
                                ChatRoomManager.callState(CallActivity.userId, 2, CallActivity.phoneRoomId);

                            }

                            EventBus.getDefault().post(new CallEnd());
                        } else {
                            NewRoomManager.getInstance().quitRoom();

                        }

                        // Copies the position into a final local so the delayed task and the
                        // updates below use this dialog's row even if confirmPos changes later.
                        final int pos = confirmPos;
                        // The accept request is sent one second after the call end or room quit
                        // was issued, on a Handler tied to the current thread's looper.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // sort 0 accepts via the single-invite call with message id,
                                // sender, game code and record id; any other sort uses the
                                // record-id-only call.
                                if (datas.get(pos).getInviteInfo().getSort() == 0) {
                                    ChatRoomManager.accectGame(datas.get(pos).getMessageId(), datas.get(pos).getUserId(), datas.get(pos).getInviteInfo().getGameCode(), datas.get(pos).getRecordId());
                                } else {
                                    ChatRoomManager.accectGameMore(datas.get(pos).getRecordId());
                                }
                            }
                        }, 1000);
                        // The row is marked accepted locally and redrawn at once, before the
                        // delayed accept request has been sent.
                        acceptPos = pos;
                        datas.get(pos).getInviteInfo().setInviteStatus(1);
                        datas.get(pos).getInviteInfo().setAcceptStatus(1);
                        notifyItemChanged(pos);
                    }
                }

                @Override
                public void cancel(int viewId, Object obj) {

                }
            });


        }
        confirmPos = position;
        // The prompt text follows the same call-float check the ok handler uses, so the text shown
        // matches the action taken.
        String content = CallAudioService.showCallFloat ? "进入游戏需要先结束语音电话?" : "进入游戏需要先退出派对?";
        confirmDialog.show(dialogId, content, null, null, null);

    }


    /**
     * Voice bubble: shows duration, a tinted voice icon and an unread dot, and plays the clip on
     * tap through the shared MediaPlayer, allowing one clip at a time.
     */
    private void showVoice(VH holder, int position, GetChatRecordBean.DataBean.ListBean item) {
        if (mSocketUserInfoOther == null || item == null) {
            return;
        }

        // The bubble background is reused with the text view hidden and the voice strip shown.
        holder.getView(R.id.rl_bg).setVisibility(View.VISIBLE);
        holder.getView(R.id.tv_content).setVisibility(View.GONE);
        holder.getView(R.id.ll_voice).setVisibility(View.VISIBLE);

        holder.getView(R.id.rl_img).setVisibility(View.GONE);
        holder.getView(R.id.rl_emoji).setVisibility(View.GONE);
        holder.getView(R.id.ll_room).setVisibility(View.GONE);
        holder.getView(R.id.ll_official).setVisibility(View.GONE);
        holder.getView(R.id.ll_order).setVisibility(View.GONE);
        holder.getView(R.id.rl_tip_message).setVisibility(View.GONE);
        holder.getView(R.id.ll_gift).setVisibility(View.GONE);
        TextView tv_voice_time = holder.getView(R.id.tv_voice_time);

        ImageView iv_voice_icon = holder.getView(R.id.iv_voice_icon);
        // Duration is shown with two apostrophes as a seconds mark, e.g. 12 shows 12''.
        tv_voice_time.setText(item.getVoiceInfo().getDuration() + "''");
        iv_voice_icon.setBackground(null);

        // Bubble style comes from the sender's chat frame JSON; showUserHead must already have set
        // esUserInfoBean for this row.
        ChatFrameAttr chatAttr = JsonUtil.getBean(esUserInfoBean.getChatFrameAttribute(), ChatFrameAttr.class);

        ImageView iv_voice_icon2 = holder.getView(R.id.iv_voice_icon);

        // An animated frame (zipUrl) takes precedence over a static one; the icon colour falls
        // back to white when the frame gives no font colour.
        if (chatAttr != null && !TextUtils.isEmpty(chatAttr.zipUrl)) {
            play_animation(holder.getView(R.id.rl_bg), chatAttr);
            Bitmap bt = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.msg_voice_play_4);
            // The last voice frame is tinted with the chosen colour through
            // ChatGroupActivity.getAlphaBitmap.
            Bitmap mBmp = ChatGroupActivity.getAlphaBitmap(bt, Color.parseColor(TextUtils.isEmpty(chatAttr.fontColor) ? "#ffffff" : chatAttr.fontColor));
            iv_voice_icon2.setImageBitmap(mBmp);
            // The colour string is stored as the icon's tag; play_animationVoice and the
            // completion listener read it back to tint frames, so every branch must set it.
            holder.getView(R.id.iv_voice_icon).setTag(TextUtils.isEmpty(chatAttr.fontColor) ? "#ffffff" : chatAttr.fontColor);
            tv_voice_time.setTextColor(Color.parseColor(TextUtils.isEmpty(chatAttr.fontColor) ? "#ffffff" : chatAttr.fontColor));
        } else if (chatAttr != null && !TextUtils.isEmpty(chatAttr.staticUrl)) {
            // Static frame: the background drawable is looked up by name from chatbg_ plus the
            // frame's uniqueId.
            holder.getView(R.id.rl_bg).setBackgroundResource(GetResourcesUtils.getDrawableId(mActivity, "chatbg_" + chatAttr.uniqueId));
            Bitmap bt = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.msg_voice_play_4);
            Bitmap mBmp = ChatGroupActivity.getAlphaBitmap(bt, Color.parseColor(TextUtils.isEmpty(chatAttr.fontColor) ? "#ffffff" : chatAttr.fontColor));
            iv_voice_icon2.setImageBitmap(mBmp);

            iv_voice_icon2.setTag(TextUtils.isEmpty(chatAttr.fontColor) ? "#ffffff" : chatAttr.fontColor);
            tv_voice_time.setTextColor(Color.parseColor(TextUtils.isEmpty(chatAttr.fontColor) ? "#ffffff" : chatAttr.fontColor));
        } else {
            // Without a frame, own messages get a white icon and the partner's a blue one, with
            // matching text colour, tag and bubble image.
            int color = esUserInfoBean.getUserId().equals(String.valueOf(UserCache.userId)) ? Color.parseColor("#FFFFFF") : Color.parseColor("#FF01B4FF");
            Bitmap bt = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.msg_voice_play_4);
            Bitmap mBmp = ChatGroupActivity.getAlphaBitmap(bt, color);
            iv_voice_icon2.setImageBitmap(mBmp);
            tv_voice_time.setTextColor(color);
            iv_voice_icon2.setTag(esUserInfoBean.getUserId().equals(String.valueOf(UserCache.userId)) ? "#ffffff" : "#FF01B4FF");
            holder.getView(R.id.rl_bg).setBackgroundResource(esUserInfoBean.getUserId().equals(String.valueOf(UserCache.userId)) ? R.mipmap.ic_chat_msg_bg2 : R.mipmap.ic_chat_msg_bg1);
        }
        // The unread dot is hidden first and shown again only for unplayed partner clips, so a
        // reused row does not keep a stale dot.
        if (holder.getView(R.id.iv_unread) != null) {
            holder.getView(R.id.iv_unread).setVisibility(View.GONE);
        }
        // Unplayed means isAction is 0; the dot is limited to records from the partner.
        if (holder.getView(R.id.iv_unread) != null && item.getIsAction() == 0 && item.getUserId() == Integer.parseInt(mSocketUserInfoOther.getUserId())) {
            holder.getView(R.id.iv_unread).setVisibility(View.VISIBLE);
        }
        // The click reads playPos and mCanPlayVideo at tap time, so taps on different rows see
        // each other's playback.
        holder.getView(R.id.ll_voice).setOnClickListener((v) -> {
            // Taps that StringUtils.isNotFastClick rejects are ignored.
            if (!StringUtils.isNotFastClick())
                return;
            // If a clip is playing it is released and its animation stopped, and the old row is
            // redrawn so its icon returns to the still image.
            if (!mCanPlayVideo) {
                mediaPlayer.release();
                if (playPos != -1) {
                    if (animVoice != null) {
                        animVoice.stop();
                    }
                    notifyItemChanged(playPos);
                }
            }
            // Tapping the playing row again only stops it; e.g. playPos 5 and a tap on row 5
            // resets to -1 and returns without starting anything.
            if (playPos == position) {
                playPos = -1;
                mCanPlayVideo = true;
                return;
            }
            GetChatRecordBean.DataBean.ListBean.VoiceInfoBean voiceInfoBean = datas.get(position).getVoiceInfo();
            if (voiceInfoBean != null) {
                // The first play marks the record as played locally and reports it with
                // ChatRoomManager.readAudio, so later taps do not report again.
                if (datas.get(position).getIsAction() == 0) {
                    datas.get(position).setIsAction(1);
                    ChatRoomManager.readAudio(1, mSocketUserInfoOther.getUserId(), datas.get(position).getRecordId());
                }
                if (item.getUserId() == Integer.parseInt(mSocketUserInfoOther.getUserId())) {
                    holder.getView(R.id.iv_unread).setVisibility(View.GONE);
                }
                try {
                    // State is set to playing before preparation, so a second tap during
                    // asynchronous prepare is treated as stopping the first.
                    if (voiceInfoBean.getVoiceURL() != null) {
                        mCanPlayVideo = false;
                        playPos = position;
                        mediaPlayer = new MediaPlayer();
                        // URLs starting with "http" go through a Uri with the activity as context;
                        // anything else is passed as a plain path.
                        if (voiceInfoBean.getVoiceURL().startsWith("http")) {
                            mediaPlayer.setDataSource(mActivity, Uri.parse(voiceInfoBean.getVoiceURL()));
                        } else {
                            mediaPlayer.setDataSource(voiceInfoBean.getVoiceURL());
                        }
                        // Playback and the icon animation start only after asynchronous
                        // preparation completes.
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mediaPlayer.start();
                                play_animationVoice(holder.getView(R.id.iv_voice_icon));
                            }
                        });
                        // A player error resets the shared state and releases the player;
                        // returning true marks the error as handled.
                        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                            mCanPlayVideo = true;
                            playPos = -1;
                            mp.release();
                            return true;
                        });
                        // prepareAsync is called before the completion listener is attached; the
                        // listener is still set before playback can start, since start waits for
                        // onPrepared.
                        mediaPlayer.prepareAsync();
                        // 设置当播放结束后实现的方法
                        mediaPlayer.setOnCompletionListener((mp) -> {
                            // On completion the state is reset and the player released; the icon
                            // is restored only if the activity is not finishing and a colour tag
                            // exists.
                            mCanPlayVideo = true;
                            playPos = -1;
                            mediaPlayer.stop();
                            mediaPlayer.release();
                            // Views of a finishing activity are left untouched.
                            if (mActivity.isFinishing()) {
                                return;
                            }

                            // The tag holds the colour set at bind time and is needed to re-tint
                            // the still icon below.
                            if (iv_voice_icon.getTag() == null) return;
                            AnimationDrawable a = (AnimationDrawable) iv_voice_icon.getBackground();

                            if (a != null) {
                                a.stop();
                            }
                            iv_voice_icon.setBackground(null);
                            Bitmap bt = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.msg_voice_play_4);
                            Bitmap mBmp = ChatGroupActivity.getAlphaBitmap(bt, Color.parseColor(iv_voice_icon.getTag().toString()));
                            iv_voice_icon.setImageBitmap(mBmp);
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mCanPlayVideo = true;
                    playPos = -1;
                    mediaPlayer.release();
                }

            }
        });
    }

    /**
     * Builds a looping frame animation for a bubble background from drawables named
     * chatbg_<uniqueId>_1, _2 and so on, splitting the frame's duration evenly by the counted
     * frames.
     */
    private void play_animation(View view, ChatFrameAttr animal) {
        AnimationDrawable drawable = new AnimationDrawable();
        int frames = 0;
        int i;
        // Counts consecutive frame resources from index 1 up to at most 99, stopping at the first
        // missing name.
        for (i = 1; i < 100; i++) {
            int id = GetResourcesUtils.getDrawableId(mActivity, "chatbg_" + animal.uniqueId.toLowerCase()
                    + "_" + i);
            if (id > 0) {
                frames++;
            } else {
                break;
            }
        }
        // Adds frames for indices 1 up to but not including frames; e.g. five resources give
        // frames 5 and indices 1 to 4.
        for (i = 1; i < frames; i++) {
            int id = GetResourcesUtils.getDrawableId(mActivity, "chatbg_" + animal.uniqueId.toLowerCase()
                    + "_" + i);
            if (id > 0) {
                // Each frame lasts duration in seconds times 1000 divided by frames, e.g. "2" with
                // frames 5 gives 400 ms; a non-numeric duration throws NumberFormatException.
                drawable.addFrame(mActivity.getResources().getDrawable(id), (int) (Double.parseDouble(animal.duration) * 1000) / frames);
                drawable.setOneShot(false);
            } else {
                break;
            }
        }
        // stop before start restarts the new drawable from its first frame.
        view.setBackground(drawable);
        drawable.stop();
        drawable.start();
    }


    /**
     * Image bubble: sizes the image to the screen and opens a swipeable viewer over every image in
     * the chat when tapped.
     */
    private void showImg(VH holder, int position, GetChatRecordBean.DataBean.ListBean item) {
        if (mSocketUserInfoOther == null) {
            return;
        }
        // Records without image info or URL leave the row as bound before, since visibility is not
        // updated.
        if (item.getImageInfo() == null || item.getImageInfo().getImageURL() == null) {
            return;
        }
        holder.getView(R.id.rl_bg).setVisibility(View.GONE);
        holder.getView(R.id.rl_img).setVisibility(View.VISIBLE);
        holder.getView(R.id.rl_emoji).setVisibility(View.GONE);
        holder.getView(R.id.ll_room).setVisibility(View.GONE);
        holder.getView(R.id.ll_official).setVisibility(View.GONE);
        holder.getView(R.id.ll_order).setVisibility(View.GONE);
        holder.getView(R.id.rl_tip_message).setVisibility(View.GONE);
        holder.getView(R.id.ll_gift).setVisibility(View.GONE);
        if (item.getUserId() == Integer.parseInt(mSocketUserInfoOther.getUserId())) {
            holder.getView(R.id.iv_unread).setVisibility(View.GONE);
        }

        ImageView iv_image = holder.getView(R.id.iv_image);
        CardView card_image = holder.getView(R.id.card_image);
        card_image.setRadius(StringUtils.dp2px(8f));
        card_image.setCardElevation(0);
        ViewGroup.LayoutParams params = iv_image.getLayoutParams();

        // Caps are screen width divided by 2.5 for landscape images and by 3.5 otherwise; a 1080
        // px screen gives 432 and 308.
        int maxSize = (int) (ScreenUtils.getScreenWidth(mActivity) / 2.5);
        int maxSize2 = (int) (ScreenUtils.getScreenWidth(mActivity) / 3.5);
        // Landscape images wider than the cap are scaled to its width keeping aspect ratio, e.g.
        // 800x600 on that screen becomes 432x324; smaller ones keep their own size.
        if (item.getImageInfo().getWidth() > item.getImageInfo().getHeight()) {
            if (maxSize < item.getImageInfo().getWidth()) {
                params.width = maxSize;
                params.height = (int) (params.width * 1.0f * item.getImageInfo().getHeight() / item.getImageInfo().getWidth());
            } else {
                params.width = item.getImageInfo().getWidth();
                params.height = item.getImageInfo().getHeight();
            }
        } else {
            // Portrait or square images use the smaller cap, e.g. 400x1200 becomes 308 wide and
            // 924 tall before the height limit.
            if (maxSize2 < item.getImageInfo().getWidth()) {
                params.width = maxSize2;
                params.height = (int) (item.getImageInfo().getHeight() * (1.0f * params.width / item.getImageInfo().getWidth()));
            } else {
                params.width = item.getImageInfo().getWidth();
                params.height = item.getImageInfo().getHeight();
            }

            // Height is limited to twice the width, so the 308x924 example ends at 308x616.
            if (params.height > params.width * 2) {
                params.height = params.width * 2;
            }
        }

        iv_image.setLayoutParams(params);


        ImageLoad.loadImage(mActivity, item.getImageInfo().getImageURL(), iv_image);
        // The gallery list is rebuilt on each tap from the current data, so newly arrived images
        // are included.
        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtil.hideSoftInput(mActivity);
                List<Object> imgList = new ArrayList<>();
                int imgCount = 0;
                int thisPos = 0;
                // Collects every type-2 record with a non-empty URL in list order, counting as it
                // goes.
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i).getMessageType() == 2
                            && datas.get(i).getImageInfo() != null &&
                            !TextUtils.isEmpty(datas.get(i).getImageInfo().getImageURL())) {
                        imgList.add(datas.get(i).getImageInfo().getImageURL());
                        // The tapped image's index in the gallery is found by message id; if none
                        // matches, the viewer opens at the first image.
                        if (datas.get(i).getMessageId().equals(datas.get(position).getMessageId())) {
                            thisPos = imgCount;
                        }
                        imgCount += 1;
                    }
                }

                // XPopup opens the viewer from iv_image at that index, with ImageLoader supplying
                // the images.
                new XPopup.Builder(mActivity).asImageViewer(iv_image, thisPos, imgList, false, false, -1,
                        0, 0, true, new OnSrcViewUpdateListener() {
                            @Override
                            public void onSrcViewUpdate(@NonNull ImageViewerPopupView popupView, int position) {


                            }
                        }, new ImageLoader()).show();

            }

        });
    }


    /**
     * Emoji bubble: shows only the emoji container; the animation itself is started in the attach
     * and payload hooks, which read the emoji's animURL.
     */
    private void showEmoji(VH holder, int position, GetChatRecordBean.DataBean.ListBean item) {
        if (item == null || mSocketUserInfoOther == null) {
            return;
        }


        holder.getView(R.id.rl_bg).setVisibility(View.GONE);
        holder.getView(R.id.rl_img).setVisibility(View.GONE);
        holder.getView(R.id.rl_emoji).setVisibility(View.VISIBLE);
        holder.getView(R.id.ll_room).setVisibility(View.GONE);
        holder.getView(R.id.ll_official).setVisibility(View.GONE);
        holder.getView(R.id.ll_order).setVisibility(View.GONE);
        holder.getView(R.id.rl_tip_message).setVisibility(View.GONE);
        holder.getView(R.id.ll_gift).setVisibility(View.GONE);

        if (item.getUserId() == Integer.parseInt(mSocketUserInfoOther.getUserId())) {
            holder.getView(R.id.iv_unread).setVisibility(View.GONE);
        }
        // 表情动画在 onViewAttachedToWindow 中播放
        if (item.getEmojiInfo() == null) {
            return;
        }
        if (item.getEmojiInfo().animURL == null) {
            return;
        }
    }


    /**
     * Text bubble: sets the message text, then background and text colour from the sender's chat
     * frame, or default bubbles for mine and theirs.
     */
    private void showText(VH holder, int position, GetChatRecordBean.DataBean.ListBean item) {
        if (item == null || mSocketUserInfoOther == null) {
            return;
        }


        // The voice strip is hidden because text and voice share the rl_bg bubble.
        holder.getView(R.id.rl_bg).setVisibility(View.VISIBLE);
        holder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
        holder.getView(R.id.ll_voice).setVisibility(View.GONE);


        holder.getView(R.id.rl_img).setVisibility(View.GONE);
        holder.getView(R.id.rl_emoji).setVisibility(View.GONE);
        holder.getView(R.id.ll_room).setVisibility(View.GONE);
        holder.getView(R.id.ll_official).setVisibility(View.GONE);
        holder.getView(R.id.ll_order).setVisibility(View.GONE);
        holder.getView(R.id.rl_tip_message).setVisibility(View.GONE);
        holder.getView(R.id.ll_gift).setVisibility(View.GONE);
        if (item.getUserId() == Integer.parseInt(mSocketUserInfoOther.getUserId())) {
            holder.getView(R.id.iv_unread).setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_content, item.getMessage());


        TextView contentView = holder.getView(R.id.tv_content);


        // esUserInfoBean here is the sender's profile, set by showUserHead earlier in the same
        // bind.
        ChatFrameAttr chatAttr = JsonUtil.getBean(esUserInfoBean.getChatFrameAttribute(), ChatFrameAttr.class);


        // With a frame, the text colour is parsed from fontColor without the white fallback that
        // showVoice uses.
        if (chatAttr != null && !TextUtils.isEmpty(chatAttr.zipUrl)) {
            contentView.setTextColor(Color.parseColor(chatAttr.fontColor));
            play_animation(holder.getView(R.id.rl_bg), chatAttr);
        } else if (chatAttr != null && !TextUtils.isEmpty(chatAttr.staticUrl)) {
            contentView.setTextColor(Color.parseColor(chatAttr.fontColor));
            // The static frame drawable is looked up by chatbg_ plus the lowercased uniqueId.
            holder.getView(R.id.rl_bg).setBackgroundResource(GetResourcesUtils.getDrawableId(mActivity, "chatbg_" + chatAttr.uniqueId.toLowerCase()));
        } else {
            holder.getView(R.id.rl_bg).setBackgroundResource(esUserInfoBean.getUserId().equals(String.valueOf(UserCache.userId)) ? R.mipmap.ic_chat_msg_bg2 : R.mipmap.ic_chat_msg_bg1);
            contentView.setTextColor(Color.parseColor(esUserInfoBean.getUserId().equals(String.valueOf(UserCache.userId)) ? "#ffffff" : "#333333"));

        }

        // The extra tip line appears only for non-empty tips on records from someone other than
        // the current user; it was hidden above for all other cases.
        if (!TextUtils.isEmpty(item.getTipsMessage()) && item.getUserId() != UserCache.userId) {
            holder.setText(R.id.tv_tip_message, item.getTipsMessage());
            holder.getView(R.id.rl_tip_message).setVisibility(View.VISIBLE);
        }
    }


    /**
     * Profile of the sender of the row being bound; written by showUserHead and read by showText
     * and showVoice within the same bind.
     */
    private SocketChatEnterBean.ESUserInfoBean esUserInfoBean;

    /**
     * 显示用户头像
     */
    private void showUserHead(VH holder, int position, GetChatRecordBean.DataBean.ListBean listBean) {
        // Chooses the current user's or the partner's profile from the record's sender; either may
        // be null, in which case the avatar is left as it was.
        esUserInfoBean = (UserCache.userId == listBean.getUserId()) ? mSocketUserInfoMine : mSocketUserInfoOther;

        if (esUserInfoBean != null) {
            if (!TextUtils.isEmpty(esUserInfoBean.getIconURL())) {
                ImageLoad.loadImageCircle(mActivity, esUserInfoBean.getIconURL(), (ImageView) holder.getView(R.id.iv_icon));
            } else {
                ImageLoad.loadImageCircle(mActivity, R.drawable.default_avater_gray, (ImageView) holder.getView(R.id.iv_icon));
            }
            // The click re-resolves the profile at tap time rather than capturing esUserInfoBean,
            // which later binds overwrite.
            holder.getView(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SocketChatEnterBean.ESUserInfoBean userBean = (UserCache.userId == listBean.getUserId()) ? mSocketUserInfoMine : mSocketUserInfoOther;
                    UserInfoActivity.start(mActivity, userBean.getUserId());
                }
            });
        }
    }


    /**
     * Partial rebind: an empty payload list does a full bind, while any payload only restarts the
     * emoji and avatar-frame animations for this row.
     */
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        try {
            Logger.d("ChatAdapter,onBindViewHolder==>payloads==>");
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position);
            } else {
                // Each payload repeats the same work using the holder's current adapter position;
                // any exception is caught and printed.
                for (Object payload : payloads) {
                    // Emoji rows restart their animation from the emoji's animURL unless
                    // stopAnimation is set, and record the position in animationListPos.
                    if (datas.get(holder.getAdapterPosition()).getMessageType() == 1) {
                        SvgAndImageView iv_emoji = holder.getView(R.id.iv_emoji);
                        if (!stopAnimation) {
                            iv_emoji.setViewData(datas.get(holder.getAdapterPosition()).getEmojiInfo().animURL);
                            Logger.d("ChatAdapteronViewAttachedToWindow==>startAnimationEmoji" + holder.getAdapterPosition());
                            animationListPos.add(String.valueOf(holder.getAdapterPosition()));
                        }
                    }

                    SocketChatEnterBean.ESUserInfoBean mUserInfo = (UserCache.userId == datas.get(holder.getAdapterPosition()).getUserId()) ? mSocketUserInfoMine : mSocketUserInfoOther;
                    // A missing profile or stopAnimation returns from the whole method, ending the
                    // payload loop.
                    if (mUserInfo == null || stopAnimation) {
                        return;
                    }
                    // Only avatar frames ending in .svga are played, in the sv_head_wear view.
                    if (!TextUtils.isEmpty(mUserInfo.getIconFrame()) && mUserInfo.getIconFrame().endsWith(".svga")) {
                        holder.
                                <SvgaAndImageView>getView(R.id.sv_head_wear).setViewData(mUserInfo.getIconFrame());
                        Logger.d("ChatAdapteronViewAttachedToWindow==>startAnimation" + holder.getAdapterPosition());
                        animationListPos.add(String.valueOf(holder.getAdapterPosition()));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts avatar-frame and emoji animations when a row scrolls into view, unless stopAnimation
     * is set.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull VH holder) {
        super.onViewAttachedToWindow(holder);
        try {
            // The adapter position is checked against the list bounds, since it can be -1 while a
            // row is being removed.
            if (-1 < holder.getAdapterPosition() && holder.getAdapterPosition() < datas.size()) {
                // Type 99 rows get no animations.
                if (datas.get(holder.getAdapterPosition()).getMessageType() == 99) {
                    return;
                }
                SocketChatEnterBean.ESUserInfoBean mUserInfo = (UserCache.userId == datas.get(holder.getAdapterPosition()).getUserId()) ? mSocketUserInfoMine : mSocketUserInfoOther;
                // A missing profile also returns before the emoji check, so emoji in such rows are
                // not started here.
                if (mUserInfo == null || stopAnimation) {
                    return;
                }
                if (!TextUtils.isEmpty(mUserInfo.getIconFrame()) && mUserInfo.getIconFrame().endsWith(".svga")) {
                    holder.
                            <SvgaAndImageView>getView(R.id.sv_head_wear).setViewData(mUserInfo.getIconFrame());
                    Logger.d("ChatAdapteronViewAttachedToWindow==>startAnimation" + holder.getAdapterPosition());
                    animationListPos.add(String.valueOf(holder.getAdapterPosition()));
                }
                if (datas.get(holder.getAdapterPosition()).getMessageType() == 1) {
                    SvgAndImageView iv_emoji = holder.getView(R.id.iv_emoji);
                    if (!stopAnimation) {
                        iv_emoji.setViewData(datas.get(holder.getAdapterPosition()).getEmojiInfo().animURL);
                        Logger.d("ChatAdapteronViewAttachedToWindow==>startAnimationEmoji" + holder.getAdapterPosition());
                        animationListPos.add(String.valueOf(holder.getAdapterPosition()));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Stops animations when a row leaves the screen; unlike attach it ignores stopAnimation, so
     * leaving rows always stop.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull VH holder) {
        super.onViewDetachedFromWindow(holder);
        try {
            if (-1 < holder.getAdapterPosition() && holder.getAdapterPosition() < datas.size()) {
                if (datas.get(holder.getAdapterPosition()).getMessageType() == 99) {
                    return;
                }
                SocketChatEnterBean.ESUserInfoBean mUserInfo = (UserCache.userId == datas.get(holder.getAdapterPosition()).getUserId()) ? mSocketUserInfoMine : mSocketUserInfoOther;
                // With no profile the emoji animation is not stopped either, mirroring the attach
                // path.
                if (mUserInfo == null) {
                    return;
                }
                if (!TextUtils.isEmpty(mUserInfo.getIconFrame()) && mUserInfo.getIconFrame().endsWith(".svga")) {
                    holder.
                            <SvgaAndImageView>getView(R.id.sv_head_wear).stopAnimation();
                    // List.remove(Object) drops one matching string, so a position added by both
                    // attach and payload binds keeps one entry.
                    animationListPos.remove(String.valueOf(holder.getAdapterPosition()));
                    Logger.d("ChatAdapteronViewDetachedFromWindow==>stopAnimationIconframe" + holder.getAdapterPosition());
                }
                if (datas.get(holder.getAdapterPosition()).getMessageType() == 1) {
                    SvgAndImageView iv_emoji = holder.getView(R.id.iv_emoji);
                    iv_emoji.stopAnimation();
                    animationListPos.remove(String.valueOf(holder.getAdapterPosition()));
                    Logger.d("ChatAdapteronViewDetachedFromWindow==>stopAnimationEmoji" + holder.getAdapterPosition());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 for a null list so the list shows nothing.
     */
    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Maps the type keys to row layouts; any other key, including the -1 for an empty list, gives
     * -1.
     */
    @Override
    public int getLayoutId(int i) {

        switch (i) {

            case TYPE_INFO:
                return R.layout.chat_item_tip;
            case TYPE_CONTENT_OTHER:
                return R.layout.item_chat_other;
            case TYPE_CONTENT_MINE:
                return R.layout.item_chat_mine;

            case TYPE_ADD_FRIEND:
                return R.layout.chat_item_add_friend;
            default:
                return -1;
        }
    }

    /**
     * Single player shared by all rows; each new play creates a fresh instance and the voice click
     * releases the previous one first.
     */
    public MediaPlayer mediaPlayer;
    /**
     * The running voice icon animation, kept so the click handler can stop it when playback is
     * interrupted.
     */
    private AnimationDrawable animVoice;


    /**
     * Replaces the voice icon's still image with a looping four-frame animation tinted with the
     * colour stored in the view's tag.
     */
    final void play_animationVoice(View view) {
        ((ImageView) view).setImageBitmap(null);
        // Reassigning animVoice means only the latest row's animation can be stopped through this
        // field.
        animVoice = new AnimationDrawable();
        List<Integer> path = new ArrayList<>();
        path.add(R.drawable.msg_voice_play_1);
        path.add(R.drawable.msg_voice_play_2);
        path.add(R.drawable.msg_voice_play_3);
        path.add(R.drawable.msg_voice_play_4);

        // Frames use the four voice drawables in order, each tinted via getAlphaBitmap; a view
        // without a tag throws here.
        for (int i = 0; i < path.size(); i++) {
            Bitmap bt = BitmapFactory.decodeResource(mActivity.getResources(), path.get(i));
            Bitmap mBmp = ChatGroupActivity.getAlphaBitmap(bt, Color.parseColor(view.getTag().toString()));
            BitmapDrawable drawable = new BitmapDrawable(mActivity.getResources(), mBmp);
            // Each frame lasts 250 ms, so one loop of four frames takes one second.
            animVoice.addFrame(drawable, 250);
            animVoice.setOneShot(false);
        }
        // The animation is set as the background, since the image bitmap was cleared to null
        // above.
        view.setBackground(animVoice);
        animVoice.stop();
        animVoice.start();
    }


    /**
     * When true, the attach and payload hooks skip starting animations, while detach still stops
     * them.
     */
    public boolean stopAnimation;
}
