/*
 * Reads a phone number and shows loading while the presenter sends a code. On success it hands the
 * number to the verify screen and closes; on failure it hides loading and shows the error text.
 */
package com.ralrorex.dingding.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseActivity;
import com.ralrorex.dingding.module.mine.contract.PhoneNumberBindContract;
import com.ralrorex.dingding.module.mine.presenter.PhoneNumberBindPresenter;
import com.ralrorex.dingding.network.bean.VerifyCodeBean;
import com.ralrorex.dingding.utils.KeyboardUtil;
import com.ralrorex.dingding.utils.StringUtils;

/**
 * 绑定手机号, first step: the phone number gets a code (PhoneNumberBindPresenter), then
 * PhoneNumberVerifyActivity takes the code and binds the number to the account.
 */
public class PhoneNumberBindActivity extends BaseActivity implements PhoneNumberBindContract.View {

    /**
     * Created in initPresenter and set to null in onDestroyActivity. The click handler returns
     * early while it is null.
     */
    private PhoneNumberBindPresenter mPresenter;
    private EditText mEtPhone;
    /**
     * Set just before the request, so the success callback forwards the number that was sent even
     * if the field is edited while loading.
     */
    private String mPhoneNumber;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, PhoneNumberBindActivity.class));
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_phone_number_bind;
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initPresenter() {
        mPresenter = new PhoneNumberBindPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.phone_bind_title));
        mEtPhone = findViewById(R.id.et_phone);
        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A false isNotFastClick means a repeated tap. That case and a missing presenter
                // both drop the tap before any request is made.
                if (!StringUtils.isNotFastClick() || mPresenter == null) {
                    return;
                }
                String phone = mEtPhone.getText().toString().trim();
                // Only emptiness is checked after trimming; the number's format is not checked on
                // this screen.
                if (TextUtils.isEmpty(phone)) {
                    showToast(getString(R.string.login_input_phone_hint));
                    return;
                }
                KeyboardUtil.hideSoftInput(mActivity);
                mPhoneNumber = phone;
                // showLoading is matched by hideLoading in both the success and the failure
                // callback.
                showLoading();
                mPresenter.sendVerifyCode(phone);
            }
        });
    }

    @Override
    public void sendVerifyCodeSuccess(VerifyCodeBean bean) {
        hideLoading();
        PhoneNumberVerifyActivity.start(mActivity, mPhoneNumber);
        // finish() keeps this screen off the back stack once the verify screen has opened.
        finish();
    }

    @Override
    public void sendVerifyCodeFail(String message) {
        hideLoading();
        showToast(message);
    }

    @Override
    public void onDestroyActivity() {
        mPresenter = null;
    }
}
