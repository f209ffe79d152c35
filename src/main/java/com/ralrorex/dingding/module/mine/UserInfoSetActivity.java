/*
 * Shows the chat and relationship settings for another user: report, block, pin to top,
 * do-not-disturb, clear history, remark and delete friend. The target user arrives as a serialized
 * PersonCenterBean extra, and the signed-in user's token and id are read from shared preferences
 * in initData. Each onStart asks the presenter for the target's details; the presenter reports
 * back through the UserInfoSetContract.View callbacks, which fill the views and, for friends,
 * fetch the chat settings. Changes other screens must notice go out as EventBus events, and
 * leaving through back returns the display name as the activity result.
 */
package com.ralrorex.dingding.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseActivity;
import com.ralrorex.dingding.custom_view.LevelView;
import com.ralrorex.dingding.dialog.ConfirmDialog;
import com.ralrorex.dingding.dialog.ConfirmNoTitleDialog;
import com.ralrorex.dingding.event.ClearChatHistoryEvent;
import com.ralrorex.dingding.event.MessageUpdateItemEvent;
import com.ralrorex.dingding.event.UpdateUserDataEvent;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.module.mine.contract.UserInfoSetContract;
import com.ralrorex.dingding.module.mine.presenter.UserInfoSetPresenter;
import com.ralrorex.dingding.network.bean.BlockShieldWriteBean;
import com.ralrorex.dingding.network.bean.ChatClearWriteBean;
import com.ralrorex.dingding.network.bean.DeleteFriendWriteBean;
import com.ralrorex.dingding.network.bean.GetChatSetBean;
import com.ralrorex.dingding.network.bean.GetChatSetWriteBean;
import com.ralrorex.dingding.network.bean.PersonCenterBean;
import com.ralrorex.dingding.network.bean.StrangerBean;
import com.ralrorex.dingding.network.bean.UnBlockWriteBean;
import com.ralrorex.dingding.utils.SharedPreferenceUtils;
import com.jaeger.library.StatusBarUtil;
import com.ralrorex.dingding.utils.StringUtils;
import com.module.tools.util.StringUtil;
import com.module.tools.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class UserInfoSetActivity extends BaseActivity implements UserInfoSetContract.View {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.iv_sex)
    ImageView mIvSex;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_black)
    ImageView mIvBlack;
    @BindView(R.id.iv_message_top)
    ImageView mIvMessageTop;
    @BindView(R.id.iv_message_no_disturbing)
    ImageView mIvMessageNoDisturbing;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.rl_report)
    RelativeLayout mRlReport;
    @BindView(R.id.rl_black)
    RelativeLayout mRlBlack;
    @BindView(R.id.rl_message_top)
    RelativeLayout mRlMessageTop;
    @BindView(R.id.rl_message_no_disturbing)
    RelativeLayout mRlMessageNoDisturbing;
    @BindView(R.id.rl_clear_chat)
    RelativeLayout mRlClearChat;
    @BindView(R.id.rl_remark)
    RelativeLayout mRlRemark;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.rl_user)
    RelativeLayout rl_user;
    @BindView(R.id.level_view)
    LevelView level_view;


    /**
     * Intent extra key under which both start methods store the PersonCenterBean and
     * initPresenter/initData read it back.
     */
    private static final String KEY_USER_CENTER_BEAN = "user_center_bean";
    private UserInfoSetPresenter mPresenter;
    private PersonCenterBean mPersonCenterBean;
    /**
     * Login token from shared preferences, sent with every presenter request made by this screen.
     */
    private String mToken;
    /**
     * Signed-in user's id as a string; call sites that need an int parse it with Integer.valueOf,
     * so a non-numeric stored value throws there.
     */
    private String mUserId;
    /**
     * Block flag from the server: 1 means blocked, 0 means not. It is set both by
     * getChatSetSuccess and by successPersionStrang.
     */
    private int mFlagBlack;
    /**
     * Pin-to-top flag as last reported by getChatSetSuccess: 1 pinned, 0 not. The click handler
     * sends its opposite as the new value.
     */
    private int mFlagTop;
    /**
     * Do-not-disturb flag as last reported by getChatSetSuccess: 1 on, 0 off.
     */
    private int mNotDisturb;
    /**
     * True only when successPersionStrang saw isFriend == 1. It decides which rows are shown and
     * whether chat settings are re-fetched after a change.
     */
    private boolean mIsFriend;

    /**
     * Only request code that onActivityResult acts on.
     */
    private static final int UPDATENAME_REQUEST_CODE = 0x0001;
    /**
     * Chat type handed to the presenter's constructor and copied into the clear-history request.
     */
    int sort = 1; //聊天类型

    /**
     * Starts this screen for a result, so the caller later receives the "nickName" extra that
     * onBackPressed sets.
     */
    public static void start(Activity activity, PersonCenterBean userCenterBean,int requestCode) {
        Intent intent = new Intent(activity, UserInfoSetActivity.class);
        intent.putExtra(KEY_USER_CENTER_BEAN, userCenterBean);
        activity.startActivityForResult(intent,requestCode);
    }

    /**
     * Starts this screen without a result; the activity still calls setResult in onBackPressed.
     */
    public static void start(Activity activity, PersonCenterBean userCenterBean) {
        Intent intent = new Intent(activity, UserInfoSetActivity.class);
        intent.putExtra(KEY_USER_CENTER_BEAN, userCenterBean);
        activity.startActivity(intent);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_user_info_set;
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);

    }

    @Override
    public void initPresenter() {
        // Reads the extra here as well as in initData, so the bean is set whichever of the two
        // runs first.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mPersonCenterBean = (PersonCenterBean) getIntent().getExtras().getSerializable(KEY_USER_CENTER_BEAN);
        }
        mPresenter = new UserInfoSetPresenter(this,sort);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent() != null && getIntent().getExtras() != null) {
            mPersonCenterBean = (PersonCenterBean) getIntent().getExtras().getSerializable(KEY_USER_CENTER_BEAN);
        }
        // Both values come from shared preferences under fixed keys.
        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");

        if(mPersonCenterBean!=null){
            // Name, sex icon and nickname style are applied only when an icon URL is present. With
            // an empty URL the header stays blank until successPersionDel or successPersionStrang
            // fills it.
            if (!TextUtils.isEmpty(mPersonCenterBean.getIconUrl())) {
                ImageLoad.loadImageCircle(getActivity(), mPersonCenterBean.getIconUrl(), mIvIcon);
                mTvName.setText(mPersonCenterBean.getNickName());
                StringUtil.setNickNameStyle(mTvName, mPersonCenterBean.getVip());
                // Sex value 1 picks the male icon, and any other value, including 0, picks the
                // female icon.
                if (mPersonCenterBean.getSex() == 1) {
                    mIvSex.setBackgroundResource(R.mipmap.ic_sex_man);
                } else {
                    mIvSex.setBackgroundResource(R.mipmap.ic_sex_woman);
                }
            }
        }else {
            // Without a bean there is no target user, so the screen closes at once.
            ToastUtil.show(getString(R.string.no_date));
            finish();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, including returns from report, remark or profile screens, so the
        // details are re-requested each time the screen becomes visible.
        if (mPresenter != null) {
            mPresenter.getPersonString(mPersonCenterBean.getUserId());
        }

    }

    @OnClick({R.id.iv_back, R.id.rl_report, R.id.iv_black, R.id.iv_message_top, R.id.iv_message_no_disturbing
            , R.id.tv_delete, R.id.rl_clear_chat, R.id.rl_remark, R.id.rl_user})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                //多次快速点击只响应第一次
                if (StringUtils.isNotFastClick()) {
                    onBackPressed();
                }
                break;
            case R.id.rl_report:
            { //举报
                //多次快速点击只响应第一次
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                ReportActivity.start(mActivity, String.valueOf(mPersonCenterBean.getUserId()));
            }
                break;
            case R.id.iv_black://拉黑

            {
                //多次快速点击只响应第一次
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                // A selected block icon means the user is already blocked. Unselected asks for
                // confirmation before blocking, while selected unblocks immediately without a
                // dialog.
                if (!mIvBlack.isSelected()) {
                    //黑名单确认弹框
                    ConfirmDialog confirmDialog = new ConfirmDialog(this);
                    confirmDialog.show(R.id.dialog_user,getString(R.string.black_in_confirm),
                            getString(R.string.black_in_confirm_intro),getString(R.string.cancel),getString(R.string.ok),null);
                    confirmDialog.setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                        @Override
                        public void ok(int type, Object data) {
                            //黑名单
                            BlockShieldWriteBean blockShieldWriteBean = new BlockShieldWriteBean();
                            blockShieldWriteBean.setUserId(mUserId);
                            blockShieldWriteBean.setToUserId(String.valueOf(mPersonCenterBean.getUserId()));
                            // Rating 0 is sent for both block and unblock.
                            blockShieldWriteBean.setRating(0);
                            mPresenter.blockOrShield(mToken, blockShieldWriteBean);
                        }

                        @Override
                        public void cancel(int type, Object data) {

                        }
                    });

                } else {
                    //取消黑名单

                    UnBlockWriteBean unBlockWriteBean = new UnBlockWriteBean();
                    unBlockWriteBean.setUserId(mUserId);
                    unBlockWriteBean.setToUserId(String.valueOf(mPersonCenterBean.getUserId()));
                    unBlockWriteBean.setRating(0);
                    mPresenter.unBlock(mToken, unBlockWriteBean);
                }
            }
                break;
            case R.id.iv_message_top:
            {
                //多次快速点击只响应第一次
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                // Only the pin value is flipped, for example mFlagTop 1 sends 0 and 0 sends 1;
                // do-not-disturb is resent unchanged from mNotDisturb. The stored flags change
                // only when getChatSet reports back, which updateChatSetSuccess requests for
                // friends.
                mPresenter.updateChatSet(mToken, Integer.valueOf(mUserId), mPersonCenterBean.getUserId()
                        , mFlagTop == 1 ? 0 : 1, 0, mNotDisturb, 0,1);
            // The icon is flipped right away without waiting for the server. If the update fails,
            // the icon keeps the flipped state until the next getChatSetSuccess.
            mIvMessageTop.setSelected(!mIvMessageTop.isSelected());
            }
                break;
            case R.id.iv_message_no_disturbing:
            {
                //多次快速点击只响应第一次
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                // Mirror of the pin case: mFlagTop is resent as is and only the do-not-disturb
                // value is inverted.
                mPresenter.updateChatSet(mToken, Integer.valueOf(mUserId), mPersonCenterBean.getUserId()
                        , mFlagTop, 0, mNotDisturb == 1 ? 0 : 1, 0,1);
                mIvMessageNoDisturbing.setSelected(!mIvMessageNoDisturbing.isSelected());
            }
                break;
            case R.id.tv_delete:
            {
                //多次快速点击只响应第一次
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                // After onDestroyActivity clears the presenter, a tap here does nothing.
                if(mPresenter==null){
                    return;
                }
                // The dialog show call passes only the message text, with null for its remaining
                // string arguments.
                ConfirmNoTitleDialog confirmDialog = new ConfirmNoTitleDialog(mActivity);
                confirmDialog.show(R.id.tv_delete,getString(R.string.black_delete_intro),null,null,null);
                confirmDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                    @Override
                    public void ok(int type, Object data) {
                        // The loading indicator is hidden by deleteFriendSuccess or
                        // deleteFriendFail.
                        showLoading(getString(R.string.black_delete_ing));
                        DeleteFriendWriteBean deleteFriendWriteBean = new DeleteFriendWriteBean();
                        deleteFriendWriteBean.setUserId(Integer.valueOf(mUserId));
                        deleteFriendWriteBean.setFriendId(mPersonCenterBean.getUserId());
                        mPresenter.deleteFriend(mToken, deleteFriendWriteBean);
                    }

                    @Override
                    public void cancel(int type, Object data) {

                    }
                });
            }
                break;
            case R.id.rl_clear_chat:
            {
                //多次快速点击只响应第一次
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                // No dialog is shown when the presenter is already cleared.
                if (mPresenter != null) {
                    ConfirmNoTitleDialog confirmDialog = new ConfirmNoTitleDialog(mActivity);
                    confirmDialog.show(R.id.rl_clear_chat, getString(R.string.black_in_confirm_history),null,null,null);
                    confirmDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                        @Override
                        public void ok(int type, Object data) {
                            showLoading(getString(R.string.black_clear_ing));
                            //清空聊天
                            ChatClearWriteBean chatClearWriteBean = new ChatClearWriteBean();
                            // Uses the same chat type given to the presenter, with this user as
                            // the owner and the viewed user as the target.
                            chatClearWriteBean.setSort(sort);
                            chatClearWriteBean.setTargetId(mPersonCenterBean.getUserId());
                            chatClearWriteBean.setUserId(Integer.valueOf(mUserId));
                            mPresenter.chatClear(mToken, chatClearWriteBean);
                        }

                        @Override
                        public void cancel(int type, Object data) {

                        }
                    });
                }
            }
                break;
            case R.id.rl_remark://备注

            { //多次快速点击只响应第一次
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                // Opens the remark editor for the target user id. A new remark comes back through
                // onActivityResult when the request code is UPDATENAME_REQUEST_CODE.
                UserNicknameModifyActivity.start(mActivity, String.valueOf(mPersonCenterBean.getUserId()), true,1);
            }
                break;
            case R.id.rl_user://个人主页

            { //多次快速点击只响应第一次
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                // Converts the numeric user id to a string by concatenating it with an empty
                // string.
                UserInfoActivity.start(mActivity, mPersonCenterBean.getUserId()+"");

            }
                break;
            default:

                break;
        }
    }



    /**
     * 获取设置页面数据-成功
     *
     * @param getChatSetBean
     */
    @Override
    public void getChatSetSuccess(GetChatSetBean getChatSetBean) {

        // Any exception while applying the settings is printed and ignored, leaving the views as
        // they were.
        try {
            mFlagBlack = getChatSetBean.getFlagBlack();//拉黑 1 拉黑 0 没拉
            mFlagTop = getChatSetBean.getFlagTop();//聊天置顶 0 没设置  1 置顶
            mNotDisturb = getChatSetBean.getNotDisturb();//消息免打扰 0 没设置 1设置免打扰

            //设置状态
            if (mFlagTop == 1) {
                mIvMessageTop.setSelected(true);
            } else {
                mIvMessageTop.setSelected(false);
            }
            if (mNotDisturb == 1) {
                mIvMessageNoDisturbing.setSelected(true);
            } else {
                mIvMessageNoDisturbing.setSelected(false);
            }
            if (mFlagBlack == 1) {
                mIvBlack.setSelected(true);
            } else {
                mIvBlack.setSelected(false);
            }
            // An empty or null remark clears the remark text rather than keeping an old value.
            tv_remark.setText(TextUtils.isEmpty(getChatSetBean.getRemark())?"" :getChatSetBean.getRemark());
        }catch (Exception e){
            e.printStackTrace();

        }

    }

    /**
     * 获取设置页面数据-失败
     *
     * @param message
     */
    @Override
    public void getChatSetFail(String message) {
        // Hides the loading indicator even though this screen does not show one before fetching
        // settings.
        hideLoading();

        showToast(message);

    }

    /**
     * 聊天记录清空-成功
     */
    @Override
    public void chatClearSuccess() {
        hideLoading();
        showToast("清空成功");
        // Lets other screens drop their cached messages for this chat.
        EventBus.getDefault().post(new ClearChatHistoryEvent());

    }

    /**
     * 聊天记录清空-失败
     *
     * @param message
     */
    @Override
    public void chatClearFail(String message) {
        hideLoading();

        showToast(message);

    }

    /**
     * 删除好友-成功
     */
    @Override
    public void deleteFriendSuccess() {
        hideLoading();

        // After a delete, posts both the history-cleared and user-data-changed events before
        // closing, so lists elsewhere can refresh.
        EventBus.getDefault().post(new ClearChatHistoryEvent());
        EventBus.getDefault().post(new UpdateUserDataEvent());
        finish();
    }

    /**
     * 删除好友-失败
     *
     * @param message
     */
    @Override
    public void deleteFriendFail(String message) {
        hideLoading();

        showToast(message);
    }

    /**
     * 拉黑/屏蔽-成功
     */
    @Override
    public void blockOrShieldSuccess() {
        hideLoading();

        // Marks the icon blocked right after success. For friends, a settings fetch follows and
        // overwrites the flags with the server's values.
        if(mIvBlack!=null)
            mIvBlack.setSelected(true);
        GetChatSetWriteBean getChatSetWriteBean = new GetChatSetWriteBean();
        getChatSetWriteBean.setUserId(Integer.valueOf(mUserId));
        getChatSetWriteBean.setTargetId(mPersonCenterBean.getUserId());
        // Non-friends skip the re-fetch, so their stored mFlagBlack keeps the value from
        // successPersionStrang.
        if (mIsFriend) {
            mPresenter.getChatSet(mToken, getChatSetWriteBean);
        }
    }

    /**
     * 拉黑/屏蔽-失败
     *
     * @param message
     */
    @Override
    public void blockOrShieldFail(String message) {
        hideLoading();

        showToast(message);
    }

    /**
     * 取消 拉黑-成功
     */
    @Override
    public void unBlockSuccess() {
        hideLoading();

        // Same pattern as blockOrShieldSuccess, clearing the selected state instead.
        if(mIvBlack!=null)
            mIvBlack.setSelected(false);
        GetChatSetWriteBean getChatSetWriteBean = new GetChatSetWriteBean();
        getChatSetWriteBean.setUserId(Integer.valueOf(mUserId));
        getChatSetWriteBean.setTargetId(mPersonCenterBean.getUserId());
        if (mIsFriend) {
            mPresenter.getChatSet(mToken, getChatSetWriteBean);
        }

    }

    /**
     * 取消 拉黑-失败
     *
     * @param message
     */
    @Override
    public void unBlockFail(String message) {
        hideLoading();

        showToast(message);
    }

    @Override
    public void updateChatSetSuccess() {
        hideLoading();

        // Re-reads settings so mFlagTop and mNotDisturb match the server before the next toggle
        // builds its request.
        GetChatSetWriteBean getChatSetWriteBean = new GetChatSetWriteBean();
        getChatSetWriteBean.setUserId(Integer.valueOf(mUserId));
        getChatSetWriteBean.setTargetId(mPersonCenterBean.getUserId());
        if (mIsFriend) {
            mPresenter.getChatSet(mToken, getChatSetWriteBean);
        }
    }

    @Override
    public void updateChatSetFail(String message) {
        hideLoading();
        showToast(message);
    }

    @Override
    public void successPersionDel(PersonCenterBean perTemp) {
        // Replaces the bean with the presenter's copy. A null copy closes the screen in the same
        // way initData does.
        mPersonCenterBean = perTemp;
        if(mPersonCenterBean!=null){
            // As in initData, the header, including the level view, is updated only when an icon
            // URL is present.
            if (!TextUtils.isEmpty(mPersonCenterBean.getIconUrl())) {
                ImageLoad.loadImageCircle(getActivity(), mPersonCenterBean.getIconUrl(), mIvIcon);
                mTvName.setText(mPersonCenterBean.getNickName());
                if (mPersonCenterBean.getSex() == 1) {
                    mIvSex.setBackgroundResource(R.mipmap.ic_sex_man);
                } else {
                    mIvSex.setBackgroundResource(R.mipmap.ic_sex_woman);
                }
                level_view.setLevelView(mPersonCenterBean.getLevel());
            }

            // Requests the person details again for the refreshed user id.
            mPresenter.getPersonString(mPersonCenterBean.getUserId());

        }else {
            ToastUtil.show(getString(R.string.no_data));
            finish();
        }


    }

    @Override
    public void successPersionStrang(StrangerBean strTemp) {
        try{
        // isFriend == 1 marks a friend; any other value is treated as a stranger.
        mIsFriend = strTemp.getIsFriend() == 1;//1是朋友

        // Remark, pin, do-not-disturb and clear-history rows are shown only for friends. Block and
        // report are always made visible.
        mRlRemark.setVisibility(mIsFriend ? View.VISIBLE : View.GONE);
        mRlMessageTop.setVisibility(mIsFriend ? View.VISIBLE : View.GONE);
        mRlMessageNoDisturbing.setVisibility(mIsFriend ? View.VISIBLE : View.GONE);
        mRlClearChat.setVisibility(mIsFriend ? View.VISIBLE : View.GONE);
        mRlBlack.setVisibility(View.VISIBLE);
        mRlReport.setVisibility(View.VISIBLE);
        level_view.setLevelView(strTemp.getLevel());

        mFlagBlack = strTemp.getIsPullBlack();//拉黑 1 拉黑 0 没拉
        if (mFlagBlack == 1) {
            mIvBlack.setSelected(true);
        } else {
            mIvBlack.setSelected(false);
        }
        // Header fields are overwritten only when the reply carries a non-empty nickname.
        if (!TextUtils.isEmpty(strTemp.getNickName())) {
            mTvName.setText(strTemp.getNickName());
            ImageLoad.loadImageCircle(getActivity(), strTemp.getIconUrl(), mIvIcon);
            if (strTemp.getSex() == 1) {
                mIvSex.setBackgroundResource(R.mipmap.ic_sex_man);
            } else {
                mIvSex.setBackgroundResource(R.mipmap.ic_sex_woman);
            }
        }
        GetChatSetWriteBean getChatSetWriteBean = new GetChatSetWriteBean();
        getChatSetWriteBean.setUserId(Integer.valueOf(mUserId));
        getChatSetWriteBean.setTargetId(mPersonCenterBean.getUserId());
        // Chat settings are fetched for friends, and also when the reply's user id is 0.
        if (mIsFriend || strTemp.getUserId() == 0) {
            mPresenter.getChatSet(mToken, getChatSetWriteBean);
        }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroyActivity() {
        // Clearing the presenter makes the null checks in onStart, delete and clear-history skip
        // their work afterwards. The other click paths call it without checking.
        mPresenter = null;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result with a non-empty "nickname" extra updates the remark. A cancelled or
        // empty result leaves the old text.
        if(requestCode==UPDATENAME_REQUEST_CODE){
            if(resultCode==RESULT_OK){
                String nickname=data.getStringExtra("nickname");
                if(!TextUtils.isEmpty(nickname)){
                    tv_remark.setText(nickname);
                    // Notifies the user data and message list screens that the display name
                    // changed.
                    EventBus.getDefault().post(new UpdateUserDataEvent());
                    EventBus.getDefault().post(new MessageUpdateItemEvent());
                }
            }
        }

    }

    @Override
    public void onBackPressed() {
        Intent intent=new Intent();
        // Returns the remark when one is set and otherwise the displayed nickname, under the key
        // "nickName". The result is always RESULT_OK, whether or not anything changed.
        String nickName=tv_remark.getText().toString();
        intent.putExtra("nickName",TextUtils.isEmpty(nickName)?mTvName.getText().toString():nickName);
        setResult(RESULT_OK,intent);
        finish();
    }
}
