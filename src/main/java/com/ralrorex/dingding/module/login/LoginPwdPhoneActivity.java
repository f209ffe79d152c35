/*
 * Collects a phone number and an SMS code, asks the presenter to send and then check the code, and
 * on success opens LoginPwdSetActivity so a new password can be entered. The login row's selected
 * state acts as its enable flag: both text watchers select it only when the trimmed phone and code
 * are both non-empty, and onClick ignores taps while it is unselected. When UserCache.userId is
 * non-zero, the phone field is locked to the number passed in and the check request carries the
 * userId instead of the phone. After each successful send, a 60-second TimeCount keeps the send
 * label unclickable, and a FinishLoginViewEvent posted on the EventBus closes the screen.
 */
package com.ralrorex.dingding.module.login;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.custom_view.view.impl.BackButton;
import com.ralrorex.dingding.dialog.ConfirmNoTitleDialog;
import com.ralrorex.dingding.event.FinishLoginViewEvent;
import com.ralrorex.dingding.module.login.presenter.LoginPwdPhonePresenter;
import com.ralrorex.dingding.module.login.view.IViewLoginPwdPhone;
import com.ralrorex.dingding.network.bean.VerifyCodeBean;
import com.ralrorex.dingding.network.bean.VerifyCodeLoginBean;
import com.ralrorex.dingding.utils.KeyboardUtil;
import com.ralrorex.dingding.utils.StringUtils;
import com.google.gson.JsonObject;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.Logger;
import com.module.tools.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The IViewLoginPwdPhone methods below are where the presenter's results come back to this screen.
 */
public class LoginPwdPhoneActivity extends BaseNewActivity<LoginPwdPhonePresenter> implements IViewLoginPwdPhone {
    @BindView(R.id.iv_back)
    BackButton mIbBack;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.iv_delete_phone)
    ImageView mIvDeletePhone;
    @BindView(R.id.et_verify)
    EditText mEtVerify;
    @BindView(R.id.tv_get_verify)
    TextView mTvGetVerify;
    @BindView(R.id.ll_login)
    LinearLayout mLlLogin;

    /**
     * Created in doInitViews, so it is null before then; onDestroy checks for null before
     * cancelling it.
     */
    private TimeCount mTimeCount;
    /**
     * jumpData and type are read from the intent and passed on unchanged to LoginPwdSetActivity,
     * while phone only prefills the locked phone field.
     */
    String jumpData;
    String phone;
    int type;

    /**
     * Puts neither phone nor type, so doInitViews reads null for phone and 0 for type.
     */
    public static void start(Activity activity, String jumpData){
        Intent intent = new Intent(activity, LoginPwdPhoneActivity.class);
        intent.putExtra("jumpData",jumpData);
        activity.startActivity(intent);
    }
    /**
     * Leaves type unset, so doInitViews falls back to 0.
     */
    public static void start(Activity activity,int fromType,String phone){
        Intent intent = new Intent(activity, LoginPwdPhoneActivity.class);
        intent.putExtra("fromType",fromType);
        intent.putExtra("phone",phone);
        activity.startActivity(intent);
    }

    /**
     * The only overload that sets type, which doInitViews reads and verifyCodeLoginSuccess
     * forwards.
     */
    public static void start(Activity activity,int fromType,String phone,int type){
        Intent intent = new Intent(activity, LoginPwdPhoneActivity.class);
        intent.putExtra("fromType",fromType);
        intent.putExtra("phone",phone);
        intent.putExtra("type",type);
        activity.startActivity(intent);
    }
    @OnClick({R.id.iv_back, R.id.iv_delete_phone, R.id.tv_get_verify, R.id.ll_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back is ignored when the StringUtils fast-click guard returns false.
                if (!StringUtils.isNotFastClick()) return;
                finish();
                break;
            case R.id.iv_delete_phone:
                // Clearing the text fires the phone watcher, which hides this icon and unselects
                // the login row.
                mEtPhone.setText("");
                break;
            case R.id.tv_get_verify:
                if (!StringUtils.isNotFastClick()) return;
                // This local variable shadows the phone field, so only the trimmed typed text is
                // sent.
                String phone = mEtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show(getString(R.string.login_input_phone_hint));
                    return;
                }
                // The progress shown here is hidden in sendVerifyCodeSuccess.
                showProgress();
                getPresenter().sendVerifyCode(phone);
                break;
            case R.id.ll_login:
                // Login uses the isNotFastClick2 guard, not the isNotFastClick guard used by back
                // and send.
                if (!StringUtils.isNotFastClick2()) return;
                if (KeyboardUtil.isShowSoftInput(LoginPwdPhoneActivity.this)) {
                    KeyboardUtil.hideSoftInput(LoginPwdPhoneActivity.this);
                }
                // An unselected row means one field is empty after trimming, so the tap does
                // nothing beyond hiding the keyboard.
                if (mLlLogin.isSelected()) {
                    showProgress();
                    JsonObject jsonObject = new JsonObject();
                    // A known user id replaces the phone in the request: userId 42 gives
                    // {"userId":42,"smsCode":...}, while userId 0 sends the typed phone instead.
                    if (UserCache.userId != 0) {
                        jsonObject.addProperty("userId", UserCache.userId);
                    } else {
                        jsonObject.addProperty("phone", mEtPhone.getText().toString().trim());
                    }
                    jsonObject.addProperty("smsCode", mEtVerify.getText().toString().trim());
                    getPresenter().verifyCode(jsonObject.toString());
                }

                break;
        }
    }
    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        com.jaeger.library.StatusBarUtil.setLightMode(LoginPwdPhoneActivity.this);
    }
    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_login_pwd_phone);
        ButterKnife.bind(this);
        // Registration here pairs with the unregister in onDestroy; without it finishLoginView
        // would never receive events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void doInitViews() {
        jumpData=getIntent().getStringExtra("jumpData");
        phone=getIntent().getStringExtra("phone");
        type=getIntent().getIntExtra("type",0);
        // 60000 ms in total with 1000 ms ticks, so the label counts down about once per second.
        mTimeCount = new TimeCount(60000, 1000);
        // Recomputes the delete icon and the login selection from both fields on every phone
        // change.
        mEtPhone.addTextChangedListener(new MyWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phone = s.toString().trim();
                String verify = mEtVerify.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    mIvDeletePhone.setVisibility(View.GONE);
                    mLlLogin.setSelected(false);
                } else {
                    mIvDeletePhone.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(verify)) {
                        mLlLogin.setSelected(true);
                    } else {
                        mLlLogin.setSelected(false);
                    }
                }
            }
        });
        // Selects the login row only when both the trimmed code and the trimmed phone are
        // non-empty.
        mEtVerify.addTextChangedListener(new MyWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String verify = s.toString().trim();
                String phone = mEtPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(verify) && !TextUtils.isEmpty(phone)) {
                    mLlLogin.setSelected(true);
                } else {
                    mLlLogin.setSelected(false);
                }
            }
        });
        // setText fires the phone watcher, which shows the delete icon for a non-empty number; the
        // GONE that follows must come after it to keep the icon hidden for a locked field.
        if (UserCache.userId != 0){
            mEtPhone.setEnabled(false);
            mEtPhone.setText(phone);
            mIvDeletePhone.setVisibility(View.GONE);
        }else{
            // The delete icon starts visible even when the field is empty; the first edit lets the
            // watcher correct it.
            mEtPhone.setEnabled(true);
            mIvDeletePhone.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new LoginPwdPhonePresenter(this, this));
    }

    @Override
    public void sendVerifyCodeSuccess(VerifyCodeBean data) {
        // Shows the server's text when there is any, otherwise a fixed message.
        if (!TextUtils.isEmpty(data.getData())) {
            ToastUtil.show(data.getData());
        } else {
            ToastUtil.show("验证码已发送");
        }
        hideProgress();
        // Starts the countdown that keeps tv_get_verify unclickable until onFinish.
        mTimeCount.start();
        // Moves the cursor to the code field so the user can type the received code straight away.
        mEtVerify.setFocusable(true);
        mEtVerify.setFocusableInTouchMode(true);
        mEtVerify.requestFocus();
    }

    @Override
    public void verifyCodeLoginSuccess(VerifyCodeLoginBean data) {
        // fromType is 4 for a known user and 2 otherwise, so userId 0 gives 2; the typed phone is
        // taken untrimmed.
        LoginPwdSetActivity.start(LoginPwdPhoneActivity.this, null, mEtPhone.getText().toString(), UserCache.userId != 0?4:2,jumpData,type);
    }

    /**
     * Empty TextWatcher, so the anonymous watchers only need to override onTextChanged.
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
     * Drives the resend label: each tick shows the remaining seconds and disables it, and the
     * finish restores it.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // Restores the idle text, the click and the idle colour so a new code can be
            // requested.
            mTvGetVerify.setText(getString(R.string.login_get_verity));
            mTvGetVerify.setClickable(true);
            mTvGetVerify.setTextColor(getResources().getColor(R.color.text_2071FF));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mTvGetVerify.setClickable(false);
            // Integer division drops the fraction, so 42500 ms left shows "42s".
            mTvGetVerify.setText(millisUntilFinished / 1000 + "s");
            mTvGetVerify.setTextColor(getResources().getColor(R.color.text_999999));
        }
    }

    @Override
    public void showCodeLoginDialog() {
        // The confirm button finishes this screen and the cancel button does nothing.
        ConfirmNoTitleDialog dialog = new ConfirmNoTitleDialog(this);
        dialog.show(R.id.dialog_bind,"您还未设置过登录密码,请先跳转验证码登录",null,"跳转",null);
        dialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
            @Override
            public void ok(int code, Object object) {
                finish();

            }
            @Override
            public void cancel(int code, Object object) {

            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling stops further ticks from touching views after destroy; the label is then
        // reset to its idle text and colour.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        if (mTvGetVerify != null) {
            mTvGetVerify.setText(getString(R.string.login_get_verity));
            mTvGetVerify.setClickable(true);
            mTvGetVerify.setTextColor(getResources().getColor(R.color.text_2071FF));
        }
    }

    @Subscribe
    public void finishLoginView(FinishLoginViewEvent event) {
        // finish runs on the main thread whichever thread posted the event, and any exception it
        // throws is logged, not rethrown.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    finish();
                } catch (Exception e){
                    Logger.e("====>" + e);
                }
            }
        });
    }
}
