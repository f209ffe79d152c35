/*
 * Collects a phone number, a verification code and, when no login token is stored, an invite text,
 * and asks BindPhonePresenter to bind the phone to a WeChat or QQ login passed in by the caller.
 * Two text watchers keep the login button's selected state in step with the two inputs, and that
 * selected state is what lets a tap on the button send the bind request. Requesting a code starts
 * a 60-second TimeCount that blocks taps on the resend text. The presenter calls back into
 * sendVerifyCodeSuccess, showConfirmDialog and jumpToMain, and jumpToMain returns the presenter's
 * login bean to the caller as the activity result.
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
import com.ralrorex.dingding.dialog.ConfirmNoTitleDialog;
import com.ralrorex.dingding.module.login.presenter.BindPhonePresenter;
import com.ralrorex.dingding.module.login.view.IViewBindPhone;
import com.ralrorex.dingding.network.bean.QQInfoWriteBean;
import com.ralrorex.dingding.network.bean.VerifyCodeBean;
import com.ralrorex.dingding.network.bean.WeChatLoginWriteBean;
import com.ralrorex.dingding.utils.KeyboardUtil;
import com.ralrorex.dingding.utils.StringUtils;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;

public class BindPhoneActivity extends BaseNewActivity<BindPhonePresenter> implements IViewBindPhone {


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
    @BindView(R.id.tv_error_remind)
    TextView mTvErrorRemind;
    @BindView(R.id.et_invite)
    EditText et_invite;
    /**
     * Created in doInitViews with a 60000 ms span and a 1000 ms tick, and started only after a
     * code has been sent, so it is null before doInitViews runs.
     */
    private TimeCount mTimeCount;

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        com.jaeger.library.StatusBarUtil.setLightMode(this);
    }

    /**
     * Both overloads use request code 100, so the caller tells WeChat from QQ by the extra key
     * ("chatLogin" or "qqLogin"), not by the code.
     */
    public static void startForResult(Activity activity, String userId, WeChatLoginWriteBean bean) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("chatLogin", bean);
        activity.startActivityForResult(intent, 100);
    }

    public static void startForResult(Activity activity, String userId, QQInfoWriteBean bean) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("qqLogin", bean);
        activity.startActivityForResult(intent, 100);
    }


    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        // The invite field appears only when "login_token" is missing or empty. With a stored
        // token it is hidden, yet its text is still read and sent on bind.
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getString("login_token"))) {
            et_invite.setVisibility(View.GONE);
        } else {
            et_invite.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void doInitViews() {
        mIvDeletePhone.setVisibility(View.GONE);
        // Ticks about once a second, so the countdown label reads roughly 59, 58 and so on down to
        // 0, and then onFinish restores it.
        mTimeCount = new TimeCount(60000, 1000);

        // The phone field drives the delete icon by itself. The login button is selected only when
        // both trimmed fields are non-empty. For example, a phone of "  " trims to empty, which
        // hides the icon and deselects the button.
        mEtPhone.addTextChangedListener(new MyWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String trim = s.toString().trim();
                String string = mEtVerify.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    mIvDeletePhone.setVisibility(View.GONE);
                    mLlLogin.setSelected(false);
                } else {
                    mIvDeletePhone.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(string)) {
                        mLlLogin.setSelected(true);
                    } else {
                        mLlLogin.setSelected(false);
                    }
                }
            }
        });

        // Mirrors the phone watcher, so the selected state is re-evaluated whichever field was
        // edited last.
        mEtVerify.addTextChangedListener(new MyWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String trim = s.toString().trim();
                String string = mEtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(trim) || TextUtils.isEmpty(string)) {
                    mLlLogin.setSelected(false);
                } else {
                    mLlLogin.setSelected(true);
                }
            }
        });

    }


    @Override
    public void doRegisterSubViews() {
        // The cast throws ClassCastException if the iv_back view does not implement IViewBase.
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new BindPhonePresenter(this, this));
    }


    @OnClick({R.id.iv_delete_phone, R.id.ll_login, R.id.tv_get_verify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_verify:
                // isNotFastClick throttles taps, so a rapid repeat tap is ignored and no second
                // request is sent.
                if (StringUtils.isNotFastClick()) {
                    String trim = mEtPhone.getText().toString().trim();
                    // A blank phone number stops here with a toast, before any progress indicator
                    // or network request.
                    if (TextUtils.isEmpty(trim)) {
                        ToastUtil.show("请输入手机号码");
                        return;
                    }
                    showProgress();
                    getPresenter().sendVerifyCode(trim);
                }
                break;
            case R.id.iv_delete_phone:
                mEtPhone.setText("");
                break;
            case R.id.ll_login:
                if (StringUtils.isNotFastClick()) {
                    if (KeyboardUtil.isShowSoftInput(this)) {
                        KeyboardUtil.hideSoftInput(this);
                    }
                    // A tap on an unselected button does nothing beyond hiding the keyboard. The
                    // last argument 0 marks the first attempt, and showConfirmDialog resends with
                    // 1.
                    if (mLlLogin.isSelected()) {
                        showProgress();
                        getPresenter().bindPhone(mEtPhone.getText().toString().trim(), mEtVerify.getText().toString().trim(), et_invite.getText().toString().trim(), 0);
                    }
                }
                break;
        }
    }


    @Override
    public void sendVerifyCodeSuccess(VerifyCodeBean bean) {
        // A non-empty message from the server is shown, but the countdown starts and focus moves
        // to the code field even when the message is empty.
        if (!TextUtils.isEmpty(bean.getData())) {
            ToastUtil.show(bean.getData());
        }
        mTimeCount.start();
        mEtVerify.setFocusable(true);
        mEtVerify.setFocusableInTouchMode(true);
        mEtVerify.requestFocus();
    }

    @Override
    public void jumpToMain() {
        Intent intent = new Intent();
        // If the presenter holds both beans, the QQ bean wins. If it holds neither, the result
        // intent carries no extras.
        if (getPresenter().infoWriteBean != null) {
            intent.putExtra("qqLogin", getPresenter().infoWriteBean);
        } else if (getPresenter().bean != null) {
            intent.putExtra("chatLogin", getPresenter().bean);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * An empty TextWatcher adapter, so each anonymous watcher overrides only onTextChanged. Being
     * static, it keeps no reference to the activity.
     */
    private static abstract class MyWatcher implements TextWatcher {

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
     * An inner class rather than a static one, because its callbacks change mTvGetVerify and read
     * the activity's resources.
     */
    class TimeCount extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Reset on every tick, so the resend text stays untappable until onFinish makes it
            // clickable again.
            mTvGetVerify.setClickable(false);
            // Integer division truncates the remaining time. For example, 59400 ms shows as 59
            // seconds.
            mTvGetVerify.setText(millisUntilFinished / 1000 + "秒后重试");
            mTvGetVerify.setTextColor(getResources().getColor(R.color.text_999999));
        }

        @Override
        public void onFinish() {
            mTvGetVerify.setText("发送验证码");
            mTvGetVerify.setClickable(true);
            mTvGetVerify.setTextColor(getResources().getColor(R.color.text_2071FF));
        }
    }

    @Override
    public void showConfirmDialog(String message) {
        // Shown when the presenter asks for confirmation. Only ok acts; cancel leaves the fields
        // as they are.
        final ConfirmNoTitleDialog dialog = new ConfirmNoTitleDialog(BindPhoneActivity.this);
        dialog.show(R.id.dialog_bind, message, null, null, null);
        dialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
            @Override
            public void ok(int actionId, Object data) {
                showProgress();
                // Reads the fields again when ok is tapped, so edits made while the dialog is open
                // are sent. The final argument 1 marks the confirmed retry.
                getPresenter().bindPhone(mEtPhone.getText().toString().trim(), mEtVerify.getText().toString().trim(), et_invite.getText().toString().trim(), 1);
            }

            @Override
            public void cancel(int actionId, Object data) {

            }
        });
    }
}
