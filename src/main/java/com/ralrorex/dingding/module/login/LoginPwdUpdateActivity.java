/*
 * Lets a signed-in user change a password by entering the current one and the new one twice, then
 * hands the pair to LoginPwdSetPresenter. The type extra picks between the ordinary password (0)
 * and a numeric six-digit red-packet password (1), which changes the title, keyboard class, length
 * filter and the show-password toggles. Three text watchers keep the submit row's selected state
 * in step with whether all three fields hold text, and onClick submits only while that state is
 * set. The activity registers with EventBus when its content view is set and unregisters in
 * onDestroy, so a FinishLoginViewEvent closes it while it is alive.
 */
package com.ralrorex.dingding.module.login;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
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
import com.ralrorex.dingding.event.FinishLoginViewEvent;
import com.ralrorex.dingding.module.login.presenter.LoginPwdSetPresenter;
import com.ralrorex.dingding.module.login.view.IViewLoginPwdSet;
import com.ralrorex.dingding.network.bean.UserBaseInfoBean;
import com.ralrorex.dingding.utils.KeyboardUtil;
import com.ralrorex.dingding.utils.StringUtils;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.Logger;
import com.module.tools.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginPwdUpdateActivity extends BaseNewActivity<LoginPwdSetPresenter> implements IViewLoginPwdSet {

    @BindView(R.id.et_pwd_pre)
    EditText et_pwd_pre;
    @BindView(R.id.et_pwd_new)
    EditText et_pwd_new;
    @BindView(R.id.et_pwd_new_2)
    EditText et_pwd_new2;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_forget_pwd)
    TextView tv_forget_pwd;
    @BindView(R.id.ll_login)
    LinearLayout mLlLogin;

    @BindView(R.id.iv_eye_new_2)
    ImageView iv_eye_new_2;
    @BindView(R.id.iv_eye_new)
    ImageView iv_eye_new;
    @BindView(R.id.iv_eye_pre)
    ImageView iv_eye_pre;


    /**
     * Phone number from the launching intent, passed unchanged to the forgot-password screen; null
     * if the extra was not supplied.
     */
    String phone;
    /**
     * 0 for the ordinary password, 1 for the six-digit numeric red-packet password; read in
     * doInitViews and consulted again by the submit length check and by each visibility toggle.
     */
    int type;

    /**
     * Launches the screen with an explicit mode, read back by doInitViews.
     */
    public static void start(Activity activity,String phone,int type) {
        Intent intent = new Intent(activity, LoginPwdUpdateActivity.class);
        intent.putExtra("phone",phone);
        intent.putExtra("type",type);
        activity.startActivity(intent);
    }

    /**
     * Omits the type extra, so doInitViews falls back to its default of 0 and the ordinary
     * password is edited.
     */
    public static void start(Activity activity, String phone) {
        Intent intent = new Intent(activity, LoginPwdUpdateActivity.class);
        intent.putExtra("phone",phone);
        activity.startActivity(intent);
    }


    /**
     * Registers with EventBus here, and the matching unregister is in onDestroy; without it the
     * bus would keep a reference to this activity after it is destroyed.
     */
    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_login_pwd_update);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void doInitViews() {
        // type must be read before the setup below, since it selects the title and whether the
        // fields become numeric.
        type = getIntent().getIntExtra("type",0);
        tv_title.setText(type == 0 ?"修改密码": "修改红包密码");
        // Mode 1 gives a numeric password keyboard and a hard cap of six characters; setFilters
        // replaces whatever filters the layout gave these fields.
        if (type == 1){
            et_pwd_pre.setInputType(InputType.TYPE_CLASS_NUMBER |InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            et_pwd_new.setInputType(InputType.TYPE_CLASS_NUMBER |InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            et_pwd_new2.setInputType(InputType.TYPE_CLASS_NUMBER |InputType.TYPE_NUMBER_VARIATION_PASSWORD);

            et_pwd_pre.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            et_pwd_new.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            et_pwd_new2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        }

        // Each of the three watchers runs the same check from its own field's side: the changed
        // field is read from s and the other two from their views. The submit row is marked
        // selected only when all three trimmed values are non-empty, so whitespace-only input
        // keeps it unselected.
        et_pwd_pre.addTextChangedListener(new MyWatcher(){
            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String isPwd = s.toString().trim();
                String isPwd2 = et_pwd_new.getText().toString().trim();
                String isPwd3 = et_pwd_new2.getText().toString().trim();
                if (TextUtils.isEmpty(isPwd) || TextUtils.isEmpty(isPwd2) || TextUtils.isEmpty(isPwd3)) {

                    mLlLogin.setSelected(false);
                    tv_login.setSelected(false);
                }else {
                    mLlLogin.setSelected(true);
                    tv_login.setSelected(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        et_pwd_new.addTextChangedListener(new MyWatcher(){
            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String isPwd = s.toString().trim();
                String isPwd2 = et_pwd_pre.getText().toString().trim();
                String isPwd3 = et_pwd_new2.getText().toString().trim();
                if (TextUtils.isEmpty(isPwd) || TextUtils.isEmpty(isPwd2) || TextUtils.isEmpty(isPwd3)) {

                    mLlLogin.setSelected(false);
                    tv_login.setSelected(false);
                } else {
                    mLlLogin.setSelected(true);
                    tv_login.setSelected(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        et_pwd_new2.addTextChangedListener(new MyWatcher(){
            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String isPwd = s.toString().trim();
                String isPwd2 = et_pwd_new.getText().toString().trim();
                String isPwd3 = et_pwd_pre.getText().toString().trim();
                if (TextUtils.isEmpty(isPwd) || TextUtils.isEmpty(isPwd2) || TextUtils.isEmpty(isPwd3)) {

                    mLlLogin.setSelected(false);
                    tv_login.setSelected(false);
                } else {
                    mLlLogin.setSelected(true);
                    tv_login.setSelected(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Read last; used only when the forgot-password link is tapped.
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new LoginPwdSetPresenter(this, this));
    }

    /**
     * Required by IViewLoginPwdSet but does nothing on this screen, like jumpToMain below.
     */
    @Override
    public void getBaseUserInfoSuccess(UserBaseInfoBean bean) {

    }

    /**
     * Single handler for the submit row, the forgot-password link and the three show-password
     * toggles; every branch first passes the StringUtils.isNotFastClick2 gate and ignores the
     * click when it returns false.
     */
    @OnClick({R.id.tv_forget_pwd, R.id.ll_login,R.id.iv_eye_new,R.id.iv_eye_new_2,R.id.iv_eye_pre})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_login:
                if (!StringUtils.isNotFastClick2()) {
                    return;
                }
                if (KeyboardUtil.isShowSoftInput(this)) {
                    KeyboardUtil.hideSoftInput(this);
                }

                // Submission proceeds only while the watchers have marked the row selected;
                // otherwise the tap does nothing beyond hiding the keyboard.
                if (mLlLogin.isSelected()){
                    String isPwd = et_pwd_pre.getText().toString();
                    String isPwd2 = et_pwd_new.getText().toString();
                    String isPwd3 = et_pwd_new2.getText().toString();
                    // Checks run in a fixed order and stop at the first failure with a toast:
                    // current password, new password, confirmation, match, then length in mode 1.
                    // Example: in mode 1 with new and confirmation both 12345, the match check
                    // passes but the length check fails because 5 is not 6.
                    if (TextUtils.isEmpty(isPwd)) {
                        ToastUtil.show("请输入密码");
                        return;
                    }
                    if (TextUtils.isEmpty(isPwd2)) {
                        ToastUtil.show("请输入新密码");
                        return;
                    }
                    if (TextUtils.isEmpty(isPwd3)) {
                        ToastUtil.show("请再次输入新密码");
                        return;
                    }
                    if (!isPwd3.equals(isPwd2)) {
                        ToastUtil.show("两次输入密码不一致");
                        return;
                    }
                    if (type == 1 && isPwd2.length() != 6) {
                        ToastUtil.show("请输入6位数字密码");
                        return;
                    }
                    // Shows progress before handing the untrimmed old and new passwords to the
                    // presenter; no method in this class hides it again.
                    showProgress();
                    getPresenter().updatePwd(isPwd, isPwd2);
                }

                break;
            case R.id.tv_forget_pwd:
                if (!StringUtils.isNotFastClick2()) {
                    return;
                }
                if (KeyboardUtil.isShowSoftInput(this)) {
                    KeyboardUtil.hideSoftInput(this);
                }
                // Passes the current phone and type along so the recovery screen works on the same
                // kind of password.
                LoginPwdPhoneActivity.start(getActivity_(), 1,phone,type);
                break;

            case R.id.iv_eye_new:
                if (!StringUtils.isNotFastClick2()) {
                    return;
                }
                // The toggle's selected state means the password is shown. Unselected restores the
                // masked type (text password for mode 0, number password for mode 1); selected
                // switches to a visible password type for mode 0 or plain numbers for mode 1. The
                // other two toggles repeat this pattern.
                iv_eye_new.setSelected(!iv_eye_new.isSelected());
                if (!iv_eye_new.isSelected()){

                    et_pwd_new.setInputType((type == 0 ? InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_NUMBER_VARIATION_PASSWORD)| (type == 0 ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_NUMBER));
                }else {
                    et_pwd_new.setInputType(type == 0 ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_NUMBER);
                }
                // Only refocuses the field when it already has text.
                if (!TextUtils.isEmpty(et_pwd_new.getText().toString()))
                    et_pwd_new.requestFocus(et_pwd_new.getText().toString().length()-1);
                break;
            case R.id.iv_eye_new_2:
                if (!StringUtils.isNotFastClick2()) {
                    return;
                }
                iv_eye_new_2.setSelected(!iv_eye_new_2.isSelected());
                if (!iv_eye_new_2.isSelected()){
                    et_pwd_new2.setInputType((type == 0 ? InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_NUMBER_VARIATION_PASSWORD)| (type == 0 ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_NUMBER));
                }else {
                    et_pwd_new2.setInputType(type == 0 ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_NUMBER);
                }
                if (!TextUtils.isEmpty(et_pwd_new2.getText().toString()))
                et_pwd_new2.requestFocus(et_pwd_new2.getText().toString().length()-1);
                break;
            case R.id.iv_eye_pre:
                if (!StringUtils.isNotFastClick2()) {
                    return;
                }
                iv_eye_pre.setSelected(!iv_eye_pre.isSelected());
                if (!iv_eye_pre.isSelected()){
                    et_pwd_pre.setInputType((type == 0 ? InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_NUMBER_VARIATION_PASSWORD)| (type == 0 ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_NUMBER));
                }else {
                    et_pwd_pre.setInputType(type == 0 ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_NUMBER);
                }
                if (!TextUtils.isEmpty(et_pwd_pre.getText().toString()))
                et_pwd_pre.requestFocus(et_pwd_pre.getText().toString().length()-1);
                break;
        }
    }

    /**
     * EventBus delivers on the posting thread by default, so finish is moved onto the UI thread;
     * any exception from finish is logged instead of reaching the poster.
     */
    @Subscribe
    public void finishLoginView(FinishLoginViewEvent event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    finish();
                } catch (Exception e) {
                    Logger.e("====>" + e);
                }
            }
        });
    }

    @Override
    public void jumpToMain() {

    }

    /**
     * No-op TextWatcher base; the anonymous watchers in doInitViews override all three methods
     * anyway.
     */
    class  MyWatcher implements TextWatcher{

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
     * Unregisters after super.onDestroy so no later FinishLoginViewEvent reaches a destroyed
     * activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Transparent status bar over the layout, with light mode switching the status-bar icons to
     * dark.
     */
    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        com.jaeger.library.StatusBarUtil.setLightMode(this);
    }
}
