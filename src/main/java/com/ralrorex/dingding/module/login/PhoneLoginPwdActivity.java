/*
 * Runs the password login screen for a phone number, plus WeChat and QQ sign-in, and sends each
 * successful login or registration through the presenter's getBaseUserInfo before opening the main
 * screen. Text watchers on the phone and password fields set the login button's selected state,
 * and that state alone decides whether a password login can be sent. Each login path first needs
 * the agreement checkbox; if it is unchecked, a confirm dialog opens carrying the view id, and its
 * ok callback replays that same action. Presenter callbacks store the token and user id, and
 * getBaseUserInfoSuccess then saves loginType and finishes. Failure callbacks branch on packet
 * codes into registration, phone binding, a tip dialog or a toast.
 */
package com.ralrorex.dingding.module.login;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.MainActivity;
import com.ralrorex.dingding.base.BaseActivity;
import com.ralrorex.dingding.custom_view.view.impl.BackButton;
import com.ralrorex.dingding.dialog.ConfirmNoTitleDialog;
import com.ralrorex.dingding.dialog.TipWithGrayDialog;
import com.ralrorex.dingding.event.WechatEvent;
import com.ralrorex.dingding.module.login.contract.PhoneLoginPwdContract;
import com.ralrorex.dingding.module.login.presenter.PhoneLoginPwdPresenter;
import com.ralrorex.dingding.module.web.AgreementActivity;
import com.ralrorex.dingding.network.bean.QQInfoWriteBean;
import com.ralrorex.dingding.network.bean.QQLoginBean;
import com.ralrorex.dingding.network.bean.RegisterInfoBean;
import com.ralrorex.dingding.network.bean.RegisterInfoWriteBean;
import com.ralrorex.dingding.network.bean.UserBaseInfoBean;
import com.ralrorex.dingding.network.bean.VerifyCodeBean;
import com.ralrorex.dingding.network.bean.VerifyCodeLoginBean;
import com.ralrorex.dingding.network.bean.VerifyCodeLoginWriteBean;
import com.ralrorex.dingding.network.bean.WeChatInfoBean;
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
import com.tencent.connect.common.Constants;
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
 * Acts as both the presenter's view and the agreement dialog's callback, so ok(id, ...) can resume
 * whichever button was blocked by the unchecked agreement box.
 */
public class PhoneLoginPwdActivity extends BaseActivity implements PhoneLoginPwdContract.View, ConfirmNoTitleDialog.ConfirmDialogCallback {

    @BindView(R.id.iv_back)
    BackButton mIbBack;
    @BindView(R.id.cb_agree)
    CheckBox cb_agree;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.iv_delete_phone)
    ImageView mIvDeletePhone;
    @BindView(R.id.et_verify)
    EditText mEtVerify;
    @BindView(R.id.iv_eye)
    ImageView iv_eye;
    @BindView(R.id.tv_error_remind)
    TextView mTvErrorRemind;
    @BindView(R.id.ll_login)
    LinearLayout mLlLogin;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_forget_pwd)
    TextView tv_forget_pwd;
    @BindView(R.id.tv_login_qq)
    TextView mTvLoginQq;
    @BindView(R.id.tv_login_wx)
    TextView mTvLoginWx;
    @BindView(R.id.tv_user_agreement)
    TextView mTvUserAgreement;
    @BindView(R.id.tv_privacy)
    TextView mTvPrivacy;
    @BindView(R.id.tv_comment_right)
    TextView tv_comment_right;

    /**
     * Created in initPresenter and set to null in onDestroyActivity; call sites that test it for
     * null do nothing once it is cleared.
     */
    private PhoneLoginPwdPresenter mPresenter;

    private IWXAPI api;
    /**
     * Both coordinates stay at their default 0.0 when startLocation gets no location, and that
     * value is still written into each login and registration bean built here.
     */
    private double mLongitude;//经度
    private double mLatitude;//纬度
    /**
     * Passed as the state of the WeChat OAuth request; wechatLogin acts only on events whose
     * reqState equals this string, so events tagged by other screens are ignored.
     */
    static final String reqState = "wechat_sdk_sevenle_phone_login_pwd";

    /**
     * Replaced by a new instance on each qqLogin call; BaseUiListener stores the QQ token on
     * whichever instance is current.
     */
    private Tencent mTencent;
    /**
     * Set from the QQ authorization result and reused in the user-info login bean and in the QQ
     * registration built by qqLoginFail.
     */
    private String mQqOpenID;
    /**
     * Optional extra from start(act, jumpData); when non-empty it is forwarded to the
     * registration, code-login or main screen.
     */
    String jumpData;
    /**
     * Kept as a field so onActivityResult can hand the QQ result back to the same listener qqLogin
     * passed to Tencent.login.
     */
    private BaseUiListener mBaseUiListener;
    /**
     * Set by wechatLogin from the event; read later by wxRegister and by the phone-binding branch
     * of weChatLoginFail.
     */
    WXUserInfo wxUserInfo;
    /**
     * Set to 1 for password, 2 for WeChat and 3 for QQ just before each request, and persisted
     * only when getBaseUserInfoSuccess runs.
     */
    private int loginType; //登录方式


    /**
     * Opens the screen with no jumpData, so initData leaves the field null.
     */
    public static void start(Activity act) {
        Intent intent = new Intent(act, PhoneLoginPwdActivity.class);
        act.startActivity(intent);
    }

    /**
     * Stores jumpData as an intent extra that initData reads back.
     */
    public static void start(Activity act, String jumpData) {
        Intent intent = new Intent(act, PhoneLoginPwdActivity.class);
        intent.putExtra("jumpData", jumpData);
        act.startActivity(intent);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_phone_login_pwd;
    }

    /**
     * Makes the status bar transparent over the layout and switches it to light mode.
     */
    @Override
    public void initToolBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        com.jaeger.library.StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initPresenter() {
        mPresenter = new PhoneLoginPwdPresenter(this);
    }

    /**
     * Resets HttpUtil's static token and version fields to null or -1 before any request from this
     * screen, then reads the location, registers for EventBus and wires the field watchers.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        HttpUtil.token = null;
        HttpUtil.versionCode = -1;
        HttpUtil.versionName = null;
        HttpUtil.sta = null;
        mIvDeletePhone.setVisibility(View.GONE);
        startLocation();


        //如果没注册，注册
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The extra is read only when the intent has extras; otherwise jumpData stays null and
        // each later isEmpty check treats it as absent.
        if (getIntent() != null && getIntent().getExtras() != null) {
            jumpData = getIntent().getStringExtra("jumpData");
        }

        // Shows the clear icon whenever the trimmed phone is non-empty, but selects the login
        // button only when the password field is non-empty too; typing "1" with an empty password
        // shows the icon and leaves the button unselected.
        mEtPhone.addTextChangedListener(new MyWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String phone = charSequence.toString().trim();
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

        // Covers the other side of the same rule, so the button state is right whichever field is
        // edited last; this watcher never touches the clear icon.
        mEtVerify.addTextChangedListener(new MyWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String code = charSequence.toString().trim();
                String phone = mEtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(code) || TextUtils.isEmpty(phone)) {
                    mLlLogin.setSelected(false);
                    tv_login.setSelected(false);
                } else {
                    mLlLogin.setSelected(true);
                    tv_login.setSelected(true);
                }
            }

        });

        // Turns the toolbar's right-hand text into a switch to verification-code login, handled
        // under R.id.tv_comment_right in onClick.
        tv_comment_right.setVisibility(View.VISIBLE);
        tv_comment_right.setBackgroundResource(R.color.transparent);
        tv_comment_right.setTextColor(getResources().getColor(R.color.text_theme_purple));
        tv_comment_right.setText("验证码登录");

    }

    /**
     * Empty TextWatcher, so the field listeners above only need to override onTextChanged.
     */
    class MyWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Reads a single location once during setup; with no location the coordinate fields keep their
     * current values.
     */
    private void startLocation() {
        //获取位置信息
        Location location = LocationUtils.getInstance(mActivity).showLocation();
        if (location != null) {
            mLongitude = location.getLongitude();
            mLatitude = location.getLatitude();
        }
    }

    /**
     * Dispatches every bound click by view id; each case except the phone clear icon first drops
     * fast repeated clicks via StringUtils, with the password and WeChat buttons using
     * isNotFastClick2 and the rest isNotFastClick.
     */
    @OnClick({R.id.iv_back, R.id.iv_delete_phone, R.id.iv_eye, R.id.ll_login, R.id.tv_comment_right,
            R.id.tv_forget_pwd, R.id.tv_login_qq, R.id.tv_login_wx, R.id.tv_user_agreement, R.id.tv_privacy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                finish();
                break;
            case R.id.iv_delete_phone:
                mEtPhone.setText("");
                break;
            case R.id.iv_eye:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                // A selected eye means the password is visible; deselecting it restores the masked
                // text-password input type.
                iv_eye.setSelected(!iv_eye.isSelected());
                if (!iv_eye.isSelected()) {
                    mEtVerify.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    mEtVerify.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                if (!TextUtils.isEmpty(mEtVerify.getText().toString())) {
                    mEtVerify.requestFocus(mEtVerify.getText().toString().length() - 1);
                }
                break;
            case R.id.ll_login:
                if (!StringUtils.isNotFastClick2()) {
                    return;
                }
                // The keyboard is hidden before the selected check, so even a tap on an unselected
                // button dismisses it.
                if (KeyboardUtil.isShowSoftInput(this)) {
                    KeyboardUtil.hideSoftInput(this);
                }
                // The selected state set by the watchers is the only input check; with either
                // field empty the tap ends here.
                if (!mLlLogin.isSelected()) {
                    return;
                }
                if (mPresenter != null) {
                    // Without agreement, the dialog is shown with this view id so ok() can run the
                    // same password login after confirmation.
                    if (!cb_agree.isChecked()) {
                        showAgreeDialog(R.id.ll_login);
                    } else {
                        loginType = 1;
                        showLoading();
                        //密码登录
                        VerifyCodeLoginWriteBean verifyCodeLoginWriteBean = new VerifyCodeLoginWriteBean();
                        // The password is read from mEtVerify; both fields are trimmed, and the
                        // login device value 2 matches every other bean built on this screen.
                        verifyCodeLoginWriteBean.setPassword(mEtVerify.getText().toString().trim());
                        verifyCodeLoginWriteBean.setDeviceNumber(DeviceUtil.getUUID());
                        verifyCodeLoginWriteBean.setLatitude(mLatitude);
                        verifyCodeLoginWriteBean.setLongitude(mLongitude);
                        verifyCodeLoginWriteBean.setLoginDevice(2);
                        verifyCodeLoginWriteBean.setPhone(mEtPhone.getText().toString().trim());
                        mPresenter.PwdCodeLogin(verifyCodeLoginWriteBean);
                    }
                }
                break;
            case R.id.tv_comment_right:
                if (!StringUtils.isNotFastClick())
                    return;
                if (!TextUtils.isEmpty(jumpData)) {
                    // Opens code login, carrying jumpData when present, and finishes this screen
                    // so the two logins don't stack.
                    PhoneLoginActivity.start(this, jumpData);
                } else {
                    PhoneLoginActivity.start(this);
                }
                finish();
                break;
            case R.id.tv_forget_pwd://忘记密码
                if (!StringUtils.isNotFastClick())
                    return;
                // Passes jumpData even when it is null, and leaves this screen open underneath.
                LoginPwdPhoneActivity.start(this, jumpData);
                break;
            case R.id.tv_login_wx://微信
                if (!StringUtils.isNotFastClick2())
                    return;
                if (!cb_agree.isChecked()) {
                    showAgreeDialog(R.id.tv_login_wx);
                } else {
                    // loginType is set before the OAuth request, so it already reads 2 when the
                    // WeChat flow reaches getBaseUserInfoSuccess.
                    loginType = 2;
                    //请求微信api授权接口
                    WXManager.sendOauthRequest(reqState);
                }
                break;
            case R.id.tv_login_qq://QQ
                if (!StringUtils.isNotFastClick())
                    return;
                if (!cb_agree.isChecked()) {
                    showAgreeDialog(R.id.tv_login_qq);
                } else {
                    loginType = 3;
                    //请求QQAPI授权接口
                    qqLogin();
                }
                break;
            case R.id.tv_user_agreement://用户协议
                if (!StringUtils.isNotFastClick())
                    return;
                // The int argument picks the document; 1 is used for the user agreement and 2 for
                // the privacy policy.
                AgreementActivity.start(mActivity, 1);
                break;
            case R.id.tv_privacy://隐私政策
                if (!StringUtils.isNotFastClick())
                    return;
                AgreementActivity.start(mActivity, 2);
                break;
            default:
                break;
        }
    }

    /**
     * Created lazily once and reused; each show passes the id of the action that opened it, which
     * comes back in ok().
     */
    ConfirmNoTitleDialog mConfirmNoTitleDialog;

    private void showAgreeDialog(int id) {
        if (mConfirmNoTitleDialog == null) {
            mConfirmNoTitleDialog = new ConfirmNoTitleDialog(this);
            mConfirmNoTitleDialog.setCallback(this);
        }
        // Shows the agreement prompt with a single confirm label and the triggering id.
        mConfirmNoTitleDialog.show(id, getString(R.string.room_agree_info), null, getString(R.string.room_agree), null);
    }

    /**
     * Registers again when the screen returns to the foreground; EventBus throws if a subscriber
     * registers twice, so the isRegistered guard is needed here and in initData.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 微信通信
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wechatLogin(WechatEvent event) {
        if (!ActivityUtil.isBackground(this)) {
            if (event != null) {
                if (event.reqState.equals(reqState)) {
                    wxUserInfo = event.mWXUserInfo;
                    //调用微信登陆接口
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
    }

    /**
     * Creates a new Tencent instance and listener on each call and starts QQ authorization with
     * scope "all"; the result returns through onActivityResult to mBaseUiListener.
     */
    public void qqLogin() {
        mBaseUiListener = new BaseUiListener();
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mActivity, "com.ralrorex.dingding.provider");
        mTencent.login(this, "all", mBaseUiListener);
    }

    /**
     * Two-step QQ flow: the authorization result supplies openid and token, then a UserInfo
     * request fetches the profile, and only that second callback sends qqLogin to the presenter. A
     * missing key throws JSONException, which ends the flow with a stack trace.
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
            JSONObject json = (JSONObject) o;
            try {
                mQqOpenID = json.getString("openid");
                String token = json.getString("access_token");
                String expires = json.getString("expires_in");
                // The token is stored on the Tencent instance and on its QQToken, with the openid,
                // because the UserInfo request below is built from that QQToken.
                mTencent.setAccessToken(token, expires);
                mTencent.getQQToken().setOpenId(mQqOpenID);
                mTencent.getQQToken().setAccessToken(token, expires);
                //调用登录接口qqlogin
                UserInfo mInfo = new UserInfo(mActivity, mTencent.getQQToken());
                mInfo.getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        JSONObject info = (JSONObject) o;
                        QQInfoWriteBean qqInfoWriteBean = new QQInfoWriteBean();
                        qqInfoWriteBean.setOpenId(mQqOpenID);
                        qqInfoWriteBean.setLatitude(mLatitude);
                        qqInfoWriteBean.setLongitude(mLongitude);
                        qqInfoWriteBean.setDeviceNumber(DeviceUtil.getUUID());
                        qqInfoWriteBean.setLoginDevice(2L);
                        if (mPresenter != null) {
                            showLoading();
                            // The raw profile JSON goes along so qqLoginFail can build a
                            // registration from it.
                            mPresenter.qqLogin(qqInfoWriteBean, info);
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
        public void onCancel() {

        }

        @Override
        public void onError(UiError uiError) {

        }
    }

    /**
     * Requests with Constants.REQUEST_LOGIN are forwarded to the QQ SDK with the saved listener;
     * an OK result for request 100 retries login with a bean taken from the "chatLogin" or
     * "qqLogin" extra, and both are sent if both are present.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.REQUEST_LOGIN) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mBaseUiListener);
        } else if (requestCode == 100) {
            if (RESULT_OK == resultCode) {
                if (data != null) {
                    if (data.hasExtra("chatLogin")) {
                        if (mPresenter != null) {
                            showLoading();
                            WeChatLoginWriteBean weChatBean = (WeChatLoginWriteBean) data.getSerializableExtra("chatLogin");
                            mPresenter.weChatLogin(weChatBean);
                        }
                    }
                    if (data.hasExtra("qqLogin")) {
                        if (mPresenter != null) {
                            showLoading();
                            QQInfoWriteBean qqBean = (QQInfoWriteBean) data.getSerializableExtra("qqLogin");
                            // info is null on this path, so if this QQ login fails with code 1 or
                            // 50003, qqLoginFail only shows the message instead of registering.
                            mPresenter.qqLogin(qqBean, null);
                        }
                    }
                }
            }
        }
    }

    /**
     * Resumes the action blocked by the agreement dialog, keyed by the id given to
     * showAgreeDialog; for R.id.ll_login the selected check already passed in onClick before the
     * dialog opened.
     */
    @Override
    public void ok(int id, Object o) {
        if (id == R.id.tv_login_wx) {
            //请求微信api授权接口
            loginType = 2;
            WXManager.sendOauthRequest(reqState);
        } else if (id == R.id.tv_login_qq) {
            //请求QQAPI授权接口
            loginType = 3;
            qqLogin();
        } else if (id == R.id.ll_login) {
            loginType = 1;
            showLoading();
            //密码登录
            VerifyCodeLoginWriteBean verifyCodeLoginWriteBean = new VerifyCodeLoginWriteBean();
            verifyCodeLoginWriteBean.setPassword(mEtVerify.getText().toString().trim());
            verifyCodeLoginWriteBean.setDeviceNumber(DeviceUtil.getUUID());
            verifyCodeLoginWriteBean.setLatitude(mLatitude);
            verifyCodeLoginWriteBean.setLongitude(mLongitude);
            verifyCodeLoginWriteBean.setLoginDevice(2);
            verifyCodeLoginWriteBean.setPhone(mEtPhone.getText().toString().trim());
            mPresenter.PwdCodeLogin(verifyCodeLoginWriteBean);
        }
    }

    /**
     * Dismissing the agreement dialog takes no action; the checkbox stays unchecked.
     */
    @Override
    public void cancel(int id, Object o) {

    }

    /**
     * Shows the server's text when present, otherwise a default toast, then puts focus in the
     * input field.
     */
    @Override
    public void sendVerifyCodeSuccess(VerifyCodeBean text) {
        if (!TextUtils.isEmpty(text.getData())) {
            showToast(text.getData());
        } else {
            ToastUtil.show("验证码已发送");
        }
        hideLoading();

        mEtVerify.setFocusable(true);
        mEtVerify.setFocusableInTouchMode(true);
        mEtVerify.requestFocus();
    }

    @Override
    public void sendVerifyCodeFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    /**
     * Stores token and user id, then leaves the loading indicator up until getBaseUserInfo
     * answers.
     */
    @Override
    public void verifyCodeLoginSuccess(VerifyCodeLoginBean data) {
        //存储 token
        SharedPreferenceUtils.getInstance(mActivity).put("login_token", data.getToken());
        SharedPreferenceUtils.getInstance(mActivity).put("user_id", String.valueOf(data.getUserId()));
        if (mPresenter != null) {
            mPresenter.getBaseUserInfo(data.getToken(), data.getUserId());
        }
    }

    /**
     * Returns early when the bound phone field is null. Codes 1 or 50003 open registration with
     * the typed phone number, with jumpData when present; 333 or 50004 show the message in a tip
     * dialog; any other code is a toast.
     */
    @Override
    public void verifyCodeLoginFail(int packetCode, String msg) {
        hideLoading();
        if (mEtPhone == null) return;
        if ((packetCode == 1 || packetCode == 50003)) {
            if (!TextUtils.isEmpty(jumpData)) {
                RegisterInfoActivity.start(this, mEtPhone.getText().toString().trim(), jumpData, null);
            } else {
                RegisterInfoActivity.start(mActivity, mEtPhone.getText().toString().trim(), null);
            }
        } else if (packetCode == 333 || packetCode == 50004) {
            TipWithGrayDialog tip = new TipWithGrayDialog(mActivity);
            tip.show(R.id.dialog_sign, msg, "知道了", null);
        } else {
            showToast(msg);
        }
    }


    /**
     * Logs in with the unionid only when it is non-null; the loading state is left as it was.
     */
    @Override
    public void getWeChatInfoSuccess(WeChatInfoBean bean) {
        if (null != bean.getUnionid()) {
            WeChatLoginWriteBean weChatBean = new WeChatLoginWriteBean();
            weChatBean.setDeviceNumber(DeviceUtil.getUUID());
            weChatBean.setUnionId(bean.getUnionid());
            weChatBean.setLatitude(mLatitude);
            weChatBean.setLongitude(mLongitude);
            weChatBean.setLoginDevice(2);
            mPresenter.weChatLogin(weChatBean);
        }
    }

    @Override
    public void getWeChatInfoFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    /**
     * Unlike the other success callbacks, this one hides loading before getBaseUserInfo is
     * requested.
     */
    @Override
    public void weChatLoginSuccess(WeChatLoginBean data) {
        hideLoading();
        //存储 token
        SharedPreferenceUtils.getInstance(mActivity).put("login_token", data.getToken());
        SharedPreferenceUtils.getInstance(mActivity).put("user_id", String.valueOf(data.getUserId()));
        if (mPresenter != null) {
            mPresenter.getBaseUserInfo(data.getToken(), data.getUserId());
        }
    }

    /**
     * Codes 1 or 50003 register from wxUserInfo. Codes 4 or 50002 need msg as exactly two parts
     * split on ":": for "text:value" the toast shows "text" and phone binding gets "value";
     * "a:b:c" gives three parts and shows the generic error toast.
     */
    @Override
    public void weChatLoginFail(int packetCode, String msg) {
        hideLoading();
        if ((packetCode == 1 || packetCode == 50003)) {
            wxRegister();
        } else if (packetCode == 333 || packetCode == 50004) {
            TipWithGrayDialog tip = new TipWithGrayDialog(mActivity);
            tip.show(R.id.dialog_sign, msg, "知道了", null);
        } else if (packetCode == 4 || packetCode == 50002) {
            if (TextUtils.isEmpty(msg) || msg.split(":").length != 2) {
                ToastUtil.show("获取数据异常");
                return;
            }
            ToastUtil.show(msg.split(":")[0]);
            WeChatLoginWriteBean weChatLoginWriteBean = new WeChatLoginWriteBean();
            weChatLoginWriteBean.setDeviceNumber(DeviceUtil.getUUID());
            // Reads wxUserInfo set by wechatLogin, so this branch relies on the login having
            // started from a WeChat event.
            weChatLoginWriteBean.setUnionId(wxUserInfo.unionid);
            weChatLoginWriteBean.setLatitude(mLatitude);
            weChatLoginWriteBean.setLongitude(mLongitude);
            weChatLoginWriteBean.setLoginDevice(2);
            BindPhoneActivity.startForResult(getActivity(), msg.split(":")[1], weChatLoginWriteBean);
        } else {
            hideLoading();
            showToast(msg);
        }
    }

    /**
     * Builds a WeChat registration with registType 1 from openid, unionid and profile fields; does
     * nothing when no WeChat user info was received.
     */
    private void wxRegister() {
        /*注册账号*/
        if (wxUserInfo != null) {
            RegisterInfoWriteBean regBean = new RegisterInfoWriteBean();
            regBean.setRegistType(1);
            regBean.setOpenId(wxUserInfo.openid);
            regBean.setUnionId(wxUserInfo.unionid);
            regBean.setDeviceNumber(DeviceUtil.getUUID());
            regBean.setLoginDevice("2");
            regBean.setLatitude(String.valueOf(mLatitude));
            regBean.setLongitude(String.valueOf(mLongitude));
            RegisterInfoWriteBean.UserPO user = new RegisterInfoWriteBean.UserPO();
            String nickname = wxUserInfo.nickname;
            // Nicknames longer than 10 characters keep their first 10, so a 12-character name
            // loses its last 2.
            user.setNickName(nickname.length() > 10 ? nickname.substring(0, 10) : nickname);
            user.setBirth(null);
            // A sex of 0 is sent as 1; any other value passes through unchanged.
            if (wxUserInfo.sex != 0) {
                user.setSex(wxUserInfo.sex);
            } else {
                user.setSex(1);
            }
            user.setIconUrl(wxUserInfo.headimgurl);
            user.setThumbIconUrl(wxUserInfo.headimgurl);
            regBean.setUser(user);
            mPresenter.registerInfo(regBean);
        }
    }

    /**
     * Same storage step as the other successes; loading stays up until getBaseUserInfo answers.
     */
    @Override
    public void qqLoginSuccess(QQLoginBean data) {
        //存储 token
        SharedPreferenceUtils.getInstance(mActivity).put("login_token", data.getToken());
        SharedPreferenceUtils.getInstance(mActivity).put("user_id", String.valueOf(data.getUserId()));
        if (mPresenter != null) {
            mPresenter.getBaseUserInfo(data.getToken(), data.getUserId());
        }
    }

    /**
     * Codes 1 or 50003 register from the profile JSON with registType 2 and mQqOpenID; without
     * JSON the message is shown. Codes 4 or 50002 use the same "text:value" split as WeChat and
     * bind the phone with the original QQ bean.
     */
    @Override
    public void qqLoginFail(int packetCode, String msg, JSONObject info, QQInfoWriteBean qqInfoWriteBean) {
        hideLoading();
        if ((packetCode == 1 || packetCode == 50003)) {
            if (info == null) {
                showToast(msg);
                return;
            }
            try {
                //注册账号
                RegisterInfoWriteBean regBean = new RegisterInfoWriteBean();
                regBean.setRegistType(2);
                regBean.setOpenId(mQqOpenID);
                regBean.setDeviceNumber(DeviceUtil.getUUID());
                regBean.setLoginDevice("2");
                regBean.setLatitude(String.valueOf(mLatitude));
                regBean.setLongitude(String.valueOf(mLongitude));
                RegisterInfoWriteBean.UserPO user = new RegisterInfoWriteBean.UserPO();
                String nickname = info.getString("nickname");
                user.setNickName(nickname.length() > 10 ? nickname.substring(0, 10) : nickname);
                user.setBirth(null);
                // Gender maps to 1 only for "男"; any other string, empty included, becomes 2.
                if (info.getString("gender").equals("男")) {
                    user.setSex(1);
                } else {
                    user.setSex(2);
                }
                // The same figureurl_qq_2 image is used for both the icon and its thumbnail.
                user.setIconUrl(info.getString("figureurl_qq_2"));
                user.setThumbIconUrl(info.getString("figureurl_qq_2"));
                regBean.setUser(user);
                mPresenter.registerInfo(regBean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (packetCode == 4 || packetCode == 50002) {
            if (TextUtils.isEmpty(msg) || msg.split(":").length != 2) {
                ToastUtil.show("获取数据异常");
                return;
            }
            ToastUtil.show(msg.split(":")[0]);
            BindPhoneActivity.startForResult(getActivity(), msg.split(":")[1], qqInfoWriteBean);
        } else if (packetCode == 333 || packetCode == 50004) {
            TipWithGrayDialog tip = new TipWithGrayDialog(mActivity);
            // Shows only the text after the first "|" in msg. For "a|b", the dialog shows "b".
            // A msg without "|" is shown whole.
            String[] parts = msg.split("\\|");
            String replace = parts.length > 1 ? parts[1] : msg;
            tip.show(R.id.dialog_sign, replace, "知道了", null);
        } else {
            showToast(msg);
        }
    }

    /**
     * userId is converted to a String here before getBaseUserInfo, unlike the other success
     * callbacks.
     */
    @Override
    public void registerInfoSuccess(RegisterInfoBean data) {
        //存储 token
        SharedPreferenceUtils.getInstance(mActivity).put("login_token", data.getToken());
        SharedPreferenceUtils.getInstance(mActivity).put("user_id", String.valueOf(data.getUserId()));
        if (mPresenter != null) {
            mPresenter.getBaseUserInfo(data.getToken(), String.valueOf(data.getUserId()));
        }
    }

    @Override
    public void registerInfoFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    /**
     * Last step of every login path: saves loginType under "key_last_login_type", opens the main
     * screen with jumpData when present, and finishes this one.
     */
    @Override
    public void getBaseUserInfoSuccess(UserBaseInfoBean data) {
        hideLoading();
        //存储登录类型
        SharedPreferenceUtil.saveInt("key_last_login_type", loginType);
        if (!TextUtils.isEmpty(jumpData)) {
            MainActivity.start(this, jumpData);
        } else {
            MainActivity.start(this);
        }
        finish();
    }

    @Override
    public void getBaseUserInfoFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    /**
     * Clearing the presenter makes the null-checked callbacks do nothing, and unregistering stops
     * WeChat events from reaching this destroyed screen.
     */
    @Override
    public void onDestroyActivity() {
        mPresenter = null;
        EventBus.getDefault().unregister(this);
    }

}
