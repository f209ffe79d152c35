/*
 * Shows whether teen mode is on and lets the user switch it or change its password. The presenter
 * pushes the current setting through setData, which swaps the button style and label and shows the
 * change-password link only while the mode is on. The main button opens TeenagersSetPwdActivity in
 * open or close mode, chosen from the presenter's mUserSet. The change-password link runs three
 * chained popups that share the pwdLast and pwdSet fields: the current password, the new one, then
 * the new one again. Only a matching confirmation reaches the presenter.
 */
package com.ralrorex.dingding.module.teenager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.module.teenager.presenter.TeenagersPresenter;
import com.ralrorex.dingding.module.teenager.view.IViewTeenagers;
import com.ralrorex.dingding.network.bean.UserSetBean;
import com.jaeger.library.StatusBarUtil;
import com.ralrorex.dingding.view.password.PasswordPopup;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.ToastUtil;

/**
 * 青少年模式
 */
public class TeenagersActivity extends BaseNewActivity<TeenagersPresenter> implements IViewTeenagers {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_teenager)
    TextView tvTitleTeenager;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_operator)
    Button btnOperator;
    @BindView(R.id.tv_update_pwd)
    TextView tvUpdatePwd;

    /**
     * Filled by the first popup and by the second; both are read only when the third popup's
     * confirmation is accepted.
     */
    String pwdLast;
    String pwdSet;

    /**
     * Starts the screen with no extras; its state comes from the presenter, not the intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TeenagersActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_teenagers);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        tvTitle.setText(getString(R.string.teenager_title));

    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new TeenagersPresenter(this, this));
    }

    @OnClick({R.id.btn_operator, R.id.tv_update_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_operator:
                // A teensModel of 0 opens the open flow; any other value, including values other
                // than 1, opens the close flow.
                if (getPresenter().mUserSet.getTeensModel() == 0) {
                    TeenagersSetPwdActivity.start(getActivity_(), TeenagersSetPwdActivity.OPEN_TEENAGER);
                } else {
                    TeenagersSetPwdActivity.start(getActivity_(), TeenagersSetPwdActivity.CLOSE_TEENAGER);
                }
                break;
            case R.id.tv_update_pwd:
                showPwdpop();
                break;
        }
    }

    /**
     * First step of the change-password chain: the entry is stored as the current password before
     * the second popup opens.
     */
    private void showPwdpop() {
        PasswordPopup popup = new PasswordPopup(getApplicationContext(), getString(R.string.teenager_pws_last));
        // The input view and the popup are both set to four digits so the entry and the length
        // check agree.
        popup.pswView.setmPsw_count(4);
        popup.mPswCount = 4;
        //这里获取到所在界面的根布局，用于显示和隐藏popupWindow
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The y offset is the decor height minus the visible frame bottom; with a decor height of
        // 2000 and a visible bottom of 1200, the popup is lifted 800 px above the window bottom,
        // clear of anything covering that strip.
        int attachview = getWindow().getDecorView().getHeight();

        popup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, attachview - rect.bottom);

        popup.setListener(new PasswordPopup.OnPopWindowClickListener() {
            @Override
            public void onPopWindowClickListener(String str, boolean isOk) {
                // Only a confirmed entry moves the chain forward; otherwise the popup stays and
                // nothing is stored.
                if (isOk) {
                    popup.dismiss();
                    pwdLast = str;
                    showPwdpop1();
                }

            }
        });
    }

    /**
     * Second step: the entry becomes the proposed new password, then the confirm popup opens.
     */
    private void showPwdpop1() {
        PasswordPopup popup = new PasswordPopup(getApplicationContext(), getString(R.string.teenager_pwd));
        popup.pswView.setmPsw_count(4);
        popup.mPswCount = 4;
        //这里获取到所在界面的根布局，用于显示和隐藏popupWindow
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int attachview = getWindow().getDecorView().getHeight();

        popup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, attachview - rect.bottom);

        popup.setListener(new PasswordPopup.OnPopWindowClickListener() {
            @Override
            public void onPopWindowClickListener(String str, boolean isOk) {
                if (isOk) {
                    popup.dismiss();
                    pwdSet = str;
                    showPwdpop2();
                }
            }
        });
    }

    /**
     * Third step uses the same prompt as the second and checks the entry against pwdSet.
     */
    private void showPwdpop2() {
        PasswordPopup popup = new PasswordPopup(getApplicationContext(), getString(R.string.teenager_pwd));
        popup.pswView.setmPsw_count(4);
        popup.mPswCount = 4;
        //这里获取到所在界面的根布局，用于显示和隐藏popupWindow
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int attachview = getWindow().getDecorView().getHeight();

        popup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, attachview - rect.bottom);

        popup.setListener(new PasswordPopup.OnPopWindowClickListener() {
            @Override
            public void onPopWindowClickListener(String str, boolean isOk) {
                if (isOk) {
                    popup.dismiss();

                    // On a mismatch the chain ends after the toast; the user must tap the link
                    // again and restart from the first popup.
                    if (str.equals(pwdSet)) {
                        // Sends the current password from step one with the confirmed new one.
                        getPresenter().updateTeenagerSet(pwdLast, str);
                    } else {
                        ToastUtil.show(getString(R.string.teenager_pwd_valid));
                    }
                }
            }
        });
    }

    @Override
    public void setData(UserSetBean userSetBean) {
        // Any value other than 1 is shown as off, which also hides the change-password link.
        if (userSetBean.getTeensModel() == 1) {//1开启
            tvUpdatePwd.setVisibility(View.VISIBLE);
            btnOperator.setBackgroundResource(R.drawable.shape_red_border_r_20);
            btnOperator.setText(getString(R.string.teenager_close));
            btnOperator.setTextColor(Color.parseColor("#333333"));
            tvTitleTeenager.setText(getString(R.string.teenager_mode_open));
        } else {
            btnOperator.setBackgroundResource(R.drawable.share_btn_red);
            btnOperator.setText(getString(R.string.teenager_open_mode));
            tvTitleTeenager.setText(getString(R.string.teenager_mode_close));
            btnOperator.setTextColor(Color.parseColor("#ffffff"));
            tvUpdatePwd.setVisibility(View.GONE);
        }
    }
}
