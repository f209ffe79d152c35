/*
 * Runs the account security screen. On each onStart the presenter loads the bind list, and
 * bindListSuccess copies its flags into the mIsBind*, isSetPassword and isSetRedPassword fields
 * and row texts, which then decide what each row click does. A row that is already bound only
 * shows a toast. An unbound WeChat row sends an OAuth request whose result returns as a
 * WechatEvent. An unbound QQ row goes through the Tencent login and user-info listeners. The
 * presenter's getWeChatInfo callbacks are a further route, and every bind route ends in
 * mPresenter.accountBind, whose success reloads the bind list so the rows refresh.
 */
package com.ralrorex.dingding.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseActivity;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.event.WechatEvent;
import com.ralrorex.dingding.module.auth.AuthActivity;
import com.ralrorex.dingding.module.login.LoginPwdSetActivity;
import com.ralrorex.dingding.module.login.LoginPwdUpdateActivity;
import com.ralrorex.dingding.module.mine.contract.AccountSafeContract;
import com.ralrorex.dingding.module.mine.presenter.AccountSafePresenter;
import com.ralrorex.dingding.module.teenager.TeenagersActivity;
import com.ralrorex.dingding.network.bean.AccountBindWriteBean;
import com.ralrorex.dingding.network.bean.BindListBean;
import com.ralrorex.dingding.network.bean.VerifyCodeLoginBean;
import com.ralrorex.dingding.network.bean.WeChatInfoBean;
import com.ralrorex.dingding.network.bean.WeChatUserBean;
import com.ralrorex.dingding.utils.SharedPreferenceUtils;
import com.jaeger.library.StatusBarUtil;
import com.ralrorex.dingding.utils.StringUtils;
import com.ralrorex.dingding.wxapi.WXManager;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the contract's View callbacks, which the presenter calls with the results of
 * bindList, accountBind and the WeChat info requests; most failure callbacks hide the loading
 * state and toast the message.
 */
public class AccountSafeActivity extends BaseActivity implements AccountSafeContract.View {

    /**
     * 账号安全
     */
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_we_chat)
    TextView mTvWeChat;
    @BindView(R.id.tv_qq)
    TextView mTvQq;
    @BindView(R.id.tv_identity)
    TextView mTvIdentity;

    @BindView(R.id.tv_set_pwd)
    TextView tv_set_pwd;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_set_pwd_red)
    TextView tv_set_pwd_red;

    private AccountSafePresenter mPresenter;
    private String mToken, mUserId;
    /**
     * Each flag is 1 when the server reports the item bound or verified; any other value,
     * including the default 0 before the first response, is treated as not bound by onClick.
     */
    private int mIsBindPhone, mIsBindWeChat, mIsBindQQ, mIsAuthentication;
    /**
     * Created anew on each QQ tap in qqLogin; BaseUiListener reads it to store the returned token
     * and openid.
     */
    private Tencent mTencent;

    /**
     * Kept as a field so onActivityResult can pass the QQ login result to the same listener
     * instance that qqLogin registered.
     */
    private BaseUiListener mBaseUiListener;
    /**
     * Sent with the WeChat OAuth request and compared in wechatLogin, so only events carrying this
     * exact state start a bind on this screen.
     */
    static final String reqState = "wechat_sdk_sevenle_account";

    /**
     * 1 means a login password exists, so the rl_pwd row opens the update screen; otherwise it
     * opens the set screen. Written only by bindListSuccess, and only when a phone is bound.
     */
    int isSetPassword = 0;
    /**
     * Same rule for the rl_pwd_red row, filled from getIsBindOpCode in bindListSuccess.
     */
    int isSetRedPassword = 0;
    @BindView(R.id.rl_pwd)
    RelativeLayout rl_pwd;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AccountSafeActivity.class));
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_account_safe;
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initPresenter() {
        mPresenter = new AccountSafePresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Guarded because onStart registers too; greenrobot EventBus throws if the same subscriber
        // is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Read once here and reused by every later bindList and accountBind call on this screen.
        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");

        tv_title.setText(getString(R.string.account_safe_title));
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every onStart, so coming back from the phone, auth or password screens reloads
        // the flags and texts. mPresenter is null only after onDestroyActivity.
        if (mPresenter != null) {
            mPresenter.bindList(mToken, mUserId);
        }

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * 账号安全
     *
     * @param view
     */
    @OnClick({R.id.iv_back, R.id.rl_phone, R.id.rl_we_chat, R.id.rl_qq, R.id.rl_real_identity,
            R.id.rl_teenager, R.id.rl_cancel_account, R.id.rl_pwd_red, R.id.rl_pwd})
    public void onClick(View view) {
        // Before the first bindListSuccess all flags are 0, so each bind row behaves as unbound
        // until the response arrives.
        switch (view.getId()) {
            case R.id.iv_back:
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
                break;
            case R.id.rl_phone:
                if (mIsBindPhone == 1) {
                    showToast(getString(R.string.account_bind_has));
                } else {
                    if (StringUtils.isNotFastClick()) {
                        PhoneNumberBindActivity.start(mActivity);
                    }
                }
                break;
            case R.id.rl_we_chat:
                if (mIsBindWeChat == 1) {
                    showToast(getString(R.string.account_bind_has));
                } else {
                    if (StringUtils.isNotFastClick()) {
                        // 微信登录
                        if (!WXManager.isWXAppInstalled()) {
                            ToastUtil.show(getString(R.string.wechat_not_yet));
                            return;
                        }
                        WXManager.sendOauthRequest(reqState);
                    }
                }
                break;
            case R.id.rl_qq:
                if (mIsBindQQ == 1) {
                    showToast(getString(R.string.account_bind_has));
                } else {
                    if (StringUtils.isNotFastClick()) {//qq登录
                        qqLogin();
                    }
                }
                break;
            case R.id.rl_real_identity:
                if (mIsAuthentication == 1) {
                    showToast(getString(R.string.account_auth_has));
                } else {
                    if (StringUtils.isNotFastClick()) {
                        //新认证
                        AuthActivity.start(mActivity);
                    }
                }
                break;
            case R.id.rl_teenager:
                if (StringUtils.isNotFastClick()) {
                    //未成年人模式
                    TeenagersActivity.start(mActivity);
                }
                break;
            case R.id.rl_cancel_account://注销账号
                if (StringUtils.isNotFastClick()) {
                    LogoutAccountIntroActivity.start(mActivity);
                }
                break;

            case R.id.rl_pwd://设置密码
                if (StringUtils.isNotFastClick()) {
                    // For example, a bound phone with isSetPassword 1 opens the update screen with
                    // the text bindListSuccess put into mTvPhone; any other value opens the set
                    // screen.
                    if (isSetPassword == 1) {//修改密码

                        LoginPwdUpdateActivity.start(this, mTvPhone.getText().toString());
                    } else {
                        // Builds the set request from UserCache.userId and the token read again
                        // through SharedPreferenceUtil, not from mToken and mUserId.
                        VerifyCodeLoginBean verifyCodeLoginBean = new VerifyCodeLoginBean();
                        verifyCodeLoginBean.setUserId(UserCache.userId + "");
                        verifyCodeLoginBean.setToken(SharedPreferenceUtil.getString("login_token"));

                        LoginPwdSetActivity.start(this, verifyCodeLoginBean, null, 3
                                , null);
                    }

                }

                break;
            case R.id.rl_pwd_red://设置密码
                if (StringUtils.isNotFastClick()) {
                    // Differs from the rl_pwd branch only in the flag checked and the trailing 1
                    // passed to both target screens.
                    if (isSetRedPassword == 1) {//修改密码

                        LoginPwdUpdateActivity.start(this, mTvPhone.getText().toString(), 1);
                    } else {
                        VerifyCodeLoginBean verifyCodeLoginBean = new VerifyCodeLoginBean();
                        verifyCodeLoginBean.setUserId(UserCache.userId + "");
                        verifyCodeLoginBean.setToken(SharedPreferenceUtil.getString("login_token"));

                        LoginPwdSetActivity.start(this, verifyCodeLoginBean, null, 3
                                , null, 1);
                    }

                }

                break;

            default:
                break;
        }
    }

    public void qqLogin() {
        // A new listener and Tencent instance replace the previous ones on every tap; the result
        // returns through onActivityResult to this listener.
        mBaseUiListener = new BaseUiListener();
        //all表示获取所有权限
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mActivity, "com.ralrorex.dingding.provider");
        //qq登录
        mTencent.login(AccountSafeActivity.this, "all", mBaseUiListener);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Called before the base class so the Tencent SDK can route the QQ login result to the
        // listener set by the latest qqLogin.
        Tencent.onActivityResultData(requestCode, resultCode, data, mBaseUiListener);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void bindListSuccess(BindListBean bean) {
        // Any exception is caught and only printed, so fields and texts set before the failing
        // line keep their new values and the rest keep their old ones.
        try {
            hideLoading();
            // 绑定手机号
            mIsBindPhone = bean.getIsBindPhone();
            // The password row is made visible only when a phone is bound and never hidden here,
            // so once shown it stays visible for this activity.
            if (mIsBindPhone == 1) {
                mTvPhone.setText(StringUtils.hidePartNumber(bean.getPhone()));

                rl_pwd.setVisibility(View.VISIBLE);
                isSetPassword = bean.getIsSetPassword();
                if (isSetPassword == 1) {
                    tv_set_pwd.setText("修改密码");
                } else {
                    tv_set_pwd.setText("设置密码");

                }
            } else {
                mTvPhone.setText(getString(R.string.account_bind_go));
            }
            // 绑定微信
            mIsBindWeChat = bean.getIsBindWeChat();
            if (mIsBindWeChat == 1) {
                mTvWeChat.setText(getString(R.string.account_bind_has));
                // The selected state marks the WeChat text as bound; it is reset to false so a
                // later unbound response clears it.
                mTvWeChat.setSelected(true);
            } else {
                mTvWeChat.setText(getString(R.string.account_bind_go));
                mTvWeChat.setSelected(false);
            }
            // 绑定QQ
            mIsBindQQ = bean.getIsBindQQ();
            if (mIsBindQQ == 1) {
                mTvQq.setText(getString(R.string.account_bind_has));
                mTvQq.setSelected(true);
            } else {
                mTvQq.setText(getString(R.string.account_bind_go));
                mTvQq.setSelected(false);
            }
            // 是否认证
            mIsAuthentication = bean.getIsAuthentication();
            if (mIsAuthentication == 1) {
                mTvIdentity.setText(getString(R.string.account_auth_has));
            } else {
                mTvIdentity.setText(getString(R.string.dialog_verify));
            }

            // Unlike the login password row, this flag and text are updated whether or not a phone
            // is bound.
            isSetRedPassword = bean.getIsBindOpCode();
            if (isSetRedPassword == 1) {
                tv_set_pwd_red.setText("修改红包密码");
            } else {
                tv_set_pwd_red.setText("设置红包密码");

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindListFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    /**
     * Leaves the loading state to the bindList callbacks: bindListSuccess and bindListFail both
     * hide it after the reload.
     */
    @Override
    public void accountBindSuccess() {
        if (mPresenter != null) {
            mPresenter.bindList(mToken, mUserId);
        }
    }

    @Override
    public void accountBindFail(String msg) {
        hideLoading();
        showToast(msg);
    }


    @Override
    public void getWeChatInfoSuccess(WeChatInfoBean bean) {
        // Continues only when both access token and openid are non-empty; otherwise nothing is
        // sent and the loading state is left unchanged.
        if (mPresenter != null && !TextUtils.isEmpty(bean.getAccess_token()) && !TextUtils.isEmpty(bean.getOpenid())) {
            mPresenter.getWeChatUserInfo(bean.getAccess_token(), bean.getOpenid());
        }
    }

    @Override
    public void getWeChatInfoFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void getWeChatUserInfoSuccess(WeChatUserBean bean) {
        try {
            hideLoading();
            // Type 1 is the value both WeChat paths send, while the QQ path sends type 2 with no
            // unionid.
            if (!TextUtils.isEmpty(bean.getOpenid()) && !TextUtils.isEmpty(bean.getUnionid())) {
                AccountBindWriteBean writeBean = new AccountBindWriteBean();
                writeBean.setUserId(mUserId);
                writeBean.setType(1);
                writeBean.setOpenId(bean.getOpenid());
                writeBean.setUnionId(bean.getUnionid());
                showLoading(getString(R.string.account_bind_ing) + "...");
                mPresenter.accountBind(mToken, writeBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void getWeChatUserInfoFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void onDestroyActivity() {
        // Clearing mPresenter makes the null checks in onStart, accountBindSuccess,
        // getWeChatInfoSuccess and the QQ user-info callback skip their calls afterwards.
        mPresenter = null;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wechatLogin(WechatEvent event) {
        try {
            // Events with a different reqState are ignored. Both openid and unionid must be
            // non-empty before the bind is sent; a null reqState or user info throws inside the
            // try and is only printed.
            if (event.reqState.equals(reqState)) {
                if (!TextUtils.isEmpty(event.mWXUserInfo.openid) && !TextUtils.isEmpty(event.mWXUserInfo.unionid)) {
                    AccountBindWriteBean writeBean = new AccountBindWriteBean();
                    writeBean.setUserId(mUserId);
                    writeBean.setType(1);
                    writeBean.setOpenId(event.mWXUserInfo.openid);
                    writeBean.setUnionId(event.mWXUserInfo.unionid);
                    showLoading(getString(R.string.account_bind_ing) + "...");
                    mPresenter.accountBind(mToken, writeBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the QQ login result: stores the returned token and openid on mTencent, requests the
     * QQ user info with them, and when that arrives sends a type 2 bind with the openid.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            // A missing key makes getString throw a JSONException, caught below, so no user-info
            // request and no bind follow.
            JSONObject object = (JSONObject) response;
            try {
                String openID = object.getString("openid");//openid
                String access_token = object.getString("access_token");//token
                String expires_in = object.getString("expires_in");//超时时间
                mTencent.setAccessToken(access_token, expires_in);//token
                mTencent.getQQToken().setOpenId(openID);
                mTencent.getQQToken().setAccessToken(access_token, expires_in);
                UserInfo info = new UserInfo(mActivity, mTencent.getQQToken());
                info.getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(Object response) {
                        JSONObject object = (JSONObject) response;
                        try {
                            String nickname = object.getString("nickname");// 用户昵称
                            String headimgurl = object.getString("figureurl_2");
                            String headimgurlQQ = object.getString("figureurl_qq_2");
                            String sex = object.getString("gender");
                            String year = object.getString("year");
                            // Reads the user-info fields first, so a missing key stops the bind;
                            // the bind itself runs only while mPresenter is still set.
                            if (null != mPresenter) {
                                showLoading();
                                AccountBindWriteBean writeBean = new AccountBindWriteBean();
                                writeBean.setUserId(mUserId);
                                writeBean.setType(2);
                                writeBean.setOpenId(openID);
                                showLoading("绑定中...");
                                mPresenter.accountBind(mToken, writeBean);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(UiError uiError) {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Login errors and cancels are ignored, with no toast and no change to the loading state.
         */
        @Override
        public void onError(UiError uiError) {
        }

        @Override
        public void onCancel() {
        }
    }
}
