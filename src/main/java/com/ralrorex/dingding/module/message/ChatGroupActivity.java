/*
 * Runs a group or hot-room chat screen. It works out the conversation from either a serialized
 * list item or a deep-link URI, registers a chat-message callback and event-bus subscriptions, and
 * shows a paged message history in a RecyclerView. Text, emoji animations, recorded voice clips
 * and picked pictures are each passed to ChatRoomManager first. A local ListBean is appended to
 * mBeanList only when that send reports success. mBeanList is the one list shared by presenter
 * results, socket callbacks, the send paths and the adapters: older pages are inserted at index 0
 * and new messages are appended at the end. History loading waits for the chatEnter callback, and
 * leaving goes through onBackPressed, which detaches from ChatManager and clears pending handler
 * work.
 */
package com.ralrorex.dingding.module.message;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.chico.android.image.Chico;
import android.chico.android.image.util.MimeType;
import android.chico.android.image.util.SelectMode;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.ChatInEvent;
import com.ralrorex.dingding.base.BaseActivity;
import com.ralrorex.dingding.base.UserCache;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.ralrorex.dingding.custom_view.SvgaAndImageView;
import com.ralrorex.dingding.dialog.ChatEnjoyDialog;
import com.ralrorex.dingding.event.ClearChatHistoryEvent;
import com.ralrorex.dingding.event.FinishChatEvent;
import com.ralrorex.dingding.event.HideGroupEvent;
import com.ralrorex.dingding.event.MessageUpdateItemEvent;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.main.HotChatRoom;
import com.ralrorex.dingding.model.bean.message.ChatFrameAttr;
import com.ralrorex.dingding.model.bean.message.HeadLine;
import com.ralrorex.dingding.module.message.adapter.ChatGroupAdapter;
import com.ralrorex.dingding.module.message.contract.ChatGroupContract;
import com.ralrorex.dingding.module.message.presenter.ChatGroupPresenter;
import com.ralrorex.dingding.module.mine.UserInfoActivity;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.module.splash.SplashActivity;
import com.ralrorex.dingding.network.bean.ChatEnjoyBean;
import com.ralrorex.dingding.network.bean.EmojiInfoBean;
import com.ralrorex.dingding.network.bean.GetChatRecordBean;
import com.ralrorex.dingding.network.bean.MessageListBean;
import com.ralrorex.dingding.network.socket.SocketChatEnterBean;
import com.ralrorex.dingding.tool.room.ChatRoomManager;
import com.ralrorex.dingding.tools.MediaRecorderManager;
import com.ralrorex.dingding.utils.DateUtil;
import com.ralrorex.dingding.utils.KeyboardUtil;
import com.ralrorex.dingding.utils.SharedPreferenceUtils;
import com.ralrorex.dingding.utils.SoftKeyBoardListener;
import com.ralrorex.dingding.utils.StringUtils;
import com.ralrorex.dingding.view.WrapContentLinearLayoutManager;
import com.ralrorex.dingding.view.popup.InputTopNoticePopup;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.FileUtils;
import com.module.tools.util.GetResourcesUtils;
import com.module.tools.util.PXUtil;
import com.module.tools.util.TimeUtils;
import com.module.tools.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, receiving history pages and the headline, and as the enjoy
 * dialog's callback, which hands back the animation the user picked so sendEnjoyMessage can send
 * it.
 */
public class ChatGroupActivity extends BaseActivity implements ChatGroupContract.View, ChatEnjoyDialog.ChatEnjoyDialogCallback {

    /**
     * Request code for the combined storage, record and camera permission request made in
     * initData; onRequestPermissionsResult reacts only to this code.
     */
    private static final int REQUEST_PERMISSION = 100;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ib_switch)
    ImageButton mIbSwitch;
    @BindView(R.id.iv_voice)
    ImageView mIvVoice;
    @BindView(R.id.tv_voice_send)
    TextView mTvVoiceSend;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.iv_plane)
    ImageView mIvPlane;
    @BindView(R.id.iv_album)
    ImageView mIvAlbum;
    @BindView(R.id.iv_camera)
    ImageView mIvCamera;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_message)
    RecyclerView mRvMessage;
    @BindView(R.id.footer)
    ClassicsFooter mClassicsFooter;
    @BindView(R.id.ll_more)
    LinearLayout mLlMore;
    @BindView(R.id.iv_game)
    ImageView iv_game;
    @BindView(R.id.iv_enjoy_hot)
    ImageView iv_enjoy_hot;
    @BindView(R.id.et_content_hot)
    EditText et_content_hot;
    @BindView(R.id.iv_plane_hot)
    ImageView iv_plane_hot;
    @BindView(R.id.ll_bottom_group)
    LinearLayout ll_bottom_group;
    @BindView(R.id.ll_bottom_hot)
    LinearLayout ll_bottom_hot;
    @BindView(R.id.ll_notice)
    LinearLayout ll_notice;
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.iv_thumb_icon)
    ImageView iv_thumb_icon;
    @BindView(R.id.iv_notice_sex)
    ImageView iv_notice_sex;
    @BindView(R.id.tv_notice_title)
    TextView tv_notice_title;
    @BindView(R.id.tv_qiang)
    TextView tv_qiang;
    @BindView(R.id.iv_notice_icon)
    ImageView iv_notice_icon;
    @BindView(R.id.vv_bottom_game)
    View vv_bottom_game;
    @BindView(R.id.tv_bulletin)
    TextView tv_bulletin;

    /**
     * Target group id. It is turned into a string (groupId + "") for every presenter, socket and
     * room call, so it must be set before initData registers callbacks and joins the room.
     */
    private int groupId;
    private String mNickName;
    private ChatGroupPresenter mPresenter;
    /**
     * Single message list, kept in display order from oldest at index 0 to newest at the end.
     * History pages are prepended, sent and received messages are appended, and both adapters read
     * this same reference.
     */
    private List<GetChatRecordBean.DataBean.ListBean> mBeanList = new ArrayList<>();
    ChatGroupAdapter mChatGroupAdapter;
    /**
     * Total page count from the most recent history response; the load-more listener stops
     * requesting once mPageNum reaches it.
     */
    private int mAllPage;
    /**
     * Page size and 1-based page number passed to getChatRecord. mPageNum goes back to 1 on reload
     * or clear-history and is rolled back by one when a fetch fails, so a retry asks for the same
     * page.
     */
    private int mPageSize = 20;
    private int mPageNum = 1;
    /**
     * Stays false until the chatEnter callback arrives, so pull-to-load-more does nothing before
     * the first page has been requested.
     */
    private boolean mStartLoad = false;
    private String mToken;
    private String mUserId;
    private WrapContentLinearLayoutManager mLinearLayoutManager;
    /**
     * Room entry data from the chatEnter callback; its user list supplies the current user's icon,
     * icon frame and chat bubble frame.
     */
    private SocketChatEnterBean mChatBean;//进入房间数据
    /**
     * Current user's avatar URL, icon frame and parsed chat bubble frame, filled by initMyChatData
     * and used when binding right-hand (own) messages; each stays null if the user is not in the
     * entry list.
     */
    private String mSelfIconUrl;
    private ChatFrameAttr mSelfChatFrame;
    private String mSelfFrame;
    private MessageListBean.DataBean.ChatListBean mChatListBean;

    /**
     * Permissions are read by index elsewhere: 0 is storage, 1 is audio recording, 2 is camera.
     * Reordering this array changes which checks the voice, album and camera buttons perform.
     */
    private String[] mPermission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
    /**
     * Wall-clock millisecond time at finger-down, used on finger-up to reject clips shorter than
     * about one second.
     */
    private long voiceStartTime = 0;//录音开始事件
    private MediaRecorder mediaRecorder = new MediaRecorder();
    private File audioFile;
    private PopupWindow mPopupWindowVoice;
    private View mPopupViewVoice;
    /**
     * Y of the finger-down on the hold-to-talk button. Moves that drift more than 100 pixels from
     * it switch the recording to cancel mode.
     */
    private float startY = 0;//手指放下的Y
    /**
     * True while the current recording will be discarded on release. It is set through
     * changeAudioPopupCancel so the popup icon stays in step.
     */
    private boolean mCancelSend;//是否取消发送
    private ImageView mIvPopVoiceState;
    private final static int CHAT_ENTER = 1;
    private static final String KEY_CHAT_ENTER = "chat_enter";
    private static final String KEY_CHAT_SEND_RESULT_ERROR = "chat_send_result_error";
    private static final String KEY_CHAT_SEND_RESULT = "chat_send_result";
    private static final String KEY_CHAT_MESSAGE_RECEIVER = "chat_message_receiver";
    public static final String KEY_DATA_BEAN = "data_bean";
    private static final int CHAT_SEND_RESULT = 2;//发送消息回调
    private static final int CHAT_MESSAGE_RECEIVER = 3;//聊天消息接收

    /**
     * Shared by both the album picker and the camera, so onActivityResult handles both results in
     * one branch.
     */
    private static final int ALBUM_REQUEST_CODE = 101;
    private static final int PHOTO_VIDEO_REQUEST_CODE = 102;
    private static final int UPDATENAME_REQUEST_CODE = 103;
    /**
     * Request code for the group settings screen; its result can rename the chat or close it after
     * a deletion.
     */
    private static final int GROUPSETREQUESTCODE = 104;
    private static final int UPDATE_LIST = 8;
    /**
     * Chat type. 5 selects the hot-room layout and headline features, and a 0 read from the list
     * bean is turned into 2 before use.
     */
    public int sort = 2;
    /**
     * Created on first use and reused afterwards, so its callback is set only once.
     */
    private ChatEnjoyDialog mChatEnjoyDialog;
    /**
     * Path of the clip being recorded. It stays null when recording is refused, and hideAudioPopup
     * skips all stop and send work in that case.
     */
    String audioPath;
    /**
     * Posts the local echo of each sent picture; onBackPressed clears its queue so pending posts
     * do not run after the screen closes.
     */
    private NewRoomManager.ExecHandler mHandler;
    /**
     * Queue of picked image paths. sendPicMessage always sends the head, removes it once that send
     * succeeds or fails, and then moves on to the next one.
     */
    ArrayList<String> waitImages;

    /**
     * 页面跳转
     */
    public static void start(Activity activity, MessageListBean.DataBean.ChatListBean bean) {
        // The bean travels as a Serializable extra under KEY_DATA_BEAN, which initPresenter and
        // initData read back.
        Intent intent = new Intent(activity, ChatGroupActivity.class);
        intent.putExtra(KEY_DATA_BEAN, bean);
        activity.startActivity(intent);
    }

    /**
     * 找到自己状态数据
     */
    private void initMyChatData(List<SocketChatEnterBean.ESUserInfoBean> users) {
        // Scans the entry user list for the entry whose user id string equals mUserId. Only the
        // first match is used because of the break at the end.
        for (int i = 0; i < users.size(); i++) {
            if (!mUserId.equals(users.get(i).getUserId())) continue;

            mSelfIconUrl = users.get(i).getIconURL();
            mSelfFrame = users.get(i).getIconFrame();
            String chatFrameAttribute = users.get(i).getChatFrameAttribute();
            if (!TextUtils.isEmpty(chatFrameAttribute)) {
                // The chat frame arrives as a JSON string and is parsed into ChatFrameAttr. A
                // missing font colour falls back to white so Color.parseColor has a value when own
                // bubbles are bound.
                mSelfChatFrame = JsonUtil.getBean(chatFrameAttribute, ChatFrameAttr.class);
                if (TextUtils.isEmpty(mSelfChatFrame.fontColor)) {
                    mSelfChatFrame.fontColor = "#ffffff";
                }
            }
            // Gives the adapter the current user's entry as well, so it can style own messages the
            // same way this activity does.
            mChatGroupAdapter.mSocketUserInfoMine = users.get(i);
            break;
        }
    }


    @Override
    public void initToolBar() {
        // Makes the status bar transparent with dark icons, which suits the light header of this
        // layout.
        StatusBarUtil.setTransparentForImageView(this, null);
        com.jaeger.library.StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initPresenter() {
        // The bean branch is taken when extras exist and either there is no data URI or the extras
        // carry KEY_DATA_BEAN. A deep link without the bean key falls through to the URI branch.
        if (getIntent() != null && getIntent().getExtras() != null && (getIntent().getData() == null || getIntent().getExtras().containsKey(KEY_DATA_BEAN))) {
            mChatListBean = (MessageListBean.DataBean.ChatListBean) getIntent().getExtras().getSerializable(KEY_DATA_BEAN);
            // A missing bean stops here with a toast, so mPresenter is never built and the later
            // presenter calls guarded by null checks are skipped.
            if (mChatListBean == null) {
                ToastUtil.show(getString(R.string.no_date));
                return;
            }
            mNickName = mChatListBean.getAlias();
            groupId = mChatListBean.getGroupId();
            // A sort of 0 from the bean is treated as 2, the default group chat type; any other
            // value is kept.
            sort = mChatListBean.getSort() == 0 ? 2 : mChatListBean.getSort();
        } else if (getIntent() != null && getIntent().getData() != null) {
            // Deep-link path: chatSort and targetId are read as query parameters and parsed with
            // Integer.parseInt. A missing or non-numeric value throws NumberFormatException.
            sort = Integer.parseInt(getIntent().getData().getQueryParameter("chatSort"));
            groupId = Integer.parseInt(getIntent().getData().getQueryParameter("targetId"));
            // Builds a minimal bean carrying sort and target id so that later code such as the
            // settings button can still call mChatListBean.getSort().
            mChatListBean = new MessageListBean.DataBean.ChatListBean();
            mChatListBean.setSort(sort);
            mChatListBean.setTargetId(groupId);
        }
        // Without a stored user id the user is sent to the splash screen and this activity
        // finishes before any presenter exists.
        mUserId = SharedPreferenceUtils.getInstance(this).getString("user_id");
        if (TextUtils.isEmpty(mUserId)) {
            SplashActivity.start(this, null);
            this.finish();
            return;
        } else {
            // The cached numeric user id is filled from preferences only when it is still 0, so an
            // existing value is never overwritten.
            UserCache.userId = UserCache.userId == 0 ? Integer.parseInt(mUserId) : UserCache.userId;
        }
        // The presenter receives the resolved sort. For hot rooms (sort 5) the headline is
        // requested right away so the notice bar can be filled.
        mPresenter = new ChatGroupPresenter(this, sort);
        if (sort == 5) {
            mPresenter.getHeadLine();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initData(Bundle savedInstanceState) {
        // Registers only once, which guards against a second registration if initData runs again
        // for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Reads the same bean again from the intent. On the deep-link path this block is skipped,
        // so the values set in initPresenter stay in place.
        if (getIntent() != null && getIntent().getExtras() != null && (getIntent().getData() == null || getIntent().getExtras().containsKey(KEY_DATA_BEAN))) {
            mChatListBean = (MessageListBean.DataBean.ChatListBean) getIntent().getExtras().getSerializable(KEY_DATA_BEAN);
            if (mChatListBean == null) {
                ToastUtil.show(getString(R.string.no_date));
                return;
            }
            mNickName = mChatListBean.getAlias();
            groupId = mChatListBean.getGroupId();
            sort = mChatListBean.getSort() == 0 ? 2 : mChatListBean.getSort();
        }
        // Token and user id are read from preferences and passed unchanged to every getChatRecord
        // call.
        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");

        // Has to run after sort is known, because it switches between the hot-room and group
        // bottom bars.
        showHotVisibility();
        mTvTitle.setText(mNickName);
        mIvVoice.setImageResource(R.mipmap.ic_chat_voice);
        mTvVoiceSend.setVisibility(View.GONE);
        mEtContent.setVisibility(View.VISIBLE);
        mIvPlane.setSelected(false);
        // The footer arrow is flipped here because the whole refresh layout is mirrored further
        // down, so the arrow still points the right way on screen.
        mClassicsFooter.findViewById(ClassicsFooter.ID_IMAGE_ARROW).setScaleY(-1);

        // The message list and the whole refresh layout are both mirrored vertically. The two
        // flips cancel for the messages, while the load-more footer ends up above them, so pulling
        // at the top of the history loads older pages.
        mRvMessage.setScaleY(-1);
        // Refresh is turned off and load-more is the only gesture; together with the mirroring it
        // acts as "load older messages".
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableNestedScroll(false);
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        mRefreshLayout.getLayout().setScaleY(-1);
        // canLoadMore is answered with the refresh-boundary test, so in the mirrored layout
        // load-more fires when the list is at its oldest message rather than at its newest.
        mRefreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDeciderAdapter() {
            @Override
            public boolean canLoadMore(View content) {
                return super.canRefresh(content);
            }
        });
        // 加载更多
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Ignored until chatEnter has set mStartLoad and the presenter exists; otherwise the
            // footer would stay in its loading state.
            if (mPresenter == null || !mStartLoad) return;
            // Example: with mAllPage 3 and mPageNum 1, two pulls request pages 2 and 3. A third
            // pull reaches the else branch and ends loading with the no-more-data flag.
            if (mPageNum < mAllPage) {
                mPageNum++;
                mPresenter.getChatRecord(mToken, mUserId, groupId + "", mPageNum, mPageSize);
            } else {
                // Finishes after a 100 ms delay, marked as successful and with no more data, so
                // the footer stops offering further loads.
                mRefreshLayout.finishLoadMore(100, true, true); // 传入false表示加载失败
            }
        });

        // 软键盘监听
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(this);
        // Hides the more-actions panel while the keyboard is shown and restores it when the
        // keyboard hides, scrolling to the newest message in both cases so it stays in view.
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                mLlMore.setVisibility(View.GONE);
                scrollToBottom();
            }

            @Override
            public void keyBoardHide(int height) {
                mLlMore.setVisibility(View.VISIBLE);
                scrollToBottom();
            }
        });

        // Keeps the send button's selected state in step with whether the input has text.
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

//             输入框文本改变
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String content = charSequence.toString();
                if (!TextUtils.isEmpty(content)) {
                    // On an emulator, a single typed newline at the end counts as pressing send:
                    // the newline is removed and the send button is clicked. The setText call
                    // fires this watcher again with the trimmed text, which only re-selects the
                    // button.
                    if (DeviceUtil.isEmulator() && content.endsWith("\n") && count == 1) {
                        mEtContent.setText(content.substring(0, content.length() - 1));
                        mIvPlane.setSelected(true);
                        mIvPlane.performClick();
                    } else {
                        mIvPlane.setSelected(true);
                    }
                } else {
                    mIvPlane.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Same send-button and emulator-newline handling as above, for the hot-room input and its
        // send button.
        et_content_hot.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

//             输入框文本改变
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String content = charSequence.toString();
                if (!TextUtils.isEmpty(content)) {
                    if (DeviceUtil.isEmulator() && content.endsWith("\n") && count == 1) {
                        et_content_hot.setText(content.substring(0, content.length() - 1));
                        iv_plane_hot.setSelected(true);
                        iv_plane_hot.performClick();
                    } else {
                        iv_plane_hot.setSelected(true);
                    }
                } else {
                    iv_plane_hot.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 聊天接收信息回调
        ChatManager.getInstance().isInChat = true;
        // Marks in ChatManager which chat type and target are open, so incoming socket messages
        // can be routed to the callback registered below.
        ChatManager.getInstance().mChatType = this.sort;
        ChatManager.getInstance().mTargetUserId = groupId + "";
        ChatManager.getInstance().setOnRoomListener();
        // The callback is removed again in onBackPressed; until then these methods update
        // mBeanList and the adapter from socket events.
        ChatManager.getInstance().setChatMessageCallBack(new ChatManager.ChatMessageCallBack() {
            @Override
            public void chatEnter(SocketChatEnterBean chatBean) {
                // The field is assigned before the null check, so a null entry clears the previous
                // data and returns without loading.
                mChatBean = chatBean;
                if (mChatBean == null) return;
                List<SocketChatEnterBean.ESUserInfoBean> userInfo = mChatBean.getUserInfo();
                if (userInfo != null && userInfo.size() > 0) {
                    initMyChatData(userInfo);
                }
                tv_bulletin.setText(mChatBean.getBulletin());
                // Loading opens only after room entry. The first getChatRecord uses the current
                // mPageNum, which is 1 unless a load-more already ran.
                mStartLoad = true;
                if (mPresenter != null)
                    mPresenter.getChatRecord(mToken, mUserId, groupId + "", mPageNum, mPageSize);
            }

            @Override
            public void finishChat() {
                // A finish request from the socket layer goes through onBackPressed so leaving the
                // chat and clearing the handler happen on the way out.
                onBackPressed();
            }

            @Override
            public void reloadMessage() {
                // Resets to page 1; getChatRecordSuccess then clears mBeanList and rebinds
                // everything.
                mPageNum = 1;
                mPresenter.getChatRecord(mToken, mUserId, groupId + "", mPageNum, mPageSize);
            }

            @Override
            public void addNewMessage(GetChatRecordBean.DataBean.ListBean listBean) {
                // Incoming messages are appended to the end, the newest position in the list.
                mBeanList.add(listBean);
                if (mChatGroupAdapter != null && mRvMessage != null) {
                    // canScrollVertically(1) being false means the list is already at its newest
                    // message. Only then does it follow the new message, so a user reading older
                    // history is not pulled down.
                    if (!mRvMessage.canScrollVertically(1)) {
                        scrollToBottom();
                    }
                    // Signals a single insert at the last index, which matches the one append just
                    // made.
                    mChatGroupAdapter.notifyItemRangeInserted(mBeanList.size() - 1, 1);
                }

            }
        });


        // The adapter is given the same mBeanList reference, so every change to the list must be
        // followed by a notify call on this adapter.
        mLinearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        mRvMessage.setLayoutManager(mLinearLayoutManager);
        mChatGroupAdapter = new ChatGroupAdapter(this, mBeanList, groupId + "");
        mRvMessage.setAdapter(mChatGroupAdapter);


        //隐藏键盘
        mRvMessage.setOnTouchListener((view, motionEvent) -> {
            // Touching the list hides the keyboard. Returning false lets the RecyclerView still
            // handle the touch for scrolling.
            KeyboardUtil.hideSoftInput(mActivity);
            return false;
        });

        // Runtime permissions exist only from Android 6.0; earlier versions grant them at install
        // time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int mStoragePermission = ContextCompat.checkSelfPermission(getActivity(), mPermission[0]);
            int mRecordPermission = ContextCompat.checkSelfPermission(getActivity(), mPermission[1]);
            int mCameraPermission = ContextCompat.checkSelfPermission(getActivity(), mPermission[2]);
            if (mStoragePermission == PackageManager.PERMISSION_DENIED
                    || mRecordPermission == PackageManager.PERMISSION_DENIED
                    || mCameraPermission == PackageManager.PERMISSION_DENIED) {
                // Requests all three permissions together whenever any of them is denied. The
                // outcome is checked in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(mActivity, mPermission, REQUEST_PERMISSION);
            }
        }

        // The voice popup's view is inflated once here; each call to showAudioPopup wraps this
        // same view in a new PopupWindow.
        mPopupViewVoice = LayoutInflater.from(mActivity).inflate(R.layout.popup_voice, null);
        mIvPopVoiceState = mPopupViewVoice.findViewById(R.id.iv_voice_state);

        mHandler = new NewRoomManager.ExecHandler();

        // Joins the room for this sort and group. ChatInEvent calls the same join again later for
        // rejoin.
        ChatRoomManager.joinChatRoom(sort, groupId + "");
    }

    /**
     * 是否是热门房间
     */
    private void showHotVisibility() {

        // Sort 5 shows the hot-room input bar and headline notice and hides the group input bar
        // and the settings button; every other sort shows the reverse.
        ll_bottom_group.setVisibility(sort == 5 ? View.GONE : View.VISIBLE);
        ll_bottom_hot.setVisibility(sort == 5 ? View.VISIBLE : View.GONE);
        ll_notice.setVisibility(sort == 5 ? View.VISIBLE : View.GONE);
        mIbSwitch.setVisibility(sort == 5 ?  View.GONE :View.VISIBLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 删除群或离开群后收到此消息，关闭此界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideGroupEvent(HideGroupEvent event) {
        // Closing through onBackPressed makes sure ChatManager is left and the handler is cleared.
        if (getActivity() != null) {
            onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // grantResults follows the order of mPermission. Any denied entry triggers one toast, and
        // entries missing from a shorter array count as not denied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            boolean writePermission = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED;
            boolean recorderPermission = grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_DENIED;
            boolean cameraPermission = grantResults.length > 2 && grantResults[2] == PackageManager.PERMISSION_DENIED;
            if (writePermission || recorderPermission || cameraPermission) {
                showToast(getString(R.string.room_permission_mic));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Leaves the chat and drops the message callback before finishing, so socket events stop
        // reaching this instance. When this is the only activity in the task, the splash screen is
        // started so the app does not simply close.
        ChatManager.getInstance().leavelChat();
        ChatManager.getInstance().setChatMessageCallBack(null);
        if (isTaskRoot()) {
            SplashActivity.start(this, null);
        }
        // Drops any picture echo still waiting in the handler, so it never touches mBeanList after
        // finish.
        mHandler.removeCallbacksAndMessages(null);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ChatInEvent(ChatInEvent enterBean) {
        // Rejoins only when a group id has been resolved; 0 means no chat target was set.
        if (groupId > 0)
            ChatRoomManager.joinChatRoom(sort, groupId + "");
    }

    @OnClick({R.id.iv_back, R.id.iv_camera,R.id.ib_switch, R.id.iv_album, R.id.iv_plane, R.id.iv_voice,
            R.id.iv_plane_hot,R.id.iv_enjoy,R.id.iv_enjoy_hot,R.id.rl_qiang})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_switch:
                // Settings is opened for a result under GROUPSETREQUESTCODE, which
                // onActivityResult uses to retitle or close this screen.
                ChatGroupSetActivity.start(mActivity,groupId,mChatListBean.getSort(),GROUPSETREQUESTCODE);
                break;
            case R.id.iv_back:
                // Debounced so that quick repeated taps do not call onBackPressed twice.
                if (StringUtils.isNotFastClick())
                    onBackPressed();
                break;
            case R.id.iv_plane:         // 发送
            case R.id.iv_plane_hot:         // 发送
                // Both send buttons share this path; the tapped button decides which input field
                // is read and later cleared.
                EditText et_sendText = view.getId() == R.id.iv_plane ? mEtContent : et_content_hot;
                String sendContent = et_sendText.getText().toString();
                if (!TextUtils.isEmpty(sendContent)) {
                    // The id made here is sent to the room and also stored on the local echo, so
                    // the local copy can later be matched by messageId.
                    String id = StringUtils.sendMessageId(String.valueOf(UserCache.userId));
                    // A false result leaves the typed text in place so the user can try again.
                    boolean chat = ChatRoomManager.chatGroupSendText(sort, id, groupId + "", sendContent);
                    if (!chat) {
                        ToastUtil.show(getString(R.string.message_send_fail));
                        return;
                    }

                    if (view.getId() == R.id.iv_plane) {
                        mEtContent.setText("");
                    } else {
                        et_content_hot.setText("");
                    }
                    // Local echo: message type 0 (text) with the current user id, so the adapter
                    // draws it as an own, right-hand bubble. A non-numeric mUserId would throw in
                    // Integer.valueOf.
                    GetChatRecordBean.DataBean.ListBean mListBean = new GetChatRecordBean.DataBean.ListBean();
                    mListBean.setMessage(sendContent);
                    mListBean.setCreateTime(DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
                    mListBean.setMessageType(0);
                    mListBean.setMessageId(id);
                    mListBean.setUserId(Integer.valueOf(mUserId));
                    mBeanList.add(mListBean);
                    if (mChatGroupAdapter == null) return;
                    // The scroll check is made before the insert notification, matching the
                    // addNewMessage path.
                    if (!mRvMessage.canScrollVertically(1)) {
                        scrollToBottom();
                    }
                    mChatGroupAdapter.notifyItemInserted(mBeanList.size() - 1);
                }

                break;
            case R.id.iv_voice:         // 按住说话

                // Switches between typing and hold-to-talk. Entering voice mode clears the text
                // and hides the keyboard.
                if (mEtContent.getVisibility() == View.VISIBLE) {
                    mIvVoice.setImageResource(R.mipmap.ic_chat_keyword);
                    mTvVoiceSend.setText(getString(R.string.message_hold_speak));
                    mTvVoiceSend.setTextColor(mActivity.getResources().getColor(R.color.text_333333));
                    mTvVoiceSend.setVisibility(View.VISIBLE);
                    mEtContent.setVisibility(View.GONE);
                    mEtContent.setText("");

                    KeyboardUtil.hideSoftInput(mActivity);
                } else {
                    mIvVoice.setImageResource(R.mipmap.ic_chat_voice);
                    mTvVoiceSend.setVisibility(View.GONE);
                    mEtContent.setVisibility(View.VISIBLE);
                }

                // Only storage and recording are checked here. The mode toggle above has already
                // happened, but when either permission is denied the touch handler is not
                // attached.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int mStoragePermission = ContextCompat.checkSelfPermission(this, mPermission[0]);
                    int mRecordPermission = ContextCompat.checkSelfPermission(this, mPermission[1]);
                    // 没有权限
                    if (mStoragePermission == PackageManager.PERMISSION_DENIED
                            || mRecordPermission == PackageManager.PERMISSION_DENIED) {
                        ToastUtil.show(getString(R.string.room_permission_mic));
                        return;
                    }
                }

                // Each tap attaches the hold-to-talk touch listener again, replacing the previous
                // one.
                KeyboardUtil.hideSoftInput(mActivity);
                showVoice();
                break;
            case R.id.iv_album:         // 相册
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int mStoragePermission = ContextCompat.checkSelfPermission(getActivity(), mPermission[0]);
                    int mCameraPermission = ContextCompat.checkSelfPermission(getActivity(), mPermission[2]);
                    if (mStoragePermission == PackageManager.PERMISSION_DENIED || mCameraPermission == PackageManager.PERMISSION_DENIED) {
                        showToast(getString(R.string.room_permission_mic));
                        return;
                    }
                }

                // Lets the user pick up to 10 images; the chosen paths come back in
                // onActivityResult under ALBUM_REQUEST_CODE.
                Chico.with(getActivity())
                        .mimeType(MimeType.IMAGE)
                        .selectMode(SelectMode.MODE_MULTIPLE)
                        .maxCount(10)
                        .result(ALBUM_REQUEST_CODE)
                        .launch();

                break;
            case R.id.iv_camera:        // 拍照
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int mStoragePermission = ContextCompat.checkSelfPermission(getActivity(), mPermission[0]);
                    int mCameraPermission = ContextCompat.checkSelfPermission(getActivity(), mPermission[2]);
                    if (mStoragePermission == PackageManager.PERMISSION_DENIED || mCameraPermission == PackageManager.PERMISSION_DENIED) {
                        showToast(getString(R.string.room_permission_mic));
                        return;
                    }
                }
                // The camera result uses the same request code as the album, so a captured photo
                // follows the same queued send path.
                Chico.with(getActivity())
                        .mimeType(MimeType.IMAGE)
                        .selectMode(SelectMode.MODE_SINGLE)
                        .camera(true)
                        .result(ALBUM_REQUEST_CODE)
                        .launch();
                break;
            case R.id.iv_enjoy:
            case R.id.iv_enjoy_hot:
                showEnjoyDialog();
                break;
            case R.id.rl_qiang:
                // Opens the headline input popup prefilled with the current price text. Dragging
                // and outside-touch dismissal are turned off, and confirmed text goes to the
                // presenter through sendNotice.
                InputTopNoticePopup inputTopNoticePopup=new InputTopNoticePopup(getActivity(),tv_qiang.getText().toString());
                new XPopup.Builder(this)
                        .enableDrag(false)
                        .moveUpToKeyboard(false) //是否移动到软键盘上面，默认为true
                        .dismissOnTouchOutside(false)
                        .asCustom(inputTopNoticePopup)
                        .show();
                inputTopNoticePopup.setCallback(new InputTopNoticePopup.InputTopNoticeCallBack() {
                    @Override
                    public void ok(String content) {
                        mPresenter.sendNotice(content);
                    }
                });
                break;

        }
    }

    private void showEnjoyDialog() {
        // Built once and reused; this activity itself is the callback, so the choice comes back
        // through sendEnjoyMessage.
        if (mChatEnjoyDialog == null) {
            mChatEnjoyDialog = new ChatEnjoyDialog(this);
            mChatEnjoyDialog.setCallback(this);
        }
        mChatEnjoyDialog.show("123");
    }

    /**
     * activity回调
     *
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; cancelled or failed results are ignored.
        if (-1 != resultCode) return;

        // The settings screen returns a "name" extra. When it equals the delete-success text the
        // chat is closed; otherwise a non-empty value becomes the new title.
        if (requestCode == GROUPSETREQUESTCODE) {
            if (data.getExtras().containsKey("name")) {
                String name = data.getStringExtra("name");
                if(TextUtils.isEmpty(name)) return;
                if (name.equals(getString(R.string.message_delete_success))) {
                    finish();
                    return;
                }
                mTvTitle.setText(name);
            }
        } else if (requestCode == UPDATENAME_REQUEST_CODE) {
            if (data.getExtras().containsKey("nickName")) {
                String name = data.getStringExtra("nickName");
                if(TextUtils.isEmpty(name)) return;
                mTvTitle.setText(name);
            }
        } else if (requestCode == ALBUM_REQUEST_CODE) {

            // Both album and camera return an ArrayList of local file paths under the "output"
            // extra; an empty or missing list is ignored.
            if (data == null || data.getExtras() == null) return;

            //这个参数是不论是拍照还是相册选择图片的返给你一个ArrayList<String>；
            ArrayList<String> resultList = data.getStringArrayListExtra("output");
            if (resultList == null || resultList.isEmpty()) return;
            if (waitImages == null) {
                waitImages = new ArrayList<>();
            }
            // New paths join the end of the queue and the current head is sent. sendPicMessage
            // then works through the rest one at a time.
            waitImages.addAll(resultList);
            sendPicMessage(waitImages.get(0));

        }
    }

    /**
     * 按住说话
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showVoice() {
        // All four actions are consumed by this listener, so the view gets no default click
        // handling while it is attached.
        mTvVoiceSend.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mTvVoiceSend.setText(getString(R.string.message_stop_speak));
                    // Recording is refused while a live room is active. audioPath is set to null
                    // so that the coming finger-up does not stop or send anything.
                    if (NewRoomManager.getInstance().isLive()) {
                        ToastUtil.show(getString(R.string.message_speak_fail));
                        audioPath = null;
                        return true;
                    }

                    mTvVoiceSend.setTextColor(mActivity.getResources().getColor(R.color.text_999999));
                    //录制时间
                    voiceStartTime = System.currentTimeMillis();

                    // The recorder manager starts recording and returns the file path; this path
                    // is later both sent and used for local playback.
                    audioPath = MediaRecorderManager.getInstance().startRecorder();

                    mCancelSend = false;
                    // The down position is stored as the base for the cancel gesture and the popup
                    // is shown right away.
                    startY = event.getY();
                    showAudioPopup();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Example: down at y=400 and a move to y=280 gives a distance of 120, which is
                    // over 100, so cancel mode turns on; moving back to y=350 (distance 50) turns
                    // it off again.
                    float moveY = event.getY();
                    int distence = (int) Math.abs(moveY - startY);
                    if (distence > 100) {
                        changeAudioPopupCancel(true);
                    } else {
                        changeAudioPopupCancel(false);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    mTvVoiceSend.setText(getString(R.string.message_hold_speak));
                    mTvVoiceSend.setTextColor(mActivity.getResources().getColor(R.color.text_333333));
//                      录制时间小于呢个
                    long audioRunningTime = System.currentTimeMillis() - voiceStartTime;
                    if (audioRunningTime < 1001) {
                        changeAudioPopupCancel(true);
                        ToastUtil.show(getString(R.string.user_edit_recorder_fail));
                    }
                    hideAudioPopup();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture, such as a parent taking over the touch, always discards
                    // the recording.
                    mTvVoiceSend.setText(getString(R.string.message_hold_speak));
                    mTvVoiceSend.setTextColor(mActivity.getResources().getColor(R.color.text_333333));
                    changeAudioPopupCancel(true);
                    hideAudioPopup();
                    break;
                default:
                    break;
            }
            return true;
        });
    }

    /**
     * 显示音频录制popUView
     */
    public void showAudioPopup() {
        // A new full-screen PopupWindow is created on each press around the view inflated in
        // initData and centred over the hold-to-talk button.
        mPopupWindowVoice = new PopupWindow(mPopupViewVoice, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindowVoice.setOutsideTouchable(false);
        mPopupWindowVoice.showAtLocation(mTvVoiceSend, Gravity.CENTER, 0, 0);
        // Resets the state icon to recording, since the previous press may have left it showing
        // the cancel icon.
        mIvPopVoiceState.setBackgroundResource(R.mipmap.ic_video_running);
    }

    /**
     * 发送文件
     */
    private void hideAudioPopup() {
        // Dismisses the popup and then either sends or discards the recording, depending on
        // mCancelSend.
        if (mPopupWindowVoice != null) {
            mPopupWindowVoice.dismiss();
        }
        // A null audioPath means recording never started (for example during a live room), so
        // nothing is stopped or sent.
        if (audioPath != null) {
            if (!mCancelSend) {
                // Recording is stopped before sending so the audio file is complete when
                // ChatRoomManager reads it.
                MediaRecorderManager.getInstance().stopRecorder();

                try {
                    String audioMessageId = StringUtils.sendMessageId(String.valueOf(UserCache.userId));

                    // The send returns the clip duration; 0 means the send failed, and then no
                    // local echo is added.
                    int audioDuration = ChatRoomManager.chatGroupSendAudio(sort,audioMessageId, groupId + "", audioPath);
                    if (audioDuration == 0) {
                        ToastUtil.show(getString(R.string.message_send_fail));
                        return;
                    }
                    // Local echo of type 3 (voice) whose URL is the local file path. Because the
                    // path does not start with "http", playback opens it directly as a file.
                    GetChatRecordBean.DataBean.ListBean mListBean = new GetChatRecordBean.DataBean.ListBean();
                    GetChatRecordBean.DataBean.ListBean.VoiceInfoBean voiceInfoBean = new GetChatRecordBean.DataBean.ListBean.VoiceInfoBean();
                    voiceInfoBean.setDuration(audioDuration);
                    voiceInfoBean.setVoiceURL(audioPath);
                    mListBean.setCreateTime(DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
                    mListBean.setMessageType(3);
                    mListBean.setMessageId(audioMessageId);
                    mListBean.setVoiceInfo(voiceInfoBean);
                    mListBean.setUserId(Integer.valueOf(mUserId));
                    mBeanList.add(mListBean);
                    if (mChatGroupAdapter == null) return;
                    if (!mRvMessage.canScrollVertically(1)) {
                        scrollToBottom();
                    }
                    mChatGroupAdapter.notifyItemInserted(mBeanList.size() - 1);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // On cancel, audioPath is cleared only when the hold-to-talk button is no longer
                // visible; the recorder is stopped in both cases.
                if (mTvVoiceSend.getVisibility() != View.VISIBLE) {
                    audioPath = null;
                }
                MediaRecorderManager.getInstance().stopRecorder();
            }
        }
    }

    /***
     * 动态改变录音popUView的提示图
     */
    private void changeAudioPopupCancel(boolean boo) {
        // Returns early when the state has not changed, which avoids resetting the popup image on
        // every move event.
        if (mCancelSend == boo) {
            return;
        }
        // The icon is swapped only while the popup is showing, but mCancelSend is updated either
        // way so the send decision stays correct.
        if (mPopupWindowVoice != null && mPopupWindowVoice.isShowing()) {
            if (boo) {
                mIvPopVoiceState.setBackgroundResource(R.mipmap.ic_video_cancel);
            } else {
                mIvPopVoiceState.setBackgroundResource(R.mipmap.ic_video_running);
            }
        }
        mCancelSend = boo;
    }

    /**
     * 热门房间变化时刷新头条
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hotChatRoom(HotChatRoom room) {
        // Reloads the headline only for hot rooms whose notice bar is visible, so other chat types
        // ignore this event.
        if (room != null && sort == 5) {
            if (ll_notice != null && ll_notice.getVisibility() == View.VISIBLE) {
                mPresenter.getHeadLine();
            }
        }
    }

    @Override
    public void onDestroyActivity() {
        // Replaces the picture queue with an empty list and stops event-bus delivery for this
        // instance.
        waitImages = new ArrayList<>();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getChatRecordSuccess(GetChatRecordBean bean) {
        // Hides the loading indicator and ends the load-more animation before merging the page.
        hideLoading();
        List<GetChatRecordBean.DataBean.ListBean> data = bean.getData().getList();
        if (mRefreshLayout != null) mRefreshLayout.finishLoadMore(true);
        // The page is reversed before being prepended. Example: a page arriving as [m40 … m21]
        // becomes [m21 … m40] and is inserted at index 0, so the list keeps running from oldest to
        // newest.
        Collections.reverse(data);
        mAllPage = bean.getData().getPages();
        // Page 1 replaces the whole list, which is how reload and clear-history start over.
        if (mPageNum == 1) mBeanList.clear();
        mBeanList.addAll(0, data);
        if (mChatGroupAdapter != null) {
            // A first page triggers a full rebind and a jump to the newest message. Later pages
            // report an insert at index 0 for their size, so existing rows only shift and the
            // visible position is kept.
            if (mPageNum == 1) {
                mChatGroupAdapter.notifyDataSetChanged();
                scrollToBottom();
            } else {
                mChatGroupAdapter.notifyItemRangeInserted(0, data.size());
            }
        }
    }

    @Override
    public void getChatRecordFail(String err) {
        hideLoading();
        // Rolls back the page number that the load-more listener had increased, so the next pull
        // asks for the same page again.
        if (mPageNum > 1) mPageNum--;
        showToast(err);
        if (mRefreshLayout != null) mRefreshLayout.finishLoadMore(true);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void refreshHeadLine(HeadLine line) {
        // All three notice icons are hidden first, then one set is shown depending on the headline
        // type, so views from an earlier headline do not linger.
        if (line != null) {
            iv_thumb_icon.setVisibility(View.GONE);
            iv_notice_icon.setVisibility(View.GONE);
            iv_notice_sex.setVisibility(View.GONE);

            // The buy price is shown as text; the headline popup later reads this text as its
            // starting value.
            tv_qiang.setText(line.buyPrice+"");

            if (line.headline != null) {
                // Type 2 is the official notice: it shows the thumbnail when a URL exists and the
                // default notice icon otherwise, under a fixed title. Any other type is a player
                // post with a sex icon (1 is man, anything else woman), the avatar and the
                // nickname.
                if (line.headline.type == 2) {
                    // 官方头条
                    if (TextUtils.isEmpty(line.headline.thumbIconURL)) {
                        iv_notice_icon.setVisibility(View.VISIBLE);
                    }else {
                        iv_thumb_icon.setVisibility(View.VISIBLE);
                        ImageLoad.loadImageCircle(this,line.headline.thumbIconURL,iv_thumb_icon);
                    }
                    tv_notice_title.setText("官方公告");
                }else {
                    // 玩家
                    iv_notice_sex.setVisibility(View.VISIBLE);
                    ImageLoad.loadImage(this,line.headline.sex == 1 ? R.mipmap.ic_sex_man : R.mipmap.ic_sex_woman,iv_notice_sex);
                    iv_thumb_icon.setVisibility(View.VISIBLE);
                    ImageLoad.loadImageCircle(this,line.headline.thumbIconURL,iv_thumb_icon);
                    tv_notice_title.setText(line.headline.nickName);
                }

                tv_notice.setText(line.headline.message);
            }
        }
    }


    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    /**
     * Image loader for the image viewer popup: Glide loads each image at its original size instead
     * of fitting it to the view.
     */
    public static class ImageLoader implements XPopupImageLoader{

        @Override
        public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
            com.bumptech.glide.Glide.with(imageView).load(uri)
                    .apply(new RequestOptions().override(Target.SIZE_ORIGINAL))
                    .into(imageView);
        }

        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            try {
                // Waits on Glide's download future for the cached file. Any failure is printed and
                // null is returned.
                return com.bumptech.glide.Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    @Override
    public void sendEnjoyMessage(ChatEnjoyBean bean) {
        try {
            String id = StringUtils.sendMessageId(String.valueOf(UserCache.userId));
            GetChatRecordBean.DataBean.ListBean mListBean = new GetChatRecordBean.DataBean.ListBean();
            EmojiInfoBean infoBean = new EmojiInfoBean();
            infoBean.animURL = bean.animUrl;
            infoBean.emName = bean.emName;
            mListBean.setCreateTime(DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
            mListBean.setMessageType(1);
            mListBean.setMessageId(id);
            mListBean.setEmojiInfo(infoBean);
            mListBean.setUserId(Integer.valueOf(mUserId));
            boolean ok = ChatRoomManager.sendChatEnjoyMessage(id, bean.animUrl, bean.emName, sort, String.valueOf(groupId));
            if (!ok) {
                ToastUtil.show(getString(R.string.message_send_fail));
                return;
            }
            mBeanList.add(mListBean);
            if (mChatGroupAdapter != null) mChatGroupAdapter.notifyItemInserted(mBeanList.size() - 1);
            scrollToBottom();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearChatHistory(ClearChatHistoryEvent event) {
        // Clearing history reloads from page 1, and getChatRecordSuccess then replaces the list.
        mPageNum = 1;
        mPresenter.getChatRecord(mToken, mUserId, groupId + "", mPageNum, mPageSize);
    }

    /**
     * Maps a frame index to its loaded drawable for loadImage. It is a single map for the whole
     * activity, so all calls share its slots.
     */
    HashMap<Integer, Drawable> mhashmap = new HashMap<>();

    /**
     * Loads one frame URL into slot i. When the number of loaded slots equals strArray's size, the
     * frames are added in index order at 400 ms each and played in a loop as the view's
     * background. Example: three URLs loaded with i = 0, 1, 2 finish in any order, and the third
     * completion builds the three-frame animation.
     */
    public void loadImage(String url, int i, List<String> strArray, View iv_emoji_left) {

        AnimationDrawable animationDrawable = new AnimationDrawable();
        // 设置属性，false为循环显示，true执行一遍后不再显示动画
        animationDrawable.setOneShot(false);

        SimpleTarget<Drawable> simpleTarget = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                mhashmap.put(i, resource);
                if (mhashmap.size() == strArray.size()) {
                    for (int i = 0; i < strArray.size(); i++) {
                        animationDrawable.addFrame(mhashmap.get(i), 400);
                        iv_emoji_left.setBackground(animationDrawable);
                        animationDrawable.start();
                    }
                }
            }

        };
        com.bumptech.glide.Glide.with(this).load(url).into(simpleTarget);
    }

    /**
     * Message adapter that reads mBeanList and this activity's own-user fields. It draws each row
     * as a system tip, text, emoji, image or voice bubble, placed left or right depending on the
     * sender.
     */
    class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatViewHolder> {

        public static final int TYPE_INFO = 0;
        public static final int TYPE_CONTENT = 99;
        private SparseArray<Integer> heightArray;

        /**
         * mCanPlayVideo is true while no clip is playing, and playPos is the adapter position of
         * the playing clip or -1. Together they let a second tap stop playback or switch to
         * another clip.
         */
        private boolean mCanPlayVideo = true;
        public MediaPlayer mediaPlayer;
        private int playPos = -1;

        public ChatAdapter() {
            heightArray = new SparseArray<>();
        }

        @NonNull
        @Override
        public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every row inflates the same layout; the kinds of message differ only in which child
            // views are shown.
            return new ChatViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_chat_group, parent, false));
        }


        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull ChatViewHolder holder, int position) {
            // position comes from the bind call; the click listeners below capture this same value
            // and use it when tapped.
            GetChatRecordBean.DataBean.ListBean mListBean = mBeanList.get(position);
            int type = mListBean.getMessageType();

            // Both image cards get 8 dp corners and no shadow on every bind, since holders are
            // reused between rows.
            holder.cardRightImage.setRadius(StringUtils.dp2px(8));
            holder.cardRightImage.setCardElevation(0);
            holder.cardLeftImage.setRadius(StringUtils.dp2px(8));
            holder.cardLeftImage.setCardElevation(0);
            // Own messages are found by comparing the stored user id string with the message's
            // numeric user id turned into a string.
            if (mUserId.equals(String.valueOf(mListBean.getUserId()))) {
                ImageLoad.loadImageCircle(mActivity, mSelfIconUrl, holder.mIvRightIcon);

                holder.right_icon_frame.setVisibility(TextUtils.isEmpty(mSelfFrame) ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(mSelfFrame)) {
                    holder.right_icon_frame.setViewData(mSelfFrame);
                }


            } else {
                holder.left_icon_frame.setVisibility(View.GONE);
                if (mListBean.getMessageOwner() != null) {
                    ImageLoad.loadImageCircle(mActivity, mListBean.getMessageOwner().iconURL, holder.mIvLeftIcon);
                    String iconFrame = mListBean.getMessageOwner().iconFrame;
                    holder.left_icon_frame.setVisibility(TextUtils.isEmpty(iconFrame) ? View.GONE : View.VISIBLE);
                    if (!TextUtils.isEmpty(iconFrame)) {
                        holder.left_icon_frame.setViewData(iconFrame);
                    }

                    holder.tv_left_name.setText(mListBean.getMessageOwner().alias);
                }
            }


            // The first row is compared against nothing and later rows against the previous
            // message's time. TimeUtils returns an empty string when no time divider is needed,
            // and the divider is then hidden.
            String settingTime;
            if (position == 0) {
                settingTime = TimeUtils.setMessageTime(mBeanList.get(position).getCreateTime(), null, position);
            } else {
                settingTime = TimeUtils.setMessageTime(mBeanList.get(position).getCreateTime(), mBeanList.get(position - 1).getCreateTime(), position);
            }
            if (!TextUtils.isEmpty(settingTime)) {
                holder.rl_time.setVisibility(View.VISIBLE);
                holder.tv_time.setText(settingTime);
            } else {
                holder.rl_time.setVisibility(View.GONE);
            }

            // 系统消息
            if (type == 0 && TextUtils.isEmpty(mBeanList.get(position).getMessageId())) {
                holder.rl_tip.setVisibility(View.VISIBLE);
                holder.tv_tip.setText(mBeanList.get(position).getMessage());
                holder.mRlRight.setVisibility(View.GONE);
                holder.mLlLeft.setVisibility(View.GONE);
            } else if (type == 0) {          // 文字
                holder.rl_tip.setVisibility(View.GONE);
                if (mUserId.equals(String.valueOf(mListBean.getUserId()))) {     // 自己
                    holder.mRlRight.setVisibility(View.VISIBLE);
                    holder.mLlLeft.setVisibility(View.GONE);
                    holder.mRlRightBg.setVisibility(View.VISIBLE);
                    holder.mRlLeftBg.setVisibility(View.GONE);
                    holder.mTvRightContent.setText(mBeanList.get(position).getMessage());
                    holder.mTvRightContent.setVisibility(View.VISIBLE);
                    holder.mIvRightImage.setVisibility(View.GONE);
                    holder.mLlRightVoice.setVisibility(View.GONE);
                    holder.iv_emoji_right.setVisibility(View.GONE);

                    // Own text bubble style, in order of priority: an animated frame when zipUrl
                    // is set, a static drawable named "chatbg_" plus the lowercased uniqueId when
                    // staticUrl is set, otherwise the default bubble with white text.
                    if (mSelfChatFrame != null && !TextUtils.isEmpty(mSelfChatFrame.zipUrl)) {
                        holder.mTvRightContent.setTextColor(Color.parseColor(mSelfChatFrame.fontColor));
                        play_animation(holder.mRlRightBg, mSelfChatFrame);
                    } else if (mSelfChatFrame != null && !TextUtils.isEmpty(mSelfChatFrame.staticUrl)) {
                        holder.mTvRightContent.setTextColor(Color.parseColor(mSelfChatFrame.fontColor));
                        holder.mRlRightBg.setBackgroundResource(GetResourcesUtils.getDrawableId(mActivity, "chatbg_" + mSelfChatFrame.uniqueId.toLowerCase()));
                    } else {
                        holder.mRlRightBg.setBackgroundResource(R.mipmap.ic_chat_msg_bg2);
                        holder.mTvRightContent.setTextColor(Color.parseColor("#ffffff"));
                    }

                } else {
                    holder.mLlLeft.setVisibility(View.VISIBLE);
                    holder.mRlRight.setVisibility(View.GONE);
                    holder.mRlRightBg.setVisibility(View.GONE);
                    holder.mRlLeftBg.setVisibility(View.VISIBLE);
                    holder.mRlLeftGame.setVisibility(View.GONE);
                    holder.mTvLeftContent.setText(mBeanList.get(position).getMessage());
                    holder.mTvLeftContent.setVisibility(View.VISIBLE);
                    holder.mIvLeftImage.setVisibility(View.GONE);
                    holder.mLlLeftVoice.setVisibility(View.GONE);
                    holder.iv_emoji_left.setVisibility(View.GONE);

                    // Other senders' frames are parsed from their JSON on each bind. An empty font
                    // colour defaults to #222222, and the same animated, static, default order
                    // applies.
                    if (mListBean.getMessageOwner() != null && !TextUtils.isEmpty(mListBean.getMessageOwner().chatFrameAttribute)) {
                        ChatFrameAttr attr = JsonUtil.getBean(mListBean.getMessageOwner().chatFrameAttribute, ChatFrameAttr.class);
                        if (TextUtils.isEmpty(attr.fontColor)) {
                            attr.fontColor = "#222222";
                        }
                        if (attr != null && !TextUtils.isEmpty(attr.zipUrl)) {
                            holder.mTvLeftContent.setTextColor(Color.parseColor(attr.fontColor));
                            play_animation(holder.mRlLeftBg, attr);
                        } else if (attr != null && !TextUtils.isEmpty(attr.staticUrl)) {
                            holder.mTvLeftContent.setTextColor(Color.parseColor(attr.fontColor));
                            holder.mRlLeftBg.setBackgroundResource(GetResourcesUtils.getDrawableId(mActivity, "chatbg_" + attr.uniqueId.toLowerCase()));
                        } else {
                            holder.mRlLeftBg.setBackgroundResource(R.mipmap.ic_chat_msg_bg1);
                            holder.mTvLeftContent.setTextColor(Color.parseColor("#222222"));
                        }
                    } else {
                        holder.mRlLeftBg.setBackgroundResource(R.mipmap.ic_chat_msg_bg1);
                        holder.mTvLeftContent.setTextColor(Color.parseColor("#222222"));
                    }
                }
            } else if (type == 1 && mListBean.getEmojiInfo() != null && !TextUtils.isEmpty(mListBean.getEmojiInfo().animURL)) {
                // 动画
                holder.rl_tip.setVisibility(View.GONE);
                // Emoji rows need emoji info with a non-empty animation URL. The bubble background
                // is made transparent and the animation is loaded as a GIF into the emoji view on
                // the matching side.
                if (mUserId.equals(String.valueOf(mListBean.getUserId()))) {     // 自己
                    holder.mRlRight.setVisibility(View.VISIBLE);
                    holder.mLlLeft.setVisibility(View.GONE);
                    holder.mRlRightBg.setVisibility(View.VISIBLE);
                    holder.mRlRightBg.setBackgroundResource(R.color.transparent_00000000);
                    holder.mRlLeftBg.setVisibility(View.GONE);
                    holder.mTvRightContent.setText(mBeanList.get(position).getMessage());
                    holder.mTvRightContent.setVisibility(View.GONE);
                    holder.mIvRightImage.setVisibility(View.GONE);
                    holder.mLlRightVoice.setVisibility(View.GONE);
                    holder.iv_emoji_right.setVisibility(View.VISIBLE);
                    ImageLoad.loadImagGif(mActivity, mListBean.getEmojiInfo().animURL, holder.iv_emoji_right);
                } else {
                    holder.mLlLeft.setVisibility(View.VISIBLE);
                    holder.mRlRight.setVisibility(View.GONE);
                    holder.mRlRightBg.setVisibility(View.GONE);
                    holder.mRlLeftBg.setVisibility(View.VISIBLE);
                    holder.mRlLeftBg.setBackgroundResource(R.color.transparent_00000000);
                    holder.mRlLeftGame.setVisibility(View.GONE);
                    holder.mTvLeftContent.setText(mBeanList.get(position).getMessage());
                    holder.mTvLeftContent.setVisibility(View.GONE);
                    holder.mIvLeftImage.setVisibility(View.GONE);
                    holder.mLlLeftVoice.setVisibility(View.GONE);
                    holder.iv_emoji_left.setVisibility(View.VISIBLE);
                    ImageLoad.loadImagGif(mActivity, mListBean.getEmojiInfo().animURL, holder.iv_emoji_left);
                }
            } else if (type == 2) {          // 图片
                holder.rl_tip.setVisibility(View.GONE);
                // The image URL is read before the side is chosen, so a type 2 message must carry
                // image info.
                String imageUrl = mBeanList.get(position).getImageInfo().getImageUrl();
                holder.rl_tip.setVisibility(View.GONE);
                if (mUserId.equals(String.valueOf(mListBean.getUserId()))) {     // 自己
                    holder.mRlRight.setVisibility(View.VISIBLE);
                    holder.mLlLeft.setVisibility(View.GONE);
                    holder.mRlRightBg.setVisibility(View.VISIBLE);
                    holder.mRlRightBg.setBackgroundResource(R.color.transparent);
                    holder.mRlLeftBg.setVisibility(View.GONE);
                    holder.mTvRightContent.setVisibility(View.GONE);
                    holder.mIvRightImage.setVisibility(View.VISIBLE);
                    holder.mLlRightVoice.setVisibility(View.GONE);
                    holder.iv_emoji_right.setVisibility(View.GONE);
                    if (imageUrl != null) {
                        ViewGroup.LayoutParams layoutParams = holder.mIvRightImage.getLayoutParams();

                        // The width is fixed at 120 dp and the height keeps the image's aspect
                        // ratio, capped at twice the width. Example at density 3: width 360 px; a
                        // 600×1800 image gives scale 0.6 and height 1080, which is capped to 720.
                        layoutParams.width = PXUtil.dip2px(120);
                        float scale = PXUtil.dip2px(120) * 1.0f / mBeanList.get(position).getImageInfo().getWidth();
                        layoutParams.height = (int) (mBeanList.get(position).getImageInfo().getHeight() * scale);

                        if (layoutParams.height > layoutParams.width * 2)
                            layoutParams.height = layoutParams.width * 2;

                        holder.mIvRightImage.setLayoutParams(layoutParams);
                        ImageLoad.loadImage(mActivity, imageUrl, holder.mIvRightImage);
                    }
                } else {
                    holder.mLlLeft.setVisibility(View.VISIBLE);
                    holder.mRlRight.setVisibility(View.GONE);
                    holder.mRlRightBg.setVisibility(View.GONE);
                    holder.mRlLeftBg.setVisibility(View.VISIBLE);
                    holder.mRlLeftBg.setBackgroundResource(R.color.transparent_00000000);
                    holder.mTvLeftContent.setVisibility(View.GONE);
                    holder.mIvLeftImage.setVisibility(View.VISIBLE);
                    holder.mLlLeftVoice.setVisibility(View.GONE);
                    holder.mRlLeftGame.setVisibility(View.GONE);
                    holder.iv_emoji_left.setVisibility(View.GONE);
                    if (imageUrl != null) {
                        ViewGroup.LayoutParams layoutParams = holder.mIvLeftImage.getLayoutParams();

                        layoutParams.width = PXUtil.dip2px(120);
                        float scale = PXUtil.dip2px(120) * 1.0f / mBeanList.get(position).getImageInfo().getWidth();
                        layoutParams.height = (int) (mBeanList.get(position).getImageInfo().getHeight() * scale);

                        if (layoutParams.height > layoutParams.width * 2)
                            layoutParams.height = layoutParams.width * 2;

                        holder.mIvLeftImage.setLayoutParams(layoutParams);
                        ImageLoad.loadImage(mActivity, imageUrl, holder.mIvLeftImage);
                    }
                }
            } else if (type == 3) {          // 语音
                // Voice rows show the duration followed by two apostrophes. The static play icon
                // is tinted by getAlphaBitmap, and the tint string is stored as the view tag so
                // the playback animation and the completion reset can tint their frames the same
                // way.
                holder.rl_tip.setVisibility(View.GONE);
                if (mUserId.equals(String.valueOf(mListBean.getUserId()))) {     // 自己
                    holder.mRlRight.setVisibility(View.VISIBLE);
                    holder.mLlLeft.setVisibility(View.GONE);
                    holder.mRlRightBg.setVisibility(View.VISIBLE);
                    holder.mRlLeftBg.setVisibility(View.GONE);
                    holder.mTvRightContent.setVisibility(View.GONE);
                    holder.mIvRightImage.setVisibility(View.GONE);
                    holder.iv_emoji_right.setVisibility(View.GONE);
                    holder.mLlRightVoice.setVisibility(View.VISIBLE);
                    holder.mTvRightVoiceTime.setText(mBeanList.get(position).getVoiceInfo().getDuration() + "''");
                    holder.mIvRightVoiceIcon.setBackground(null);

                    // Uses the same frame priority as text bubbles. The own frame's fontColor
                    // colours both the icon and the duration text.
                    if (mSelfChatFrame != null && !TextUtils.isEmpty(mSelfChatFrame.zipUrl)) {
                        play_animation(holder.mRlRightBg, mSelfChatFrame);
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.msg_voice_play_4);
                        Bitmap alphaBitmap = getAlphaBitmap(bitmap, Color.parseColor(mSelfChatFrame.fontColor));
                        holder.mIvRightVoiceIcon.setImageBitmap(alphaBitmap);
                        holder.mIvRightVoiceIcon.setTag(mSelfChatFrame.fontColor);
                        holder.mTvRightVoiceTime.setTextColor(Color.parseColor(mSelfChatFrame.fontColor));
                    } else if (mSelfChatFrame != null && !TextUtils.isEmpty(mSelfChatFrame.staticUrl)) {
                        holder.mRlRightBg.setBackgroundResource(GetResourcesUtils.getDrawableId(mActivity, "chatbg_" + mSelfChatFrame.uniqueId.toLowerCase()));
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.msg_voice_play_4);
                        Bitmap alphaBitmap = getAlphaBitmap(bitmap, Color.parseColor(mSelfChatFrame.fontColor));
                        holder.mIvRightVoiceIcon.setImageBitmap(alphaBitmap);
                        holder.mIvRightVoiceIcon.setTag(mSelfChatFrame.fontColor);
                        holder.mTvRightVoiceTime.setTextColor(Color.parseColor(mSelfChatFrame.fontColor));
                    } else {
                        holder.mRlRightBg.setBackgroundResource(R.mipmap.ic_chat_msg_bg2);
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.msg_voice_play_4);
                        Bitmap alphaBitmap = getAlphaBitmap(bitmap, Color.parseColor("#ffffff"));
                        holder.mIvRightVoiceIcon.setImageBitmap(alphaBitmap);
                        holder.mTvRightVoiceTime.setTextColor(Color.parseColor("#ffffff"));
                        holder.mIvRightVoiceIcon.setTag("#ffffff");
                    }
                } else {
                    holder.mLlLeft.setVisibility(View.VISIBLE);
                    holder.mRlRight.setVisibility(View.GONE);
                    holder.mRlRightBg.setVisibility(View.GONE);
                    holder.mRlLeftBg.setVisibility(View.VISIBLE);
                    holder.mTvLeftContent.setVisibility(View.GONE);
                    holder.mIvLeftImage.setVisibility(View.GONE);
                    holder.mLlLeftVoice.setVisibility(View.VISIBLE);
                    holder.mRlLeftGame.setVisibility(View.GONE);
                    holder.iv_emoji_left.setVisibility(View.GONE);
                    holder.mTvLeftVoiceTime.setText(mBeanList.get(position).getVoiceInfo().getDuration() + "''");
                    holder.mIvLeftVoiceIcon.setBackground(null);

                    // The other sender's frame decides the tint. Without a frame, or with neither
                    // a zip nor a static URL, the default left bubble and #FF01B4FF are used.
                    if (mListBean.getMessageOwner() != null && !TextUtils.isEmpty(mListBean.getMessageOwner().chatFrameAttribute)) {
                        ChatFrameAttr attr = JsonUtil.getBean(mListBean.getMessageOwner().chatFrameAttribute, ChatFrameAttr.class);
                        if (attr != null && !TextUtils.isEmpty(attr.zipUrl)) {
                            play_animation(holder.mRlLeftBg, attr);
                            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.msg_voice_play_4);
                            Bitmap alphaBitmap = getAlphaBitmap(bitmap, Color.parseColor(attr.fontColor));
                            holder.mIvLeftVoiceIcon.setImageBitmap(alphaBitmap);
                            holder.mIvLeftVoiceIcon.setTag(attr.fontColor);
                            holder.mTvLeftVoiceTime.setTextColor(Color.parseColor(attr.fontColor));
                        } else if (attr != null && !TextUtils.isEmpty(attr.staticUrl)) {
                            holder.mRlLeftBg.setBackgroundResource(GetResourcesUtils.getDrawableId(mActivity, "chatbg_" + attr.uniqueId.toLowerCase()));
                            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.msg_voice_play_4);
                            Bitmap alphaBitmap = getAlphaBitmap(bitmap, Color.parseColor(attr.fontColor));
                            holder.mIvLeftVoiceIcon.setImageBitmap(alphaBitmap);
                            holder.mIvLeftVoiceIcon.setTag(attr.fontColor);
                            holder.mTvLeftVoiceTime.setTextColor(Color.parseColor(attr.fontColor));
                        } else {
                            holder.mRlLeftBg.setBackgroundResource(R.mipmap.ic_chat_msg_bg1);
                            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.msg_voice_play_4);
                            Bitmap alphaBitmap = getAlphaBitmap(bitmap, Color.parseColor("#FF01B4FF"));
                            holder.mIvLeftVoiceIcon.setImageBitmap(alphaBitmap);
                            holder.mTvLeftVoiceTime.setTextColor(Color.parseColor("#FF01B4FF"));
                            holder.mIvLeftVoiceIcon.setTag("#FF01B4FF");
                        }
                    } else {
                        holder.mRlLeftBg.setBackgroundResource(R.mipmap.ic_chat_msg_bg1);
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.msg_voice_play_4);
                        Bitmap alphaBitmap = getAlphaBitmap(bitmap, Color.parseColor("#FF01B4FF"));
                        holder.mIvLeftVoiceIcon.setImageBitmap(alphaBitmap);
                        holder.mTvLeftVoiceTime.setTextColor(Color.parseColor("#FF01B4FF"));
                        holder.mIvLeftVoiceIcon.setTag("#FF01B4FF");
                    }
                }
            } else if (type == 4) {
                holder.rl_tip.setVisibility(View.GONE);
            }
            // Gathers every image message's URL in list order and opens the viewer at the index of
            // the one whose messageId equals this row's. Example: with images at rows 2, 5 and 9,
            // tapping row 5 opens index 1.
            holder.mIvLeftImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    KeyboardUtil.hideSoftInput(mActivity);
                    List<Object> list = new ArrayList<>();
                    int d = 0;
                    int imageIndex = 0;
                    for (int p = 0; p < mBeanList.size(); p++) {
                        if (mBeanList.get(p).getMessageType() == 2 && mBeanList.get(p).getImageInfo() != null
                                && !TextUtils.isEmpty(mBeanList.get(p).getImageInfo().getImageUrl())) {
                            list.add(mBeanList.get(p).getImageInfo().getImageUrl());
                            if (mBeanList.get(p).getMessageId().equals(mBeanList.get(position).getMessageId())) {
                                imageIndex = d;
                            }
                            d++;
                        }
                    }
                    new com.lxj.xpopup.XPopup.Builder(getActivity()).asImageViewer(null, imageIndex,
                            list, false, false, -1, 0, 0, true, new OnSrcViewUpdateListener() {
                                @Override
                                public void onSrcViewUpdate(@NonNull ImageViewerPopupView popupView, int position) {
                                }
                            }, new com.ralrorex.dingding.tool.ImageLoader()).show();
                }
            });

            // Same viewer setup as the left image: all images in the conversation, starting at the
            // tapped one.
            holder.mIvRightImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    KeyboardUtil.hideSoftInput(mActivity);
                    List<Object> list = new ArrayList<>();
                    int d = 0;
                    int imageIndex = 0;
                    for (int p = 0; p < mBeanList.size(); p++) {
                        if (mBeanList.get(p).getMessageType() == 2 && mBeanList.get(p).getImageInfo() != null
                                && !TextUtils.isEmpty(mBeanList.get(p).getImageInfo().getImageUrl())) {
                            list.add(mBeanList.get(p).getImageInfo().getImageUrl());
                            if (mBeanList.get(p).getMessageId().equals(mBeanList.get(position).getMessageId())) {
                                imageIndex = d;
                            }
                            d++;
                        }
                    }
                    new com.lxj.xpopup.XPopup.Builder(getActivity()).asImageViewer(null, imageIndex,
                            list, false, false, -1, 0, 0, true, new OnSrcViewUpdateListener() {
                                @Override
                                public void onSrcViewUpdate(@NonNull ImageViewerPopupView popupView, int position) {
                                }
                            }, new com.ralrorex.dingding.tool.ImageLoader()).show();

                }
            });

            // Avatar taps are debounced and open the profile of that message's sender.
            holder.mIvLeftIcon.setOnClickListener(view -> {
                if (!StringUtils.isNotFastClick()) return;
                UserInfoActivity.start(mActivity, String.valueOf(mBeanList.get(position).getUserId()));
            });

            holder.mIvRightIcon.setOnClickListener(view -> {
                if (!StringUtils.isNotFastClick()) return;
                UserInfoActivity.start(mActivity, String.valueOf(mBeanList.get(position).getUserId()));
            });


            // Debounced. A clip that is already playing is released first, its animation stopped
            // and its row rebound, which resets the icon.
            holder.mLlRightVoice.setOnClickListener(view -> {
                if (!StringUtils.isNotFastClick()) {
                    return;
                }

                if (!mCanPlayVideo) {
                    mediaPlayer.release();
                    if (playPos != -1) {
                        if (animVoice != null)
                            animVoice.stop();
                        notifyItemChanged(playPos);
                    }
                }

                // Tapping the row that was playing only stops it; playback is not started again.
                if (playPos == position) {
                    playPos = -1;
                    mCanPlayVideo = true;
                    return;
                }
                GetChatRecordBean.DataBean.ListBean.VoiceInfoBean voiceInfo = mBeanList.get(position).getVoiceInfo();
                // Remote URLs starting with "http" are opened through a Uri and the activity
                // context, and anything else is treated as a local file path. Playback starts in
                // onPrepared after the asynchronous prepare, together with the icon animation.
                if (voiceInfo != null && voiceInfo.getVoiceURL() != null) {
                    try {
                        mCanPlayVideo = false;
                        playPos = position;
                        mediaPlayer = new MediaPlayer();
                        if (voiceInfo.getVoiceURL().startsWith("http")) {
                            mediaPlayer.setDataSource(mActivity, Uri.parse(voiceInfo.getVoiceURL()));
                        } else {
                            mediaPlayer.setDataSource(voiceInfo.getVoiceURL());
                        }
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mediaPlayer.start();
                                play_animationVoice(holder.mIvRightVoiceIcon);
                            }
                        });
                        mediaPlayer.prepareAsync();
                        // On completion the player is marked free. If the activity is still open,
                        // the animation is stopped and the static icon is redrawn in the colour
                        // stored in the tag.
                        mediaPlayer.setOnCompletionListener(mp -> {
                            mCanPlayVideo = true;
                            if (!mActivity.isFinishing()) {
                                if (holder.mIvRightVoiceIcon.getTag() != null) {
                                    AnimationDrawable animationDrawable = (AnimationDrawable) holder.mIvRightVoiceIcon.getBackground();
                                    if (animationDrawable != null) {
                                        animationDrawable.stop();
                                    }
                                    holder.mIvRightVoiceIcon.setBackground(null);

                                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.msg_voice_play_4);
                                    Bitmap alphaBitmap = getAlphaBitmap(bitmap, Color.parseColor(holder.mIvRightVoiceIcon.getTag().toString()));
                                    holder.mIvRightVoiceIcon.setImageBitmap(alphaBitmap);
                                }
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Mirror of the right-side voice handler for the left bubble: stop and release any
            // current clip, toggle off on a second tap, otherwise prepare the new URL
            // asynchronously and animate this row's icon.
            holder.mLlLeftVoice.setOnClickListener(view -> {
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                if (!mCanPlayVideo) {
                    mediaPlayer.release();
                    if (playPos != -1) {
                        if (animVoice != null) {
                            animVoice.stop();
                        }
                        notifyItemChanged(playPos);
                    }
                }

                if (playPos == position) {
                    playPos = -1;
                    mCanPlayVideo = true;
                    return;
                }
                GetChatRecordBean.DataBean.ListBean.VoiceInfoBean voiceInfo = mBeanList.get(position).getVoiceInfo();
                if (voiceInfo != null && voiceInfo.getVoiceURL() != null) {
                    try {
                        mCanPlayVideo = false;
                        playPos = position;
                        mediaPlayer = new MediaPlayer();
                        if (voiceInfo.getVoiceURL().startsWith("http")) {
                            mediaPlayer.setDataSource(mActivity, Uri.parse(voiceInfo.getVoiceURL()));
                        } else {
                            mediaPlayer.setDataSource(voiceInfo.getVoiceURL());
                        }
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mediaPlayer.start();
                                play_animationVoice(holder.mIvLeftVoiceIcon);
                            }
                        });
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnCompletionListener(mp -> {
                            mCanPlayVideo = true;
                            if (!mActivity.isFinishing()) {
                                if (holder.mIvLeftVoiceIcon.getTag() != null) {
                                    AnimationDrawable animationDrawable = (AnimationDrawable) holder.mIvLeftVoiceIcon.getBackground();
                                    if (animationDrawable != null) {
                                        animationDrawable.stop();
                                    }
                                    holder.mIvLeftVoiceIcon.setBackground(null);

                                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.msg_voice_play_4);
                                    Bitmap alphaBitmap = getAlphaBitmap(bitmap, Color.parseColor(holder.mIvLeftVoiceIcon.getTag().toString()));
                                    holder.mIvLeftVoiceIcon.setImageBitmap(alphaBitmap);
                                }
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * Reloads the avatar and icon frame for the holder's current adapter position when it
         * comes back on screen. The position is bounds-checked against mBeanList first.
         */
        @Override
        public void onViewAttachedToWindow(@NonNull ChatViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            if (-1 < holder.getAdapterPosition() && holder.getAdapterPosition() < mBeanList.size()) {
                if (mUserId.equals(String.valueOf(mBeanList.get(holder.getAdapterPosition()).getUserId()))) {
                    //自己
                    ImageLoad.loadImageCircle(mActivity, mSelfIconUrl, holder.mIvRightIcon);
                    holder.right_icon_frame.setVisibility(TextUtils.isEmpty(mSelfFrame) ? View.GONE : View.VISIBLE);
                    if (!TextUtils.isEmpty(mSelfFrame)) {
                        holder.right_icon_frame.setViewData(mSelfFrame);
                    }
                } else {
                    holder.left_icon_frame.setVisibility(View.GONE);
                    if (mBeanList.get(holder.getAdapterPosition()) != null && mBeanList.get(holder.getAdapterPosition()).getMessageOwner() != null) {
                        String iconFrame = mBeanList.get(holder.getAdapterPosition()).getMessageOwner().iconFrame;
                        ImageLoad.loadImageCircle(mActivity, mBeanList.get(holder.getAdapterPosition()).getMessageOwner().iconURL, holder.mIvLeftIcon);
                        holder.left_icon_frame.setVisibility(TextUtils.isEmpty(iconFrame) ? View.GONE : View.VISIBLE);
                        if (!TextUtils.isEmpty(iconFrame)) {
                            holder.left_icon_frame.setViewData(iconFrame);
                        }
                    }

                }
            }
        }



        @Override
        public int getItemCount() {
            // Returns 0 when the list is null, so the RecyclerView shows nothing instead of
            // failing.
            return mBeanList == null ? 0 : mBeanList.size();
        }

        /**
         * Holds every view of the shared row layout, bound by ButterKnife. Each bind branch shows
         * a different subset of these views.
         */
        class ChatViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_time)
            TextView tv_time;
            @BindView(R.id.rl_time)
            RelativeLayout rl_time;
            @BindView(R.id.iv_left_icon)
            ImageView mIvLeftIcon;
            @BindView(R.id.tv_left_name)
            TextView tv_left_name;
            @BindView(R.id.tv_left_content)
            TextView mTvLeftContent;
            @BindView(R.id.card_left_image)
            CardView cardLeftImage;
            @BindView(R.id.iv_left_image)
            ImageView mIvLeftImage;
            @BindView(R.id.tv_left_voice_time)
            TextView mTvLeftVoiceTime;
            @BindView(R.id.iv_left_voice_icon)
            ImageView mIvLeftVoiceIcon;
            @BindView(R.id.ll_left_voice)
            LinearLayout mLlLeftVoice;
            @BindView(R.id.tv_left_game_name)
            TextView mTvLeftGameName;
            @BindView(R.id.iv_left_game)
            ImageView mIvLeftGame;
            @BindView(R.id.rl_left_game)
            RelativeLayout mRlLeftGame;
            @BindView(R.id.ll_left)
            LinearLayout mLlLeft;

            @BindView(R.id.iv_right_icon)
            ImageView mIvRightIcon;
            @BindView(R.id.tv_right_content)
            TextView mTvRightContent;
            @BindView(R.id.card_right_image)
            CardView cardRightImage;
            @BindView(R.id.iv_right_image)
            ImageView mIvRightImage;
            @BindView(R.id.tv_right_voice_time)
            TextView mTvRightVoiceTime;
            @BindView(R.id.iv_right_voice_icon)
            ImageView mIvRightVoiceIcon;
            @BindView(R.id.ll_right_voice)
            LinearLayout mLlRightVoice;
            @BindView(R.id.rl_right)
            RelativeLayout mRlRight;

            @BindView(R.id.tv_tip)
            TextView tv_tip;
            @BindView(R.id.rl_tip)
            RelativeLayout rl_tip;

            @BindView(R.id.right_icon_frame)
            SvgaAndImageView right_icon_frame;
            @BindView(R.id.left_icon_frame)
            SvgaAndImageView left_icon_frame;

            @BindView(R.id.rl_left_bg)
            RelativeLayout mRlLeftBg;      //背景
            @BindView(R.id.rl_right_bg)
            RelativeLayout mRlRightBg;     //背景
            @BindView(R.id.card_view_left)
            CardView mCardViewLeft;

            @BindView(R.id.iv_emoji_left)
            ImageView iv_emoji_left;
            @BindView(R.id.iv_emoji_right)
            ImageView iv_emoji_right;

            public ChatViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * The most recently started voice animation. A tap on any voice row stops it before switching
     * clips.
     */
    AnimationDrawable animVoice;

    /**
     * Builds a looping four-frame animation from the play icons, 250 ms per frame, each tinted
     * with the colour string stored in the view's tag. The tag must therefore be set, as the voice
     * bind branch does. The bitmap is cleared so that only the animated background shows.
     */
    public void play_animationVoice(View view) {
        ImageView voiceIcon = (ImageView) view;
        voiceIcon.setImageBitmap(null);
        animVoice = new AnimationDrawable();
        List<Integer> colors = new ArrayList<>();
        colors.add(R.drawable.msg_voice_play_1);
        colors.add(R.drawable.msg_voice_play_2);
        colors.add(R.drawable.msg_voice_play_3);
        colors.add(R.drawable.msg_voice_play_4);

        for (int i = 0; i < colors.size(); i++) {
            Bitmap c = getAlphaBitmap(BitmapFactory.decodeResource(getResources(), colors.get(i)),
                    Color.parseColor(view.getTag().toString()));
            BitmapDrawable drawable = new BitmapDrawable(getResources(), c);
            animVoice.addFrame(drawable, 250);
            animVoice.setOneShot(false);
        }

        view.setBackground(animVoice);
        animVoice.stop();
        animVoice.start();
    }

    /**
     * 用指定颜色重新绘制位图的不透明部分
     */
    public static Bitmap getAlphaBitmap(Bitmap bitmap, int color) {
        // extractAlpha keeps only the opacity of the source, and drawing that mask with a coloured
        // Paint fills every opaque pixel with the given colour. The result has the same size as
        // the input.
        Bitmap alphaBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(alphaBitmap);
        Paint paint = new Paint();
        paint.setColor(color);
        canvas.drawBitmap(bitmap.extractAlpha(), 0, 0, paint);
        return alphaBitmap;
    }

    /**
     * Counts consecutive drawables named "chatbg_<uniqueId>_1", "_2" and so on, up to 99, stopping
     * at the first missing one. It then loops them with an even share of the frame's duration (in
     * seconds) each. Example: duration "1.2" and 6 frames gives 1200 / 6 = 200 ms per frame.
     */
    public void play_animation(View view, ChatFrameAttr frame) {
        AnimationDrawable anim = new AnimationDrawable();
        int j = 1;
        int count = 0;
        for (int i = 1; i < 100; i++) {
            if (GetResourcesUtils.getDrawableId(mActivity, "chatbg" + "_" + frame.uniqueId.toLowerCase() + "_" + i) > 0) {
                count++;
            } else {
                break;
            }
        }

        for (int i = j; i <= count; i++) {
            if (GetResourcesUtils.getDrawableId(mActivity, "chatbg" + "_" + frame.uniqueId.toLowerCase() + "_" + i) > 0) {
                // The division is done on integers after truncation: duration "1.0" with 3 frames
                // gives 1000 / 3 = 333 ms per frame.
                anim.addFrame(getResources().getDrawable(GetResourcesUtils.getDrawableId(mActivity, "chatbg" + "_" + frame.uniqueId.toLowerCase() + "_" + i)),(int)(Double.parseDouble(frame.duration)*1000)/count);
                anim.setOneShot(false);
            } else {
                break;
            }
        }

        view.setBackground(anim);
        anim.stop();
        anim.start();

    }

    /**
     * Sends one queued image. The room call returns [width, height], and both being 0 means
     * failure. On failure, on success inside the posted runnable, and on an exception, the head of
     * waitImages is removed and the next path is sent, so images go out one after another.
     */
    private void sendPicMessage(String path) {
        try {
            String id = StringUtils.sendMessageId(String.valueOf(UserCache.userId));
            int result[] = ChatRoomManager.chatGroupSendPicture(sort, id, groupId + "", path);
            if (result[0] == 0 && result[1] == 0) {
                // On failure the working directory under the app's file path is deleted, the user
                // is told, and the queue moves on to the next image.
                FileUtils.deleteDir(FileUtils.getAvaliableFilePath(this) + "/sevenle");
                ToastUtil.show(getString(R.string.message_send_fail));
                waitImages.remove(0);
                if (waitImages.size() > 0) {
                    sendPicMessage(waitImages.get(0));
                }
                return;
            }
            // The local echo is added in a posted runnable. It stores the local path as both the
            // image and thumbnail URL and the width and height returned by the send, which the
            // adapter uses to size the bubble.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    GetChatRecordBean.DataBean.ListBean mListBean = new GetChatRecordBean.DataBean.ListBean();
                    GetChatRecordBean.DataBean.ListBean.ImageInfoBean imageInfoBean = new GetChatRecordBean.DataBean.ListBean.ImageInfoBean();
                    imageInfoBean.setImageURL(path);
                    imageInfoBean.setLitimg(path);
                    imageInfoBean.setHeight(result[1]);
                    imageInfoBean.setWidth(result[0]);
                    mListBean.setCreateTime(DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
                    mListBean.setMessageType(2);
                    mListBean.setMessageId(id);
                    mListBean.setImageInfo(imageInfoBean);
                    mListBean.setUserId(Integer.valueOf(mUserId));
                    mBeanList.add(mListBean);
                    if (mChatGroupAdapter != null) {
                        if (!mRvMessage.canScrollVertically(1)) {
                            scrollToBottom();
                        }
                        mChatGroupAdapter.notifyItemInserted(mBeanList.size() - 1);
                    }
                    // The working directory is deleted after each successful send as well, before
                    // the next image is taken from the queue.
                    FileUtils.deleteDir(FileUtils.getAvaliableFilePath(ChatGroupActivity.this) + "/sevenle");

                    waitImages.remove(0);
                    if (waitImages.size() > 0) {
                        sendPicMessage(waitImages.get(0));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            waitImages.remove(0);
            if (waitImages.size() > 0) {
                sendPicMessage(waitImages.get(0));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishChat(FinishChatEvent finishChatEvent) {
        onBackPressed();
    }

    /**
     * Jumps to the last index with a zero offset. An empty or missing adapter is skipped, and a
     * layout-manager cast error is caught and printed.
     */
    public void scrollToBottom() {
        if (mChatGroupAdapter == null || mChatGroupAdapter.getItemCount() == 0) return;
        try {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRvMessage.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(mBeanList.size() - 1, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When ChatManager reports that the message list needs updating, an update event is posted
        // once this screen leaves the foreground.
        if (ChatManager.getInstance().needUpdateMessage) {
            EventBus.getDefault().post(new MessageUpdateItemEvent());
        }
    }

    @Override
    public int setContentLayout() {
        // BaseActivity uses this id as the content view for the fields bound above.
        return R.layout.activity_chat_group;
    }

}
