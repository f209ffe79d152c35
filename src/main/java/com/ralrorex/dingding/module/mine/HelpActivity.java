/*
 * Takes feedback text and an optional contact, then sends them through AdvicePresenter with the
 * stored user id and login token while a loading indicator shows. Success shows a toast and closes
 * the page. Failure shows the returned message and keeps the input for another try.
 * onDestroyActivity nulls the presenter, and the submit handler checks for that before sending.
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
import com.module.tools.util.SharedPreferenceUtil;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseActivity;
import com.ralrorex.dingding.module.mine.contract.AdviceContract;
import com.ralrorex.dingding.module.mine.presenter.AdvicePresenter;
import com.ralrorex.dingding.network.bean.AdviceWriteBean;
import com.ralrorex.dingding.utils.StringUtils;

/**
 * 帮助与反馈: the user's feedback goes to the server through AdvicePresenter.
 */
public class HelpActivity extends BaseActivity implements AdviceContract.View {

    private AdvicePresenter mPresenter;
    private EditText mEtContent;
    private EditText mEtContact;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, HelpActivity.class));
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_help;
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initPresenter() {
        mPresenter = new AdvicePresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.mine_help));
        mEtContent = findViewById(R.id.et_content);
        mEtContact = findViewById(R.id.et_contact);
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps and taps after the presenter has been released.
                if (!StringUtils.isNotFastClick() || mPresenter == null) {
                    return;
                }
                String content = mEtContent.getText().toString().trim();
                // Content that is blank after trimming shows a hint and sends nothing. The contact
                // field may be left empty.
                if (TextUtils.isEmpty(content)) {
                    showToast(getString(R.string.help_feedback_hint));
                    return;
                }
                AdviceWriteBean writeBean = new AdviceWriteBean();
                writeBean.setUserId(SharedPreferenceUtil.getString("user_id"));
                writeBean.setContent(content);
                writeBean.setContact(mEtContact.getText().toString().trim());
                // The loading indicator shows before the request; both adviceSuccess and
                // adviceFail hide it.
                showLoading();
                mPresenter.advice(SharedPreferenceUtil.getString("login_token"), writeBean);
            }
        });
    }

    @Override
    public void adviceSuccess() {
        hideLoading();
        showToast(getString(R.string.help_submit_success));
        finish();
    }

    @Override
    public void adviceFail(String message) {
        hideLoading();
        showToast(message);
    }

    @Override
    public void onDestroyActivity() {
        // Nulled so that a tap arriving after destroy sends nothing.
        mPresenter = null;
    }
}
