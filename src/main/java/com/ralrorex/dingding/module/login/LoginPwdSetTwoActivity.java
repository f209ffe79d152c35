/*
 * Runs the confirm step of setting a password: it takes the phone, the first-entered password and
 * some flags from the launching intent, asks the user to type the password again, and sends it to
 * LoginPwdSetPresenter.pwdSet only if every check passes. When the presenter then calls
 * jumpToMain, the token and user id from VerifyCodeLoginBean are saved and base user info is
 * requested. Once getBaseUserInfoSuccess runs, the activity records the login type, opens
 * MainActivity and finishes. It registers with EventBus when its content is set and unregisters in
 * onDestroy, and a FinishLoginViewEvent closes it from elsewhere.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.MainActivity;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.event.FinishLoginViewEvent;
import com.ralrorex.dingding.module.login.presenter.LoginPwdSetPresenter;
import com.ralrorex.dingding.module.login.view.IViewLoginPwdSet;
import com.ralrorex.dingding.network.bean.UserBaseInfoBean;
import com.ralrorex.dingding.network.bean.VerifyCodeLoginBean;
import com.ralrorex.dingding.utils.KeyboardUtil;
import com.ralrorex.dingding.utils.SharedPreferenceUtils;
import com.ralrorex.dingding.utils.StringUtils;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.Logger;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginPwdSetTwoActivity extends BaseNewActivity<LoginPwdSetPresenter> implements IViewLoginPwdSet {


    @BindView(R.id.et_verify)
    EditText mEtVerify;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_label)
    TextView tv_label;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.ll_login)
    LinearLayout mLlLogin;

    //下一步 还是完成
    Boolean last;

    String phone;
    /**
     * The password from the previous step, which onClick compares against the re-entry. It must be
     * non-null because onClick calls pwd.equals.
     */
    String pwd;

    private String  jumpData;

    /**
     * Defaults to -1 when the extra is absent. A value of 1 picks the alternate label wording, and
     * the value is passed to pwdSet unchanged.
     */
    private int fromType;

    /**
     * Defaults to 0. A value of 1 switches the title and limits input to exactly six digits.
     */
    int type;
    /**
     * May be null, and onClick then sends a null user id. jumpToMain reads the token and user id
     * from it, so that path needs it non-null.
     */
    private VerifyCodeLoginBean verifyCodeLoginBean;

    /**
     * Launching without a type extra makes doInitViews fall back to type 0.
     */
    public static void start(Activity context, int fromType,String phone,String pwd,boolean last,VerifyCodeLoginBean data,String jumpData) {
        Intent starter = new Intent(context, LoginPwdSetTwoActivity.class);
        starter.putExtra("phone",phone);
        starter.putExtra("last",last);
        starter.putExtra("pwd",pwd);
        starter.putExtra("fromType",fromType);
        starter.putExtra("jumpData",jumpData);
        starter.putExtra("verifyCodeLoginBean",data);
        context.startActivity(starter);
    }


    public static void start(Activity context, int fromType,String phone,String pwd,boolean last,VerifyCodeLoginBean data,String jumpData,int type) {
        Intent starter = new Intent(context, LoginPwdSetTwoActivity.class);
        starter.putExtra("phone",phone);
        starter.putExtra("last",last);
        starter.putExtra("pwd",pwd);
        starter.putExtra("fromType",fromType);
        starter.putExtra("jumpData",jumpData);
        starter.putExtra("type", type);
        starter.putExtra("verifyCodeLoginBean",data);
        context.startActivity(starter);
    }



    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        //设置statusbar字体颜色
        com.jaeger.library.StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_login_pwd_set);
        // Binding has to come before doInitViews touches the fields. Registering here is paired
        // with the unregister in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

    }

    @Override
    public void doInitViews() {


        last = getIntent().getBooleanExtra("last",false);

        phone = getIntent().getStringExtra("phone");
        pwd = getIntent().getStringExtra("pwd");

        jumpData = getIntent().getStringExtra("jumpData");

        fromType = getIntent().getIntExtra("fromType",-1);

        type = getIntent().getIntExtra("type", 0);

        verifyCodeLoginBean = (VerifyCodeLoginBean) getIntent().getSerializableExtra("verifyCodeLoginBean");


        tv_title.setText(type == 0 ? "设置密码" : "设置红包密码");


        if (type == 1) {
            // 输入框样式
            mEtVerify.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Caps typing at six characters, and onClick's checks then require exactly six, so
            // only a six-digit entry passes.
            mEtVerify.setFilters(new InputFilter[] {new InputFilter.LengthFilter(6)});
        }

        if (fromType == 1){
            tv_label.setText(last?"重新输入密码":"设置密码");
        }else {
            tv_label.setText(last?"再次输入密码":"设置新密码");
        }
        tv_login.setText(last?"完成":"下一步");

        // The selected state of ll_login acts as the submit gate that onClick checks.
        // Whitespace-only text counts as empty, so "   " leaves the view unselected.
        mEtVerify.addTextChangedListener(new MyWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    mLlLogin.setSelected(true);
                } else {
                    mLlLogin.setSelected(false);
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
        setPresenter(new LoginPwdSetPresenter(this, this));
    }

    @OnClick({R.id.ll_login})
    public void onClick(View v){
        if (v.getId() == R.id.ll_login) {
            //防止快速点击事件
            if (!StringUtils.isNotFastClick2()) {
                return;
            }
            //隐藏键盘
            if (KeyboardUtil.isShowSoftInput(this)) {
                KeyboardUtil.hideSoftInput(this);
            }
            // Clicking an unselected button does nothing and shows no message.
            if (mLlLogin.isSelected()) {    //已选中

                // The text is not trimmed, so surrounding spaces count toward the length check and
                // must also match pwd exactly.
                String  verify = mEtVerify.getText().toString();
                if(TextUtils.isEmpty(verify)){
                    ToastUtil.show("请输入密码");
                    return;
                }

                // The six-character minimum applies to every type. For example, "12345" is
                // rejected, and "1234567" passes for type 0 but fails the type 1 check below.
                if(verify.length()<6){
                    ToastUtil.show("密码长度至少6位");
                    return;
                }

                if (type == 1 && verify.length() != 6) {
                    ToastUtil.show("密码长度6位");
                    return;
                }

                if(!pwd.equals(verify)){
                    ToastUtil.show("两次输入密码不一致");
                    return;
                }

                showProgress();
                // Without a login bean, pwdSet gets null as the user id and still receives the
                // phone and password.
                if (verifyCodeLoginBean != null) {
                    getPresenter().pwdSet(fromType,verifyCodeLoginBean.getUserId(), phone,verify);
                }else {
                    getPresenter().pwdSet(fromType,null, phone,verify);
                }

            }
        }
    }

    @Override
    public void jumpToMain() {
        showProgress();
        // The token and user id are saved before the info request, and the user id is stored as a
        // string.
        SharedPreferenceUtils.getInstance(mActivity).put("login_token", verifyCodeLoginBean.getToken());
        SharedPreferenceUtils.getInstance(mActivity).put("user_id", String.valueOf(verifyCodeLoginBean.getUserId()));
        getPresenter().getBaseUserInfo(verifyCodeLoginBean.getToken(), verifyCodeLoginBean.getUserId());    }

    @Override
    public void getBaseUserInfoSuccess(UserBaseInfoBean data) {

        // Saves login type 1 before leaving, and only after user info has loaded successfully.
        SharedPreferenceUtil.saveInt("key_last_login_type", 1);

        // An empty or null jumpData uses the plain MainActivity start, and otherwise it is
        // forwarded.
        if(!TextUtils.isEmpty(jumpData)){
            MainActivity.start(LoginPwdSetTwoActivity.this,jumpData);
        }else {
            MainActivity.start(LoginPwdSetTwoActivity.this);
        }
        finish();
    }

    /**
     * Empty TextWatcher adapter, so anonymous subclasses override only the callback they need.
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

    @Subscribe
    public void finishLoginView(FinishLoginViewEvent event) {
        //如果eventBus接受方法不在主线程，则需要调用 runUiThread执行；
        runOnUiThread(new Runnable(){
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
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in doSetContentView, so the bus stops calling this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);

    }
}
