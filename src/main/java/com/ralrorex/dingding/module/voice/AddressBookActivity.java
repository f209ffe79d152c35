/*
 * Shows the user's contacts in a screen whose mode comes from intent extras: a friend list that
 * opens chats, a blacklist or shield list with removal, multi-select for creating or extending a
 * group chat, or a picker that returns the chosen contact as the result. onStart asks
 * AddressBookPresenter for data. Its success callbacks feed addData, which orders contacts by
 * first letter into mAllData and maps letters to positions in alphaIndexer. AddressBookAdapter
 * renders mAllData and SearchAdapter renders the filtered mSearchData; both write selection flags
 * into mAllData for the confirm button. The letter sidebar scrolls through alphaIndexer and
 * flashes the letter in an overlay.
 */
package com.ralrorex.dingding.module.voice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.GroupListActivity;
import com.ralrorex.dingding.base.BaseActivity;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.custom_view.LevelView;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.message.GroupUser;
import com.ralrorex.dingding.model.bean.message.request.HttpRequestAddGroup;
import com.ralrorex.dingding.model.bean.message.request.HttpRequestCreateGroup;
import com.ralrorex.dingding.model.bean.message.response.HttpReponseCreateGroup;
import com.ralrorex.dingding.module.message.ChatActivity;
import com.ralrorex.dingding.module.message.ChatGroupActivity;
import com.ralrorex.dingding.module.voice.contract.AddressBookContract;
import com.ralrorex.dingding.module.voice.presenter.AddressBookPresenter;
import com.ralrorex.dingding.network.bean.AddressBookBean;
import com.ralrorex.dingding.network.bean.MessageListBean;
import com.ralrorex.dingding.network.bean.UnBlockWriteBean;
import com.ralrorex.dingding.tools.GameInManager;
import com.ralrorex.dingding.tools.RoomInManager;
import com.ralrorex.dingding.utils.FirstLetterUtil;
import com.ralrorex.dingding.utils.KeyboardUtil;
import com.ralrorex.dingding.utils.SharedPreferenceUtils;
import com.ralrorex.dingding.utils.SoftKeyBoardListener;
import com.ralrorex.dingding.utils.StringUtils;
import com.ralrorex.dingding.view.LetterListView;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class AddressBookActivity extends BaseActivity implements AddressBookContract.View {
    /**
     * Extra keys read in initData and getData. KEY_GROUP_USER carries the member list as a JSON
     * string rather than a parcelable.
     */
    private static final String KEY_BLACKLIST = "blacklist";
    private static final String KEY_SHIELD = "shield";
    private static final String KEY_ADDRESS_BOOK = "ADDRESS_BOOK";
    private static final String KEY_SHOW_RIGHT_BTN = "showRightBtn";
    private static final String KEY_type = "type";
    private static final String KEY_GROUP = "groupId";
    private static final String KEY_GROUP_USER = "groupUser";
    private static final String KEY_SEND_GAME = "sendGame";
    private static final String KEY_SEND_GAME_DATA = "sendGamedata";
    /**
     * Passed as the caller tag when a row enters a voice room.
     */
    private static final String TAG = "MessageListAdapter";

    @BindView(R.id.ib_back)
    ImageView mIbBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rv_data)
    RecyclerView mRvData;
    @BindView(R.id.lv_letter)
    LetterListView mLvLetter;
    @BindView(R.id.rv_search_data)
    RecyclerView mRvSearchData;
    @BindView(R.id.tv_no_search_result)
    TextView mTvNoSearchResult;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.rl_group_chat)
    RelativeLayout rl_group_chat;
    @BindView(R.id.iv_search)
     ImageView iv_search;
    @BindView(R.id.tv_empty_text)
    TextView tv_empty_text;

    private LinearLayoutManager mLayoutManager;
    private SearchAdapter mSearchAdapter;
    private AddressBookAdapter mAddressBookAdapter;
    private AddressBookPresenter mPresenter;

    /**
     * Main-thread handler that delays the list scroll and later hides the letter overlay.
     */
    private Handler handler = new Handler();
    private boolean mReady = false;
    private TextView overlay;
    private OverlayThread overlayThread;
    private boolean isScroll = false;
    /**
     * Maps a section letter to the index of its first contact in mAllData. '#' maps to the index
     * where contacts without an A–Z letter begin. addData fills it and the letter sidebar reads
     * it.
     */
    private HashMap<String, Integer> alphaIndexer = new HashMap<>();
    /**
     * Letters that count as sections. A contact whose first letter is not one of these, ignoring
     * case, goes to the trailing block.
     */
    private String[] mLetter = {
            "A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U",
            "V", "W", "X", "Y", "Z"
    };
    /**
     * Entries shown on the letter sidebar: the 26 section letters plus '#' for the rest.
     */
    public static String[] mItemList = {
            "A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U",
            "V", "W", "X", "Y", "Z", "#"
    };
    /**
     * The response's own friend list. addData edits it in place and in the end leaves in it only
     * the contacts without an A–Z letter.
     */
    private List<AddressBookBean.DataBean> mData;
    /**
     * Contacts with an A–Z letter; they are sorted by letter before being copied into mAllData.
     */
    private List<AddressBookBean.DataBean> mLetterData = new ArrayList<>();
    /**
     * Backing list of the main adapter, with lettered contacts first and the rest after them. Its
     * indexes are the positions used by the sidebar, the row listeners and the unblock callbacks.
     */
    private List<AddressBookBean.DataBean> mAllData = new ArrayList<>();
    /**
     * Current search hits; the entries are the same objects held in mAllData.
     */
    private List<AddressBookBean.DataBean> mSearchData = new ArrayList<>();
    /**
     * Rebuilt from the isSelect flags in mAllData on each confirm tap.
     */
    private List<AddressBookBean.DataBean> mSelectData = new ArrayList<>();
    private String mToken;
    private String mUserId;

    private boolean mIsBlackList;   //黑名单
    private boolean mIsShield;      //屏蔽列表
    private boolean mIsAddressBook; //好友列表
    boolean showRightBtn; //显示右侧选择按钮
    int groudId;//添加群成员时的群组 ID
    int type; //当前页面的动作代码,1为创建群组页面,2为添加群成员页面
    /**
     * Existing group members parsed from the KEY_GROUP_USER extra. In type 2 they are removed from
     * the list so they cannot be invited again.
     */
    List<GroupUser> groupUsers;

    /**
     * Sets no extras, so onStart takes its no-extras branch and loads the friend list. With every
     * mode flag false, a row tap sets RESULT_OK with the contact's nickName and userId and
     * finishes, which hands the contact to the caller's onActivityResult.
     */
    public static void start(Activity context, int requestCode) {
        Intent intent = new Intent(context, AddressBookActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the blacklist when isBlackList is true, otherwise the shield list when isShield is
     * true. getData checks the blacklist first.
     */
    public static void start(Activity context, boolean isBlackList, boolean isShield) {
        Intent intent = new Intent(context, AddressBookActivity.class);
        intent.putExtra(KEY_BLACKLIST, isBlackList);
        intent.putExtra(KEY_SHIELD, isShield);
        context.startActivity(intent);
    }

    /**
     * 群组创建页面
     *
     * @param activity
     * @param type
     * @param showRightBtn
     */
    public static void start(Activity activity, int type, boolean showRightBtn) {
        // With type 1 and showRightBtn true, rows show check boxes and the confirm button creates
        // a group from the checked contacts.
        Intent intent = new Intent(activity, AddressBookActivity.class);
        intent.putExtra(KEY_SHOW_RIGHT_BTN, showRightBtn);
        intent.putExtra(KEY_type, type);
        activity.startActivity(intent);
    }

    /**
     * Invite variant: type 2 with the target group id. The current members travel as JSON so
     * addData can drop them from the choices.
     */
    public static void start(Activity activity, int type, boolean showRightBtn, int groudId, List<GroupUser> roomPlayerList) {
        Intent intent = new Intent(activity, AddressBookActivity.class);
        intent.putExtra(KEY_SHOW_RIGHT_BTN, showRightBtn);
        intent.putExtra(KEY_type, type);
        intent.putExtra(KEY_GROUP, groudId);
        intent.putExtra(KEY_GROUP_USER, JsonUtil.getJson(roomPlayerList));
        activity.startActivity(intent);
    }

    /**
     * Friend-list mode, in which rows open a chat and the group-chat entry is shown.
     */
    public static void start(Activity activity, boolean isAddressBook) {
        Intent intent = new Intent(activity, AddressBookActivity.class);
        intent.putExtra(KEY_ADDRESS_BOOK, isAddressBook);
        activity.startActivity(intent);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_address_book;
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        com.jaeger.library.StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initPresenter() {
        mPresenter = new AddressBookPresenter(this);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The token and user id read from preferences go with every presenter request made on this
        // screen.
        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");
        // The presenter success and failure callbacks hide this loading view again.
        showLoading();
        // Missing extras leave every flag false and type at 0, so no confirm action is wired
        // below.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsBlackList = getIntent().getExtras().getBoolean(KEY_BLACKLIST);
            mIsShield = getIntent().getExtras().getBoolean(KEY_SHIELD);
            mIsAddressBook = getIntent().getExtras().getBoolean(KEY_ADDRESS_BOOK);
            showRightBtn = getIntent().getExtras().getBoolean(KEY_SHOW_RIGHT_BTN);
            groudId = getIntent().getExtras().getInt(KEY_GROUP);
            type = getIntent().getExtras().getInt(KEY_type);
        }
        mIbBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hideSoftInput(mActivity);
                finish();
            }
        });
        mLayoutManager = new LinearLayoutManager(mActivity);
        mRvData.setLayoutManager(mLayoutManager);
        mAddressBookAdapter = new AddressBookAdapter();
        mRvData.setAdapter(mAddressBookAdapter);
        //字母列表控件的引用
        overlayThread = new OverlayThread();
        initOverlay();
        mLvLetter.setmItemList(mItemList);
        mLvLetter.setOnTouchingLetterChangedListener(new LetterListViewListener());
        //键盘监听
        new SoftKeyBoardListener(this).setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                mLvLetter.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                if (mSearchData.size() > 0 || !TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                    mLvLetter.setVisibility(View.GONE);
                } else {
                    mLvLetter.setVisibility(View.VISIBLE);
                }
            }
        });
        //搜索适配器
        mSearchAdapter = new SearchAdapter();
        mRvSearchData.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvSearchData.setAdapter(mSearchAdapter);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke rebuilds mSearchData from scratch.
                mSearchData.clear();
                String key = s.toString().trim();
                // Empty or whitespace-only input restores the full list. The group-chat entry is
                // shown only in friend-list mode, and the empty view follows the size of mAllData.
                if (TextUtils.isEmpty(key)) {
                    mRvData.setVisibility(View.VISIBLE);
                    mRvSearchData.setVisibility(View.GONE);
                    mTvNoSearchResult.setVisibility(View.GONE);
                    if (mIsAddressBook) {
                        rl_group_chat.setVisibility(View.VISIBLE);
                    } else {
                        rl_group_chat.setVisibility(View.GONE);
                    }
                    if (mAllData.size() == 0) {
                        empty.setVisibility(View.VISIBLE);
                    } else {
                        empty.setVisibility(View.GONE);
                    }
                } else {
                    // Search mode hides the main list, the group entry, the sidebar and the empty
                    // view; only the search list and possibly the no-result text remain.
                    mRvData.setVisibility(View.GONE);
                    rl_group_chat.setVisibility(View.GONE);
                    mLvLetter.setVisibility(View.GONE);
                    mRvSearchData.setVisibility(View.VISIBLE);
                    mTvNoSearchResult.setVisibility(View.GONE);
                    empty.setVisibility(View.GONE);
                    // Case-sensitive substring match on nickname or remark. For example, key 'an'
                    // matches nickname 'Dana' but not 'ANNA'. A null remark counts as empty.
                    for (int i = 0; i < mAllData.size(); i++) {
                        String str = mAllData.get(i).getNickName();
                        String remark = mAllData.get(i).getRemark() == null ? "" : mAllData.get(i).getRemark();
                        if (str.contains(key) || remark.contains(key)) {
                            mSearchData.add(mAllData.get(i));
                        }
                    }
                    // When there is no hit, the no-result text is shown and the adapter is still
                    // notified, so stale rows disappear.
                    if (mSearchAdapter != null && mSearchData.size() > 0) {
                        mTvNoSearchResult.setVisibility(View.GONE);
                        mSearchAdapter.notifyDataSetChanged();
                    } else {
                        mTvNoSearchResult.setVisibility(View.VISIBLE);
                        mSearchData.clear();
                        mSearchAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Only types 1 and 2 give the confirm button an action. getData makes the button visible
        // when showRightBtn is set.
        switch (type) {
            case 1:
                mTvConfirm.setOnClickListener(v -> {
                    // Create mode disables the button until the request finishes, so a second tap
                    // cannot send a second group. The button is enabled again on an empty
                    // selection, a failed create or a network failure.
                    if (StringUtils.isNotFastClick()) {
                        mTvConfirm.setEnabled(false);
                        mSelectData.clear();
                        // Selection lives on the contacts in mAllData, so picks made in the search
                        // list count too.
                        for (int i = 0; i < mAllData.size(); i++) {
                            if (mAllData.get(i).isSelect()) {
                                mSelectData.add(mAllData.get(i));
                            }
                        }
                        if (mSelectData.size() == 0) {
                            ToastUtil.show(getString(R.string.address_book_select_people));
                            mTvConfirm.setEnabled(true);
                        } else {
                            createGroup(mSelectData);
                        }
                    }
                });
                break;
            case 2:
                // Invite mode gathers the checked contacts the same way, but sends without
                // disabling the button or checking for a fast click.
                mTvConfirm.setOnClickListener(v -> {
                    mSelectData.clear();
                    for (int i = 0; i < mAllData.size(); i++) {
                        if (mAllData.get(i).isSelect()) {
                            mSelectData.add(mAllData.get(i));
                        }
                    }
                    if (mSelectData.size() == 0) {
                        ToastUtil.show(getString(R.string.address_book_select_people));
                    } else {
                        addGroup(mSelectData);
                    }
                });
                break;
            default:
                break;
        }
        // Opens the group list; this entry is visible only in friend-list mode.
        rl_group_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupListActivity.start(AddressBookActivity.this);
            }
        });
    }

    /**
     * Called from onStart, so the data reloads each time the screen becomes visible. The
     * group-member extra is parsed before any request is sent, so it is ready when addData
     * filters.
     */
    private void getData() {
        String groupUserStr = getIntent().getStringExtra(KEY_GROUP_USER);
        if (!TextUtils.isEmpty(groupUserStr)) {
            groupUsers = JsonUtil.getBean(groupUserStr, new TypeToken<List<GroupUser>>() {
            }.getType());

        }
        // Mode precedence is blacklist, then shield, then friend list. The last argument to
        // shieldList is 0 for the blacklist and 1 for the shield list.
        if (mIsBlackList) {
            mTvTitle.setText(getString(R.string.privacy_black));
            mPresenter.shieldList(mToken, mUserId, 0);
            tv_empty_text.setText(getString(R.string.no_data_black));
        } else if (mIsShield) {
            mTvTitle.setText(getString(R.string.privacy_shield));
            mPresenter.shieldList(mToken, mUserId, 1);
            tv_empty_text.setText(getString(R.string.no_data_shield));
        } else if (mIsAddressBook) {
            mTvTitle.setText(getString(R.string.address_book));
            mPresenter.addressBook(mToken, mUserId, "");
            rl_group_chat.setVisibility(View.VISIBLE);
            tv_empty_text.setText(getString(R.string.address_book_no_people));
        }
        // Select mode sets its own title and loads the friend list. When the friend-list flag is
        // also set, two friend-list requests are sent.
        if (showRightBtn) {
            mTvTitle.setText(getString(R.string.address_book_select_friend));
            mTvConfirm.setVisibility(View.VISIBLE);
            mTvConfirm.setText(getString(R.string.finish));
            mTvConfirm.setSelected(true);
            mPresenter.addressBook(mToken, mUserId, "");
            tv_empty_text.setText(getString(R.string.address_book_no_people));
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Without extras the screen works as a plain friend picker.
        if (getIntent() != null && getIntent().getExtras() != null)
            getData();
        else {
            mTvTitle.setText(getString(R.string.address_book_title));
            mPresenter.addressBook(mToken, mUserId, "");
        }
    }

    /**
     * Creates a group with the current user as sponsor and the chosen contacts as members, then
     * closes the screen on success.
     */
    private void createGroup(List<AddressBookBean.DataBean> userBeans) {
        showLoading();
        HttpRequestCreateGroup createGroup = new HttpRequestCreateGroup();
        createGroup.sponsorId = UserCache.userId;
        // User ids are strings on the contact beans, but the request wants ints. A non-numeric id
        // throws NumberFormatException before anything is sent.
        int[] users = new int[userBeans.size()];
        for (int i = 0; i < userBeans.size(); i++) {
            users[i] = Integer.parseInt(userBeans.get(i).getUserId());
        }
        createGroup.userIds = users;
        HttpUtil.doPost("https://chat.app.example/chatApi/group/newGroupChat", JsonUtil.getJson(createGroup), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                // Both callbacks move onto the main thread through runOnUiThread because they
                // touch views and show toasts.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpReponseCreateGroup httpReponseCreateGroup = JsonUtil.getBean(result, HttpReponseCreateGroup.class);
                        // A response without a group id counts as failure even though the call
                        // itself succeeded, so the button is enabled again for a retry.
                        if (!(TextUtils.isEmpty(httpReponseCreateGroup.getGroupId()))) {
                            ToastUtil.show(getString(R.string.chat_group_create_success));
                            hideLoading();
                            // This override also hides the keyboard and finishes the screen.
                            onBackPressed();
                        } else {
                            ToastUtil.show(getString(R.string.chat_group_create_fail));
                            mTvConfirm.setEnabled(true);
                            hideLoading();
                        }
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        hideLoading();
                        mTvConfirm.setEnabled(true);
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }


    /**
     * 添加人到群聊
     *
     * @param userBeans
     */
    private void addGroup(List<AddressBookBean.DataBean> userBeans) {
        // Asks the server to add the chosen contacts to group groudId on behalf of the current
        // user. Success shows a toast and finishes; failure only shows the message.
        HttpRequestAddGroup addGroup = new HttpRequestAddGroup();
        addGroup.userId = UserCache.userId;
        addGroup.groupId = groudId;
        // Same string-to-int conversion as createGroup, with the same NumberFormatException on a
        // non-numeric id.
        int[] users = new int[userBeans.size()];
        for (int i = 0; i < userBeans.size(); i++) {
            users[i] = Integer.parseInt(userBeans.get(i).getUserId());
        }
        addGroup.userIds = users;
        HttpUtil.doPost("https://chat.app.example/chatApi/group/inviteJoinGroup", JsonUtil.getJson(addGroup), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(getString(R.string.message_add_friend_success));
                        AddressBookActivity.this.finish();
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }


    /**
     * Adds a floating TextView for the current sidebar letter straight to the window manager as an
     * application window, inflated with no parent because it lives in its own window. It is
     * neither focusable nor touchable, so touches pass through to the list. It starts invisible;
     * the sidebar listener shows it and OverlayThread hides it. A failure here is only printed.
     */
    private void initOverlay() {
        try {
            mReady = true;
            overlay = (TextView) LayoutInflater.from(this).inflate(R.layout.overlay, null);
            overlay.setVisibility(View.INVISIBLE);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT);
            WindowManager wm = (WindowManager) this
                    .getSystemService(Context.WINDOW_SERVICE);
            wm.addView(overlay, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void addressBookSuccess(AddressBookBean bean) {
        hideLoading();
        addData(bean);
    }

    /**
     * Rebuilds mAllData from a response. It first drops existing group members in invite mode.
     * Each named contact then gets a first letter from its remark, or else its nickname. Lettered
     * contacts are sorted and the rest appended after them. Last, it records where each letter
     * section starts. Both friend-list and shield-list results pass through here.
     */
    private void addData(AddressBookBean bean) {
        mLetterData.clear();
        mAllData.clear();
        // Uses the list in dataBean when it is set, as shieldListSuccess does, and otherwise the
        // one from getData().
        if (bean != null && bean.dataBean != null && bean.dataBean.friendList != null) {
            mData = bean.dataBean.friendList;
        } else {
            mData = bean.getData().friendList;
        }
        // Invite mode: a friend whose user id string equals a member's id (for example '42' for
        // member 42) is collected and removed, so only non-members stay selectable.
        if (type == 2) {
            if (groupUsers != null && groupUsers.size() > 0) {
                List<AddressBookBean.DataBean> list = new ArrayList<>();
                for (int i = 0; i < mData.size(); i++) {
                    for (int j = 0; j < groupUsers.size(); j++) {
                        if (mData.get(i).getUserId().equals(String.valueOf(groupUsers.get(j).userId))) {
                            list.add(mData.get(i));
                        }
                    }
                }
                mData.removeAll(list);
            }
        }


        for (int i = 0; i < mData.size(); i++) {
            String remark = mData.get(i).getRemark();
            // A contact with neither a remark nor a nickname gets no letter and stays in mData, so
            // it lands in the trailing block.
            if (TextUtils.isEmpty(remark) && TextUtils.isEmpty(mData.get(i).getNickName())) {
                continue;
            }
            String firstLetter;
            // The remark wins over the nickname, matching the name shown on the row.
            if (TextUtils.isEmpty(remark)) {
                firstLetter = FirstLetterUtil.getFirstLetter(mData.get(i).getNickName());
                mData.get(i).setLetter(firstLetter);
            } else {
                firstLetter = FirstLetterUtil.getFirstLetter(remark);
                mData.get(i).setLetter(firstLetter);
            }

            // A contact joins mLetterData only if its letter is one of A–Z, ignoring case.
            for (int j = 0; j < mLetter.length; j++) {
                if (mLetter[j].equalsIgnoreCase(mData.get(i).getLetter())) {
                    mLetterData.add(mData.get(i));
                }
            }
        }
        // What remains in mData are the contacts without an A–Z letter. They are appended after
        // the sorted ones, in response order.
        mData.removeAll(mLetterData);
        // For one-character strings the hash is the character code, so the difference orders by
        // letter. For example, 'A' (65) minus 'C' (67) is negative, which places A first.
        // Collections.sort is stable, so contacts sharing a letter keep their response order.
        Collections.sort(mLetterData, new Comparator<AddressBookBean.DataBean>() {
            @Override
            public int compare(AddressBookBean.DataBean o1, AddressBookBean.DataBean o2) {
                return o1.getLetter().hashCode() - o2.getLetter().hashCode();
            }
        });
        mAllData.addAll(mLetterData);
        mAllData.addAll(mData);

        //获取ListView对应的首字母的位置
        for (int i = 0; i < mAllData.size(); i++) {
            String curLetter = mAllData.get(i).getLetter();
            // A single space never equals a letter, so the first contact is never treated as a
            // repeat.
            String preLetter = i - 1 >= 0 ? mAllData.get(i - 1).getLetter() : " ";
            boolean isLetter = false;
            for (int j = 0; j < mLetter.length; j++) {
                if (preLetter.equals(curLetter))
                    break;
                if (mLetter[j].equalsIgnoreCase(curLetter)) {
                    alphaIndexer.put(curLetter, i);
                    isLetter = true;
                    break;
                }
            }
            if (!isLetter) alphaIndexer.put("#", mLetterData.size());
        }
        // The empty view follows the list size, and the adapter is notified either way so an
        // emptied list clears its rows.
        if (mAllData.size() > 0 && mAddressBookAdapter != null) {
            mAddressBookAdapter.notifyDataSetChanged();
            empty.setVisibility(View.GONE);
        } else {
            if (mAddressBookAdapter != null) mAddressBookAdapter.notifyDataSetChanged();
            empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addressBookFail(String error) {
        hideLoading();
        showToast(error);
    }

    @Override
    public void unBlockSuccess(int pos) {
        hideLoading();
        mAllData.remove(pos);
        mAddressBookAdapter.notifyItemRemoved(pos);
        // Rows after pos are rebound as well, because each row's listeners capture the position at
        // bind time. Without this, taps below the removed row would act on the wrong contact.
        mAddressBookAdapter.notifyItemRangeChanged(pos, mAllData.size());
        // The empty view and the list swap visibility when the last contact is removed.
        empty.setVisibility(mAllData.size() == 0 ? View.VISIBLE : View.GONE);
        mRvData.setVisibility(mAllData.size() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void unBlockFail(String error) {
        hideLoading();
        showToast(error);
    }

    @Override
    public void shieldListSuccess(AddressBookBean bean) {
        hideLoading();
        List<AddressBookBean.DataBean> friendList = null;
        if (bean.signature != 0 && !TextUtils.isEmpty(bean.data)) {
            String decrypt;
            String data = bean.data;
            // Text that starts with '{' or '[' is taken as JSON as it is; anything else is
            // decrypted first.
            String regex = "^[{\\[]";
            Pattern pattern = Pattern.compile(regex);
            java.util.regex.Matcher matcher = pattern.matcher(data);
            if (matcher.find()) {
                decrypt = data;
            } else {
                decrypt = AESEncoder.decrypt(bean.signature, bean.data);
            }
            // The resulting text is parsed as a bare JSON array of contacts, not as a wrapped
            // object.
            friendList = JsonUtil.getBean(decrypt, new TypeToken<List<AddressBookBean.DataBean>>() {
            }.getType());
        }
        // The list is wrapped back into an AddressBookBean so that blacklist and shield results go
        // through the same addData path as friends. A null list becomes an empty list.
        AddressBookBean addressBookBean = new AddressBookBean();
        AddressBookBean.FriendData friendData = new AddressBookBean().new FriendData();
        friendData.friendList = friendList != null ? friendList : new ArrayList<>();
        addressBookBean.dataBean = friendData;
        addData(addressBookBean);
    }

    @Override
    public void shieldListFail(String error) {
        hideLoading();
        showToast(error);
    }


    @Override
    public void onDestroyActivity() {
        // The popup actions check for a null presenter, so choices made after destruction send
        // nothing.
        mPresenter = null;
    }

    @Override
    public void onBackPressed() {
        // Hides the soft keyboard and finishes, in addition to the default back handling.
        super.onBackPressed();
        KeyboardUtil.hideSoftInput(mActivity);
        finish();
    }

    /**
     * Hides the letter overlay. The same instance is reposted each time, so removeCallbacks can
     * cancel a pending hide.
     */
    private class OverlayThread implements Runnable {
        @Override
        public void run() {
            overlay.setVisibility(View.GONE);
        }
    }

    private class LetterListViewListener implements LetterListView.OnTouchingLetterChangedListener {
        @Override
        public void onTouchingLetterChanged(String s) {
            // Looks up the lower-cased letter. An empty index, or a letter with no entry, does
            // nothing and leaves the overlay untouched.
            if (alphaIndexer == null || alphaIndexer.size() <= 0 || alphaIndexer.get(s.toLowerCase()) == null)
                return;
            final int position = alphaIndexer.get(s.toLowerCase());
            // The scroll runs 200 ms later on the main handler instead of at once.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRvData.scrollToPosition(position);
                }
            }, 200);
            overlay.setText(s);
            overlay.setVisibility(View.VISIBLE);
            // Cancelling the pending hide before reposting keeps the overlay up while the finger
            // moves between letters. It hides 700 ms after the last change.
            handler.removeCallbacks(overlayThread);
            handler.postDelayed(overlayThread, 700);
        }
    }

    /**
     * Adapter over mAllData. Each row's listeners capture its position at bind time, so any change
     * to mAllData needs a matching notification.
     */
    class AddressBookAdapter extends RecyclerView.Adapter<AddressBookAdapter.AddressBookViewHolder> {
        @NonNull
        @Override
        public AddressBookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_address_book, parent, false);
            return new AddressBookViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull AddressBookViewHolder holder, @SuppressLint("RecyclerView") int position) {
            ImageLoad.loadImageCircle(mActivity, mAllData.get(position).getThumbIconUrl(), holder.mIvIcon);
            String remark = mAllData.get(position).getRemark();
            if (TextUtils.isEmpty(remark)) {
                holder.mTvName.setText(mAllData.get(position).getNickName());
            } else {
                holder.mTvName.setText(remark);
            }
            // Sex code 1 shows the male icon; every other value shows the female one.
            if (mAllData.get(position).getSex() == 1) {
                holder.mIvSex.setBackgroundResource(R.mipmap.ic_sex_man);
            } else {
                holder.mIvSex.setBackgroundResource(R.mipmap.ic_sex_woman);
            }
            // A section header shows only on the first row of a letter run: for letters A, A, B,
            // headers appear on rows 0 and 2.
            if (position > 0 && mAllData.get(position).getLetter().equals(mAllData.get(position - 1).getLetter())) {
                holder.mTvType.setText("");
                holder.mTvType.setVisibility(View.GONE);
            } else {
                holder.mTvType.setText(mAllData.get(position).getLetter());
                holder.mTvType.setVisibility(View.VISIBLE);
            }
            // Check boxes appear only in select mode and mirror the contact's isSelect flag, which
            // the confirm button reads.
            if (showRightBtn) {
                holder.cb_choice.setVisibility(View.VISIBLE);
                holder.cb_choice.setChecked(mAllData.get(position).isSelect());
            } else
                holder.cb_choice.setVisibility(View.GONE);
            // Toggling writes straight into the contact in mAllData, so the choice survives view
            // recycling and searching.
            holder.cb_choice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mAllData.get(position).setSelect(!mAllData.get(position).isSelect());
                    holder.cb_choice.setChecked(mAllData.get(position).isSelect());
                }
            });
            holder.mLevelView.setLevelView(mAllData.get(position).getLevel());
            // Row taps follow the screen mode in the same order as getData: blacklist, shield,
            // friend list, select, then picker.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mIsBlackList) {
                        // The first popup entry sends an unblock request with rating 0 for the
                        // blacklist. The presenter reports back through unBlockSuccess with this
                        // position.
                        new XPopup.Builder(mActivity).asBottomList("", new String[]{getString(R.string.move), getString(R.string.cancel)},
                                null, -1, true, (which, text) -> {
                                    if (mPresenter == null) return;
                                    if (which == 0) {
                                        UnBlockWriteBean unBlockBean = new UnBlockWriteBean();
                                        unBlockBean.setUserId(mUserId);
                                        unBlockBean.setRating(0);
                                        unBlockBean.setToUserId(mAllData.get(position).getUserId());
                                        mPresenter.unBlock(mToken, unBlockBean, position);

                                    }
                                }, R.layout.item_bottom_xpopup, R.layout.item_bottom_tv_xpopup)
                                .show();
                    } else if (mIsShield) {
                        // Same flow as the blacklist, using rating 1 for the shield list.
                        new XPopup.Builder(mActivity).asBottomList("", new String[]{getString(R.string.cancel_shield), getString(R.string.cancel)},
                                null, -1, true, (which, text) -> {
                                    if (mPresenter == null) return;
                                    if (which == 0) {
                                        UnBlockWriteBean unBlockBean = new UnBlockWriteBean();
                                        unBlockBean.setUserId(mUserId);
                                        unBlockBean.setRating(1);
                                        unBlockBean.setToUserId(mAllData.get(position).getUserId());
                                        mPresenter.unBlock(mToken, unBlockBean, position);
                                    }
                                }, R.layout.item_bottom_xpopup, R.layout.item_bottom_tv_xpopup)
                                .show();
                    } else if (mIsAddressBook) {
                        // Builds a chat entry from the contact, preferring the remark as the
                        // alias, and opens the chat. A non-numeric user id makes Integer.valueOf
                        // throw.
                        if (StringUtils.isNotFastClick()) {
                            MessageListBean.DataBean.ChatListBean data = new MessageListBean.DataBean.ChatListBean();
                            data.setSort(1);
                            data.setAlias(TextUtils.isEmpty(mAllData.get(position).getRemark()) ?
                                    mAllData.get(position).getNickName() :
                                    mAllData.get(position).getRemark());
                            data.setTargetId(Integer.valueOf(mAllData.get(position).getUserId()));
                            data.setThumbIconURL(mAllData.get(position).getThumbIconUrl());
                            data.setSex(mAllData.get(position).getSex());
                            ChatActivity.start(mActivity, data);
                        }
                    } else if (showRightBtn) {
                        // 选择模式下由勾选框处理
                    } else {
                        // Picker mode returns the contact's nickName and userId to the caller and
                        // closes the screen.
                        Intent intent = new Intent();
                        intent.putExtra("nickName", mAllData.get(position).getNickName());
                        intent.putExtra("userId", mAllData.get(position).getUserId());
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
            });

            // A play status with a room id and game code '0' means a voice room, which is entered
            // by id. Any other status is treated as a game room, with the room id passed as a
            // string.
            holder.ll_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAllData.get(position).getPlayStatus().roomId != 0 && !TextUtils.isEmpty(mAllData.get(position).getPlayStatus().gameCode) && mAllData.get(position).getPlayStatus().gameCode.equals("0")) {
                        RoomInManager.getInstance(AddressBookActivity.this).attemptEnterRoom(TAG, mAllData.get(position).getPlayStatus().roomId, position);
                    } else {
                        GameInManager.getInstance(AddressBookActivity.this).attemptInGameRoom(mAllData.get(position).getPlayStatus().gameCode, mAllData.get(position).getPlayStatus().roomId + "");
                    }

                }
            });
            
        }

        @Override
        public void onViewAttachedToWindow(AddressBookViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            if(!mIsAddressBook) {
                return;
            }
            Logger.e("MessageListAdapteronViewAttachedToWindow,pos=" + holder.getAdapterPosition());
            try {
                // The adapter position can be -1 or past the end after changes, so it is
                // range-checked before indexing.
                if (-1 < holder.getAdapterPosition()&&holder.getAdapterPosition()<mAllData.size() ) {
                    AddressBookBean.DataBean itemData = mAllData.get(holder.getAdapterPosition());
                    //无游玩状态则不显示语音聊天状态
                    if (itemData.getPlayStatus() != null) {
                        holder.ll_play.setVisibility(View.VISIBLE);
                        //在房间
                        if (itemData.getPlayStatus().roomId != 0 && !TextUtils.isEmpty(itemData.getPlayStatus().gameCode) && itemData.getPlayStatus().gameCode.equals("0")) {
                            holder.tv_play.setTag(itemData.getPlayStatus().roomId);
                            // The room status text is the game name followed by the 'ing' string,
                            // and the tag holds the room id. For an invited game, the tag holds
                            // the game code instead.
                            holder.tv_play.setText(itemData.getPlayStatus().gameName + getString(R.string.ing));
                        }
                        //好友邀请游戏
                        else if (!TextUtils.isEmpty(itemData.getPlayStatus().gameCode)) {
                            holder.tv_play.setText(itemData.getPlayStatus().gameName);
                            holder.tv_play.setTag(itemData.getPlayStatus().gameCode);
                        }
                        play_animationVoice(holder.iv_play);
                    } else {
                        holder.ll_play.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull AddressBookViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            if(!mIsAddressBook) {
                return;
            }
            try {
                Logger.e("MessageListAdapteronViewDetachedFromWindow,pos=" + holder.getAdapterPosition());
                // Stops the looping animation when the row leaves the screen, so detached rows do
                // not keep animating.
                if (-1 < holder.getAdapterPosition()&&holder.getAdapterPosition()<mAllData.size() && mAllData.get(holder.getAdapterPosition()).getPlayStatus() != null && holder.iv_play.getBackground() != null && holder.iv_play.getBackground() instanceof AnimationDrawable) {//检测holder
                    ((AnimationDrawable) holder.iv_play.getBackground()).stop();
                }
            }catch ( Exception e){
                e.printStackTrace();
            }

        }
        @Override
        public int getItemCount() {
            return mAllData == null ? 0 : mAllData.size();
        }


        /**
         * ButterKnife.bind fills these fields in the constructor through the matching ViewBinding
         * class.
         */
        class AddressBookViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_type)
            TextView mTvType;
            @BindView(R.id.iv_icon)
            ImageView mIvIcon;
            @BindView(R.id.tv_name)
            TextView mTvName;
            @BindView(R.id.iv_sex)
            ImageView mIvSex;
            @BindView(R.id.rl_item)
            RelativeLayout mRlItem;
            @BindView(R.id.level_view)
            LevelView mLevelView;
            @BindView(R.id.cb_choice)
            CheckBox cb_choice;
            @BindView(R.id.ll_play)
            LinearLayout ll_play;
            @BindView(R.id.iv_play)
            ImageView iv_play;
            @BindView(R.id.tv_play)
            TextView tv_play;
            AddressBookViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Adapter over mSearchData. It shares the row layout with the main list but always hides the
     * section header.
     */
    class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {

        @NonNull
        @Override
        public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_address_book, parent, false);
            return new SearchViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull SearchViewHolder holder, @SuppressLint("RecyclerView") int position) {
            holder.mTvType.setVisibility(View.GONE);
            ImageLoad.loadImageCircle(mActivity, mSearchData.get(position).getThumbIconUrl(), holder.mIvIcon);
            String remark = mSearchData.get(position).getRemark();
            if (TextUtils.isEmpty(remark)) {
                holder.mTvName.setText(mSearchData.get(position).getNickName());
            } else {
                holder.mTvName.setText(remark);
            }
            if (mSearchData.get(position).getSex() == 1) {
                holder.mIvSex.setBackgroundResource(R.mipmap.ic_sex_man);
            } else {
                holder.mIvSex.setBackgroundResource(R.mipmap.ic_sex_woman);
            }
            // The check state is taken from the contact in mAllData with the same user id, which
            // is the list the confirm button reads.
            if (showRightBtn) {
                holder.cb_choice.setVisibility(View.VISIBLE);
                for (int i = 0; i < mAllData.size(); i++) {
                    if (mAllData.get(i).getUserId().equals(mSearchData.get(position).getUserId())) {
                        holder.cb_choice.setChecked(mAllData.get(i).isSelect());
                        mSearchData.get(position).setSelect(mAllData.get(i).isSelect());
                        break;
                    }
                }

            } else
                holder.cb_choice.setVisibility(View.GONE);
            // A toggle is copied to the matching contact in mAllData and the main adapter is
            // refreshed, so the choice still shows once the search is cleared.
            holder.cb_choice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSearchData.get(position).setSelect(!mSearchData.get(position).isSelect());
                    holder.cb_choice.setChecked(mSearchData.get(position).isSelect());
                    for (int i = 0; i < mAllData.size(); i++) {
                        if (mAllData.get(i).getUserId().equals(mSearchData.get(position).getUserId())) {
                            mAllData.get(i).setSelect(mSearchData.get(position).isSelect());
                            mAddressBookAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            });

            holder.mLevelView.setLevelView(mSearchData.get(position).getLevel());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIsBlackList) {
                        new XPopup.Builder(mActivity).asBottomList("", new String[]{getString(R.string.move), getString(R.string.cancel)},
                                null, -1, true, (which, text) -> {
                                    if (mPresenter == null) return;
                                    if (which == 0) {
                                        UnBlockWriteBean unBlockBean = new UnBlockWriteBean();
                                        unBlockBean.setUserId(mUserId);
                                        unBlockBean.setRating(0);
                                        // The user id comes from the tapped search result, and the
                                        // index passed on is that contact's place in mAllData.
                                        unBlockBean.setToUserId(mSearchData.get(position).getUserId());
                                        mPresenter.unBlock(mToken, unBlockBean, mAllData.indexOf(mSearchData.get(position)));
                                    }
                                }, R.layout.item_bottom_xpopup, R.layout.item_bottom_tv_xpopup)
                                .show();
                    } else if (mIsShield) {
                        new XPopup.Builder(mActivity).asBottomList("", new String[]{getString(R.string.cancel_shield), getString(R.string.cancel)},
                                null, -1, true, (which, text) -> {
                                    if (mPresenter == null) return;
                                    if (which == 0) {
                                        // Same index mapping as the blacklist branch above, using
                                        // rating 1 for the shield list.
                                        UnBlockWriteBean unBlockBean = new UnBlockWriteBean();
                                        unBlockBean.setUserId(mUserId);
                                        unBlockBean.setRating(1);
                                        unBlockBean.setToUserId(mSearchData.get(position).getUserId());
                                        mPresenter.unBlock(mToken, unBlockBean, mAllData.indexOf(mSearchData.get(position)));
                                    }
                                }, R.layout.item_bottom_xpopup, R.layout.item_bottom_tv_xpopup)
                                .show();
                    } else if (mIsAddressBook) {
                        if (StringUtils.isNotFastClick()) {
                            MessageListBean.DataBean.ChatListBean data = new MessageListBean.DataBean.ChatListBean();
                            data.setSort(1);
                            data.setAlias(TextUtils.isEmpty(mSearchData.get(position).getRemark()) ?
                                    mSearchData.get(position).getNickName() :
                                    mSearchData.get(position).getRemark());
                            data.setTargetId(Integer.valueOf(mSearchData.get(position).getUserId()));
                            data.setThumbIconURL(mSearchData.get(position).getThumbIconUrl());
                            data.setSex(mSearchData.get(position).getSex());
                            ChatActivity.start(mActivity, data);
                        }
                    } else if (showRightBtn) {
                        // 选择模式下由勾选框处理
                    } else {
                        // Picker mode returns the tapped search hit to the caller.
                        Intent intent = new Intent();
                        intent.putExtra("nickName", mSearchData.get(position).getNickName());
                        intent.putExtra("userId", mSearchData.get(position).getUserId());
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
            });

            holder.ll_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same room-or-game choice as the main list, using the search hit's play
                    // status and its search-list position.
                    if (mSearchData.get(position).getPlayStatus().roomId != 0 && !TextUtils.isEmpty(mSearchData.get(position).getPlayStatus().gameCode) && mSearchData.get(position).getPlayStatus().gameCode.equals("0")) {
                        RoomInManager.getInstance(AddressBookActivity.this).attemptEnterRoom(TAG, mSearchData.get(position).getPlayStatus().roomId, position);
                    } else {
                        GameInManager.getInstance(AddressBookActivity.this).attemptInGameRoom(mSearchData.get(position).getPlayStatus().gameCode, mSearchData.get(position).getPlayStatus().roomId + "");
                    }

                }
            });
            
        }

        @Override
        public int getItemCount() {
            return mSearchData == null ? 0 : mSearchData.size();
        }

        @Override
        public void onViewAttachedToWindow(SearchAdapter.SearchViewHolder holder) {
            // Same attach-time play status handling as the main adapter, indexed into mSearchData.
            super.onViewAttachedToWindow(holder);
            if(!mIsAddressBook) {
                return;
            }
            Logger.e("MessageListAdapteronViewAttachedToWindow,pos=" + holder.getAdapterPosition());
            try {
                if (-1 < holder.getAdapterPosition() &&holder.getAdapterPosition()<mSearchData.size()) {//检测holder
                    AddressBookBean.DataBean itemData = mSearchData.get(holder.getAdapterPosition());
                    //无游玩状态则不显示语音聊天状态
                    if (itemData.getPlayStatus() != null) {
                        holder.ll_play.setVisibility(View.VISIBLE);
                        //在房间
                        if (itemData.getPlayStatus().roomId != 0 && !TextUtils.isEmpty(itemData.getPlayStatus().gameCode) && itemData.getPlayStatus().gameCode.equals("0")) {
                            holder.tv_play.setTag(itemData.getPlayStatus().roomId);
                            holder.tv_play.setText(itemData.getPlayStatus().gameName + getString(R.string.ing));

                        }
                        //好友邀请游戏
                        else if (!TextUtils.isEmpty(itemData.getPlayStatus().gameCode)) {
                            holder.tv_play.setText(itemData.getPlayStatus().gameName);
                            holder.tv_play.setTag(itemData.getPlayStatus().gameCode);
                        }
                        play_animationVoice(holder.iv_play);
                    } else {
                        holder.ll_play.setVisibility(View.GONE);
                    }
                }
            }catch ( Exception e){
                e.printStackTrace();
            }

        }

        @Override
        public void onViewDetachedFromWindow(@NonNull SearchAdapter.SearchViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            if(!mIsAddressBook) {
                return;
            }
            try{
            Logger.e("MessageListAdapteronViewDetachedFromWindow,pos=" + holder.getAdapterPosition());
            if (-1 < holder.getAdapterPosition() &&holder.getAdapterPosition()<mSearchData.size()&& mSearchData.get(holder.getAdapterPosition()).getPlayStatus() != null && holder.iv_play.getBackground() != null && holder.iv_play.getBackground() instanceof AnimationDrawable) {//检测holder
                ((AnimationDrawable) holder.iv_play.getBackground()).stop();
            }
            }catch ( Exception e){
                e.printStackTrace();
            }
        }


        class SearchViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_type)
            TextView mTvType;
            @BindView(R.id.iv_icon)
            ImageView mIvIcon;
            @BindView(R.id.tv_name)
            TextView mTvName;
            @BindView(R.id.iv_sex)
            ImageView mIvSex;
            @BindView(R.id.rl_item)
            RelativeLayout mRlItem;
            @BindView(R.id.level_view)
            LevelView mLevelView;
            @BindView(R.id.cb_choice)
            CheckBox cb_choice;
            @BindView(R.id.ll_play)
            LinearLayout ll_play;
            @BindView(R.id.iv_play)
            ImageView iv_play;
            @BindView(R.id.tv_play)
            TextView tv_play;
            public SearchViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


    /**
     * Builds a looping four-frame animation from the voice-play drawables. Each frame is tinted
     * through ChatGroupActivity.getAlphaBitmap and shown for 250 ms, so one cycle lasts 1 s. The
     * image bitmap is cleared first so the animation set as the background is visible, and the
     * animation is started right away.
     */
    private void play_animationVoice(View iv_voicePlay) {
        try {
            ((ImageView) iv_voicePlay).setImageBitmap(null);
            AnimationDrawable animationDrawable = new AnimationDrawable();
            List<Integer> listRes = new ArrayList<>();
            listRes.add(R.drawable.msg_voice_play_1);
            listRes.add(R.drawable.msg_voice_play_2);
            listRes.add(R.drawable.msg_voice_play_3);
            listRes.add(R.drawable.msg_voice_play_4);
            for (int i = 0; i < listRes.size(); i++) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), listRes.get(i));
                bitmap = ChatGroupActivity.getAlphaBitmap(bitmap, Color.parseColor("#FF01B4FF"));
                animationDrawable.addFrame(new BitmapDrawable(getResources(), bitmap), 250);
                animationDrawable.setOneShot(false);
            }
            iv_voicePlay.setBackground(animationDrawable);
            animationDrawable.stop();
            animationDrawable.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
