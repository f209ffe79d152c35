/*
 * Runs one chat conversation: it loads history pages through the presenter, shows them
 * oldest-first in a message list, and sends text, image, voice and emoji messages through
 * ChatRoomManager. A message is added to the adapter as a locally built record only after its send
 * call reports success. When setSocketListener runs, it registers a callback with the ChatManager
 * singleton; its chatEnter calls checkDownZip, which fills in both users' info and only then asks
 * for the first history page and sets mStartLoad so load-more may run. New messages arrive through
 * addNewMessage, and EventBus events reload history, rejoin the room or close the screen. Every
 * close path goes through onBackPressed, which leaves the chat and clears the callback and the
 * handler.
 */
package com.ralrorex.dingding.module.message;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.chico.android.image.Chico;
import android.chico.android.image.util.MimeType;
import android.chico.android.image.util.SelectMode;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaRecorder;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.ChatInEvent;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.dialog.ChatEnjoyDialog;
import com.ralrorex.dingding.event.ClearChatHistoryEvent;
import com.ralrorex.dingding.event.FinishChatEvent;
import com.ralrorex.dingding.event.HideGroupEvent;
import com.ralrorex.dingding.event.WsLoginSuccess;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.module.message.adapter.ChatAdapter;
import com.ralrorex.dingding.module.message.presenter.ChatNewPresenter;
import com.ralrorex.dingding.module.message.view.IViewChatNew;
import com.ralrorex.dingding.module.mine.ReportActivity;
import com.ralrorex.dingding.module.mine.UserInfoSetActivity;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.module.splash.SplashActivity;
import com.ralrorex.dingding.network.bean.ChatEnjoyBean;
import com.ralrorex.dingding.network.bean.EmojiInfoBean;
import com.ralrorex.dingding.network.bean.GetChatRecordBean;
import com.ralrorex.dingding.network.bean.MessageListBean;
import com.ralrorex.dingding.network.bean.PersonCenterBean;
import com.ralrorex.dingding.network.socket.SocketChatEnterBean;
import com.ralrorex.dingding.socketmanager.WebSocketRoomAndChatClient;
import com.ralrorex.dingding.socketmanager.WsManagerRoomAndChat;
import com.ralrorex.dingding.tool.room.ChatRoomManager;
import com.ralrorex.dingding.tools.MediaRecorderManager;
import com.ralrorex.dingding.utils.DateUtil;
import com.ralrorex.dingding.utils.KeyboardUtil;
import com.ralrorex.dingding.utils.SoftKeyBoardListener;
import com.jaeger.library.StatusBarUtil;
import com.ralrorex.dingding.utils.StringUtils;
import com.ralrorex.dingding.view.WrapContentLinearLayoutManager;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.FileUtils;
import com.module.tools.util.StringUtil;
import com.module.tools.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天界面
 */

public class ChatActivity extends BaseNewActivity<ChatNewPresenter> implements IViewChatNew, ChatEnjoyDialog.ChatEnjoyDialogCallback {
    /**
     * Views from R.layout.activity_chat, injected by ButterKnife.bind in doSetContentView; they
     * are null before that call, so nothing may read them earlier.
     */
    @BindView(R.id.rv_message)
    RecyclerView mRvMessage;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.iv_camera)
    ImageView mIvCamera;
    @BindView(R.id.iv_album)
    ImageView mIvAlbum;
    @BindView(R.id.iv_game)
    ImageView mIvGame;
    @BindView(R.id.iv_voice)
    ImageView mIvVoice;
    @BindView(R.id.iv_plane)
    ImageView mIvPlane;
    @BindView(R.id.ll_more)
    LinearLayout mLlMore;
    @BindView(R.id.ib_switch)
    ImageButton mIbSwitch;
    @BindView(R.id.footer)
    ClassicsFooter mClassicsFooter;
    @BindView(R.id.tv_voice_send)
    TextView mTvVoiceSend;

    /**
     * Second input bar with its own text field, send and emoji buttons; refreshButtom shows it in
     * place of the normal bar when the chat type is 3, and its send button also passes the chat
     * item's sort value.
     */
    @BindView(R.id.iv_privacy_plane)
    ImageView ivPrivacyPlane;
    @BindView(R.id.et_privacy_content)
    EditText etPrivacyContent;
    @BindView(R.id.ll_label)
    LinearLayout llLabel;
    @BindView(R.id.ll_privacy_label)
    LinearLayout llPrivacyLabel;
    @BindView(R.id.rl_label)
    RelativeLayout rlLabel;
    @BindView(R.id.rl_privacy_bottom_label)
    RelativeLayout rlPrivacyBottomLabel;
    @BindView(R.id.tv_privacy_voice_send)
    TextView tvPrivacyVoiceSend;
    @BindView(R.id.iv_enjoy)
    ImageView iv_enjoy;
    @BindView(R.id.iv_privacy_enjoy)
    ImageView ivPrivacyEnjoy;
    @BindView(R.id.ll_chat_bottom)
    LinearLayout llChatBottom;
    @BindView(R.id.ll_privacy_chat_bottom)
    LinearLayout llPrivacyChatBottom;


    @BindView(R.id.rl_bottom_label)
    RelativeLayout rlBottomLabel;
    /**
     * Banner hidden by a delayed task 5000 ms after the layout is set; tapping it opens the report
     * screen for the chat target.
     */
    @BindView(R.id.rl_tips)
    RelativeLayout tv_tips;

    /**
     * The activity edits mChatAdapter.datas directly in several places, so each change must be
     * followed by a matching notify call for the list to stay consistent.
     */
    private ChatAdapter mChatAdapter;

    //绘制列表的数据
    private List<GetChatRecordBean.DataBean.ListBean> mBeanList = new ArrayList<>();
    /**
     * 1-based page of history last requested; resetting it to 1 makes the next response clear the
     * list and start over.
     */
    private int mPageNum = 1;
    /**
     * Total page count from the latest history response; load-more stops asking once mPageNum
     * reaches it.
     */
    private int mAllPage;
    /**
     * Stays false until checkDownZip requests the first page, so load-more gestures before the
     * chat is entered do nothing.
     */
    private boolean mStartLoad = false;

    private static final int REQUEST_PERMISSION = 100;
    /**
     * The index order matters: 0 is storage, 1 is audio, 2 is camera, and both onClick and
     * onRequestPermissionsResult read entries by these positions.
     */
    private String[] mPermission = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,//录音
            Manifest.permission.CAMERA,//相机
    };

    private static final String TAG = "ChatActivity";

    /**
     * Shared by the album and camera pickers, so both results go through the same image-sending
     * branch in onActivityResult.
     */
    private static final int ALBUM_REQUEST_CODE = 101;
    private static final int UPDATENAME_REQUEST_CODE = 103;

    /**
     * Intent extra key under which start puts the chat list item.
     */
    public static final String KEY_DATA_BEAN = "data_bean";


    private WebSocketRoomAndChatClient mWebSocketChatClient;
    private static final String KEY_CHAT_ENTER = "chat_enter";
    private static final String KEY_CHAT_SEND_RESULT = "chat_send_result";
    private static final String KEY_CHAT_SEND_RESULT_ERROR = "chat_send_result_ERROR";
    private static final String KEY_CHAT_MESSAGE_RECEIVER = "chat_message_receiver";
    private static final String KEY_UPDATE_HISTORY = "update_history";

    private static final int CHAT_ENTER = 1;
    private static final int CHAT_SEND_RESULT = 2;
    private static final int CHAT_MESSAGE_RECEIVER = 3;
    private static final int CHAT_GAME_RECORD_ID = 4;
    private static final int CHAT_GAME_RECEIVER = 6;
    private static final int CHAT_UPDATE_HISTORY = 10;
    private static final int UPDATE_LIST = 8;

    //界面的变量
    private ImageView mIvPopVoiceState;
    //语音录音显示的布局
    private View mPopupViewVoice;
    /**
     * Recreated on every press in showAudioPopup and dismissed in hideAudioPopup.
     */
    private PopupWindow mPopupWindowVoice;
    /**
     * When true, releasing the button discards the recording instead of sending it; set by the
     * drag distance, by too-short presses and by ACTION_CANCEL.
     */
    private boolean mCancelSend;
    /**
     * Queue of picked image paths; sendPicMessage sends the head, removes it and calls itself for
     * the next until the queue is empty.
     */
    private ArrayList<String> waitImages;
    private ChatEnjoyDialog mChatEnjoyDialog;
    /**
     * Runs the delayed tips hide and the image-record posts; onBackPressed removes everything
     * still pending on it.
     */
    NewRoomManager.ExecHandler mHandler;


    /**
     * Opens the chat screen for one conversation taken from the message list, passing the item
     * under KEY_DATA_BEAN.
     */
    public static void start(Activity activity, MessageListBean.DataBean.ChatListBean dataBean) {
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra(KEY_DATA_BEAN, dataBean);
        activity.startActivity(intent);

    }

    /**
     * 1.比对userId并回填双方的用户信息
     * 2.加载聊天记录
     */
    private void checkDownZip(List<SocketChatEnterBean.ESUserInfoBean> list) {

        // A null list skips this loop and reaches the failure branch further down.
        for (int i = 0; list != null && i < list.size(); i++) {
            // Matching is by string: the presenter's own user id first, then the chat item's
            // target id turned into text; an entry matching neither is ignored and a later
            // duplicate replaces an earlier one.
            if (getPresenter().mUserId.equals(list.get(i).getUserId())) {
                mChatAdapter.mSocketUserInfoMine = list.get(i);
            } else if (String.valueOf(getPresenter().mChatListBean.getTargetId()).equals(list.get(i).getUserId())) {
                mChatAdapter.mSocketUserInfoOther = list.get(i);
            }
        }
        if (mChatAdapter.mSocketUserInfoOther == null) {
            SocketChatEnterBean.ESUserInfoBean userInfoBean = new SocketChatEnterBean.ESUserInfoBean();
            userInfoBean.setIconURL(null);
            userInfoBean.setUserId(getPresenter().mTargetUserId);
            userInfoBean.setAlias(getPresenter().mNickName);
            mChatAdapter.mSocketUserInfoOther = userInfoBean;
        }

        if (list != null && list.size() > 0 && mChatAdapter.mSocketUserInfoOther != null) {
            mStartLoad = true;

            // For this one hard-coded target id the user settings button is hidden; for any other
            // target it is shown.
            if (mChatAdapter.mSocketUserInfoOther.getUserId().equals("777777777")) {
                mIbSwitch.setVisibility(View.GONE);
            } else {
                mIbSwitch.setVisibility(View.VISIBLE);
            }
            // The first history page is requested only here, after both users' info is in place
            // for the adapter.
            getPresenter().getChatRecord(mPageNum);
        } else {
            ToastUtil.show(getString(R.string.join_chat_fail));
            onBackPressed();
        }


    }

    //audio
    private long voiceStartTime = 0;
    private MediaRecorder mediaRecorder = new MediaRecorder();
    /**
     * Path returned by the recorder when a press starts; hideAudioPopup sends the file at this
     * path, and a null value makes it skip sending.
     */
    String audioPath;
    /**
     * Y position at ACTION_DOWN; ACTION_MOVE compares against it to decide cancel, while
     * voiceStartTime holds the press time in milliseconds for the minimum-length check.
     */
    private float startY = 0f;

    /**
     * Binds the views before anything else so the delayed task and later setup find them, then
     * posts HideGroupEvent to other subscribers.
     */
    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        mHandler = new NewRoomManager.ExecHandler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The null test keeps the delayed task from failing if the view is absent when it
                // fires.
                if (tv_tips != null) {
                    tv_tips.setVisibility(View.GONE);
                }
            }
        }, 5000);
        EventBus.getDefault().post(new HideGroupEvent());

    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }

    /**
     * Shared exit path for the back button, the finish callbacks, the FinishChatEvent and a failed
     * chat entry.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaves the chat on the singleton before the callback is cleared below, so this screen
        // gets no more socket messages.
        ChatManager.getInstance().leavelChat();
        // When this activity is the only one in its task, the splash screen is opened so the user
        // does not drop out of the app.
        if (isTaskRoot()) {
            SplashActivity.start(ChatActivity.this, null);
        }
        ChatManager.getInstance().setChatMessageCallBack(null);
        // Drops the tips timer and any image records still queued on the handler.
        mHandler.removeCallbacksAndMessages(null);
        finish();
    }

    @Override
    public void doInitViews() {
        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mActivity = ChatActivity.this;
        mWebSocketChatClient = WsManagerRoomAndChat.getInstance().ws;
        //默认语音
        mIvVoice.setImageResource(R.mipmap.ic_chat_voice);
        // Starts in text mode: the hold-to-speak view is hidden and the send button unselected.
        mTvVoiceSend.setVisibility(View.GONE);
        mEtContent.setVisibility(View.VISIBLE);
        mIvPlane.setSelected(false);

        //上拉加载动画
        mClassicsFooter.findViewById(ClassicsFooter.ID_IMAGE_ARROW).setScaleY(-1);
        // The refresh layout below is also flipped; the two flips cancel for the messages, which
        // stay upright, while the load-more footer moves to the top of the screen and its arrow is
        // flipped back here.
        mRvMessage.setScaleY(-1);

        //刷新控件
        mRefreshLayout.setEnableRefresh(false);
        // Pull-to-refresh is off; only load-more is used, and it fetches older pages.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableNestedScroll(false);
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        mRefreshLayout.getLayout().setScaleY(-1);
        // Load-more is asked from the refresh check of the content, so in the flipped layout it
        // fires when the list is scrolled to its first, oldest, item.
        mRefreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDeciderAdapter() {
            @Override
            public boolean canLoadMore(View content) {
                return super.canRefresh(content);
            }
        });

        // Example: with mAllPage 3 and mPageNum 1, two load-mores ask for pages 2 and 3; a third
        // only closes the footer after 300 ms.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            //如果聊天数据还未加载
            if (!mStartLoad) {
                return;
            }
            if (mPageNum < mAllPage) {
                mPageNum++;
                getPresenter().getChatRecord(mPageNum);
            } else {
                mRefreshLayout.finishLoadMore(300);
            }
        });


        //监听软件盘隐藏和显示
        new SoftKeyBoardListener(this).setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            // While the keyboard is up the extra buttons row is hidden; in both cases the list
            // scrolls to the newest message.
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

        //监听是否显示发送按钮
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button is selected whenever the field holds text, and unselected when
                // it is empty.
                String content = s.toString();
                if (!TextUtils.isEmpty(content)) {
                    // On an emulator, a single typed character that leaves a trailing newline on
                    // text longer than one character counts as Enter: the newline is removed and
                    // the message sent. Example: "hi" plus Enter becomes "hi\n", is reset to "hi"
                    // and sent. The setText call runs this watcher again with "hi".
                    if (DeviceUtil.isEmulator() && content.length() > 1 && content.endsWith("\n") && count == 1) {
                        content = content.substring(0, content.length() - 1);
                        mEtContent.setText(content);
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

        etPrivacyContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                // Same Enter handling for the privacy field; the emulator test runs first, but an
                // empty field still ends unselected because it fails the length test.
                if (DeviceUtil.isEmulator() && content.length() > 1 && content.endsWith("\n") && count == 1) {
                    content = content.substring(0, content.length() - 1);
                    etPrivacyContent.setText(content);
                    ivPrivacyPlane.setSelected(true);
                    ivPrivacyPlane.performClick();
                } else {
                    if (!TextUtils.isEmpty(content)) {
                        ivPrivacyPlane.setSelected(true);
                    } else {
                        ivPrivacyPlane.setSelected(false);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mLinearLayoutManager = new WrapContentLinearLayoutManager(this);
        mRvMessage.setLayoutManager(mLinearLayoutManager);
        mChatAdapter = new ChatAdapter(getActivity_(), mBeanList);
        mRvMessage.setAdapter(mChatAdapter);

        // Any touch on the list hides the keyboard; returning false lets the list still scroll.
        mRvMessage.setOnTouchListener((v, event) -> {
            KeyboardUtil.hideSoftInput(mActivity);
            return false;
        });

        //初始化视音频的监听
        mPopupViewVoice = LayoutInflater.from(mActivity).inflate(R.layout.popup_voice, null);
        // The popup layout is inflated once here and reused by every PopupWindow that
        // showAudioPopup creates.
        mIvPopVoiceState = (ImageView) mPopupViewVoice.findViewById(R.id.iv_voice_state);


    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void doSetPresenter() {
        setPresenter(new ChatNewPresenter(this, this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are read by position in mPermission; a shorter grant array, as from a cancelled
        // request, counts as not denied. A denial only shows a toast; the voice toggle is not
        // retried, so the user must tap again.
        if (requestCode == REQUEST_PERMISSION) {
            boolean fileResult = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED;
            boolean micResult = grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_DENIED;
            boolean cameraResult = grantResults.length > 2 && grantResults[2] == PackageManager.PERMISSION_DENIED;
            if (fileResult || micResult || cameraResult) {
                ToastUtil.show(getString(R.string.room_permission_mic));
                return;
            }
        }

    }

    /**
     * One handler for all bound buttons, switched on the view id.
     */
    @OnClick({R.id.ib_switch, R.id.iv_back, R.id.iv_enjoy, R.id.iv_camera, R.id.iv_album, R.id.iv_game, R.id.iv_voice, R.id.iv_plane, R.id.iv_privacy_plane, R.id.iv_privacy_enjoy, R.id.rl_tips})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Guards against a quick double tap running the exit path twice.
                if (StringUtils.isNotFastClick()) {
                    onBackPressed();
                }
                break;
            case R.id.ib_switch:
                // Waits until the presenter has loaded the target's profile, since vip and level
                // come from it.
                if (getPresenter().mPersonCenterBean == null) {
                    return;
                }
                PersonCenterBean personCenterBean = new PersonCenterBean();
                // The target id must be numeric text, or parseInt throws; the edited nickname
                // comes back under UPDATENAME_REQUEST_CODE.
                personCenterBean.setUserId(Integer.parseInt(getPresenter().mTargetUserId));
                personCenterBean.setIconUrl(getPresenter().mChatListBean.getThumbIconURL());
                personCenterBean.setNickName(getPresenter().mChatListBean.getAlias());
                personCenterBean.setSex(getPresenter().mChatListBean.getSex());
                personCenterBean.setVip(getPresenter().mPersonCenterBean.getVip());
                personCenterBean.setLevel(getPresenter().mPersonCenterBean.getLevel());
                UserInfoSetActivity.start(mActivity, personCenterBean, UPDATENAME_REQUEST_CODE);
                break;

            case R.id.iv_album:
                // Checks storage and camera, indices 0 and 2; if either is denied it only shows a
                // toast and does not request them. Up to 10 images may be picked.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int writePermission = ContextCompat.checkSelfPermission(getActivity_(), mPermission[0]);
                    int audioPermission = ContextCompat.checkSelfPermission(getActivity_(), mPermission[2]);
                    if (writePermission == PackageManager.PERMISSION_DENIED || audioPermission == PackageManager.PERMISSION_DENIED) {
                        ToastUtil.show(getString(R.string.room_permission_mic));
                        return;
                    }
                }
                Chico.with(getActivity_())
                        .mimeType(MimeType.IMAGE)
                        .selectMode(SelectMode.MODE_MULTIPLE)
                        .maxCount(10)
                        .result(ALBUM_REQUEST_CODE)
                        .launch();
                break;

            case R.id.iv_camera:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int writePermission = ContextCompat.checkSelfPermission(getActivity_(), mPermission[0]);
                    int audioPermission = ContextCompat.checkSelfPermission(getActivity_(), mPermission[2]);
                    if (writePermission == PackageManager.PERMISSION_DENIED || audioPermission == PackageManager.PERMISSION_DENIED) {
                        ToastUtil.show(getString(R.string.room_permission_mic));
                        return;
                    }
                }

                // Single capture from the camera, returned under the same request code as the
                // album so both share one sending path.
                Chico.with(getActivity_())
                        .mimeType(MimeType.IMAGE)
                        .selectMode(SelectMode.MODE_SINGLE)
                        .camera(true)
                        .result(ALBUM_REQUEST_CODE)
                        .launch();
                break;

            case R.id.iv_enjoy:
            case R.id.iv_privacy_enjoy:
                showEnjoyDialog();
                break;

            case R.id.iv_plane:
                // An empty field does nothing; the keyboard is hidden only when there is text to
                // send.
                String contentString = mEtContent.getText().toString();
                if (!TextUtils.isEmpty(contentString)) {
                    KeyboardUtil.hideSoftInput(mActivity);
                    // The same local id goes to the server and into the local record, which ties
                    // the two together.
                    String localMessageId = StringUtils.sendMessageId(String.valueOf(UserCache.userId));

                    // On failure the text stays in the field and only a toast is shown.
                    if (!ChatRoomManager.chatSendText(localMessageId, getPresenter().mTargetUserId, contentString)) {
                        ToastUtil.show(getString(R.string.message_send_fail));
                        return;
                    }
                    // The local record uses type 0 for text and the current time as its creation
                    // time.
                    mEtContent.setText("");
                    GetChatRecordBean.DataBean.ListBean listBean = new GetChatRecordBean.DataBean.ListBean();
                    listBean.setMessage(contentString);
                    listBean.setCreateTime(DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
                    listBean.setMessageType(0);
                    listBean.setMessageId(localMessageId);
                    listBean.setUserId(Integer.valueOf(getPresenter().mUserId));
                    // This appends to the adapter's list and notifies the last index as inserted.
                    // The null check on mChatAdapter comes after it is already used on this line.
                    mChatAdapter.datas.add(listBean);
                    if (mChatAdapter != null) {
                        // The bottom test runs before the insert, so the list follows new messages
                        // only if the user was already at the newest one.
                        if (!mRvMessage.canScrollVertically(1)) {
                            scrollToBottom();
                        }
                        mChatAdapter.notifyItemInserted(mChatAdapter.datas.size() - 1);
                    }
                }

                break;
            case R.id.iv_privacy_plane:
                String privacyContentString = etPrivacyContent.getText().toString();
                if (!TextUtils.isEmpty(privacyContentString)) {
                    KeyboardUtil.hideSoftInput(mActivity);
                    String localMessageId = StringUtils.sendMessageId(String.valueOf(UserCache.userId));

                    // Same flow as the normal send, but the chat item's sort value is passed
                    // along.
                    if (!ChatRoomManager.chatSendText(localMessageId, getPresenter().mTargetUserId, privacyContentString, getPresenter().mChatListBean.getSort())) {
                        ToastUtil.show(getString(R.string.message_send_fail));
                        return;
                    }
                    etPrivacyContent.setText("");
                    GetChatRecordBean.DataBean.ListBean listBean = new GetChatRecordBean.DataBean.ListBean();
                    listBean.setMessage(privacyContentString);
                    listBean.setCreateTime(DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
                    listBean.setMessageType(0);
                    listBean.setMessageId(localMessageId);
                    listBean.setUserId(Integer.valueOf(getPresenter().mUserId));
                    mChatAdapter.datas.add(listBean);
                    if (mChatAdapter != null) {
                        if (!mRvMessage.canScrollVertically(1)) {
                            scrollToBottom();
                        }
                        mChatAdapter.notifyItemInserted(mChatAdapter.datas.size() - 1);
                    }
                }

                break;

            case R.id.iv_voice:
                // Needs storage and audio, indices 0 and 1; unlike the album and camera buttons, a
                // denial here requests the permissions and returns without switching modes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int writePermission = ContextCompat.checkSelfPermission(getActivity_(), mPermission[0]);
                    int audioPermission = ContextCompat.checkSelfPermission(getActivity_(), mPermission[1]);
                    if (writePermission == PackageManager.PERMISSION_DENIED || audioPermission == PackageManager.PERMISSION_DENIED) {
                        ActivityCompat.requestPermissions(mActivity, mPermission, REQUEST_PERMISSION);
                        return;
                    }
                }

                // Toggles between text entry and the hold-to-speak view; switching to voice clears
                // any typed text and hides the keyboard.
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
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int writePermission = ContextCompat.checkSelfPermission(getActivity_(), mPermission[0]);
                    int audioPermission = ContextCompat.checkSelfPermission(getActivity_(), mPermission[1]);
                    if (writePermission == PackageManager.PERMISSION_DENIED || audioPermission == PackageManager.PERMISSION_DENIED) {
                        ToastUtil.show(getString(R.string.room_permission_mic));
                        return;
                    }
                }

                KeyboardUtil.hideSoftInput(mActivity);
                // Installs the touch handling on the hold-to-speak view; this runs on both toggle
                // directions.
                showVoice();

                break;

            case R.id.rl_tips:
                if (StringUtils.isNotFastClick()) {

                    ReportActivity.start(mActivity, String.valueOf(getPresenter().mTargetUserId));
                }
                break;
            default:
                break;
        }

    }

    private void showEnjoyDialog() {
        // Created once and reused; the callback routes the chosen emoji to sendEnjoyMessage.
        if (mChatEnjoyDialog == null) {
            mChatEnjoyDialog = new ChatEnjoyDialog(this);
            mChatEnjoyDialog.setCallback(this);
        }
        mChatEnjoyDialog.show("123");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; cancelled pickers or edits change nothing.
        if (RESULT_OK == resultCode) {
            if (requestCode == UPDATENAME_REQUEST_CODE) {
                // This branch reads data's extras without a null test, so it relies on the edit
                // screen always returning them.
                if (data.getExtras().containsKey("nickName")) {
                    String nickName = data.getStringExtra("nickName");
                    if (!TextUtils.isEmpty(nickName)) {
                        mTvTitle.setText(nickName);
                        if (getPresenter().mPersonCenterBean != null) {
                            StringUtil.setNickNameStyle(mTvTitle, getPresenter().mPersonCenterBean.getVip());
                        }
                    }
                }
            } else if (requestCode == ALBUM_REQUEST_CODE) {
                if (data != null && data.getExtras() != null) {
                    // Picked paths arrive in the "output" extra; a missing or empty list ends
                    // here.
                    ArrayList<String> pathResult = data.getStringArrayListExtra("output");
                    if (pathResult == null || pathResult.isEmpty()) {
                        return;
                    }
                    if (waitImages == null) {

                        waitImages = new ArrayList<>();
                    }
                    // New paths are added behind any still queued, and sending starts again from
                    // the head of the queue.
                    waitImages.addAll(pathResult);

                    sendPicMessage(waitImages.get(0));
                }
            }

        }
    }

    private void sendPicMessage(String path) {
        //发送图片，返回宽高
        String sendMessageId = StringUtils.sendMessageId(String.valueOf(getPresenter().mUserId));
        // chatSendPicture returns width then height as text; "0" for both means the send failed.
        String[] sizes;
        sizes = ChatRoomManager.chatSendPicture(sendMessageId, getPresenter().mTargetUserId, path);
        // On failure the temporary image folder is removed, the head path dropped, and the next
        // image, if any, tried at once.
        if (sizes[0].equals("0") && sizes[1].equals("0")) {
            FileUtils.deleteDir(FileUtils.getAvaliableFilePath(this) + "/sevenle");
            ToastUtil.show(getString(R.string.message_send_fail));
            waitImages.remove(0);
            if (waitImages.size() > 0) {
                sendPicMessage(waitImages.get(0));
            }
            return;
        }
        // On success the local record is built on the handler, and the next image is sent only
        // after this one's record is added.
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                GetChatRecordBean.DataBean.ListBean listBean = new GetChatRecordBean.DataBean.ListBean();
                GetChatRecordBean.DataBean.ListBean.ImageInfoBean imageInfoBean = new GetChatRecordBean.DataBean.ListBean.ImageInfoBean();
                // The local file path serves as both full image and thumbnail; the record uses
                // type 2, width from sizes[0] and height from sizes[1].
                imageInfoBean.setImageURL(path);
                imageInfoBean.setLitimg(path);
                imageInfoBean.setHeight(Integer.parseInt(sizes[1]));
                imageInfoBean.setWidth(Integer.parseInt(sizes[0]));

                listBean.setCreateTime(DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
                listBean.setMessageType(2);
                listBean.setMessageId(sendMessageId);
                listBean.setImageInfo(imageInfoBean);
                listBean.setUserId(Integer.valueOf(getPresenter().mUserId));
                //更新列表
                mChatAdapter.addData(listBean);
                // The temporary folder is cleared after each successful send as well.
                FileUtils.deleteDir(FileUtils.getAvaliableFilePath(ChatActivity.this) + "/sevenle");

                // Scrolling and notifying go through runOnUiThread so they run on the main thread
                // whatever thread mHandler uses.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!mRvMessage.canScrollVertically(1)) {
                            scrollToBottom();
                        }
                        mChatAdapter.notifyItemChanged(mChatAdapter.datas.size() - 1);
                    }
                });
                // Removing the head only now keeps sending strictly one image after another.
                // Example: for [a, b], a is sent and recorded, removed, then b is sent.
                waitImages.remove(0);
                if (waitImages.size() > 0) {
                    sendPicMessage(waitImages.get(0));
                }
            }
        });

    }

    @SuppressLint("ClickableViewAccessibility")
    private void showVoice() {
        mTvVoiceSend.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                // Starts recording on press, unless a live room is active; then a toast is shown
                // and the event consumed without recording, and the later release reaches
                // hideAudioPopup, which returns early when the recorder is not recording.
                case MotionEvent.ACTION_DOWN:
                    mTvVoiceSend.setText(getString(R.string.message_stop_speak));
                    if (NewRoomManager.getInstance().isLive()) {
                        ToastUtil.show(getString(R.string.message_speak_fail));
                        return true;
                    }
                    mTvVoiceSend.setTextColor(mActivity.getResources().getColor(R.color.text_999999));
                    voiceStartTime = System.currentTimeMillis();
                    //初始化语音信息
                    audioPath = MediaRecorderManager.getInstance().startRecorder();
                    // Each new press starts in send mode, so a cancel from the last gesture does
                    // not carry over.
                    mCancelSend = false;
                    startY = event.getY();
                    showAudioPopup();
                    break;

                case MotionEvent.ACTION_MOVE:
                    //判断是否滑到了外部
                    int disY = (int) Math.abs(event.getY() - startY);
                    // Moving more than 100 px up or down switches to cancel, and moving back
                    // within range switches back. Example: start at 500, now at 380, distance 120,
                    // so cancel.
                    if (disY > 100) {
                        changeAudioPopupCancel(true);
                    } else {
                        changeAudioPopupCancel(false);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    mTvVoiceSend.setText(getString(R.string.message_hold_speak));
                    mTvVoiceSend.setTextColor(mActivity.getResources().getColor(R.color.text_333333));
                    long disTime = System.currentTimeMillis() - voiceStartTime;
                    // Presses shorter than 1001 ms are turned into a cancel with a toast. Example:
                    // an 800 ms press records but is not sent.
                    if (disTime < 1001) {
                        changeAudioPopupCancel(true);
                        ToastUtil.show(getString(R.string.user_edit_recorder_fail));
                    }
                    hideAudioPopup();
                    break;

                // A cancelled gesture, such as one taken by a parent view, always discards the
                // recording.
                case MotionEvent.ACTION_CANCEL:
                    mTvVoiceSend.setText(getString(R.string.message_hold_speak));
                    mTvVoiceSend.setTextColor(mActivity.getResources().getColor(R.color.text_333333));
                    changeAudioPopupCancel(true);
                    hideAudioPopup();
                    break;
            }
            // Every event is consumed, so this view receives the whole gesture through to the
            // release.
            return true;
        });
    }

    /**
     * Shows a full-screen popup centred on the hold-to-speak view and resets its state image to
     * the recording icon.
     */
    public void showAudioPopup() {
        mPopupWindowVoice = new PopupWindow(mPopupViewVoice, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindowVoice.setOutsideTouchable(false);
        mPopupWindowVoice.showAtLocation(mTvVoiceSend, Gravity.CENTER, 0, 0);
        mIvPopVoiceState.setBackgroundResource(R.mipmap.ic_video_running);
    }

    /**
     * 隐藏音频录音布局
     */
    private void hideAudioPopup() {
        // The popup is dismissed first, so even the early returns below never leave it on screen.
        if (mPopupWindowVoice != null) {
            mPopupWindowVoice.dismiss();
        }
        // Nothing is stopped or sent without a path and an active recording.
        if (audioPath == null || !MediaRecorderManager.getInstance().isRecordering) {
            return;
        }
        if (mCancelSend) {
            // The path is cleared only when the hold-to-speak view is hidden; otherwise it is kept
            // after the recorder stops.
            if (mTvVoiceSend.getVisibility() != View.VISIBLE) {
                audioPath = null;
            }
            MediaRecorderManager.getInstance().stopRecorder();
        } else {
            // The recorder is stopped before sending so the file is complete when chatSendAudio
            // reads it.
            MediaRecorderManager.getInstance().stopRecorder();
            try {
                String sendMessageId = StringUtils.sendMessageId(String.valueOf(getPresenter().mUserId));
                int visitorResult = ChatRoomManager.chatSendAudio(sendMessageId, getPresenter().mTargetUserId, audioPath);
                // chatSendAudio returns the clip duration, and 0 means failure; a non-zero value
                // becomes the voice record's duration.
                if (visitorResult == 0) {
                    ToastUtil.show(getString(R.string.message_send_fail));
                    return;
                }
                GetChatRecordBean.DataBean.ListBean listBean = new GetChatRecordBean.DataBean.ListBean();
                GetChatRecordBean.DataBean.ListBean.VoiceInfoBean voiceInfoBean = new GetChatRecordBean.DataBean.ListBean.VoiceInfoBean();
                voiceInfoBean.setDuration(visitorResult);
                voiceInfoBean.setVoiceURL(audioPath);
                listBean.setCreateTime(DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
                // Type 3 marks a voice record, with the local file path as its URL.
                listBean.setMessageType(3);
                listBean.setMessageId(sendMessageId);
                listBean.setVoiceInfo(voiceInfoBean);
                listBean.setUserId(Integer.valueOf(getPresenter().mUserId));
                mChatAdapter.datas.add(listBean);
                if (mChatAdapter != null) {
                    if (!mRvMessage.canScrollVertically(1)) {
                        scrollToBottom();
                    }
                    mChatAdapter.notifyItemInserted(mChatAdapter.datas.size() - 1);
                }
            } catch (Exception e) {
                // Any exception while sending is printed and swallowed, so no record is added and
                // the screen stays open.
                e.printStackTrace();
            }
        }
    }

    /**
     * 退出发送语音
     */
    private void changeAudioPopupCancel(boolean cancelSend) {
        // Returns at once when the state is unchanged, so repeated ACTION_MOVE events do not reset
        // the image each time.
        if (mCancelSend == cancelSend) {
            return;
        }
        // The image changes only while the popup is showing, but the flag below is always updated.
        if (mPopupWindowVoice != null && mPopupWindowVoice.isShowing()) {
            if (cancelSend) {
                mIvPopVoiceState.setBackgroundResource(R.mipmap.ic_video_cancel);
            } else {
                mIvPopVoiceState.setBackgroundResource(R.mipmap.ic_video_running);
            }
        }
        mCancelSend = cancelSend;
    }

    private WrapContentLinearLayoutManager mLinearLayoutManager;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Replaces the image queue with an empty list, so no queued paths are left.
        waitImages = new ArrayList<>();
        try {
            // Hands the adapter's player to the recorder manager so any voice clip still playing
            // is stopped.
            MediaRecorderManager.getInstance().setMediaPlayer(mChatAdapter.mediaPlayer);
            if (MediaRecorderManager.getInstance().isPlaying) {
                MediaRecorderManager.getInstance().stopMedia();
            }
            if (mChatAdapter.datas != null && mChatAdapter.datas.size() > 0) {
                for (int i = 0; i < mChatAdapter.datas.size(); i++) {
                    // Rebinds each type 5 record sent by the other user.
                    if (mChatAdapter.datas.get(i).getMessageType() == 5 && !getPresenter().mUserId.equals(String.valueOf(mChatAdapter.datas.get(i).getUserId()))) {
                        mChatAdapter.notifyItemChanged(i);
                    }
                }
            }
            // This sits inside the same try, so an exception in an earlier step skips the
            // unregister.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void sendEnjoyMessage(ChatEnjoyBean chatEnjoyBean) {
        try {
            // Builds a type 1 record with the emoji's animation URL and name before sending; it is
            // added only if the send reports success.
            String sendMessageId = StringUtils.sendMessageId(String.valueOf(UserCache.userId));
            GetChatRecordBean.DataBean.ListBean listBean = new GetChatRecordBean.DataBean.ListBean();
            EmojiInfoBean emojiInfoBean = new EmojiInfoBean();
            emojiInfoBean.animURL = chatEnjoyBean.animUrl;
            emojiInfoBean.emName = chatEnjoyBean.emName;
            listBean.setCreateTime(DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
            listBean.setMessageType(1);
            listBean.setMessageId(sendMessageId);
            listBean.setEmojiInfo(emojiInfoBean);
            listBean.setUserId(Integer.valueOf(getPresenter().mUserId));
            // Passes the chat item's sort value like the privacy text send.
            if (!ChatRoomManager.sendChatEnjoyMessage(sendMessageId, chatEnjoyBean.animUrl, chatEnjoyBean.emName, getPresenter().mChatListBean.getSort(), getPresenter().mTargetUserId)) {
                ToastUtil.show(getString(R.string.message_send_fail));
                return;
            }

            mChatAdapter.addData(listBean);
            scrollToBottom();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void GetChatRecordBean(GetChatRecordBean bean) {
        // The server page is reversed so each batch runs oldest-first, matching the list order
        // that scrollToBottom relies on.
        hideProgress();
        List<GetChatRecordBean.DataBean.ListBean> datas = bean.getData().getList();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
        }
        Collections.reverse(datas);
        mAllPage = bean.getData().getPages();
        // Page 1 replaces the whole list and jumps to the newest message; later pages are older
        // history placed in front.
        if (mPageNum == 1 && mChatAdapter.datas != null) {
            mChatAdapter.datas.clear();
        }
        // Inserting at index 0 puts older messages above the ones already shown. Example: a
        // 20-item page 2 moves the existing rows to index 20 onward.
        mChatAdapter.datas.addAll(0, datas);
        if (mChatAdapter != null) {
            if (mPageNum == 1) {
                mChatAdapter.notifyDataSetChanged();
                scrollToBottom();
            } else {
                // Only the new range is announced, which keeps the user's place while older rows
                // are added above.
                mChatAdapter.notifyItemRangeInserted(0, datas.size());
            }
        }
    }

    /**
     * 如果获取到个人信息就重新设置一次
     */
    @Override
    public void setTitle(String toUserNickName) {
        // The vip styling is applied only when the profile has already loaded; onActivityResult
        // repeats the same step after a rename.
        mTvTitle.setText(toUserNickName);
        if (getPresenter().mPersonCenterBean != null) {
            StringUtil.setNickNameStyle(mTvTitle, getPresenter().mPersonCenterBean.getVip());
        }
    }

    @Override
    public void refreshButtom(int chatType) {
        // Type 1 shows the normal bar, type 3 the privacy bar, and any other type hides both.
        // Example: type 2 leaves no input bar.
        llChatBottom.setVisibility(1 == chatType ? View.VISIBLE : View.GONE);
        llPrivacyChatBottom.setVisibility(3 == chatType ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置监听
     */
    @Override
    public void setSocketListener() {


        // If the singleton is still in an earlier chat with a target, that chat is left before
        // this one takes over the shared state.
        if (ChatManager.getInstance().isInChat && !TextUtils.isEmpty(ChatManager.getInstance().mTargetUserId)) {
            ChatManager.getInstance().leavelChat();
        }
        ChatManager.getInstance().mTargetUserId = getPresenter().mTargetUserId;
        ChatManager.getInstance().mChatType = getPresenter().mChatType;
        ChatManager.getInstance().isInChat = true;
        ChatManager.getInstance().setOnRoomListener();
        // Only one callback is held at a time; onBackPressed sets it back to null.
        ChatManager.getInstance().setChatMessageCallBack(new ChatManager.ChatMessageCallBack() {
            @Override
            public void chatEnter(SocketChatEnterBean socketChatEnterBean) {
                if (socketChatEnterBean != null) {
                    checkDownZip(socketChatEnterBean.getUserInfo());
                    // A guild member in a type-3 chat gets the normal bar with voice hidden,
                    // overriding what refreshButtom chose.
                    if (socketChatEnterBean.getIsGuildMember() == 1) {
                        if (getPresenter().mChatType == 3) {
                            llChatBottom.setVisibility(View.VISIBLE);
                            llPrivacyChatBottom.setVisibility(View.GONE);
                            mIvVoice.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void finishChat() {
                onBackPressed();
            }

            @Override
            public void reloadMessage() {
                // A reload goes back to page 1, which clears and refills the list when the
                // response arrives.
                mPageNum = 1;
                getPresenter().getChatRecord(mPageNum);
            }

            @Override
            public void addNewMessage(GetChatRecordBean.DataBean.ListBean listBean) {
                if (mChatAdapter != null) {
                    mChatAdapter.addData(listBean);
                    // Follows the new message only if the list was already at the bottom before it
                    // was added.
                    if (!mRvMessage.canScrollVertically(1)) {
                        scrollToBottom();
                    }
                    mChatAdapter.notifyItemChanged(mChatAdapter.datas.size() - 1);
                }
            }
        });
    }

    /**
     * A cleared history is reflected by reloading from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearChatHistory(ClearChatHistoryEvent clearChatHistoryEvent) {
        mPageNum = 1;
        getPresenter().getChatRecord(mPageNum);
    }

    /**
     * Rejoins the chat room when asked, but only once the presenter knows the target.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ChatInEvent(ChatInEvent chatInEvent) {
        if (getPresenter() != null && !TextUtils.isEmpty(getPresenter().mTargetUserId)) {
            ChatRoomManager.joinChatRoom(getPresenter().mChatType, getPresenter().mTargetUserId);

        }
    }


    /**
     * Closes only when the singleton holds a chat target id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishChat(FinishChatEvent finishChatEvent) {
        if (!TextUtils.isEmpty(ChatManager.getInstance().mTargetUserId)) {
            onBackPressed();
        }
    }

    /**
     * The list runs oldest to newest, so the last index is the newest message, and offset 0 aligns
     * it with the start of the view.
     */
    public void scrollToBottom() {
        try {
            if (mChatAdapter == null || mChatAdapter.getItemCount() == 0) {
                return;
            }
            // Any failure here, such as a layout manager of another type, is printed and ignored.
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRvMessage.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(mChatAdapter.datas.size() - 1, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    PopupWindow popWindow;

    /**
     * Full-screen call popup shown below the given view; the type argument is not read.
     */
    public void showCallPop(View v, int type, String nickName, String bigIconUrl) {
        // The popup and its views are built once; later calls only show it again, so a different
        // nickName or icon passed later is not applied.
        if (popWindow == null) {
            popWindow = new PopupWindow(this);
            popWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            View conentView = getLayoutInflater().inflate(R.layout.call_layout, null);
            popWindow.setContentView(conentView);
            popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popWindow.setFocusable(true);
            iv_suo = conentView.findViewById(R.id.iv_suo);
            iv_bg = conentView.findViewById(R.id.iv_bg);
            iv_head = conentView.findViewById(R.id.iv_head);
            iv_mic = conentView.findViewById(R.id.iv_mic);
            iv_phone = conentView.findViewById(R.id.iv_phone);
            iv_speaker = conentView.findViewById(R.id.iv_speaker);
            tv_state = conentView.findViewById(R.id.tv_state);
            tv_name = conentView.findViewById(R.id.tv_name);
            ImageLoad.loadImage(this, bigIconUrl, iv_head);
            tv_name.setText(nickName);
            iv_mic.setAlpha(0.5f);
            iv_speaker.setAlpha(0.5f);
            ImageLoad.loadImageRound(mActivity, bigIconUrl, iv_bg, 20);

            iv_mic.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Alpha is set from the state before the flip: from the start, the first tap
                    // leaves alpha at 0.5 and selects, the second sets 1 and deselects. The
                    // speaker button works the same way.
                    if (iv_mic.isSelected()) {
                        iv_mic.setAlpha(1f);
                    } else {
                        iv_mic.setAlpha(0.5f);
                    }
                    iv_mic.setSelected(!iv_mic.isSelected());
                }
            });
            iv_speaker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iv_speaker.isSelected()) {
                        iv_speaker.setAlpha(1f);
                    } else {
                        iv_speaker.setAlpha(0.5f);
                    }
                    iv_speaker.setSelected(!iv_speaker.isSelected());
                }
            });
            iv_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hanging up quits a live room if one is active, then closes the popup.
                    if (NewRoomManager.getInstance().isLive()) {
                        NewRoomManager.getInstance().quitRoom();
                    }
                    popWindow.dismiss();
                }
            });

        }
        popWindow.showAsDropDown(v);
    }

    /**
     * Views of the call popup, assigned on the first showCallPop call and null before it.
     */
    ImageView iv_suo;
    ImageView iv_bg;
    ImageView iv_head;
    ImageView iv_mic;
    ImageView iv_phone;
    ImageView iv_speaker;
    TextView tv_name;
    TextView tv_state;

    @Override
    public void onResume() {
        // Lets the adapter run its animations again and rebinds every row.
        super.onResume();
        if (mChatAdapter != null) {
            mChatAdapter.stopAnimation = false;
            mChatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        // Tells the adapter to stop its animations and rebinds every row while the screen is in
        // the background.
        super.onPause();
        if (mChatAdapter != null) {
            mChatAdapter.stopAnimation = true;
            mChatAdapter.notifyDataSetChanged();
        }
    }

    /**
     * After the socket logs in again the chat room is rejoined; errors, such as a missing
     * presenter, are printed and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WsLoginSuccess(WsLoginSuccess success) {
        try {
            ChatRoomManager.joinChatRoom(getPresenter().mChatType, getPresenter().mTargetUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
