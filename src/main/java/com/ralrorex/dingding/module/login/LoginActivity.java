/*
 * Runs third-party sign-in as a chain of asynchronous callbacks. A button starts the SDK flow; the
 * WeChat result comes back as a WechatEvent and the QQ result through BaseUiListener. The
 * presenter posts either one, and its answer lands in the success and fail methods below. A
 * success stores token and user id and requests the base user info; only when that arrives is the
 * login type remembered and MainActivity opened with jumpData. Failures may register the account
 * and sign in again, or leave for phone binding and resume in onActivityResult.
 */
package com.ralrorex.dingding.module.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.module.tools.network.JsonUtil;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.SharedPreferenceUtil;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.MainActivity;
import com.ralrorex.dingding.base.BaseActivity;
import com.ralrorex.dingding.event.FinishLoginViewEvent;
import com.ralrorex.dingding.event.WechatEvent;
import com.ralrorex.dingding.module.login.contract.LoginContract;
import com.ralrorex.dingding.module.login.presenter.LoginPresenter;
import com.ralrorex.dingding.network.bean.QQInfoWriteBean;
import com.ralrorex.dingding.network.bean.QQLoginBean;
import com.ralrorex.dingding.network.bean.RegisterInfoBean;
import com.ralrorex.dingding.network.bean.RegisterInfoWriteBean;
import com.ralrorex.dingding.network.bean.UserBaseInfoBean;
import com.ralrorex.dingding.network.bean.VerifyCodeLoginBean;
import com.ralrorex.dingding.network.bean.WeChatLoginBean;
import com.ralrorex.dingding.network.bean.WeChatLoginWriteBean;
import com.ralrorex.dingding.qqapi.QQLogin;
import com.ralrorex.dingding.qqapi.QQManager;
import com.ralrorex.dingding.module.web.AgreementActivity;
import com.ralrorex.dingding.utils.StringUtils;
import com.ralrorex.dingding.wxapi.WXManager;
import com.ralrorex.dingding.wxapi.bean.WXUserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login choice: phone (opens PhoneLoginActivity), WeChat and QQ, with the agreement checkbox. The
 * last used way (key_last_login_type: 2 WeChat, 3 QQ) is marked. WeChat and QQ sign in here,
 * through WXManager and QQManager; an unknown account is registered from the profile and signed
 * in again, one that must bind a phone goes to BindPhoneActivity.
 */
public class LoginActivity extends BaseActivity implements LoginContract.View, View.OnClickListener {
    /**
     * Sent with the WeChat OAuth request and compared in wechatLogin, so a WechatEvent carrying
     * any other state is not treated as a login from this screen.
     */
    static final String reqState = "wechat_sdk_sevenle_login";
    @BindView(R.id.tv_login_phone)
    LinearLayout mTvLoginPhone;
    @BindView(R.id.tv_login_wx)
    TextView mTvLoginWx;
    @BindView(R.id.tv_login_qq)
    TextView mTvLoginQq;
    @BindView(R.id.tv_user_agreement)
    TextView mTvUserAgreement;
    @BindView(R.id.tv_privacy)
    TextView mTvPrivacy;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.iv_weixin_last)
    ImageView ivWeixinLast;
    @BindView(R.id.iv_qq_last)
    ImageView ivQqLast;
    @BindView(R.id.cb_agree)
    CheckBox cb_agree;
    /**
     * Created in initPresenter and set to null in onDestroyActivity. The QQ profile callback
     * checks for null because it may arrive after that.
     */
    private LoginPresenter mPresenter;

    /**
     * Kept from the WechatEvent because a failed sign-in later needs its unionid, openid,
     * nickname, sex and avatar to register or to rebuild the bind-phone request.
     */
    WXUserInfo wxUserInfo;
    private BaseUiListener mBaseUiListener;
    /**
     * Set when the QQ login completes; qqInfoWriteBean and the QQ registration read it afterwards.
     */
    private String mQqOpenID;

    /**
     * Passed on unchanged to PhoneLoginActivity and MainActivity; null when the intent has no
     * extras.
     */
    String jumpData;

    /**
     * Set to 2 or 3 on the WeChat or QQ tap and saved only once the base user info arrives, so an
     * abandoned attempt leaves the stored value as it was.
     */
    private int loginType;

    public static void start(Context context, String jumpData) {
        Intent starter = new Intent(context, LoginActivity.class);
        starter.putExtra("jumpData", jumpData);
        context.startActivity(starter);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initPresenter() {
        mPresenter = new LoginPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getIntent() != null && getIntent().getExtras() != null) {
            jumpData = getIntent().getStringExtra("jumpData");
        }
        // Only 2 and 3 show a mark; any other stored value hides both.
        int lastLoginType = SharedPreferenceUtil.getInt(SharedPreferenceUtil.KEY_LAST_LOGIN_TYPE);
        ivWeixinLast.setVisibility(lastLoginType == 2 ? View.VISIBLE : View.GONE);
        ivQqLast.setVisibility(lastLoginType == 3 ? View.VISIBLE : View.GONE);

        mTvLoginPhone.setOnClickListener(this);
        mTvLoginWx.setOnClickListener(this);
        mTvLoginQq.setOnClickListener(this);
        mTvUserAgreement.setOnClickListener(this);
        mTvPrivacy.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login_phone:
                // The phone button skips the agreement check; no such check runs on this screen
                // before PhoneLoginActivity opens.
                if (StringUtils.isNotFastClick()) {
                    PhoneLoginActivity.start(this, jumpData);
                }
                break;
            case R.id.tv_login_wx:
                // WeChat uses isNotFastClick2, a separate throttle from the other buttons. A tap
                // it rejects returns with nothing done.
                if (!StringUtils.isNotFastClick2()) {
                    return;
                }
                // Neither third-party login starts until the agreement box is checked; a tip is
                // shown instead.
                if (!cb_agree.isChecked()) {
                    showToast(getString(R.string.login_agree_tip));
                    return;
                }
                // Recorded before the request goes out, because the answer arrives later in other
                // callbacks.
                loginType = 2;
                // The result is not returned here; it comes back as a WechatEvent handled by
                // wechatLogin.
                WXManager.sendOauthRequest(reqState);
                break;
            case R.id.tv_login_qq:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                if (!cb_agree.isChecked()) {
                    showToast(getString(R.string.login_agree_tip));
                    return;
                }
                loginType = 3;
                // A new listener is made on each tap. onActivityResult hands the Tencent result to
                // this same instance, so the field must still hold it when the result arrives.
                mBaseUiListener = new BaseUiListener();
                QQManager.login(this, mBaseUiListener);
                break;
            case R.id.tv_user_agreement:
                if (StringUtils.isNotFastClick()) {
                    AgreementActivity.start(this, 1);
                }
                break;
            case R.id.tv_privacy:
                if (StringUtils.isNotFastClick()) {
                    AgreementActivity.start(this, 2);
                }
                break;
            default:
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wechatLogin(WechatEvent event) {
        // A null event, or one with a different state, is ignored and shows no loading.
        if (event != null && reqState.equals(event.reqState)) {
            wxUserInfo = event.mWXUserInfo;
            // Loading stays until a fail method or getBaseUserInfoSuccess hides it; the success
            // methods pass it along without hiding it.
            showLoading();
            mPresenter.weChatLogin(weChatLoginWriteBean(wxUserInfo.unionid));
        }
    }

    /**
     * 登录成功后关闭登录页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishLoginView(FinishLoginViewEvent event) {
        finish();
    }

    /**
     * Built from the unionId alone, here and for the bind-phone and post-registration retries, so
     * every WeChat sign-in carries the same device fields.
     */
    private WeChatLoginWriteBean weChatLoginWriteBean(String unionId) {
        WeChatLoginWriteBean weChatLoginWriteBean = new WeChatLoginWriteBean();
        weChatLoginWriteBean.setDeviceNumber(DeviceUtil.getUUID());
        weChatLoginWriteBean.setUnionId(unionId);
        weChatLoginWriteBean.setLoginDevice(2);
        return weChatLoginWriteBean;
    }

    /**
     * Reads mQqOpenID at call time, so it only carries an id after BaseUiListener has stored one.
     */
    private QQInfoWriteBean qqInfoWriteBean() {
        QQInfoWriteBean qqLoginBean = new QQInfoWriteBean();
        qqLoginBean.setOpenId(mQqOpenID);
        qqLoginBean.setDeviceNumber(DeviceUtil.getUUID());
        qqLoginBean.setLoginDevice(2L);
        return qqLoginBean;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11101) {
            // Forwarded to the listener created on the last QQ tap, which carries on in
            // BaseUiListener.onComplete.
            Tencent.onActivityResultData(requestCode, resultCode, data, mBaseUiListener);
        } else if (requestCode == 100 && -1 == resultCode && data != null) {
            //第三方登录绑定手机号后返回
            showLoading();
            // BindPhoneActivity returns the saved sign-in bean under chatLogin or qqLogin, and
            // that sign-in runs again. The QQ retry has no profile, so if it fails as
            // unregistered, qqLoginFail has nothing to register from and only shows the message.
            if (data.hasExtra("chatLogin")) {
                mPresenter.weChatLogin((WeChatLoginWriteBean) data.getSerializableExtra("chatLogin"));
            } else if (data.hasExtra("qqLogin")) {
                mPresenter.qqLogin((QQInfoWriteBean) data.getSerializableExtra("qqLogin"), null);
            }
        }
    }

    /**
     * Token and user id are written before the base info request and stay written even if that
     * request fails.
     */
    private void saveLogin(String token, String userId) {
        SharedPreferenceUtil.saveString(SharedPreferenceUtil.KEY_LOGIN_TOKEN, token);
        SharedPreferenceUtil.saveString(SharedPreferenceUtil.KEY_USER_ID, userId);
        mPresenter.getBaseUserInfo(token, userId);
    }

    @Override
    public void weChatLoginSuccess(WeChatLoginBean bean) {
        saveLogin(bean.getToken(), String.valueOf(bean.getUserId()));
    }

    @Override
    public void weChatLoginFail(int code, String msg) {
        hideLoading();
        // WeChat sex 0 is sent as 1 and other values pass through, e.g. 2 stays 2. The unionId is
        // put on the bean so registerInfoSuccess can sign in with it again.
        if ((code == 1 || code == 50003) && wxUserInfo != null) {
            //账号未注册，请注册
            RegisterInfoWriteBean infoWriteBean = registerInfoWriteBean(1, wxUserInfo.openid, wxUserInfo.nickname,
                    wxUserInfo.sex == 0 ? 1 : wxUserInfo.sex, wxUserInfo.headimgurl);
            infoWriteBean.setUnionId(wxUserInfo.unionid);
            showLoading();
            mPresenter.registerInfo(infoWriteBean);
        } else if ((code == 4 || code == 50002) && wxUserInfo != null && msg != null && msg.split(":").length == 2) {
            //需要绑定手机号
            showToast(msg.split(":")[0]);
            // The message must split on ':' into exactly two parts: the first is shown and the
            // second goes to BindPhoneActivity with the sign-in bean, e.g. "a:b" shows a and
            // passes b. No colon, or several, falls through to showing the whole message.
            BindPhoneActivity.startForResult(this, msg.split(":")[1], weChatLoginWriteBean(wxUserInfo.unionid));
        } else {
            showToast(msg);
        }
    }

    @Override
    public void qqLoginSuccess(QQLoginBean bean) {
        saveLogin(bean.getToken(), String.valueOf(bean.getUserId()));
    }

    @Override
    public void qqLoginFail(int code, String msg, JSONObject object, QQInfoWriteBean infoWriteBean) {
        hideLoading();
        if ((code == 1 || code == 50003) && object != null) {
            //账号未注册，请注册
            try {
                showLoading();
                // Gender 男 maps to 1 and anything else to 2. The profile keys nickname, gender and
                // figureurl_qq_2 must all be present.
                mPresenter.registerInfo(registerInfoWriteBean(2, mQqOpenID, object.getString("nickname"),
                        "男".equals(object.getString("gender")) ? 1 : 2, object.getString("figureurl_qq_2")));
            } catch (JSONException e) {
                // A missing key ends the attempt quietly: loading is hidden and no message is
                // shown.
                hideLoading();
                e.printStackTrace();
            }
        } else if ((code == 4 || code == 50002) && msg != null && msg.split(":").length == 2) {
            //需要绑定手机号
            showToast(msg.split(":")[0]);
            // Here the bean comes from the presenter instead of being rebuilt, unlike the WeChat
            // branch.
            BindPhoneActivity.startForResult(this, msg.split(":")[1], infoWriteBean);
        } else {
            showToast(msg);
        }
    }

    /**
     * registType 1 WeChat, 2 QQ; the nickname is cut to 10 chars.
     */
    private RegisterInfoWriteBean registerInfoWriteBean(int registType, String openId, String nickName, int sex, String iconUrl) {
        RegisterInfoWriteBean infoWriteBean = new RegisterInfoWriteBean();
        infoWriteBean.setRegistType(registType);
        infoWriteBean.setOpenId(openId);
        infoWriteBean.setDeviceNumber(DeviceUtil.getUUID());
        // The device is given as the string "2" here, while the sign-in beans take it as a number.
        infoWriteBean.setLoginDevice("2");
        RegisterInfoWriteBean.UserPO userPO = new RegisterInfoWriteBean.UserPO();
        // Names longer than 10 chars are cut, e.g. a 12-char name keeps its first 10.
        userPO.setNickName(nickName.length() > 10 ? nickName.substring(0, 10) : nickName);
        userPO.setSex(sex);
        userPO.setIconUrl(iconUrl);
        userPO.setThumbIconUrl(iconUrl);
        infoWriteBean.setUser(userPO);
        return infoWriteBean;
    }

    /**
     * After a WeChat or QQ registration the same sign-in runs again.
     */
    @Override
    public void registerInfoSuccess(RegisterInfoBean bean, RegisterInfoWriteBean writeBean) {
        // registType 2 signs in to QQ again with the stored open id and no profile. Type 1 signs
        // in to WeChat with the unionId copied from the request. Anything else, or a missing
        // request bean, uses the token from the registration itself.
        if (writeBean != null && writeBean.getRegistType() == 2) {
            mPresenter.qqLogin(qqInfoWriteBean(), null);
        } else if (writeBean != null && writeBean.getRegistType() == 1) {
            mPresenter.weChatLogin(weChatLoginWriteBean(writeBean.getUnionId()));
        } else {
            saveLogin(bean.getToken(), String.valueOf(bean.getUserId()));
        }
    }

    @Override
    public void registerInfoFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void getBaseUserInfoSuccess(UserBaseInfoBean bean) {
        hideLoading();
        // The login type is stored only here, after the whole chain has succeeded; it stays 0 for
        // a login that did not start from a WeChat or QQ tap.
        SharedPreferenceUtil.saveInt(SharedPreferenceUtil.KEY_LAST_LOGIN_TYPE, loginType);
        MainActivity.start(this, jumpData);
        // Finishing takes the login screen off the back stack once the main screen has been
        // started.
        finish();
    }

    @Override
    public void getBaseUserInfoFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void verifyCodeLoginSuccess(VerifyCodeLoginBean bean) {
        saveLogin(bean.getToken(), String.valueOf(bean.getUserId()));
    }

    @Override
    public void verifyCodeLoginFail(int code, String msg) {
        hideLoading();
        showToast(msg);
    }

    /**
     * No password is asked for on this screen: the login goes on as with "later".
     */
    @Override
    public void showSetPwdDialog(VerifyCodeLoginBean bean) {
        // Reuses verifyCodeLoginSuccess, so the token is stored and the base info requested
        // exactly as on a normal success.
        verifyCodeLoginSuccess(bean);
    }

    @Override
    public void onDestroyActivity() {
        // Nulling the presenter lets a late QQ profile callback see that the screen is gone.
        mPresenter = null;
        // Pairs with the registration in initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 腾讯API回调: login gives openid and token, then the QQ profile is read and sent with the
     * sign-in (a new account is registered from it).
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            // The response is parsed from its string form. A missing bean or an empty openid ends
            // the flow with no message and no loading.
            QQLogin qqLogin = (QQLogin) JsonUtil.getBean(response.toString(), QQLogin.class);
            if (qqLogin == null || TextUtils.isEmpty(qqLogin.openid)) {
                return;
            }
            mQqOpenID = qqLogin.openid;
            // The login is stored in QQManager before the profile request is made.
            QQManager.setQQLogin(qqLogin);
            QQManager.getQQLoginInfo(mActivity, new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    if (mPresenter != null) {
                        showLoading();
                        // The profile travels with the sign-in so that qqLoginFail can register
                        // the account from it; the cast expects the SDK to return a JSONObject.
                        mPresenter.qqLogin(qqInfoWriteBean(), (JSONObject) o);
                    }
                }

                @Override
                public void onError(UiError uiError) {

                }

                @Override
                public void onCancel() {

                }
            });
        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {

        }
    }
}
