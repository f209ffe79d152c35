/*
 * Runs real-name verification through the Alipay verify SDK, or shows that the account is already
 * verified. initData sets up the two input fields. It then either re-queries a pending
 * verification or asks the presenter for the account's state, and bindListSuccess uses that state
 * to pick one of two panels. Pressing btnOk gets a bizCode from ServiceFactory and calls authInit.
 * doVertify receives a certifyId and url and starts the SDK service. The SharedPreferences keys
 * "certifyId" and "waitForResult" carry a pending verification across leaving and returning to the
 * screen, and are read by onResume, onNewIntent and queryCertifyResult.
 */
package com.ralrorex.dingding.module.auth;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseActivity;
import com.ralrorex.dingding.base.Constant;
import com.ralrorex.dingding.dialog.ConfirmNoTitleDialog;
import com.ralrorex.dingding.module.auth.contract.AuthContract;
import com.ralrorex.dingding.module.auth.presenter.AuthPresenter;
import com.ralrorex.dingding.network.bean.BindListBean;
import com.ralrorex.dingding.utils.KeyboardUtil;
import com.ralrorex.dingding.utils.StringUtils;
import com.jaeger.library.StatusBarUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;

import java.util.List;
import java.util.Map;

/**
 * 支付宝实名认证
 */
public class AuthActivity extends BaseActivity implements AuthContract.View {
    @BindView(R.id.iv_back)
    ImageView mIbBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    //姓名
    @BindView(R.id.ed_name)
    EditText edName;
    //身份证号
    @BindView(R.id.ed_card)
    EditText edCard;
    //开始认证
    @BindView(R.id.btn_ok)
    Button btnOk;
    //未认证
    @BindView(R.id.ll_auth_no)
    LinearLayout llAuthNo;
    //认证成功
    @BindView(R.id.ll_auth_yes)
    LinearLayout llAuthYes;

    /**
     * Starts the screen with no extras; all state comes from the presenter and SharedPreferences.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AuthActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Created in initPresenter; initData and queryCertifyResult use it without a null check, so
     * they must run after it is set.
     */
    private AuthPresenter mPresenter;

    @Override
    public int setContentLayout() {
        return R.layout.activity_auth;
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setDarkMode(this);
    }

    @Override
    public void initPresenter() {
        mPresenter = new AuthPresenter(this);
    }

    @Override
    public void onDestroyActivity() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reacts only if doVertify saved a certifyId. It clears the wait flag so a later onResume
        // does not query again, then queries; queryCertifyResult also skips an empty id.
        if (SharedPreferenceUtil.getString("certifyId") != null) {
            SharedPreferenceUtil.saveBoolean("waitForResult", false);
            queryCertifyResult();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText(getString(R.string.account_safe_real_name));
        // Both watchers apply the same rule: the button is selected only when both trimmed texts
        // are non-empty. For example, name "  " trims to "" and deselects it. onClick checks this
        // selected state, not enabled.
        edName.addTextChangedListener(new MyWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String name = s.toString().trim();
                String cardNo = edCard.getText().toString().trim();
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(cardNo)) {
                    btnOk.setSelected(true);
                } else {
                    btnOk.setSelected(false);
                }
            }
        });
        // Mirror of the name watcher, reading the name from edName because only the card text
        // arrives in s.
        edCard.addTextChangedListener(new MyWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String cardNo = s.toString().trim();
                String name = edName.getText().toString().trim();
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(cardNo)) {
                    btnOk.setSelected(true);
                } else {
                    btnOk.setSelected(false);
                }
            }
        });
        // A verification left waiting with a stored certifyId takes priority over loading the
        // account's auth state.
        if (SharedPreferenceUtil.getBoolean("waitForResult") && SharedPreferenceUtil.getString("certifyId") != null) {
            queryCertifyResult();
        } else {
            mPresenter.getAuthState();
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                // A click too soon after the previous one is dropped.
                if (!StringUtils.isNotFastClick())
                    return;
                finish();
                break;
            case R.id.btn_ok://开始认证
                if (!StringUtils.isNotFastClick())
                    return;
                if (KeyboardUtil.isShowSoftInput(this)) {
                    KeyboardUtil.hideSoftInput(this);
                }
                // The selected state acts as the gate, so an empty field makes the click do
                // nothing beyond hiding the keyboard.
                if (btnOk.isSelected() && mPresenter != null) {
                    showLoading();
                    ServiceFactory serviceFactory = ServiceFactory.build();
                    // Kept in a field because doVertify puts it in the SDK params and refuses to
                    // start when it is empty.
                    bizCode = serviceFactory.getBizCode(mActivity);
                    Logger.d("bizCode==>" + bizCode);
                    // Built from the app scheme plus the face/certify path and sent to authInit
                    // along with the typed ID number and name.
                    String returnUrl = Constant.SCHEME_APP + "://face/certify";
                    showLoading();
                    mPresenter.authInit(bizCode,returnUrl,edCard.getText().toString(),edName.getText().toString());
                }
                break;
        }
    }
    //是否安装支付宝
    private boolean hasApplication() {
        // Asks the package manager for activities that handle a VIEW intent on the alipays scheme;
        // at least one match counts as installed.
        PackageManager manager = getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = manager.queryIntentActivities(action, PackageManager.GET_RESOLVED_FILTER);
        return list != null && list.size() > 0;
    }

    @Override
    public void hideLoad() {
        hideLoading();
    }

    @Override
    public void bindListSuccess(BindListBean bean) {
        // A null bean leaves both panels as they are. An isAuthentication of 1 shows the success
        // panel, and any other value shows the form.
        if (bean != null) {
            //1_认证成功
            if (bean.getIsAuthentication() == 1) {
                llAuthYes.setVisibility(View.VISIBLE);
                llAuthNo.setVisibility(View.GONE);
            } else {
                llAuthYes.setVisibility(View.GONE);
                llAuthNo.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void doVertify(String certifyId, String url) {
        hideLoading();

        // Without a handler for the alipays scheme, a dialog is shown instead, and its ok button
        // opens a web page in the browser.
        if (hasApplication()) {
            JSONObject params = new JSONObject();
            params.put("url", url);
            params.put("certifyId", certifyId);
            params.put("bizCode", bizCode);
            // An empty url or bizCode shows a toast and returns before certifyId is saved, so no
            // pending verification is recorded.
            if (TextUtils.isEmpty(url)) {
                Toast.makeText(mActivity, "url" + getString(R.string.cannot_null), Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(bizCode)) {
                Toast.makeText(mActivity, "bizCode" + getString(R.string.cannot_null), Toast.LENGTH_SHORT).show();
                return;
            }
            // Saved before the service starts so onResume, onNewIntent and initData can find it
            // when the user returns.
            SharedPreferenceUtil.saveString("certifyId", certifyId);
            ServiceFactory.build().startService(mActivity, params, new ICallback() {
                @Override
                public void onResponse(Map<String, String> resultMap) {
                    // "9001" sets waitForResult so the next onResume runs the query, "9000"
                    // queries at once, and any other status, including null, shows a failure
                    // toast.
                    String resultCode = resultMap.get("resultStatus");
                    if ("9001".equals(resultCode)) {
                        //认证中，回到页面后查询结果
                        SharedPreferenceUtil.saveBoolean("waitForResult", true);
                    } else if ("9000".equals(resultCode)) {
                        //查询认证结果
                        queryCertifyResult();
                    } else {
                        //认证失败
                        ToastUtil.show("认证失败");
                    }
                }
            });
        } else {
            ConfirmNoTitleDialog mConfirmDialog = new ConfirmNoTitleDialog(mActivity);
            mConfirmDialog.show(R.id.dialog_auth, getString(R.string.auth_alipay_info), null, null, null);
            mConfirmDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {

                @Override
                public void ok(int id, Object arg) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://m.alipay.com"));
                    startActivity(intent);
                }

                @Override
                public void cancel(int id, Object arg) {

                }
            });
        }


    }

    /**
     * Set in onClick and read in doVertify.
     */
    private String bizCode;

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before querying, so a repeated resume queries only once per pending
        // verification.
        if (SharedPreferenceUtil.getBoolean("waitForResult")) {
            SharedPreferenceUtil.saveBoolean("waitForResult", false);
            if (SharedPreferenceUtil.getString("certifyId") != null) {
                queryCertifyResult();
            }
        }
    }

    protected void queryCertifyResult() {
        // The certifyId stays stored after the query. An empty or missing id does nothing, so no
        // loading indicator is left showing.
        final String certifyId = SharedPreferenceUtil.getString("certifyId");
        if (!TextUtils.isEmpty(certifyId)) {
            showLoading();
            SharedPreferenceUtil.saveBoolean("waitForResult", false);
            mPresenter.getAuthResult(certifyId);
        }
    }

    //edittext TextWatcher
    class MyWatcher implements TextWatcher {

        /**
         * No-op TextWatcher, so the anonymous subclasses in initData need override only
         * onTextChanged.
         */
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

}
