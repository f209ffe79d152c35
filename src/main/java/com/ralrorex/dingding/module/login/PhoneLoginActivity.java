/*
 * Runs the phone-number login screen, where a user logs in with a phone number and SMS code or
 * through WeChat or QQ. Each path ends in PhoneLoginPresenter calls, and their results come back
 * through the PhoneLoginContract.View callbacks below. Every successful login stores the token and
 * user id with SharedPreferenceUtils and then fetches base user info; only that fetch's success
 * opens MainActivity and finishes. Unregistered WeChat or QQ accounts are registered from profile
 * data and then logged in again, and accounts that need a phone go to BindPhoneActivity, whose
 * result re-runs the login in onActivityResult. loginType records the path the user picked, so the
 * shared dispatch can resume it and it can be saved as the last login type.
 */
package com.ralrorex.dingding.module.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.MainActivity;
import com.ralrorex.dingding.base.BaseActivity;
import com.ralrorex.dingding.custom_view.view.impl.BackButton;
import com.ralrorex.dingding.dialog.ConfirmDialog;
import com.ralrorex.dingding.dialog.ConfirmNoTitleDialog;
import com.ralrorex.dingding.dialog.TipWithGrayDialog;
import com.ralrorex.dingding.event.WechatEvent;
import com.ralrorex.dingding.module.login.contract.PhoneLoginContract;
import com.ralrorex.dingding.module.login.presenter.PhoneLoginPresenter;
import com.ralrorex.dingding.module.web.AgreementActivity;
import com.ralrorex.dingding.network.bean.QQInfoWriteBean;
import com.ralrorex.dingding.network.bean.QQLoginBean;
import com.ralrorex.dingding.network.bean.RegisterInfoBean;
import com.ralrorex.dingding.network.bean.RegisterInfoWriteBean;
import com.ralrorex.dingding.network.bean.UserBaseInfoBean;
import com.ralrorex.dingding.network.bean.VerifyCodeBean;
import com.ralrorex.dingding.network.bean.VerifyCodeLoginBean;
import com.ralrorex.dingding.network.bean.VerifyCodeLoginWriteBean;
import com.ralrorex.dingding.network.bean.WeChatLoginBean;
import com.ralrorex.dingding.network.bean.WeChatLoginWriteBean;
import com.ralrorex.dingding.utils.ActivityUtil;
import com.ralrorex.dingding.utils.KeyboardUtil;
import com.ralrorex.dingding.utils.LocationUtils;
import com.ralrorex.dingding.utils.SharedPreferenceUtils;
import com.ralrorex.dingding.utils.StringUtils;
import com.ralrorex.dingding.wxapi.WXManager;
import com.ralrorex.dingding.wxapi.bean.WXUserInfo;
import com.jaeger.library.StatusBarUtil;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves both as the presenter's view and as the agreement dialog's callback, so ok() can resume
 * the login the user tapped once they accept.
 */
public class PhoneLoginActivity extends BaseActivity implements PhoneLoginContract.View, ConfirmNoTitleDialog.ConfirmDialogCallback {
    /**
     * Sent as the state of the WeChat OAuth request and compared in wechatLogin, so only
     * WechatEvents carrying this state trigger a login here.
     */
    static final String reqState = "wechat_sdk_sevenle_phone_login";
    /**
     * Request code matched in onRequestPermissionsResult; results with any other code are ignored
     * there.
     */
    private static final int REQUEST_PERMISSION = 101;
    @BindView(R.id.ll_login)
    LinearLayout mLlLogin;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_comment_right)
    TextView tv_comment_right;
    @BindView(R.id.iv_back)
    BackButton mIbBack;
    @BindView(R.id.tv_login_wx)
    TextView mTvLoginWx;
    @BindView(R.id.tv_eara)
    TextView tv_eara;
    @BindView(R.id.tv_login_qq)
    TextView mTvLoginQq;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_verify)
    EditText mEtVerify;
    @BindView(R.id.et_invite)
    EditText et_invite;
    @BindView(R.id.iv_delete_phone)
    ImageView mIvDeletePhone;
    @BindView(R.id.tv_get_verify)
    TextView mTvGetVerify;
    @BindView(R.id.tv_error_remind)
    TextView mTvErrorRemind;
    @BindView(R.id.tv_user_agreement)
    TextView mTvUserAgreement;
    @BindView(R.id.tv_privacy)
    TextView mTvPrivacy;
    @BindView(R.id.cb_agree)
    CheckBox cb_agree;
    private PhoneLoginPresenter mPresenter;

    /**
     * Kept from the WechatEvent so that a later weChatLoginFail can build the bind-phone or
     * registration request for the same WeChat account.
     */
    WXUserInfo wxUserInfo;
    /**
     * Drives the cooldown on the get-code button; it is started only after a code was sent
     * successfully.
     */
    private TimeCount mTimeCount;

    /**
     * Both stay 0.0 when no location was obtained, and they are sent as they are with every login
     * and registration request.
     */
    private double mLongitude;
    private double mLatitude;

    /**
     * Created anew on each QQ login; BaseUiListener uses it to store the token and build the
     * profile request.
     */
    private Tencent mTencent;
    private BaseUiListener mBaseUiListener;
    /**
     * Set from the QQ login response and reused by qqLoginFail and registerInfoSuccess, so those
     * paths depend on an earlier QQ authorization in this activity.
     */
    private String mQqOpenID;

    private IWXAPI api;

    /**
     * Optional value forwarded to the next screen (main, registration, password login, password
     * setup), but only when it is non-empty.
     */
    String jumpData;

    ConfirmNoTitleDialog mConfirmNoTitleDialog;

    /**
     * Only element 0 is read, in the rationale checks made before each login.
     */
    private String[] mPermission = {Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * 1 means phone code, 2 WeChat and 3 QQ. Any value other than 2 or 3 falls through to
     * codeLogin in the dispatch methods, and the value is saved under key_last_login_type after a
     * full login.
     */
    private int loginType;

    public static void start(Activity activity) {
        Intent starter = new Intent(activity, PhoneLoginActivity.class);
        activity.startActivity(starter);
    }

    /**
     * The value travels in the "jumpData" extra, which initData reads back.
     */
    public static void start(Activity activity, String jumpData) {
        Intent starter = new Intent(activity, PhoneLoginActivity.class);
        starter.putExtra("jumpData", jumpData);
        activity.startActivity(starter);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_phone_login;
    }

    @Override
    public void initToolBar() {
        // 设置状态栏透明
        StatusBarUtil.setTransparentForImageView(this, null);
        // 设置状态栏文字颜色为暗色，否则文字看不清
        com.jaeger.library.StatusBarUtil.setLightMode(PhoneLoginActivity.this);
    }


    @Override
    public void initPresenter() {
        mPresenter = new PhoneLoginPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Clears the shared HTTP session state before a new login starts, so no earlier token is
        // sent with these requests.
        HttpUtil.token = null;
        HttpUtil.versionCode = -1;
        HttpUtil.versionName = null;
        HttpUtil.sta = null;

        mIvDeletePhone.setVisibility(View.GONE);

        // Location is read once here and is only re-read after a granted permission result.
        startLocation();

        // Guarded because onStart also registers, and EventBus rejects a second registration of
        // the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if(getIntent() != null && getIntent().getExtras() != null){
            jumpData = getIntent().getStringExtra("jumpData");
        }

        // 60 000 ms in total with a tick every 1 000 ms, so onTick shows the remaining whole
        // seconds once per second.
        mTimeCount = new TimeCount(60 * 1000, 1000);

        // Both watchers keep one rule: the login button is selected only when the trimmed phone
        // and the trimmed code are both non-empty. This watcher also shows the clear icon whenever
        // the phone is non-empty.
        mEtPhone.addTextChangedListener(new MyWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phone = s.toString().trim();
                String code = mEtVerify.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    mIvDeletePhone.setVisibility(View.GONE);
                    mLlLogin.setSelected(false);
                    tv_login.setSelected(false);
                } else {
                    mIvDeletePhone.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(code)) {
                        mLlLogin.setSelected(true);
                        tv_login.setSelected(true);
                    } else {
                        mLlLogin.setSelected(false);
                        tv_login.setSelected(false);
                    }
                }
            }
        });

        // Applies the same rule from the code field's side, because either field may be the one
        // edited last.
        mEtVerify.addTextChangedListener(new MyWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String code = s.toString().trim();
                String phone = mEtPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(phone)) {
                    mLlLogin.setSelected(true);
                    tv_login.setSelected(true);
                } else {
                    mLlLogin.setSelected(false);
                    tv_login.setSelected(false);
                }
            }
        });
    }

    private void startLocation() {
        // A null result leaves both coordinates at their previous values.
        Location location = LocationUtils.getInstance(mActivity).showLocation();
        if (location != null) {
            mLongitude = location.getLongitude();
            mLatitude = location.getLatitude();
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_login, R.id.tv_get_verify, R.id.tv_login_pwd, R.id.tv_login_wx,
            R.id.tv_login_qq, R.id.iv_delete_phone, R.id.tv_user_agreement, R.id.tv_privacy, R.id.tv_eara})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                finish();
                break;
            case R.id.iv_delete_phone:
                mEtPhone.setText("");
                break;
            case R.id.tv_eara:
                // The chosen code comes back under request code 10000 (onActivityResult).
                PhoneAreaActivity.startForResult(this, 10000);
                break;
            case R.id.ll_login:
                if (!StringUtils.isNotFastClick2()) {
                    return;
                }
                if (KeyboardUtil.isShowSoftInput(PhoneLoginActivity.this)) {
                    KeyboardUtil.hideSoftInput(PhoneLoginActivity.this);
                }
                // The selected state is the login-enabled flag kept by the two text watchers, so a
                // tap with either field empty does nothing.
                if (mLlLogin.isSelected()) {
                    if (mPresenter != null) {
                        // If the agreement box is unticked, the dialog is shown with this view's
                        // id, and accepting it resumes the same login in ok().
                        if (!cb_agree.isChecked()) {
                            showAgreeDialog(R.id.ll_login);
                            return;
                        }
                        loginType = 1;
                        // Both branches end in codeLogin, because checkPermission dispatches on
                        // the loginType set just above.
                        if (Build.VERSION.SDK_INT >= 23 && !shouldShowRequestPermissionRationale(mPermission[0])) {
                            checkPermission();
                        } else {
                            codeLogin();
                        }
                    }
                }
                break;
            case R.id.tv_get_verify:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                String phone = mEtPhone.getText().toString().trim();
                // An empty phone stops here with a hint, before any loading indicator is shown.
                if (TextUtils.isEmpty(phone)) {
                    showToast(getString(R.string.login_input_phone_hint));
                    return;
                }
                if (mPresenter != null) {
                    // The loading indicator is hidden again by sendVerifyCodeSuccess or
                    // sendVerifyCodeFail.
                    showLoading();
                    mPresenter.sendVerifyCode(phone);
                }
                break;
            case R.id.tv_login_pwd:
                if (StringUtils.isNotFastClick()) {
                    // The password screen replaces this one, and jumpData is forwarded only when
                    // it is non-empty.
                    if(!TextUtils.isEmpty(jumpData)){
                        PhoneLoginPwdActivity.start(PhoneLoginActivity.this, jumpData);
                    }else {
                        PhoneLoginPwdActivity.start(PhoneLoginActivity.this);
                    }
                    finish();
                }
                break;
            case R.id.tv_login_wx:
                if (!StringUtils.isNotFastClick2()) {
                    return;
                }
                if (!cb_agree.isChecked()) {
                    showAgreeDialog(R.id.tv_login_wx);
                    return;
                }
                loginType = 2;
                // Both branches send the WeChat OAuth request, whose result arrives later as a
                // WechatEvent handled in wechatLogin.
                if (Build.VERSION.SDK_INT >= 23 && !shouldShowRequestPermissionRationale(mPermission[0])) {
                    checkPermission();
                } else {
                    WXManager.sendOauthRequest(reqState);
                }
                break;
            case R.id.tv_login_qq:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                if (!cb_agree.isChecked()) {
                    showAgreeDialog(R.id.tv_login_qq);
                    return;
                }
                loginType = 3;
                // Both branches start the QQ SDK login, whose result comes back through
                // onActivityResult into BaseUiListener.
                if (Build.VERSION.SDK_INT >= 23 && !shouldShowRequestPermissionRationale(mPermission[0])) {
                    checkPermission();
                } else {
                    qqLogin();
                }
                break;
            case R.id.tv_user_agreement:
                if (StringUtils.isNotFastClick()) {
                    AgreementActivity.start(mActivity, 1);
                }
                break;
            case R.id.tv_privacy:
                if (StringUtils.isNotFastClick()) {
                    AgreementActivity.start(mActivity, 2);
                }
                break;
            default:
        }
    }

    /**
     * Builds the code-login request from the current trimmed field values and the stored
     * coordinates. The loading indicator stays on until a failure callback or the user-info step
     * hides it.
     */
    private void codeLogin(){
        showLoading();
        VerifyCodeLoginWriteBean verifyCodeLoginWriteBean = new VerifyCodeLoginWriteBean();
        verifyCodeLoginWriteBean.setCode(mEtVerify.getText().toString().trim());
        verifyCodeLoginWriteBean.setDeviceNumber(DeviceUtil.getUUID());
        verifyCodeLoginWriteBean.setLatitude(mLatitude);
        verifyCodeLoginWriteBean.setLongitude(mLongitude);
        verifyCodeLoginWriteBean.setLoginDevice(2);
        verifyCodeLoginWriteBean.setPhone(mEtPhone.getText().toString().trim());
        mPresenter.verifyCodeLogin(verifyCodeLoginWriteBean);
    }

    /**
     * The dialog is created once and reused. The view id passed to show comes back as the id in
     * ok() and cancel(), which is how ok() knows which login to resume.
     */
    private void showAgreeDialog(int id){
        if(mConfirmNoTitleDialog == null){
            mConfirmNoTitleDialog = new ConfirmNoTitleDialog(PhoneLoginActivity.this);
            mConfirmNoTitleDialog.setCallback(this);
        }
        mConfirmNoTitleDialog.show(id, getString(R.string.room_agree_info), null, getString(R.string.room_agree), null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-registers on each start when not registered; the only unregistration is in
        // onDestroyActivity.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wechatLogin(WechatEvent event) {
        // Events that arrive while this activity is in the background are dropped and not retried.
        if (ActivityUtil.isBackground(this)) {
            //在后台

        } else {
            //在前台
            if (event != null && event.reqState.equals(reqState)) {
                // The WeChat user info is kept for the failure path, while the login itself sends
                // only the unionid.
                wxUserInfo = event.mWXUserInfo;
                WeChatLoginWriteBean weChatLoginWriteBean = new WeChatLoginWriteBean();
                weChatLoginWriteBean.setDeviceNumber(DeviceUtil.getUUID());
                weChatLoginWriteBean.setUnionId(wxUserInfo.unionid);
                weChatLoginWriteBean.setLatitude(mLatitude);
                weChatLoginWriteBean.setLongitude(mLongitude);
                weChatLoginWriteBean.setLoginDevice(2);
                mPresenter.weChatLogin(weChatLoginWriteBean);
            }
        }
    }

    public void qqLogin() {
        mBaseUiListener = new BaseUiListener();
        // A new SDK instance is created with the app id and file-provider authority on every QQ
        // login, replacing any earlier one.
        mTencent = Tencent.createInstance("102026741", mActivity, "com.ralrorex.dingding.provider");
        // The result returns through onActivityResult and is handed to mBaseUiListener there.
        mTencent.login(this, "all", mBaseUiListener);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11101) {
            // Passes QQ SDK results to the SDK together with mBaseUiListener, which receives the
            // parsed login response.
            Tencent.onActivityResultData(requestCode, resultCode, data, mBaseUiListener);
        } else if (requestCode == 100 && -1 == resultCode) {
            //第三方登录绑定手机号后返回
            if (data != null) {
                // A resultCode of -1 is Activity.RESULT_OK. BindPhoneActivity hands back the login
                // request it was given, and the extra's key decides whether the WeChat or the QQ
                // login is retried.
                if(data.hasExtra("chatLogin")){
                    if (mPresenter != null) {
                        showLoading();
                        WeChatLoginWriteBean weChatLoginWriteBean = (WeChatLoginWriteBean) data.getSerializableExtra("chatLogin");
                        mPresenter.weChatLogin(weChatLoginWriteBean);
                    }
                }
                if(data.hasExtra("qqLogin")){
                    if (mPresenter != null) {
                        showLoading();
                        QQInfoWriteBean qqLoginBean = (QQInfoWriteBean) data.getSerializableExtra("qqLogin");
                        mPresenter.qqLogin(qqLoginBean, null);
                    }
                }
            }
        }else if (requestCode == 10000 && -1 == resultCode) {
            // The area code comes back without a plus sign; for example, a returned code of 86 is
            // shown as "+86".
            String code = data.getStringExtra("code");
            tv_eara.setText("+"+code);
        }
    }

    @Override
    public void ok(int id, Object data) {
        if (id == R.id.tv_login_wx) {
            loginType = 2;
            if (Build.VERSION.SDK_INT >= 23 && !shouldShowRequestPermissionRationale(mPermission[0])) {
                checkPermission();
            } else {
                WXManager.sendOauthRequest(reqState);
            }
        } else if (id == R.id.tv_login_qq) {
            loginType = 3;
            if (Build.VERSION.SDK_INT >= 23 && !shouldShowRequestPermissionRationale(mPermission[0])) {
                checkPermission();
            } else {
                qqLogin();
            }
        }else if (id == R.id.ll_login) {
            loginType = 1;
            if (Build.VERSION.SDK_INT >= 23 && !shouldShowRequestPermissionRationale(mPermission[0])) {
                checkPermission();
            } else {
                codeLogin();
            }
        }
    }

    @Override
    public void cancel(int id, Object data) {

    }

    @Override
    public void sendVerifyCodeSuccess(VerifyCodeBean verifyCodeBean) {
        // A non-empty message from the server is shown in place of the default sent text.
        if(!TextUtils.isEmpty(verifyCodeBean.getData())){
            showToast(verifyCodeBean.getData());
        }else {
            ToastUtil.show("验证码已发送");
        }
        hideLoading();
        // The countdown starts only on success, so a failed send leaves the button clickable.
        mTimeCount.start();
        // Focus moves to the code field so the user can type the code straight away.
        mEtVerify.setFocusable(true);
        mEtVerify.setFocusableInTouchMode(true);
        mEtVerify.requestFocus();
    }

    @Override
    public void sendVerifyCodeFail(String message) {
        hideLoading();
        showToast(message);
    }

    @Override
    public void verifyCodeLoginSuccess(VerifyCodeLoginBean verifyCodeLoginBean) {
        //登录
        SharedPreferenceUtils.getInstance(mActivity).put("login_token", verifyCodeLoginBean.getToken());
        SharedPreferenceUtils.getInstance(mActivity).put("user_id", String.valueOf(verifyCodeLoginBean.getUserId()));
        if (mPresenter != null) {
            mPresenter.getBaseUserInfo(verifyCodeLoginBean.getToken(), verifyCodeLoginBean.getUserId());
        }
    }

    @Override
    public void verifyCodeLoginFail(int code, String message) {
        hideLoading();
        // Stops when the bound views are null, because the registration jump below reads the phone
        // and invite fields.
        if (mEtPhone == null) {
            return;
        }
        // Codes 1 and 50003 go to registration with the typed phone and invite code, 333 and 50004
        // show the message in a dialog, and any other code shows a toast.
        if (code == 1 || code == 50003) {
            //用户手机未注册，请注册
            if(!TextUtils.isEmpty(jumpData)){
                RegisterInfoActivity.start(PhoneLoginActivity.this, mEtPhone.getText().toString().trim(),jumpData, et_invite.getText().toString().trim());
            }else {
                RegisterInfoActivity.start(mActivity, mEtPhone.getText().toString().trim(), et_invite.getText().toString().trim());
            }
        } else if (code == 333 || code == 50004) {
            new TipWithGrayDialog(mActivity).show(R.id.dialog_sign, message, "知道了", null);
        } else {
            showToast(message);
        }
    }

    @Override
    public void weChatLoginSuccess(WeChatLoginBean weChatLoginBean) {
        hideLoading();
        SharedPreferenceUtils.getInstance(mActivity).put("login_token", weChatLoginBean.getToken());
        SharedPreferenceUtils.getInstance(mActivity).put("user_id", String.valueOf(weChatLoginBean.getUserId()));
        if (mPresenter != null) {
            mPresenter.getBaseUserInfo(weChatLoginBean.getToken(), weChatLoginBean.getUserId());
        }
    }

    @Override
    public void weChatLoginFail(int code, String message) {
        hideLoading();
        // The codes follow the same scheme as code login, plus 4 and 50002 for accounts that must
        // first bind a phone.
        if (code == 1 || code == 50003) {
            //账号未注册，请注册
            wxRegister();

        } else if (code == 333 || code == 50004) {
            new TipWithGrayDialog(mActivity).show(R.id.dialog_sign, message, "知道了", null);

        } else if (code == 4 || code == 50002) {
            //需要绑定手机号
            if(TextUtils.isEmpty(message) || message.split(":").length != 2){
                ToastUtil.show("获取数据异常");
                return;
            }
            ToastUtil.show(message.split(":")[0]);
            WeChatLoginWriteBean weChatLoginWriteBean = new WeChatLoginWriteBean();
            weChatLoginWriteBean.setDeviceNumber(DeviceUtil.getUUID());
            // Relies on wxUserInfo having been set by the WechatEvent that started this login.
            weChatLoginWriteBean.setUnionId(wxUserInfo.unionid);
            weChatLoginWriteBean.setLatitude(mLatitude);
            weChatLoginWriteBean.setLongitude(mLongitude);
            weChatLoginWriteBean.setLoginDevice(2);
            BindPhoneActivity.startForResult(getActivity(), message.split(":")[1], weChatLoginWriteBean);
        } else {
            hideLoading();
            showToast(message);
        }
    }

    /**
     * Builds a WeChat registration (type 1) from wxUserInfo, and nothing is sent when wxUserInfo
     * is null. registerInfoSuccess then logs in again with the unionid.
     */
    private void wxRegister() {
        if (wxUserInfo != null) {
            RegisterInfoWriteBean infoWriteBean = new RegisterInfoWriteBean();
            infoWriteBean.setRegistType(1);
            infoWriteBean.setOpenId(wxUserInfo.openid);
            infoWriteBean.setUnionId(wxUserInfo.unionid);
            infoWriteBean.setDeviceNumber(DeviceUtil.getUUID());
            infoWriteBean.setLoginDevice("2");
            infoWriteBean.setLatitude(String.valueOf(mLatitude));
            infoWriteBean.setLongitude(String.valueOf(mLongitude));
            RegisterInfoWriteBean.UserPO userPO = new RegisterInfoWriteBean.UserPO();
            // The nickname is cut to its first 10 chars; a 14-char nickname keeps chars 0 to 9.
            userPO.setNickName(wxUserInfo.nickname.length() > 10 ? wxUserInfo.nickname.substring(0, 10) : wxUserInfo.nickname);
            userPO.setBirth(null);
            // A sex of 0 is sent as 1, and other values pass through unchanged.
            userPO.setSex(wxUserInfo.sex == 0 ? 1 : wxUserInfo.sex);
            userPO.setIconUrl(wxUserInfo.headimgurl);
            userPO.setThumbIconUrl(wxUserInfo.headimgurl);
            infoWriteBean.setUser(userPO);
            mPresenter.registerInfo(infoWriteBean);
        }
    }

    @Override
    public void qqLoginSuccess(QQLoginBean qqLoginBean) {
        SharedPreferenceUtils.getInstance(mActivity).put("login_token", qqLoginBean.getToken());
        SharedPreferenceUtils.getInstance(mActivity).put("user_id", String.valueOf(qqLoginBean.getUserId()));
        if (mPresenter != null) {
            mPresenter.getBaseUserInfo(qqLoginBean.getToken(), qqLoginBean.getUserId());
        }
    }

    @Override
    public void qqLoginFail(int code, String message, JSONObject response, QQInfoWriteBean qqLoginBean) {
        hideLoading();
        // Registration needs the QQ profile response. When the response is null, codes 1 and 50003
        // match no later branch and end in the final toast.
        if ((code == 1 || code == 50003) && response != null) {
            //账号未注册，请注册
            try {
                RegisterInfoWriteBean infoWriteBean = new RegisterInfoWriteBean();
                // Type 2 marks a QQ registration, and registerInfoSuccess uses it to choose the QQ
                // re-login.
                infoWriteBean.setRegistType(2);
                infoWriteBean.setOpenId(mQqOpenID);
                infoWriteBean.setDeviceNumber(DeviceUtil.getUUID());
                infoWriteBean.setLoginDevice("2");
                infoWriteBean.setLatitude(String.valueOf(mLatitude));
                infoWriteBean.setLongitude(String.valueOf(mLongitude));
                RegisterInfoWriteBean.UserPO userPO = new RegisterInfoWriteBean.UserPO();
                String nickName = response.getString("nickname");
                userPO.setNickName(nickName.length() > 10 ? nickName.substring(0, 10) : nickName);
                userPO.setBirth(null);
                // Any gender text other than exactly "男" is sent as 2.
                if (response.getString("gender").equals("男")) {
                    userPO.setSex(1);
                } else {
                    userPO.setSex(2);
                }
                // The same QQ profile picture URL fills both icon fields.
                userPO.setIconUrl(response.getString("figureurl_qq_2"));
                userPO.setThumbIconUrl(response.getString("figureurl_qq_2"));
                infoWriteBean.setUser(userPO);
                mPresenter.registerInfo(infoWriteBean);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (code == 333 || code == 50004) {
            // Shows the part after the first "|" of a message "a|b"; a message without "|" is shown
            // whole.
            String[] parts = message.split("\\|");
            new TipWithGrayDialog(mActivity).show(R.id.dialog_sign, parts.length > 1 ? parts[1] : message, "知道了", null);

        } else if (code == 4 || code == 50002) {
            //需要绑定手机号
            if(TextUtils.isEmpty(message) || message.split(":").length != 2){
                ToastUtil.show("获取数据异常");
                return;
            }
            ToastUtil.show(message.split(":")[0]);
            BindPhoneActivity.startForResult(getActivity(), message.split(":")[1], qqLoginBean);
        } else {
            showToast(message);
        }
    }

    @Override
    public void registerInfoSuccess(RegisterInfoBean registerInfoBean, RegisterInfoWriteBean infoWriteBean) {
        if (mPresenter != null) {
            if (infoWriteBean != null) {
                if (infoWriteBean.getRegistType() == 2) {
                    QQInfoWriteBean qqLoginBean = new QQInfoWriteBean();
                    // Takes the openid from the earlier QQ authorization, not from the
                    // registration bean.
                    qqLoginBean.setOpenId(mQqOpenID);
                    qqLoginBean.setLatitude(mLatitude);
                    qqLoginBean.setLongitude(mLongitude);
                    qqLoginBean.setDeviceNumber(DeviceUtil.getUUID());
                    qqLoginBean.setLoginDevice(2L);
                    if (mPresenter != null) {
                        showLoading();
                        mPresenter.qqLogin(qqLoginBean, null);
                    }
                } else if (infoWriteBean.getRegistType() == 1) {
                    WeChatLoginWriteBean weChatLoginWriteBean = new WeChatLoginWriteBean();
                    weChatLoginWriteBean.setDeviceNumber(DeviceUtil.getUUID());
                    // The unionid comes from the registration request, so this step does not read
                    // wxUserInfo.
                    weChatLoginWriteBean.setUnionId(infoWriteBean.getUnionId());
                    weChatLoginWriteBean.setLatitude(mLatitude);
                    weChatLoginWriteBean.setLongitude(mLongitude);
                    weChatLoginWriteBean.setLoginDevice(2);
                    mPresenter.weChatLogin(weChatLoginWriteBean);
                }
            } else {
                SharedPreferenceUtils.getInstance(mActivity).put("login_token", registerInfoBean.getToken());
                SharedPreferenceUtils.getInstance(mActivity).put("user_id", String.valueOf(registerInfoBean.getUserId()));
                mPresenter.getBaseUserInfo(registerInfoBean.getToken(), String.valueOf(registerInfoBean.getUserId()));
            }
        }
    }

    @Override
    public void registerInfoFail(String message) {
        hideLoading();
        showToast(message);
    }

    @Override
    public void getBaseUserInfoSuccess(UserBaseInfoBean userBaseInfoBean) {
        // Final step of every successful login: records loginType, opens MainActivity with
        // jumpData when it is non-empty, and closes this screen.
        hideLoading();
        SharedPreferenceUtil.saveInt("key_last_login_type",loginType);
        if(!TextUtils.isEmpty(jumpData)){
            MainActivity.start(PhoneLoginActivity.this, jumpData);
        }else {
            MainActivity.start(PhoneLoginActivity.this);
        }
        finish();
    }

    @Override
    public void getBaseUserInfoFail(String message) {
        hideLoading();
        showToast(message);
    }

    @Override
    public void showSetPwdDialog(VerifyCodeLoginBean verifyCodeLoginBean) {
        // Offers to set a password after a code login, in a dialog that cannot be dismissed
        // without a choice. "Later" completes the login the way verifyCodeLoginSuccess does. "Set
        // now" hands the login result, the untrimmed phone text, 1 and jumpData to
        // LoginPwdSetActivity without storing the token here.
        hideLoading();
        ConfirmDialog mSendGiftDialog = new ConfirmDialog(this);
        mSendGiftDialog.setCancelable(false);
        mSendGiftDialog.setCanceledOnTouchOutside(false);
        mSendGiftDialog.show(R.id.dialog_button, "设置登录密码", "设置后可直接使用手机号和密码登录。", "以后再说", "立即设置", null);
        mSendGiftDialog.setCallback(new ConfirmDialog.ConfirmDialogCallback() {
            @Override
            public void cancel(int id, Object data) {
                SharedPreferenceUtils.getInstance(mActivity).put("login_token", verifyCodeLoginBean.getToken());
                SharedPreferenceUtils.getInstance(mActivity).put("user_id", String.valueOf(verifyCodeLoginBean.getUserId()));
                if (mPresenter != null) {
                    mPresenter.getBaseUserInfo(verifyCodeLoginBean.getToken(), verifyCodeLoginBean.getUserId());
                }
            }

            @Override
            public void ok(int id, Object data) {
                LoginPwdSetActivity.start(getActivity(), verifyCodeLoginBean,mEtPhone.getText().toString(),1,jumpData);
            }
        });
    }

    @Override
    public void onDestroyActivity() {
        // Clearing the presenter stops every callback that checks mPresenter from sending further
        // requests.
        mPresenter = null;
        EventBus.getDefault().unregister(this);
        if (null != mTimeCount) {
            // The timer is stopped and the button is reset by hand, since onFinish does not run
            // after cancel.
            mTimeCount.cancel();
        }
        if (null != mTvGetVerify) {
            mTvGetVerify.setText(getString(R.string.login_get_verity));
            mTvGetVerify.setClickable(true);
            mTvGetVerify.setTextColor(getResources().getColor(R.color.text_2071FF));
        }
    }

    // 不再申请权限，直接按登录方式继续登录
    private void checkPermission() {
        // Continues the login chosen by loginType: 2 is WeChat, 3 is QQ, and any other value is
        // phone code.
        if(loginType == 2){
            WXManager.sendOauthRequest(reqState);
        }else if(loginType == 3){
            qqLogin();
        }else {
            codeLogin();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only results for REQUEST_PERMISSION that have at least one entry. A grant
        // re-reads the location first, and the login continues whether or not permission was
        // granted.
        if (requestCode == REQUEST_PERMISSION && grantResults.length > 0) {
            boolean get = false;

            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                get = true;
            }

            if (get) {
                //开启定位
                startLocation();
            }

            if(loginType == 2){
                WXManager.sendOauthRequest(reqState);
            }else if(loginType == 3){
                qqLogin();
            }else {
                codeLogin();
            }
        }
    }

    /**
     * Counts down the get-code button. Each tick disables it and shows the remaining seconds, so
     * 42 500 ms left shows "42s", and onFinish makes it clickable again with its normal text and
     * colour.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mTvGetVerify.setClickable(false);
            mTvGetVerify.setText(millisUntilFinished / 1000 + "s");
            mTvGetVerify.setTextColor(getResources().getColor(R.color.text_999999));
        }

        @Override
        public void onFinish() {
            mTvGetVerify.setText(getString(R.string.login_get_verity));
            mTvGetVerify.setClickable(true);
            mTvGetVerify.setTextColor(getResources().getColor(R.color.text_2071FF));
        }
    }


    /**
     * Empty TextWatcher, so the watchers in initData only need to override onTextChanged.
     */
    class MyWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * 腾讯API回调
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            //登录成功
            JSONObject jsonResponse = (JSONObject) response;
            try {
                // A missing key throws JSONException, which is printed and ends the QQ flow with
                // no message.
                mQqOpenID = jsonResponse.getString("openid");
                String accessToken = jsonResponse.getString("access_token");
                String expires = jsonResponse.getString("expires_in");
                // The token is set on the Tencent instance and on its QQToken before UserInfo is
                // built from that token.
                mTencent.setAccessToken(accessToken, expires);
                mTencent.getQQToken().setOpenId(mQqOpenID);
                mTencent.getQQToken().setAccessToken(accessToken, expires);
                UserInfo mInfo = new UserInfo(mActivity, mTencent.getQQToken());
                mInfo.getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        JSONObject response = (JSONObject) o;
                        //获取用户数据成功
                        QQInfoWriteBean qqLoginBean = new QQInfoWriteBean();
                        qqLoginBean.setOpenId(mQqOpenID);
                        qqLoginBean.setLatitude(mLatitude);
                        qqLoginBean.setLongitude(mLongitude);
                        qqLoginBean.setDeviceNumber(DeviceUtil.getUUID());
                        qqLoginBean.setLoginDevice(2L);
                        if (mPresenter != null) {
                            showLoading();
                            mPresenter.qqLogin(qqLoginBean, response);
                        }
                    }

                    @Override
                    public void onError(UiError uiError) {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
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
    }
}
