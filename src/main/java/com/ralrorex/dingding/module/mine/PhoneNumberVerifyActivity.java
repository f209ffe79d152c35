/*
 * Shows a masked phone number, lets the user enter a four-character code and binds that phone to
 * the stored user account, then opens the main screen. initData reads the number from the launch
 * intent and the token and user id from shared preferences, and it starts a 60-second countdown
 * that locks the resend label. Clicks go through onClick: resend calls the presenter only after
 * the countdown has reset the label, and next sends the bind request. The presenter answers
 * through the four success and failure callbacks, and each one first hides the loading dialog.
 */
package com.ralrorex.dingding.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.MainActivity;
import com.ralrorex.dingding.base.BaseActivity;
import com.ralrorex.dingding.custom_view.PasswordUnderLineEditTextFour;
import com.ralrorex.dingding.module.mine.contract.PhoneNumberVerifyContract;
import com.ralrorex.dingding.module.mine.presenter.PhoneNumberVerifyPresenter;
import com.ralrorex.dingding.network.bean.AccountBindWriteBean;
import com.ralrorex.dingding.utils.KeyboardUtil;
import com.ralrorex.dingding.utils.SharedPreferenceUtils;
import com.jaeger.library.StatusBarUtil;
import com.ralrorex.dingding.utils.StringUtils;

/**
 * 绑定手机号码并登陆
 */
public class PhoneNumberVerifyActivity extends BaseActivity implements PhoneNumberVerifyContract.View {

    /**
     * Extra key written by start and read back in initData, so both must use this same constant.
     */
    private static final String KEY_PHONE_NUMBER = "phone_number";

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_phone_number)
    TextView mTvPhoneNumber;
    @BindView(R.id.code)
    PasswordUnderLineEditTextFour mEtVerify;
    @BindView(R.id.tv_count_down)
    TextView mTvCountDown;

    @BindView(R.id.tv_next)
    LinearLayout mTvNext;



    private PhoneNumberVerifyPresenter mPresenter;

    /**
     * Session token from shared preferences, passed with every bind request.
     */
    private String mToken;

    /**
     * Countdown tied to the resend label. It is created once in initData and restarted on each
     * resend.
     */
    private TimeCount mTimeCount;

    private String mPhoneNumber;
    private String mUserId;


    /**
     * Launches the screen with the number to verify. The number is shown masked and is also
     * submitted in the bind request.
     */
    public static void start(Activity context, String phoneNumber) {
        Intent intent = new Intent(context, PhoneNumberVerifyActivity.class);
        intent.putExtra(KEY_PHONE_NUMBER, phoneNumber);
        context.startActivity(intent);
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initPresenter() {
        mPresenter = new PhoneNumberVerifyPresenter(this);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_phone_number_verify;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // mPhoneNumber stays null when the activity is opened without extras.
        if (getIntent() != null && getIntent().getExtras() != null){
            mPhoneNumber = getIntent().getExtras().getString(KEY_PHONE_NUMBER);
        }

        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");

        // Starts as soon as the screen opens, so the resend label is locked for the first 60
        // seconds even though this screen has not sent anything yet.
        mTimeCount = new TimeCount(60 * 1000, 1000);
        mTimeCount.start();

        mTvPhoneNumber.setText(StringUtils.hidePartNumber(mPhoneNumber));

        mEtVerify.changedText = null;
        mEtVerify.setTextIndexChangeListener(new PasswordUnderLineEditTextFour.TextIndexChangeListener() {

			@Override
			public void onTextFinish(String text) {
				// Next is highlighted only at exactly four characters. For example, "123" or an
				// empty string clears the selection.
				if (!TextUtils.isEmpty(text) && 4 == text.length()) {
					mTvNext.setSelected(true);
				} else {
					mTvNext.setSelected(false);
				}
			}
		});
    }

    @OnClick({R.id.iv_back, R.id.tv_count_down, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
                break;
            case R.id.tv_count_down:
                // Resend is allowed only while the label shows the send text, which onFinish or
                // onDestroyActivity restores. While the timer counts, the label reads something
                // like "42s" and the click does nothing.
                if (mTvCountDown.getText().toString().trim().equals(getString(R.string.phone_bind_phone_send))) {
                    if (mPresenter != null) {
                        // The timer restarts before the request is sent, so the label locks at
                        // once even if sending later fails.
                        mTimeCount.start();
                        mPresenter.sendVerifyCode(mPhoneNumber);
                    }
                }
                break;
            case R.id.tv_next:

                String verifyCode = mEtVerify.getText().toString().trim();

                // Only emptiness is checked here, so a code shorter than four characters still
                // goes to the server.
                if (TextUtils.isEmpty(verifyCode)) {
                    showToast(getString(R.string.login_input_verity_hint));
                    return;
                }

                KeyboardUtil.hideSoftInput(mActivity);

                AccountBindWriteBean accountBindWriteBean = new AccountBindWriteBean();
                accountBindWriteBean.setPhone(mPhoneNumber);
                accountBindWriteBean.setCode(verifyCode);
                accountBindWriteBean.setType(0);
                accountBindWriteBean.setUserId(mUserId);

                if (mPresenter != null) {
                    // The loading dialog shown here is closed in accountBindSuccess or
                    // accountBindFail.
                    showLoading(getString(R.string.phone_bind_phone_sending) + "...");
                    mPresenter.accountBind(mToken, accountBindWriteBean);
                }
                break;
        }
    }

    @Override
    public void sendVerifyCodeSuccess() {
        hideLoading();
    }

    @Override
    public void sendVerifyCodeFail(String failMessage) {
        hideLoading();
        showToast(failMessage);
    }

    @Override
    public void accountBindSuccess() {
        hideLoading();
        // On success the main screen opens and this one finishes, so back does not return here.
        MainActivity.start(mActivity);
        finish();
    }

    @Override
    public void accountBindFail(String failMessage) {
        hideLoading();
        showToast(failMessage);
    }

    @Override
    public void onDestroyActivity() {
        // With the presenter cleared, later clicks skip the resend and bind calls, because both
        // check it for null.
        mPresenter = null;

        if (mTimeCount != null){
            // Cancelling stops further onTick and onFinish calls, which write to mTvCountDown.
            mTimeCount.cancel();
        }

        if (mTvCountDown != null){
            mTvCountDown.setText(getString(R.string.phone_bind_phone_send));
            mTvCountDown.setClickable(true);
            mTvCountDown.setTextColor(getResources().getColor(R.color.text_2071FF));
        }
    }

    /**
     * Inner class, so its callbacks can update the enclosing activity's mTvCountDown.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mTvCountDown.setClickable(false);
            // Shows whole seconds by integer division. For example, 59,400 ms left becomes 59400 /
            // 1000 = 59, shown as "59s".
            mTvCountDown.setText(millisUntilFinished / 1000 + "s");
            mTvCountDown.setTextColor(getResources().getColor(R.color.text_999999));
        }

        @Override
        public void onFinish() {
            // Restores the exact label text that onClick compares against before it allows a
            // resend.
            mTvCountDown.setText(getString(R.string.phone_bind_phone_send));
            mTvCountDown.setClickable(true);
            mTvCountDown.setTextColor(getResources().getColor(R.color.text_2071FF));
        }
    }
}
