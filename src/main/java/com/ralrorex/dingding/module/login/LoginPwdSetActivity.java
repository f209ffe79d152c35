/*
 * Asks for a password and, when the entry passes the checks, hands it to LoginPwdSetTwoActivity
 * together with the phone, fromType, jumpData, type and login bean this screen was started with.
 * type 1 turns the field into a six-digit numeric entry and changes the title, while last and
 * fromType choose the label and button texts. jumpToMain stores the bean's token and user id in
 * preferences and asks the presenter for the base user info; getBaseUserInfoSuccess then records
 * the login type and opens MainActivity. A FinishLoginViewEvent on the EventBus closes the screen.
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

public class LoginPwdSetActivity extends BaseNewActivity<LoginPwdSetPresenter> implements IViewLoginPwdSet {
    @BindView(R.id.et_verify)
    EditText mEtVerify;
    @BindView(R.id.ll_login)
    LinearLayout mLlLogin;
    String phone;
    String pwd;
    /**
     * Read from the "last" extra, false when absent; true switches the texts to the confirm
     * wording and stops onClick before the next screen.
     */
    Boolean last;
    @BindView(R.id.tv_label)
    TextView tv_label;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Read back from the intent as a Serializable, then forwarded to LoginPwdSetTwoActivity or
     * read in jumpToMain.
     */
    private VerifyCodeLoginBean verifyCodeLoginBean;
    private int fromType;
    private String jumpData;
    int type;

    /**
     * Without type, doInitViews falls back to 0, the plain password mode.
     */
    public static void start(Activity activity, VerifyCodeLoginBean verifyCodeLoginBean, String phone, int fromType,String jumpData) {
        Intent intent = new Intent(activity, LoginPwdSetActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("fromType", fromType);
        intent.putExtra("jumpData",jumpData);
        intent.putExtra("verifyCodeLoginBean",verifyCodeLoginBean);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, VerifyCodeLoginBean verifyCodeLoginBean, String phone, int fromType,String jumpData,int type) {
        Intent intent = new Intent(activity, LoginPwdSetActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("fromType", fromType);
        intent.putExtra("jumpData",jumpData);
        intent.putExtra("type",type);
        intent.putExtra("verifyCodeLoginBean",verifyCodeLoginBean);
        activity.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        com.jaeger.library.StatusBarUtil.setLightMode(LoginPwdSetActivity.this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_login_pwd_set);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void doInitViews() {
        last = getIntent().getBooleanExtra("last", false);
        phone = getIntent().getStringExtra("phone");
        pwd = getIntent().getStringExtra("pwd");
        jumpData = getIntent().getStringExtra("jumpData");
        // Defaults to -1 when absent, which picks the non-1 label texts below.
        fromType = getIntent().getIntExtra("fromType", -1);
        type=getIntent().getIntExtra("type",0);
        // Type 1 allows digits only, at most 6 of them; with the checks in onClick, the password
        // must then be exactly six digits.
        if(type==1){
            mEtVerify.setInputType(InputType.TYPE_CLASS_NUMBER);
            mEtVerify.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        }
        // Any type other than 0 gets the second title, not only type 1.
        tv_title.setText(type==0?"设置密码":"设置红包密码");
        verifyCodeLoginBean = (VerifyCodeLoginBean) getIntent().getSerializableExtra("verifyCodeLoginBean");
        if (fromType == 1) {
            tv_label.setText(last ? "重新输入密码" : "设置密码");
        } else {
            tv_label.setText(last ?"再次输入密码" : "设置新密码");
        }
        tv_login.setText(last ? "完成" : "下一步");

        // Row and button text are selected together whenever the trimmed entry is non-empty;
        // onClick reads mLlLogin's state as its enable flag.
        mEtVerify.addTextChangedListener(new MyWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    mLlLogin.setSelected(true);
                    tv_login.setSelected(true);
                } else {
                    mLlLogin.setSelected(false);
                    tv_login.setSelected(false);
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_login:
                if (!StringUtils.isNotFastClick2()) return;
                if (KeyboardUtil.isShowSoftInput(LoginPwdSetActivity.this)) {
                    KeyboardUtil.hideSoftInput(LoginPwdSetActivity.this);
                }
                if (mLlLogin.isSelected()) {
                    // The untrimmed text is checked and forwarded, so spaces count toward the
                    // length even though the watcher trims them.
                    String text = mEtVerify.getText().toString();
                    if (TextUtils.isEmpty(text)) {
                        ToastUtil.show("请输入密码");
                        return;
                    }
                    // "12345" stops here with the minimum-length message.
                    if (text.length() < 6) {
                        ToastUtil.show("密码长度至少6位");
                        return;
                    }
                    // Type 1 also needs exactly 6 characters, so "1234567" would be refused here.
                    if(type == 1){
                        if (text.length() != 6) {
                            ToastUtil.show("密码长度6位");
                            return;
                        }
                    }
                    // With last true nothing happens after the checks pass.
                    if (!last) {
                        // Hands the typed password on with true in the last position.
                        LoginPwdSetTwoActivity.start(LoginPwdSetActivity.this, fromType, phone, text, true, verifyCodeLoginBean, jumpData,type);
                    }
                }
                break;
        }
    }

    /**
     * Empty TextWatcher, so the watcher in doInitViews only needs to override onTextChanged.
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

    @Override
    public void jumpToMain() {
        showProgress();
        // Token and user id are saved before the request, which also receives them as arguments.
        SharedPreferenceUtils.getInstance(mActivity).put("login_token", verifyCodeLoginBean.getToken());
        SharedPreferenceUtils.getInstance(mActivity).put("user_id", String.valueOf(verifyCodeLoginBean.getUserId()));
        getPresenter().getBaseUserInfo(verifyCodeLoginBean.getToken(), verifyCodeLoginBean.getUserId());
    }

    @Override
    public void getBaseUserInfoSuccess(UserBaseInfoBean data) {
        // Records login type 1 before MainActivity opens, with jumpData passed on when it is
        // non-empty.
        SharedPreferenceUtil.saveInt("key_last_login_type", 1);
        if (!TextUtils.isEmpty(jumpData)) {
            MainActivity.start(LoginPwdSetActivity.this, jumpData);
        } else {
            MainActivity.start(LoginPwdSetActivity.this);
        }
        // Finishing after starting MainActivity removes this screen from the back stack.
        finish();
    }

    @Subscribe
    public void finishLoginView(FinishLoginViewEvent event) {
        // finish runs on the main thread whichever thread posted the event, and any exception it
        // throws is logged.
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
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in doSetContentView, so this destroyed screen gets no more
        // events.
        EventBus.getDefault().unregister(this);

    }
}
