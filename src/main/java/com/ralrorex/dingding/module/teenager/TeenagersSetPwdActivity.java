/*
 * Four-digit password screen for turning teen mode on or off. When the presenter's type is 0 it
 * runs two steps, set then confirm, using the password title's text as the step marker, and calls
 * openTeenagerSet only when both entries match. Any other type sends the field's text to
 * closeTeenagerSet. The presenter calls back setTitleContent to relabel the screen for closing,
 * and updateMainMoudel after success, which toasts, finishes and posts a HideOrShowVoiceEvent with
 * the given count.
 */
package com.ralrorex.dingding.module.teenager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.custom_view.PasswordUnderLineEditTextFour;
import com.ralrorex.dingding.event.HideOrShowVoiceEvent;
import com.ralrorex.dingding.module.teenager.presenter.TeenagersSetPresenter;
import com.ralrorex.dingding.module.teenager.view.IViewTeenagersSetPwd;
import com.ralrorex.dingding.utils.KeyboardUtil;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置密码
 */
public class TeenagersSetPwdActivity extends BaseNewActivity<TeenagersSetPresenter> implements IViewTeenagersSetPwd{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.input_pwd)
    PasswordUnderLineEditTextFour pswView;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    @BindView(R.id.tv_forget)
    TextView tv_forget;
    /**
     * Looked up in doInitViews rather than bound; its text decides which step a click or a
     * finished entry belongs to.
     */
    private TextView tv_pwd_title;
    Handler mHandler = new Handler();
    /**
     * Passed as the "type" extra by start; OPEN_TEENAGER matches the type 0 branch in
     * onViewClicked.
     */
    public static final int OPEN_TEENAGER = 0;
    public static final int CLOSE_TEENAGER = 1;
    /**
     * Written only when the input reports a finished entry, so a partial entry leaves the previous
     * value in place.
     */
    String pwdFirst;
    String pwdSecond;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, TeenagersSetPwdActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }
    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_teenagers_set_pwd);
        ButterKnife.bind(this);
        // The keyboard request is posted to run 200 ms after the layout is set rather than at
        // once.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showSoftInput(getActivity_(), pswView);
            }
        }, 200);
    }

    @Override
    public void doInitViews() {
        tvTitle.setText(getString(R.string.teenager_title));
        tv_pwd_title = (TextView) findViewById(R.id.tv_pwd_title);
        pswView = (PasswordUnderLineEditTextFour) findViewById(R.id.input_pwd);
        pswView.setTextIndexChangeListener(new PasswordUnderLineEditTextFour.TextIndexChangeListener() {
            @Override
            public void onTextFinish(String str) {
                // A full entry in the set step becomes pwdFirst; in the confirm step it overwrites pwdSecond.
                if (tv_pwd_title.getText().toString().equals(getString(R.string.teenager_set_code))){
                    pwdFirst = str;
                }else {
                    pwdSecond = str;
                }
            }
        });
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new TeenagersSetPresenter(this, this));
    }

    @OnClick({R.id.btn_ok, R.id.tv_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // Type 0 is the open flow; every other type is treated as closing.
                if (getPresenter().type == 0) {
                    if (tv_pwd_title.getText().toString().equals(getString(R.string.teenager_set_code))){
                        // A null, empty or wrong-length first entry stops here with a toast and
                        // stays on the set step.
                        if (TextUtils.isEmpty(pwdFirst) || pwdFirst.length() != 4){
                            ToastUtil.show("请输入4位密码");
                            return;
                        }
                        // Changing the title moves the screen to the confirm step; clearing the
                        // field lets the second entry start empty.
                        tv_pwd_title.setText(getString(R.string.teenager_set_again));
                        btn_ok.setText(getString(R.string.done));
                        pswView.setText("");
                    }else {
                        if (TextUtils.isEmpty(pwdSecond) || pwdSecond.length() != 4){
                            ToastUtil.show("请输入4位密码");
                            return;
                        }
                        if (pwdSecond.equals(pwdFirst)){
                            getPresenter().openTeenagerSet(pwdFirst);
                        }else {
                            ToastUtil.show(getString(R.string.teenager_pwd_valid));
                            // Clearing pwdSecond forces a fresh confirmation, while pwdFirst and
                            // the confirm step are kept.
                            pwdSecond = "";
                        }
                    }
                } else {
                    // Closing sends the field's raw text; no length check is made here.
                    getPresenter().closeTeenagerSet(pswView.getText().toString());
                }
                break;
            case R.id.tv_forget:
                TeenagersForgetPwdActivity.start(getActivity_());
                break;
        }
    }

    @Override
    public void updateMainMoudel(int count) {
        ToastUtil.show(getString(R.string.success));
        finish();
        // The event is posted after finish has been requested, carrying the count the presenter
        // supplied.
        EventBus.getDefault().post(new HideOrShowVoiceEvent(count));
    }

    @Override
    public void setTitleContent(int type) {
        // Only type 1 relabels the screen and shows the forgot link; any other type keeps the
        // layout's defaults.
        if (type == 1){
            tv_pwd_title.setText(getString(R.string.teenager_set_code_title));
            tv_forget.setVisibility(View.VISIBLE);
            btn_ok.setText(getString(R.string.ok));
        }
    }
}
