/*
 * Shows the introduction to account deletion, with a title and a confirm button. Confirming opens
 * LogoutAccountActivity without finishing this screen, so backing out of deletion returns here.
 * The back button closes the screen only when the fast-click check allows it.
 */
package com.ralrorex.dingding.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseActivity;
import com.jaeger.library.StatusBarUtil;
import com.ralrorex.dingding.utils.StringUtils;

public class LogoutAccountIntroActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_sure)
    TextView tv_sure;

    public static void start(Activity context){
        context.startActivity(new Intent(context,LogoutAccountIntroActivity.class));
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initData(Bundle bundle) {
        mTvTitle.setText("账户注销");
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_logout_account_intro;
    }

    @OnClick({R.id.iv_back, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Taps that StringUtils.isNotFastClick rejects leave the screen open.
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
                break;
            case R.id.tv_sure:
                // Passes this activity as the launching context, so the new screen opens on top of
                // this one.
                LogoutAccountActivity.start(LogoutAccountIntroActivity.this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyActivity() {

    }
}
