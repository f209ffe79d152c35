/*
 * Screen shown when the teen mode password is forgotten. It shows the current user id and an email
 * line, and each copy link puts the matching text on the system clipboard and toasts. doInitViews
 * must run before any click, because it fetches the clipboard service the click handler uses.
 */
package com.ralrorex.dingding.module.teenager;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.module.teenager.presenter.TeenagersForgetPresenter;
import com.ralrorex.dingding.module.teenager.view.IViewTeenagersForgetPwd;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.ToastUtil;

/**
 * 忘记密码
 */
public class TeenagersForgetPwdActivity extends BaseNewActivity<TeenagersForgetPresenter> implements IViewTeenagersForgetPwd {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_copy_account)
    TextView tvCopyAccount;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_copy_email)
    TextView tvCopyEmail;

    /**
     * Obtained once in doInitViews and reused by every copy click.
     */
    private ClipboardManager cm;
    /**
     * Replaced on each copy; only the most recent clip is held.
     */
    private ClipData mClipData;

    public static void start(Context context) {
        Intent intent = new Intent(context, TeenagersForgetPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_teenagers_forget_pwd);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        tvTitle.setText(getString(R.string.teenager_pwd_forget));
        // The id is taken from UserCache at setup and is not refreshed while the screen is open.
        tvAccount.setText(String.valueOf(UserCache.userId));
        cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new TeenagersForgetPresenter(this, this));
    }

    @OnClick({R.id.tv_copy_account, R.id.tv_copy_email})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_copy_account:
                // Copies whatever the text view holds at click time under the fixed clip label
                // "Label".
                mClipData = ClipData.newPlainText("Label", tvAccount.getText().toString());
                cm.setPrimaryClip(mClipData);
                ToastUtil.show(getString(R.string.teenager_copy_success));
                break;
            case R.id.tv_copy_email:
                // The email text is not set in this class, so the copy gives whatever the layout
                // or another writer put there.
                mClipData = ClipData.newPlainText("Label", tvEmail.getText().toString());
                cm.setPrimaryClip(mClipData);
                ToastUtil.show(getString(R.string.teenager_copy_success));
                break;
        }
    }
}
