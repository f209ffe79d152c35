package com.ralrorex.dingding.module.message;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.MainActivity;
import com.ralrorex.dingding.activity.NoticeListActivity;
import com.ralrorex.dingding.activity.adapter.ChatGroupListAdapter;
import com.ralrorex.dingding.activity.adapter.SearchFriendAdapter;
import com.ralrorex.dingding.base.BaseFragment;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.event.EnterRoomFailEvent;
import com.ralrorex.dingding.event.MessageNoticeNumJian;
import com.ralrorex.dingding.event.MessageUpdateItemEvent;
import com.ralrorex.dingding.event.WarnUnreadEvent;
import com.ralrorex.dingding.model.bean.message.GroupList;
import com.ralrorex.dingding.module.message.adapter.MessageListAdapter;
import com.ralrorex.dingding.module.message.contract.MessageContract;
import com.ralrorex.dingding.module.message.presenter.MessagePresenter;
import com.ralrorex.dingding.network.bean.AddressBookBean;
import com.ralrorex.dingding.network.bean.MessageListBean;
import com.ralrorex.dingding.utils.KeyboardUtil;
import com.ralrorex.dingding.utils.StringUtils;
import com.google.gson.JsonObject;
import com.lxj.xpopup.util.KeyboardUtils;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.NetWorkUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.adapter.QuickListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseFragment implements MessageContract.View {

    private static final String TAG = "MessageFragment";
    private static final int REQUEST_PERMISSION = 1;
    @BindView(R.id.rv_message)
    RecyclerView mRvMessage;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.iv_notice_icon)
    ImageView mIvNoticeIcon;
    @BindView(R.id.tv_notice_name)
    TextView mTvNoticeName;
    @BindView(R.id.tv_notice_desc)
    TextView mTvNoticeDesc;
    @BindView(R.id.tv_notice_number)
    TextView mTvNoticeNumber;
    @BindView(R.id.ll_notice)
    LinearLayout mLlNotice;
    @BindView(R.id.iv_interactive_message_icon)
    ImageView mIvInteractiveMessageIcon;
    @BindView(R.id.tv_interactive_message_name)
    TextView mTvInteractiveMessageName;
    @BindView(R.id.tv_interactive_message_desc)
    TextView mTvInteractiveMessageDesc;
    @BindView(R.id.tv_interactive_message_number)
    TextView mTvInteractiveMessageNumber;
    @BindView(R.id.ll_interactive_message)
    LinearLayout mLlInteractiveMessage;
    @BindView(R.id.netScroll)
    NestedScrollView netScroll;
    private String mUserId, mToken;
    public int mPageNum = 1;
    private int mPageSize = 16;
    private int mAllPages;
    private static String[] mPermission = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    public List<MessageListBean.DataBean.ChatListBean> mMessageListBean = new ArrayList<>();
    private MessagePresenter mPresenter;
    public MessageListAdapter mMessageListAdapter;
    public MessageListBean.DataBean mDataBean;
    boolean onFore = false;
    public List<AddressBookBean.DataBean> datas = new ArrayList<>();
    Handler mHandler = new Handler(Looper.getMainLooper());
    PopupWindow popWindow;
    RecyclerView rv_message;
    TextView tv_cancel;
    RelativeLayout searchEmpty;
    TextView tv_empty_text;
    EditText et_search;
    SearchFriendAdapter searchFriendAdapter;
    ChatGroupListAdapter mChatGroupUserListAdapter;
    List<GroupList> groupList = new ArrayList<>();
    RecyclerView rv_guoup;
    MessageListBean.DataBean.SystemNoticeBean systemNoticeBean;
    MessageListBean.DataBean.InteractNoticeBean interactNotice;
    List<String> tempListAnimation;

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    public int setContentLayout() {
        return R.layout.fragment_message;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initPresenter() {
        mPresenter = new MessagePresenter(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initData(Bundle savedInstanceState) {
        mToken = SharedPreferenceUtil.getString("login_token");
        mUserId = SharedPreferenceUtil.getString("user_id");
        mRvMessage.setHasFixedSize(true);
        mRvMessage.setFocusableInTouchMode(false);
        mRvMessage.setFocusable(false);
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (mPresenter == null) {
                return;
            }
            // A pull-to-refresh resets to page 1 and re-enables load-more, which an earlier
            // last-page response may have turned off.
            mRefreshLayout.setNoMoreData(false);
            mPageNum = 1;
            getListMessage();
            mRefreshLayout.finishRefresh(100);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (mPresenter == null) {
                return;
            }
            // Pages are 1-based and mAllPages comes from the last successful response. Until the
            // first response arrives, mAllPages is 0, so load-more reports no more data.
            if (mPageNum < mAllPages) {
                mPageNum++;
                getListMessage();
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            mRefreshLayout.finishLoadMore(100);
        });
        mMessageListAdapter = new MessageListAdapter(R.layout.item_message_list, mMessageListBean);

        netScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (mMessageListAdapter.attachPopup != null && mMessageListAdapter.attachPopup.isShow()) {
                    mMessageListAdapter.attachPopup.dismiss();
                }
            }
        });

        mRvMessage.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvMessage.setAdapter(mMessageListAdapter);
        //置顶 / 删除会话
        mMessageListAdapter.setOnItemChildClickCustomListener(new MessageListAdapter.OnItemChildClickCustomListener() {
            @Override
            public void onItemChildClickFlagTop(int position) {
                try {
                    // The position comes from the adapter callback and indexes mMessageListBean
                    // directly. An out-of-range index or a non-numeric user id ends up in the
                    // catch and nothing is sent.
                    int groupId = mMessageListBean.get(position).getGroupId();
                    int i = 0;
                    // The top flag is toggled: 1 becomes 0, and anything else becomes 1. Delete
                    // flag 0 is sent together with the row's current notDisturb, group and sort
                    // values.
                    if (mMessageListBean.get(position).getFlagTop() == 1) {
                        i = 0;
                    } else {
                        i = 1;
                    }
                    mPresenter.updateChatSet(mToken,
                            Integer.valueOf(mUserId),
                            mMessageListBean.get(position).getTargetId(), i, 0,
                            mMessageListBean.get(position).getNotDisturb(), groupId, (mMessageListBean.get(position).getSort()), position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemChildClickDelete(int position) {
                try {
                    int groupId = mMessageListBean.get(position).getGroupId();
                    // Deleting sends the current top flag unchanged with delete flag 1. The row is
                    // not removed locally here; updateChatSetSuccess reloads page 1 instead.
                    mPresenter.updateChatSet(mToken,
                            Integer.valueOf(mUserId),
                            mMessageListBean.get(position).getTargetId(), mMessageListBean.get(position).getFlagTop(), 1,
                            mMessageListBean.get(position).getNotDisturb(), groupId, mMessageListBean.get(position).getSort(), position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mPageNum = 1;
        getListMessage();
    }


    @OnClick({R.id.ll_notice, R.id.rl_search_label, R.id.iv_chat_clear, R.id.ll_interactive_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_chat_clear://清除未读
                if (StringUtils.isNotFastClick()) {
                    mPresenter.clearUnread();
                }
                break;
            case R.id.ll_interactive_message:
                if (StringUtils.isNotFastClick()) {
                    if (interactNotice != null && interactNotice.getUnreadNum() > 0) {
                        if (getActivity() instanceof MainActivity) {
                            if ((MainActivity) getActivity() != null) {
                                // Opening the interaction messages subtracts their unread count
                                // from the total badge before zeroing it locally. The server is
                                // not asked to mark them read here.
                                mDataBean.setUnRead(mDataBean.getUnRead() - interactNotice.getUnreadNum());
                                mMessageListAdapter.unReadNum = mDataBean.getUnRead();
                                ((MainActivity) getActivity()).showUnreadNum(mDataBean.getUnRead());
                            }
                        }

                        interactNotice.setUnreadNum(0);
                        refreshInteractNotice();
                    }
                    MessageInteractiveActivity.start(getActivity());
                }
                break;
            case R.id.rl_search_label:
                if (StringUtils.isNotFastClick()) {
                    showSearchPop(ll_content);
                }
                break;
            case R.id.ll_notice:
                if (StringUtils.isNotFastClick()) {
                    NoticeListActivity.start(getActivity());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_PERMISSION) {
            try {
                // This expects results in mPermission order: storage first, then camera. A short
                // array throws and is swallowed by the catch.
                boolean hasNotGrantedOfStorage = grantResults[0] == PackageManager.PERMISSION_DENIED;
                boolean hasNotGrantedOfCamera = grantResults[1] == PackageManager.PERMISSION_DENIED;

                if (hasNotGrantedOfStorage || hasNotGrantedOfCamera) {
                    showToast(getString(R.string.room_permission_mic));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onDestroyFragment() {
        // Clearing the presenter makes the refresh, load-more and event handlers return early once
        // the fragment's view is gone.
        mPresenter = null;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    @Override
    public void messageListSuccess(MessageListBean bean) {
        hideLoading();
        try {
            mAllPages = bean.getData().getPages();
            mDataBean = bean.getData();

            if (getActivity() instanceof MainActivity) {
                if ((MainActivity) getActivity() != null) {
                    mMessageListAdapter.unReadNum = mDataBean.getUnRead();
                    ((MainActivity) getActivity()).showUnreadNum(mDataBean.getUnRead());
                }
            }

            // Only page 1 resets the list and the notice headers. Later pages only append chat
            // rows and leave the system and interaction notices as they were.
            if (mPageNum == 1) {
                mMessageListBean.clear();
                // 系统通知
                systemNoticeBean = bean.getData().getSystemNotice();
                refreshNoticeView();
                // 互动消息
                interactNotice = bean.getData().getInteractNotice();
                refreshInteractNotice();
                // The list counts as empty only when both notices are absent and the chat list is
                // null or empty. A notice alone keeps the scroll view visible.
                if (systemNoticeBean != null || interactNotice != null || (bean.getData().getChatList() != null && bean.getData().getChatList().size() != 0)) {
                    empty.setVisibility(View.GONE);
                    netScroll.setVisibility(View.VISIBLE);
                } else {
                    empty.setVisibility(View.VISIBLE);
                    netScroll.setVisibility(View.GONE);
                    tvEmptyText.setText("暂无消息");
                }
            }
            // The start position is read before the new page is appended, so it points at the
            // first new row. For example, 16 existing rows and a second page give positionStart
            // 16.
            int positionStart = mMessageListAdapter.getData().size();
            if (bean.getData().getChatList() != null) {
                mMessageListBean.addAll(bean.getData().getChatList());
            }


            if (mMessageListAdapter != null) {
                if (mPageNum == 1) {
                    mMessageListAdapter.notifyDataSetChanged();
                } else {
                    mMessageListAdapter.notifyItemRangeInserted(positionStart, mMessageListBean.size() - positionStart);
                }
            }
            // Reaching the last page marks the refresh layout as having no more data.
            // getListMessage clears this flag again whenever page 1 is reloaded.
            if (mPageNum >= mAllPages) {
                mRefreshLayout.setNoMoreData(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新互动消息 view
     */
    private void refreshInteractNotice() {
        try {
            if (interactNotice == null) {
                mLlInteractiveMessage.setVisibility(View.GONE);
            } else {
                mLlInteractiveMessage.setVisibility(View.VISIBLE);
                mIvInteractiveMessageIcon.setImageResource(R.mipmap.ic_message_interactive_notice);
                mTvInteractiveMessageName.setText(getString(R.string.chat_interactive_message));
                // The notice source picks the description text from 1 to 6. Any other value leaves
                // the previous description in place.
                int sourceType = interactNotice.getNoticeSource();
                if (sourceType == 1) {
                    mTvInteractiveMessageDesc.setText(interactNotice.getNickName() + "：" + getString(R.string.message_ping_intro));
                } else if (sourceType == 2) {
                    mTvInteractiveMessageDesc.setText(interactNotice.getNickName() + "：" + getString(R.string.message_ans_intro));
                } else if (sourceType == 3) {
                    mTvInteractiveMessageDesc.setText(interactNotice.getNickName() + "：" + getString(R.string.message_forward_intro));
                } else if (sourceType == 4) {
                    mTvInteractiveMessageDesc.setText(interactNotice.getNickName() + "：" + getString(R.string.message_prise_intro));
                } else if (sourceType == 5) {
                    mTvInteractiveMessageDesc.setText(interactNotice.getNickName() + "：" + getString(R.string.message_prise_intro2));
                } else if (sourceType == 6) {
                    mTvInteractiveMessageDesc.setText(interactNotice.getNickName() + "@" + getString(R.string.message_at_intro));
                }

                mTvInteractiveMessageNumber.setSelected(true);
                if (interactNotice.getUnreadNum() > 0) {
                    // Counts above 99 are shown as "99+". A count of 0 or less hides the badge.
                    mTvInteractiveMessageNumber.setText(interactNotice.getUnreadNum() > 99 ? "99+" : "" + interactNotice.getUnreadNum());
                    mTvInteractiveMessageNumber.setVisibility(View.VISIBLE);
                } else {
                    mTvInteractiveMessageNumber.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新notice view
     */
    private void refreshNoticeView() {
        try {
            if (systemNoticeBean == null) {
                mLlNotice.setVisibility(View.GONE);
            } else {
                mLlNotice.setVisibility(View.VISIBLE);
                mIvNoticeIcon.setImageResource(R.mipmap.ic_message_notice);
                mTvNoticeName.setText(getString(R.string.chat_notice));
                mTvNoticeDesc.setText(systemNoticeBean.getTitle());

                mTvNoticeNumber.setSelected(true);
                if (systemNoticeBean.getUnreadNum() > 0) {
                    mTvNoticeNumber.setText(systemNoticeBean.getUnreadNum() > 99 ? "99+" : "" + systemNoticeBean.getUnreadNum());
                    mTvNoticeNumber.setVisibility(View.VISIBLE);
                } else {
                    mTvNoticeNumber.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void messageListFail(String msg) {
        hideLoading();
        try {
            showToast(msg);
            if (mRefreshLayout != null) {
                mRefreshLayout.finishLoadMore(true);
                mRefreshLayout.finishRefresh(true);
            }
            // A failure only replaces the content with the empty view on page 1. With no network,
            // a fixed text is shown instead of the server message.
            if (mPageNum == 1) {
                empty.setVisibility(View.VISIBLE);
                netScroll.setVisibility(View.GONE);
                if (NetWorkUtil.isNetworkAvailable()) {
                    tvEmptyText.setText(msg);
                } else {
                    tvEmptyText.setText("网络开了小差,稍后重试");
                }
            }
            if (mPageNum > 1) mPageNum--;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateChatSetSuccess(int position) {
        mPageNum = 1;
        getListMessage();
    }


    @Override
    public void updateChatSetFail(String msg) {
        hideLoading();
        showToast(msg);
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
        }
    }

    @Override
    public void removeChat(int position) {
        try {
            if (getActivity() instanceof MainActivity) {
                // The badge count subtracts this row's unread count before the row is removed, so
                // it has to be read here; removing first would shift the list and subtract the
                // next row's count. Negative results are clamped to 0, e.g. a badge of 3 minus a
                // row of 5 shows 0.
                int unreadNum = mMessageListAdapter.unReadNum - mMessageListAdapter.getData().get(position).getUnreadNum();
                ((MainActivity) getActivity()).showUnreadNum(unreadNum < 0 ? 0 : unreadNum);
                mMessageListAdapter.unReadNum = unreadNum < 0 ? 0 : unreadNum;
            }
            // Removal goes through the adapter's data. This is the same list as mMessageListBean
            // because the adapter was built on it, so both views of the list stay in step.
            mMessageListAdapter.getData().remove(position);
            mMessageListAdapter.notifyItemRemoved(position);
            // Rows after the removed one change position, so they are rebound. For example,
            // removing position 2 from 10 rows rebinds 8 rows starting at the new position 2.
            mMessageListAdapter.notifyItemRangeChanged(position, mMessageListAdapter.getData().size() - position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearUnReadSuccess() {
        mPageNum = 1;
        ToastUtil.show("清除成功");
        mPresenter.messageList(mToken, mUserId, mPageNum, mPageSize);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void warnUnreadEvent(WarnUnreadEvent event) {
        try {
            // Unread warnings reload page 1 only while the main activity shows the message tab,
            // and only once checkIsForeground passes.
            if (mPresenter != null && getActivity() != null && (getActivity() instanceof MainActivity) && ((MainActivity) getActivity()).mCurrentIndex.equals("message_fragment")) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("message===>warnUnreadEvent");
                        if (checkIsForeground()) {
                            mPageNum = 1;
                            getListMessage();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageUpdateItemEvent(MessageUpdateItemEvent event) {
        try {
            if (mPresenter != null && getActivity() != null && (getActivity() instanceof MainActivity)) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("message===>messageUpdateItemEvent");
                        mPageNum = 1;
                        getListMessage();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageNoticeNumJian(MessageNoticeNumJian event) {
        Logger.d("7Le通知数目减少==>" + event.unreadNum);
        try {
            if (systemNoticeBean != null && event.type == 1) {
                if (getActivity() instanceof MainActivity) {
                    if ((MainActivity) getActivity() != null) {
                        // Only type 1 events change the system notice. The total badge is reduced
                        // by the full event count, while the notice's own count is clamped at 0,
                        // e.g. 2 minus 5 gives 0.
                        mDataBean.setUnRead(mDataBean.getUnRead() - event.unreadNum);
                        mMessageListAdapter.unReadNum = mDataBean.getUnRead();
                        ((MainActivity) getActivity()).showUnreadNum(mDataBean.getUnRead());
                    }
                }

                // The notice's own unread count is clamped at 0 here, e.g. 2 minus 5 gives 0.
                systemNoticeBean.setUnreadNum(systemNoticeBean.getUnreadNum() - event.unreadNum < 0 ? 0 : systemNoticeBean.getUnreadNum() - event.unreadNum);
                refreshNoticeView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * This returns true when there is no activity, or when it is finishing or destroyed. Otherwise
     * it returns onFore. isDestroyed needs API 17.
     */
    private boolean checkIsForeground() {
        if (getActivity() == null)
            return true;
        if (getActivity() != null) {
            if (getActivity().isFinishing())
                return true;
            if (Build.VERSION.SDK_INT >= 17 && getActivity().isDestroyed())
                return true;
            return onFore;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void enterRoomFailEvent(EnterRoomFailEvent event) {
        try {
            if (mPresenter != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("message===>enterRoomFailEvent");

                        // Only events tagged with this fragment's TAG are handled. mObject carries
                        // the list index as text, and that row's play status is cleared so it
                        // redraws.
                        if (event.state.equals(TAG)) {
                            int index = Integer.parseInt(event.mObject.toString());
                            mMessageListBean.get(index).setPlayStatus(null);
                            mMessageListAdapter.notifyItemChanged(index);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        onFore = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        onFore = true;
        // Registration happens in onStart and is guarded, because onStart runs again after every
        // stop while unregistering only happens in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (mPresenter != null) {
                mMessageListAdapter.stopAnimation = false;
                // This rebinds the rows saved in onPause, then drops the saved list so they are
                // not rebound twice.
                if (tempListAnimation != null && tempListAnimation.size() > 0) {
                    for (int i = 0; i < tempListAnimation.size(); i++) {
                        mMessageListAdapter.notifyItemChanged(Integer.parseInt(tempListAnimation.get(i)));
                    }
                    tempListAnimation = new ArrayList<>();
                }
            }

            // Any open long-press popup from the adapter is dismissed when the page comes back.
            // Scrolling the list dismisses it as well.
            if (mMessageListAdapter != null && mMessageListAdapter.attachPopup != null && mMessageListAdapter.attachPopup.isShow()) {
                mMessageListAdapter.attachPopup.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, the adapter is told to stop animating. The positions of rows with running
        // animations are saved so that onResume can rebind them and restart the animation.
        try {
            if (mPresenter != null && mMessageListAdapter != null) {
                mMessageListAdapter.stopAnimation = true;
                if (mMessageListAdapter.listAnimationPos.size() > 0) {
                    tempListAnimation = new ArrayList<>();
                    tempListAnimation.addAll(mMessageListAdapter.listAnimationPos);
                    for (int i = 0; i < mMessageListAdapter.listAnimationPos.size(); i++) {
                        mMessageListAdapter.notifyItemChanged(Integer.parseInt(mMessageListAdapter.listAnimationPos.get(i)));
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getListMessage() {
        // Loading page 1 re-enables load-more before the request is sent.
        if (mPageNum == 1) {
            mRefreshLayout.setNoMoreData(false);//恢复上拉状态
        }
        mPresenter.messageList(mToken, mUserId, mPageNum, mPageSize);
    }

    public void showSearchPop(View view) {
        try {
            // The popup and its adapters are built once and reused. The item-click and dismiss
            // listeners below are set again on every show.
            if (popWindow == null) {
                popWindow = new PopupWindow(getActivity());
                popWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                View view1 = getLayoutInflater().inflate(R.layout.fragment_message_search, null);
                popWindow.setContentView(view1);
                popWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
                popWindow.setFocusable(true);
                searchEmpty = view1.findViewById(R.id.search_empty);
                tv_empty_text = view1.findViewById(R.id.tv_empty_text);
                et_search = view1.findViewById(R.id.et_search);
                et_search.requestFocus();
                rv_message = view1.findViewById(R.id.rv_message_search);
                ImageView iv_search = view1.findViewById(R.id.iv_search);
                rv_guoup = view1.findViewById(R.id.rv_guoup);
                tv_cancel = view1.findViewById(R.id.tv_cancel);
                searchFriendAdapter = new SearchFriendAdapter((AppCompatActivity) getActivity(),
                        datas);
                rv_message.setAdapter(searchFriendAdapter);
                mChatGroupUserListAdapter = new ChatGroupListAdapter((AppCompatActivity) getActivity()
                        , groupList);
                rv_guoup.setAdapter(mChatGroupUserListAdapter);

                et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // The keyboard search action and the search icon run the same trimmed,
                        // non-empty query.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            //隐藏软键盘
                            KeyboardUtils.hideSoftInput(et_search);
                            String s = et_search.getText().toString().trim();
                            if (!TextUtils.isEmpty(s)) {
                                searchData(s);
                            }
                            return true;
                        }
                        return false;
                    }
                });

                iv_search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //隐藏软键盘
                        KeyboardUtils.hideSoftInput(et_search);
                        String s = et_search.getText().toString().trim();
                        if (!TextUtils.isEmpty(s)) {
                            searchData(s);
                        }
                    }
                });
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popWindow.dismiss();
                        KeyboardUtil.hideSoftInput(getActivity());
                    }
                });
            }

            popWindow.showAsDropDown(view);
            // The keyboard is opened after a 200 ms delay, once the popup has been shown and the
            // search field can take focus.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtil.showSoftInput(et_search);
                }
            }, 200);


            searchFriendAdapter.setOnItemClickListener(new QuickListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, Object item) {
                    AddressBookBean.DataBean userInfo = searchFriendAdapter.datas.get(position);
                    // Rows without a user id, such as the section header, do nothing when tapped.
                    // The remark is used as the alias when one is set, otherwise the nickname.
                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        MessageListBean.DataBean.ChatListBean m = new MessageListBean.DataBean.ChatListBean();
                        m.setAlias(TextUtils.isEmpty(userInfo.getRemark()) ? userInfo.getNickName() :
                                userInfo.getRemark());
                        m.setSort(1);
                        m.setTargetId(Integer.parseInt(userInfo.getUserId()));
                        m.setThumbIconURL(userInfo.getThumbIconUrl());
                        m.setSex(userInfo.getSex());
                        ChatActivity.start(getActivity(), m);
                    }
                }
            });

            mChatGroupUserListAdapter.setOnItemClickListener(new QuickListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, Object item) {
                    GroupList groupList = mChatGroupUserListAdapter.datas.get(position);
                    // The group header row has groupId 0, so tapping it does nothing.
                    if (groupList.groupId != 0) {
                        MessageListBean.DataBean.ChatListBean messageEntity = new MessageListBean.DataBean.ChatListBean();
                        messageEntity.setGroupId(groupList.groupId);
                        messageEntity.setAlias(groupList.groupName);
                        messageEntity.setSort(2);
                        messageEntity.setThumbIconURL(groupList.groupIcon);
                        ChatGroupActivity.start(getActivity(), messageEntity);
                    }
                }
            });
            popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // On dismiss, the search text and both result lists are cleared, so the next
                    // time the popup opens it starts empty.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtil.hideSoftInput(getActivity());
                        }
                    }, 200);
                    et_search.setText("");
                    datas.clear();
                    searchEmpty.setVisibility(View.GONE);
                    rv_guoup.setVisibility(View.VISIBLE);
                    rv_message.setVisibility(View.VISIBLE);
                    searchFriendAdapter.notifyDataSetChanged();
                    groupList.clear();
                    mChatGroupUserListAdapter.notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void searchData(String nickName) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("nickName", nickName);
        HttpUtil.doPost("https://api.example/userApi/friend/roster", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            AddressBookBean bean = (AddressBookBean) JsonUtil.getBean(result, AddressBookBean.class);
                            AddressBookBean.FriendData d = bean.getData();
                            List<AddressBookBean.DataBean> data = new ArrayList<>();
                            // A header entry carrying the section letter is placed before the
                            // friend results. The group results get a header the same way.
                            if (d.friendList != null && bean.getData().friendList.size() > 0) {
                                AddressBookBean.DataBean tempDataBean = new AddressBookBean.DataBean();
                                tempDataBean.setLetter(getString(R.string.user_info_friend));
                                data.add(tempDataBean);
                                data.addAll(d.friendList);
                            }
                            searchFriendAdapter.setDatas(data);

                            List<GroupList> mGroupResponsBean = new ArrayList<>();
                            if (d.groupList != null && bean.getData().groupList.size() > 0) {
                                GroupList temp = new GroupList();
                                temp.remarkType = getString(R.string.chat_group);
                                mGroupResponsBean.add(temp);
                                mGroupResponsBean.addAll(d.groupList);
                            }
                            mChatGroupUserListAdapter.setDatas(mGroupResponsBean);

                            // When both result lists are empty, the "no data" view replaces the
                            // two lists.
                            if ((searchFriendAdapter.datas == null || searchFriendAdapter.datas.size() == 0) && (mChatGroupUserListAdapter.datas == null || mChatGroupUserListAdapter.datas.size() == 0)) {
                                searchEmpty.setVisibility(View.VISIBLE);
                                rv_guoup.setVisibility(View.GONE);
                                rv_message.setVisibility(View.GONE);
                                tv_empty_text.setText(getString(R.string.message_search_no_data));
                            } else {
                                searchEmpty.setVisibility(View.GONE);
                                rv_guoup.setVisibility(View.VISIBLE);
                                rv_message.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            @Override
            public void onFailure(String message) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }


}
