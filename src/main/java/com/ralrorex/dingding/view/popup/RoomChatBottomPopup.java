/*
 * Hosts a one-to-one chat with the user `targetId` inside a bottom sheet over a room screen. On
 * each show it fills in the `ChatManager` singleton's chat state (type 3, this target), registers
 * a callback with it and joins the chat through `ChatRoomManager`. When the chat-enter reply
 * arrives, the callback stores both users' info, resets paging to page 1 and asks the hosting
 * `RoomActivity`'s presenter for history, which the host hands back through `refreshMessage`.
 * Text, emoji and picture messages go out through `ChatRoomManager` and are added to the adapter
 * locally only when the send call succeeds. Dismissal or detaching from the window unregisters the
 * callback and leaves the chat, with `isLeave` keeping that cleanup to one run.
 */
package com.ralrorex.dingding.view.popup;

import android.app.Activity;
import android.chico.android.image.Chico;
import android.chico.android.image.util.MimeType;
import android.chico.android.image.util.SelectMode;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseApplication;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.custom_view.MyLinearLayoutManager;
import com.ralrorex.dingding.dialog.ChatEnjoyDialog;
import com.ralrorex.dingding.event.RoomUnReadNum;
import com.ralrorex.dingding.model.bean.room.RoomUserInfo;
import com.ralrorex.dingding.module.message.ChatManager;
import com.ralrorex.dingding.module.message.adapter.ChatAdapter;
import com.ralrorex.dingding.module.mine.ReportActivity;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.module.room.RoomActivity;
import com.ralrorex.dingding.network.bean.AddFriendWriteBean;
import com.ralrorex.dingding.network.bean.ChatEnjoyBean;
import com.ralrorex.dingding.network.bean.EmojiInfoBean;
import com.ralrorex.dingding.network.bean.GetChatRecordBean;
import com.ralrorex.dingding.network.socket.SocketChatEnterBean;
import com.ralrorex.dingding.socketmanager.WsManagerRoomAndChat;
import com.ralrorex.dingding.tool.room.ChatRoomManager;
import com.ralrorex.dingding.utils.DateUtil;
import com.ralrorex.dingding.utils.KeyboardUtil;
import com.ralrorex.dingding.utils.StringUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.FileUtils;
import com.module.tools.util.GetResourcesUtils;
import com.module.tools.util.Logger;
import com.module.tools.util.ScreenUtils;
import com.ralrorex.dingding.utils.SoftKeyBoardListener;
import com.module.tools.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RoomChatBottomPopup extends BottomPopupView implements ChatEnjoyDialog.ChatEnjoyDialogCallback, View.OnClickListener {
    private static final int CHAT_ENTER = 0x1;
    private static final int CHAT_SEND_RESULT = 0x2;
    private static final int CHAT_MESSAGE_RECEIVER = 0x3;
    private static final int UPDATE_LIST = 0x8;
    private final static String KEY_CHAT_ENTER = "chat_enter";
    private final static String KEY_CHAT_SEND_RESULT = "chat_send_result";
    private final static String KEY_CHAT_SEND_RESULT_ERROR = "chat_send_result_error";
    private final static String KEY_CHAT_MESSAGE_RECEIVER = "chat_message_receiver";

    private final static String KEY_GAME_RECEIVER_CODE = "game_receiver_code";
    private final static String KEY_GAME_RECEIVER_ROOM_ID = "game_receiver_room_id";
    /**
     * Kept to test whether the host is a `RoomActivity`, since history, unread counts and profile
     * requests go through that activity's presenter and are skipped for any other host.
     */
    private Context mContext;
    /**
     * 用户id
     */
    private int targetId;
    /**
     * The names are crossed with their ids: `mEtContent` is bound to `et_privacy_content` and
     * `etPrivacyContent` to `et_content_privacy`, and `setContentMessage` picks between them by
     * which bottom bar is visible.
     */
    private EditText mEtContent, etPrivacyContent;
    private ImageView mIvPlane, iv_privacy_plane, mIvVoice;
    private LinearLayout ll_chat_bottom, ll_privacy_chat_bottom;
    private View vv_keyborder;
    private RelativeLayout empty,rl_tips;
    private ChatEnjoyDialog mChatEnjoyDialog;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView rv_message;
    private ChatAdapter mChatAdapter;
    /**
     * 1-based page of history last requested; reset to 1 on chat enter and on reload, and raised
     * by load-more only while it is below `mAllPage`.
     */
    private int mPageNum = 1;
    private int mPageSize = 20;
    /**
     * Total page count reported by the last history response; load-more stops once `mPageNum`
     * reaches it.
     */
    private int mAllPage;
    private int mAllPages;
    private ImageView iv_enjoy, iv_privacy_enjoy, tv_add_friend, iv_back, iv_camera_privacy, iv_album_privacy,iv_blank;
    private TextView tv_title, tvType;
    private ImageView ivSex, vip;
    private ClassicsFooter mClassicsFooter;
    private LinearLayout ll_content;
    private String Args;

    /**
     * Given to the `ChatAdapter` as its list at construction; later code reads and changes the
     * adapter's `datas` instead.
     */
    private List<GetChatRecordBean.DataBean.ListBean> mBeanList = new ArrayList<>();
    /**
     * Last chat-enter payload received from `ChatManager`; its guild-member flag decides which
     * input bar is shown.
     */
    SocketChatEnterBean mChatBean;
    /**
     * Queue of picture paths; the head is the picture being sent, and it is removed after each
     * attempt, whether the attempt succeeds or fails.
     */
    List<String> waitImages;// 等待发送的图片列表
    /**
     * Created in `onCreate` before `init` because `init` posts a delayed task on it; the network
     * and picture callbacks post their UI work through it, and `onDismiss` clears everything still
     * queued.
     */
    private NewRoomManager.ExecHandler mHandler;

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_room_chat;
    }

    /**
     * `targetId` is the other user's id and is turned into a string for every send, join and
     * lookup; `isLeave` is reset so the detach listener will run cleanup.
     */
    public RoomChatBottomPopup(@NonNull Context context, int targetId) {
        super(context);
        mContext = context;
        this.targetId = targetId;
        isLeave = false;
    }

    /**
     * Same as the two-argument constructor, but it also stores `Args`.
     */
    public RoomChatBottomPopup(@NonNull Context context, int targetId, String Args) {
        super(context);
        mContext = context;
        this.targetId = targetId;
        this.Args = Args;
        isLeave = false;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mHandler = new NewRoomManager.ExecHandler();
        init();
    }


    /**
     * Binds the views, sizes the panel, sets up the inverted history list and its load-more
     * paging, wires the click listeners and adapter, asks the room presenter for the target's
     * profile, and installs the keyboard, detach and tip-timeout handlers.
     */
    private void init() {
        mRefreshLayout = findViewById(R.id.page_refreshLayout);
        rv_message = findViewById(R.id.rv_message);
        // This pair uses the `et_privacy_content` and `iv_privacy_plane` ids, while
        // `iv_privacy_plane` and `etPrivacyContent` below use the `...plane2` and
        // `et_content_privacy` ids; each send button has its own case in `onClick`.
        mEtContent = findViewById(R.id.et_privacy_content);
        tv_add_friend = findViewById(R.id.tv_add_friend);
        empty = findViewById(R.id.empty);
        mIvPlane = findViewById(R.id.iv_privacy_plane);
        vv_keyborder = findViewById(R.id.vv_keyborder);
        iv_enjoy = findViewById(R.id.iv_enjoy);
        tv_title = findViewById(R.id.tv_title);
        tvType = findViewById(R.id.tv_type);
        ivSex = findViewById(R.id.iv_sex);
        mClassicsFooter = findViewById(R.id.footer);
        iv_back = findViewById(R.id.iv_back);
        ll_content = findViewById(R.id.ll_content);
        vip = findViewById(R.id.vip);
        iv_blank = findViewById(R.id.iv_blank);
        rl_tips=findViewById(R.id.rl_tips);
        ll_chat_bottom = findViewById(R.id.ll_chat_bottom);
        ll_privacy_chat_bottom = findViewById(R.id.ll_privacy_chat_bottom);
        mIvVoice = findViewById(R.id.iv_voice);
        iv_privacy_plane = findViewById(R.id.iv_privacy_plane2);
        etPrivacyContent = findViewById(R.id.et_content_privacy);
        iv_camera_privacy = findViewById(R.id.iv_camera_privacy);
        iv_privacy_enjoy = findViewById(R.id.iv_privacy_enjoy);
        iv_album_privacy = findViewById(R.id.iv_album_privacy);
        rv_message.setHasFixedSize(true);
        rv_message.setFocusableInTouchMode(false);
        rv_message.setFocusable(false);
        mEtContent.setVisibility(VISIBLE);
        mIvPlane.setSelected(false);


        // The panel takes the full screen width and 70% of the screen height, so a 1080x2400 px
        // screen gives a 1080x1680 px panel.
        ViewGroup.LayoutParams layoutParams = ll_content.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(mContext);
        layoutParams.height = (int) (ScreenUtils.getScreenHeight(mContext) * 0.7);
        ll_content.setLayoutParams(layoutParams);

        // The refresh layout is flipped vertically, and the list and footer arrow are flipped
        // again inside it. The double flips leave the messages and the arrow upright, while the
        // load-more footer moves to the top, where older pages are fetched.
        mClassicsFooter.findViewById(ClassicsFooter.ID_IMAGE_ARROW).setScaleY(-1);
        rv_message.setScaleY(-1);
        // Pull-to-refresh is off; only load-more is used, and it fetches older pages.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableNestedScroll(false);
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        mRefreshLayout.getLayout().setScaleY(-1);

        // In the flipped layout, load-more is allowed under the same condition the base adapter
        // uses for refresh.
        mRefreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDeciderAdapter() {
            @Override
            public boolean canLoadMore(View content) {
                return super.canRefresh(content);
            }
        });

        // Fetches the next page only while pages remain. For example, with `mAllPage` = 3 and
        // `mPageNum` = 2 it requests page 3, and the next pull finishes with no more data.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (mPageNum < mAllPage) {
                mRefreshLayout.setNoMoreData(false);
                mPageNum++;
                getChatRecord();
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
        iv_back.setOnClickListener(this);
        mIvPlane.setOnClickListener(this);
        tv_add_friend.setOnClickListener(this);
        iv_blank.setOnClickListener(this);
        rl_tips.setOnClickListener(this);

        iv_privacy_plane.setOnClickListener(this);
        // 摄像头
        iv_camera_privacy.setOnClickListener(this);
        // 表情
        iv_privacy_enjoy.setOnClickListener(this);
        iv_enjoy.setOnClickListener(this);
        iv_album_privacy.setOnClickListener(this);
        // The cast requires the popup's context to be an `AppCompatActivity`; any other context
        // throws `ClassCastException` here.
        mChatAdapter = new ChatAdapter((AppCompatActivity) getContext(), mBeanList);
        rv_message.setLayoutManager(new MyLinearLayoutManager(getContext()));
        rv_message.setAdapter(mChatAdapter);

        // Only a `RoomActivity` host gets its progress indicator hidden and a request for the
        // target user's room profile.
        if (mContext instanceof RoomActivity) {
            ((RoomActivity)getContext()).hideProgress();
            ((RoomActivity) getContext()).getPresenter().roomUserInfo("" + targetId);
        }


        // A spacer view below the input takes the keyboard's height when it opens and drops to 0
        // when it closes. Each change schedules a scroll to the newest message 200 ms later,
        // giving the resized layout time to apply first.
        SoftKeyBoardListener.setListener((Activity) getContext(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                ViewGroup.LayoutParams layoutParams = vv_keyborder.getLayoutParams();
                layoutParams.width = ScreenUtils.getScreenWidth(getContext());
                layoutParams.height = height;
                vv_keyborder.setLayoutParams(layoutParams);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollToBottom();
                    }
                }, 200);
            }

            @Override
            public void keyBoardHide(int height) {
                ViewGroup.LayoutParams layoutParams = vv_keyborder.getLayoutParams();
                layoutParams.width = ScreenUtils.getScreenWidth(getContext());
                layoutParams.height = 0;
                vv_keyborder.setLayoutParams(layoutParams);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollToBottom();
                    }
                }, 200);

            }
        });

        // Covers the popup leaving the window without going through `onDismiss`; once `onDismiss`
        // has set `isLeave`, this listener does nothing.
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (!isLeave) {
                    onDismiss();
                }
            }
        });
        // Hides the report tip 5 s after setup if it is still showing; the task is dropped if
        // `onDismiss` clears the handler first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(rl_tips!=null&&rl_tips.getVisibility()==VISIBLE){
                    rl_tips.setVisibility(GONE);
                }
            }
        },5000);
    }

    /**
     * Reads the text from `etPrivacyContent` when `ll_chat_bottom` is visible, otherwise from
     * `mEtContent`, and does nothing for empty text. It hides the keyboard and sends with a fresh
     * message id. On failure the typed text is kept and a toast is shown; on success both fields
     * are cleared and a type-0 entry with the same id and the current time is appended.
     */
    private void setContentMessage() {
        String content = mEtContent.getText().toString();
        if (ll_chat_bottom.getVisibility() == VISIBLE) {
            content = etPrivacyContent.getText().toString();
        }
        if (TextUtils.isEmpty(content)) {
            return;
        }
        KeyboardUtil.hideSoftInput(ll_chat_bottom.getVisibility() == VISIBLE ? etPrivacyContent : mEtContent);
        String messageId = StringUtils.sendMessageId(String.valueOf(UserCache.userId));
        if (!ChatRoomManager.chatSendText(messageId, targetId + "", content, 3)) {
            ToastUtil.show("消息发送失败,请检查网络");
            return;
        }
        mEtContent.setText("");
        etPrivacyContent.setText("");
        GetChatRecordBean.DataBean.ListBean messageBean = new GetChatRecordBean.DataBean.ListBean();
        messageBean.setMessage(content);
        messageBean.setCreateTime(DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
        messageBean.setMessageType(0);
        messageBean.setMessageId(messageId);
        messageBean.setUserId(UserCache.userId);
        mChatAdapter.datas.add(messageBean);

        if (mChatAdapter != null) {
            scrollToBottom();
            mChatAdapter.notifyItemInserted(mChatAdapter.datas.size() - 1);
        }
    }


    /**
     * Runs on every show. It attaches send-on-Enter text watchers to both inputs and hides the
     * keyboard. It then dismisses the popup when the room websocket is missing or closed,
     * configures `ChatManager` for this target and joins the chat.
     */
    private void initInpitViews() {
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                if (!TextUtils.isEmpty(content)) {
                    // On an emulator, a single typed newline counts as Enter. For example, "hi\n"
                    // with count 1 is reset to "hi", and the send button is marked selected and
                    // clicked. The reset fires the watcher again with "hi", which keeps the button
                    // selected.
                    if (DeviceUtil.isEmulator() && content.endsWith("\n") && count == 1) {
                        mEtContent.setText(content.substring(0, content.length() - 1));
                        mIvPlane.setSelected(true);
                        mIvPlane.performClick();
                        return;
                    }
                    // The selected state of the send button follows whether the field has text.
                    mIvPlane.setSelected(true);

                } else {
                    mIvPlane.setSelected(false);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etPrivacyContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                if (!TextUtils.isEmpty(content)) {
                    if (DeviceUtil.isEmulator() && content.endsWith("\n") && count == 1) {
                        etPrivacyContent.setText(content.substring(0, content.length() - 1));
                        iv_privacy_plane.setSelected(true);
                        iv_privacy_plane.performClick();
                        return;
                    }
                    iv_privacy_plane.setSelected(true);

                } else {
                    iv_privacy_plane.setSelected(false);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        KeyboardUtil.hideSoftInput(mEtContent);
        KeyboardUtil.hideSoftInput(etPrivacyContent);

        // Dismisses the popup when the room socket is absent or not open.
        if (WsManagerRoomAndChat.getInstance().ws == null || !WsManagerRoomAndChat.getInstance().ws.isOpen()) {
            dismiss();
        }
        // `leavelChat` is called before the singleton's in-chat flag, chat type 3 and target id
        // are set for this user.
        ChatManager.getInstance().leavelChat();
        ChatManager.getInstance().isInChat = true;
        ChatManager.getInstance().mChatType = 3;
        ChatManager.getInstance().mTargetUserId = targetId + "";
        ChatManager.getInstance().setOnRoomListener();
        ChatManager.getInstance().setChatMessageCallBack(new ChatManager.ChatMessageCallBack() {

            @Override
            public void chatEnter(SocketChatEnterBean mChatBean) {
                RoomChatBottomPopup.this.mChatBean = mChatBean;
                if (RoomChatBottomPopup.this.mChatBean != null) {
                    checkDownZip(RoomChatBottomPopup.this.mChatBean.getUserInfo());
                }
                if (mContext == null)
                    return;
                if (mContext instanceof RoomActivity)
                    ((RoomActivity)mContext).getPresenter().getChatUnread();
                //权限显示
                if (RoomChatBottomPopup.this.mChatBean != null && RoomChatBottomPopup.this.mChatBean.getIsGuildMember() == 1) {
                    ll_privacy_chat_bottom.setVisibility(GONE);
                    ll_chat_bottom.setVisibility(VISIBLE);
                    mIvVoice.setVisibility(GONE);
                }
                mPageNum = 1;
                getChatRecord();
            }

            @Override
            public void finishChat() {
                // Ends the chat through `onDismiss` directly, which runs the cleanup and sets
                // `isLeave`.
                onDismiss();
            }

            @Override
            public void reloadMessage() {
                if (mChatAdapter != null) {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.setNoMoreData(false);
                        mPageNum = 1;
                        getChatRecord();
                    }
                }
            }

            @Override
            public void addNewMessage(GetChatRecordBean.DataBean.ListBean messageBean) {
                mChatAdapter.datas.add(messageBean);
                // The message is always stored and announced, but the list scrolls only while the
                // app is in the foreground.
                mChatAdapter.notifyItemInserted(mChatAdapter.datas.size() - 1);
                if (BaseApplication.getInstance().onBecameForeground) {
                    scrollToBottom();
                }
            }
        });

        // Joins only after the callback is registered, so the chat-enter reply has a listener to
        // reach.
        ChatRoomManager.joinChatRoom(3, targetId + "");

    }

    /**
     * The emoji dialog is created once and reused, with this popup as its callback, so a chosen
     * emoji arrives in `sendEnjoyMessage`.
     */
    private void showEnjoyDialog() {
        if (mChatEnjoyDialog == null) {
            mChatEnjoyDialog = new ChatEnjoyDialog(getContext());
            mChatEnjoyDialog.setCallback(this);
        }
        mChatEnjoyDialog.show("123");
    }

    private void checkDownZip(List<SocketChatEnterBean.ESUserInfoBean> userInfo) {
        for (int i = 0; i < userInfo.size(); i++) {
            if (String.valueOf(UserCache.userId).equals(userInfo.get(i).getUserId())) {// 我的信息
                mChatAdapter.mSocketUserInfoMine = userInfo.get(i);
            } else if (String.valueOf(targetId).equals(userInfo.get(i).getUserId())) {// 对方信息
                mChatAdapter.mSocketUserInfoOther = userInfo.get(i);
                tv_title.setText(mChatAdapter.mSocketUserInfoOther.getAlias());
            }
        }
        if (mChatAdapter.mSocketUserInfoOther == null) {
            SocketChatEnterBean.ESUserInfoBean socketUserInfoBean = new SocketChatEnterBean.ESUserInfoBean();
            socketUserInfoBean.setIconURL(null);
            socketUserInfoBean.setUserId(targetId + "");
            mChatAdapter.mSocketUserInfoOther = socketUserInfoBean;
        }
    }

    /**
     * 获取聊天记录
     */
    public void getChatRecord() {
        // Page 1 clears the no-more-data flag so paging can resume after a reload. The request is
        // made only through a `RoomActivity` host, whose response is expected back in
        // `refreshMessage`.
        if (mPageNum == 1) {
            mRefreshLayout.setNoMoreData(false);
        }

        if (mContext instanceof RoomActivity) {
            ((RoomActivity) mContext).getPresenter().getRecordList(mPageNum , targetId);
        }
    }


    public boolean isLeave = false;

    @Override
    protected void onShow() {
        super.onShow();
        initInpitViews();
    }

    @Override
    public void onDismiss() {
        if (mContext!=null){
            EventBus.getDefault().post(new RoomUnReadNum(0));
        }
        if(mChatAdapter!=null){
            mChatAdapter.stopAnimation=true;
            mChatAdapter.notifyDataSetChanged();
        }
        ChatManager.getInstance().setChatMessageCallBack(null);
        ChatManager.getInstance().leavelChat();
        mHandler.removeCallbacksAndMessages(null);
        isLeave = true;
        Logger.d("onDismiss()==>");
        super.onDismiss();
    }

    /**
     * Handles one page of history from the host.
     */
    public void refreshMessage(GetChatRecordBean messageData) {
        if (mContext instanceof RoomActivity) {
            ((RoomActivity) getContext()).hideProgress();
        }
        List<GetChatRecordBean.DataBean.ListBean> listBeans = messageData.getData().getList();
        tv_add_friend.setVisibility(GONE);
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
        }
        //把分页中进入不同页数多缓存的数据反转在添加去加入消息集合
        Collections.reverse(listBeans);
        // The total page count is refreshed on every response, so the load-more bound follows the
        // server.
        mAllPage = messageData.getData().getPages();
        // Page 1 replaces the list, does a full redraw and jumps to the newest message. Later
        // pages only announce the inserted range at the top, so the current view is not reset.
        if (mPageNum == 1 && mChatAdapter.datas != null) {
            mChatAdapter.datas.clear();
        }
        mChatAdapter.datas.addAll(0, listBeans);
        if (mChatAdapter != null) {
            if (mPageNum == 1) {
                mChatAdapter.notifyDataSetChanged();
                scrollToBottom();
            } else {
                mChatAdapter.notifyItemRangeInserted(0, listBeans.size());
            }
        }
    }



    /**
     * Moves the last item of `datas`, the newest message, into view at offset 0. It does nothing
     * for an empty adapter, and any exception is caught and printed.
     */
    public void scrollToBottom() {
        try {
            if (mChatAdapter != null && mChatAdapter.getItemCount() != 0) {
                LinearLayoutManager manager = (LinearLayoutManager) rv_message.getLayoutManager();
                manager.scrollToPositionWithOffset(mChatAdapter.datas.size() - 1, 0);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void sendEnjoyMessage(ChatEnjoyBean emojiInfo) {
        try {
            String messageId = StringUtils.sendMessageId(String.valueOf(UserCache.userId));
            GetChatRecordBean.DataBean.ListBean messageBean = new GetChatRecordBean.DataBean.ListBean();
            EmojiInfoBean emojiInfoBean = new EmojiInfoBean();
            emojiInfoBean.animURL = emojiInfo.animUrl;
            emojiInfoBean.emName = emojiInfo.emName;
            messageBean.setCreateTime(DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
            messageBean.setMessageType(1);
            messageBean.setMessageId(messageId);
            messageBean.setEmojiInfo(emojiInfoBean);
            messageBean.setUserId(UserCache.userId);

            if (!ChatRoomManager.sendChatEnjoyMessage(messageId, emojiInfo.animUrl, emojiInfo.emName, 3, "" + targetId)) {
                ToastUtil.show("发送失败,请检查网络");
                return;
            }

            mChatAdapter.addData(messageBean);
            scrollToBottom();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a type-1 friend request from the current user to `friendId`. Both replies are posted
     * through `mHandler`, and on success the add-friend button is hidden.
     */
    private void addFriend(String friendId) {
        AddFriendWriteBean body = new AddFriendWriteBean();
        body.setUserId(String.valueOf(UserCache.userId));
        body.setFriendId(friendId);
        body.setType(1);
        HttpUtil.doPost("https://api.chatapp.example/userApi/friend/makeFriend", JsonUtil.getJson(body), new BaseCallback() {
            @Override
            public void onSuccess(String msg) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("添加好友成功");
                        tv_add_friend.setVisibility(GONE);
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                mHandler.post(() -> ToastUtil.show(error));
            }
        });
    }

    /**
     * A null profile is ignored. Roles 1, 2 and 3 each get their own badge text and background,
     * and any other role hides the badge. Sex 1 shows the male icon and anything else the female
     * icon.
     */
    public void setUserInfo(RoomUserInfo bean) {
        if (bean != null) {
            tv_title.setText(bean.nickName);
            tvType.setVisibility(VISIBLE);
            int tyoe = bean.getRole();
            if (tyoe == 1) {
                tvType.setText("房主");
                tvType.setBackgroundResource(R.drawable.shape_red_bg_r_12);
            } else if (tyoe == 2) {
                tvType.setText("房管");
                tvType.setBackgroundResource(R.drawable.shape_yellow_bg_r_12);
            } else if (tyoe == 3) {
                tvType.setText("官方");
                tvType.setBackgroundResource(R.drawable.shape_blue_bg_r_12);
            } else {
                tvType.setVisibility(GONE);
            }
            if (bean.getSex() == 1) {
                ivSex.setBackgroundResource(R.mipmap.ic_sex_man);
            } else {
                ivSex.setBackgroundResource(R.mipmap.ic_sex_woman);
            }
            // The VIP icon is looked up by name. For example, `vip` = 3 looks up "vip_leavel_3",
            // and 0 or below hides the icon.
            if (bean.vip > 0) {
                int emojiResId = GetResourcesUtils.getDrawableId(getContext(), "vip_leavel_" + bean.vip);
                vip.setImageResource(emojiResId);
                vip.setVisibility(VISIBLE);
            } else {
                vip.setVisibility(GONE);
            }
        }
    }

    /**
     * These lifecycle overrides only log; the chat cleanup is in `onDismiss`.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d("===>onDestroy");
    }

    @Override
    public void destroy() {
        super.destroy();
        Logger.d("===>destroy");
    }

    @Override
    protected void beforeDismiss() {
        super.beforeDismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_friend:
                addFriend(targetId + "");
                break;
            case R.id.iv_blank:
            case R.id.iv_back:
                dismiss();
                break;
            // Multi-select picker for up to 10 images; it uses request code 101, the same as the
            // camera case.
            case R.id.iv_album_privacy:
                Chico.with((Activity) getContext())
                        .mimeType(MimeType.IMAGE)
                        .selectMode(SelectMode.MODE_MULTIPLE)
                        .maxCount(10)
                        .result(101)
                        .launch();
                break;

            // The report screen opens only when the tap passes the fast-click check, but the popup
            // is dismissed either way.
            case R.id.rl_tips:
                if(StringUtils.isNotFastClick()) {
                    ReportActivity.start(getContext(), String.valueOf(targetId));
                }
                dismiss();
                break;

            case R.id.iv_privacy_plane2:
            case R.id.iv_privacy_plane:
                setContentMessage();
                break;
            case R.id.iv_privacy_enjoy:
            case R.id.iv_enjoy:
                showEnjoyDialog();
                break;
            // Single-image picker with the camera enabled, using the same request code 101 as the
            // album case.
            case R.id.iv_camera_privacy:
                Chico.with((Activity) getContext())
                        .mimeType(MimeType.IMAGE)
                        .selectMode(SelectMode.MODE_SINGLE)
                        .camera(true)
                        .result(101)
                        .launch();
                break;

            default:
                break;
        }
    }

    /**
     * 添加图片
     */
    public void addImages(ArrayList<String> imageList) {
        // Appends the new paths to the queue and starts sending from its head.
        if (waitImages == null) {
            waitImages = new ArrayList<>();
        }
        waitImages.addAll(imageList);
        sendPicMessage(waitImages.get(0));
    }

    /**
     * 发送图片
     */
    private void sendPicMessage(final String path) {
        // The send call returns width and height as strings. The pair "0","0" is treated as
        // failure: the temp folder is deleted, a toast is shown, the head is dropped and the next
        // image is tried. For example, with two queued images where the first fails, the second is
        // still sent.
        final String messageId = StringUtils.sendMessageId("" + UserCache.userId);
        final String[] wh = ChatRoomManager.chatSendPicture(messageId, targetId + "", path);

        if (wh[0].equals("0") && wh[1].equals("0")) {
            FileUtils.deleteDir(FileUtils.getAvaliableFilePath(getContext()) + "/sevenle");
            ToastUtil.show(getContext().getString(R.string.message_send_fail));
            waitImages.remove(0);
            if (waitImages.size() > 0) {
                sendPicMessage(waitImages.get(0));
            }
            return;
        }
        // On success, a type-2 entry is built through `mHandler` using the local path as both
        // image and thumbnail, and `wh[0]`/`wh[1]` are parsed as width/height. The entry is added
        // and the temp folder deleted. The list scrolls only if it cannot scroll further down. The
        // head is then dequeued and the next image sent, so images go out one at a time in order.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                GetChatRecordBean.DataBean.ListBean messageBean = new GetChatRecordBean.DataBean.ListBean();
                GetChatRecordBean.DataBean.ListBean.ImageInfoBean imageInfoBean = new GetChatRecordBean.DataBean.ListBean.ImageInfoBean();
                imageInfoBean.setImageURL(path);
                imageInfoBean.setLitimg(path);
                imageInfoBean.setHeight(Integer.parseInt(wh[1]));
                imageInfoBean.setWidth(Integer.parseInt(wh[0]));
                messageBean.setCreateTime(DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
                messageBean.setMessageType(2);
                messageBean.setMessageId(messageId);
                messageBean.setImageInfo(imageInfoBean);
                messageBean.setUserId(UserCache.userId);
                mChatAdapter.addData(messageBean);
                FileUtils.deleteDir(FileUtils.getAvaliableFilePath(getContext()) + "/sevenle");
                if (!rv_message.canScrollVertically(1)) {
                    scrollToBottom();
                }
                mChatAdapter.notifyItemChanged(mChatAdapter.datas.size() - 1);
                waitImages.remove(0);
                if (waitImages.size() > 0) {
                    sendPicMessage(waitImages.get(0));
                }
            }
        });
    }




}
