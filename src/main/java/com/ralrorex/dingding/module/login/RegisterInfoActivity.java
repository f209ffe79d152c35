package com.ralrorex.dingding.module.login;

import android.Manifest;
import android.app.Activity;
import android.chico.android.image.Chico;
import android.chico.android.image.util.MimeType;
import android.chico.android.image.util.SelectMode;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.MainActivity;
import com.ralrorex.dingding.base.BaseActivity;
import com.ralrorex.dingding.dialog.ConfirmDialog;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.main.MarxWH;
import com.ralrorex.dingding.module.login.contract.RegisterInfoContract;
import com.ralrorex.dingding.module.login.presenter.RegisterInfoPresenter;
import com.ralrorex.dingding.network.bean.RegisterInfoBean;
import com.ralrorex.dingding.network.bean.RegisterInfoWriteBean;
import com.ralrorex.dingding.network.bean.UploadFileBean;
import com.ralrorex.dingding.network.bean.UserBaseInfoBean;
import com.ralrorex.dingding.tools.UmengUtils;
import com.ralrorex.dingding.utils.DateUtil;
import com.ralrorex.dingding.utils.IOUtil;
import com.ralrorex.dingding.utils.KeyboardUtil;
import com.ralrorex.dingding.utils.LocationUtils;
import com.ralrorex.dingding.utils.SharedPreferenceUtils;
import com.ralrorex.dingding.utils.StringUtils;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.module.tools.util.PermissionUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.Date;

/**
 * @说明: 注册   填写信息页面
 */
public class RegisterInfoActivity extends BaseActivity implements RegisterInfoContract.View, ConfirmDialog.ConfirmDialogCallback {

    /**
     * Key for the account extra; both start methods write the same literal "ACCOUNT", so the two
     * must stay equal.
     */
    private static final String KEY_ACCOUNT = "ACCOUNT";
    private RegisterInfoPresenter mPresenter;

    @BindView(R.id.et_name) EditText mEtName;
    @BindView(R.id.et_invite) EditText et_invite;
    @BindView(R.id.iv_man) ImageView iv_man;
    @BindView(R.id.iv_woman) ImageView iv_woman;
    @BindView(R.id.tv_birthday) TextView mTvBirthday;
    @BindView(R.id.tv_skip) TextView mTvSkip;
    @BindView(R.id.iv_head_portrait) ImageView mIvHeadProtrait;
    @BindView(R.id.ll_enter) LinearLayout mLlEnter;
    @BindView(R.id.tv_login) TextView tv_login;
    @BindView(R.id.view_statue) View statueView;

    private static final int REQUEST_PERMISSION = 101;
    private static final int PHOTO_REQUEST_CODE = 102;

    private String[] mPermission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * 上个页面传递的手机号码
     */
    private String mAccount;

    private String mPath;
    private double mLongitude;
    private double mLatitude;
    private String jumpData;
    private String invite;

    /**
     * Opens the form without jumpData, so after registration MainActivity starts with no target
     * data.
     */
    public static void start(Activity activity, String account, String invite) {
        Intent intent = new Intent(activity, RegisterInfoActivity.class);
        intent.putExtra("ACCOUNT", account);
        intent.putExtra("invite", invite);
        activity.startActivity(intent);
    }

    /**
     * Variant that carries jumpData through registration; it is handed to MainActivity once the
     * base user info loads.
     */
    public static void start(Activity activity, String account, String data, String invite) {
        Intent intent = new Intent(activity, RegisterInfoActivity.class);
        intent.putExtra("ACCOUNT", account);
        intent.putExtra("jumpData", data);
        intent.putExtra("invite", invite);
        activity.startActivity(intent);
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        com.jaeger.library.StatusBarUtil.setLightMode(this);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_register_info;
    }

    @Override
    public void initPresenter() {
        mPresenter = new RegisterInfoPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Extras are optional; with none, mAccount, jumpData and invite stay null and the skip
        // request sends a null phone.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mAccount = getIntent().getExtras().getString(KEY_ACCOUNT);
            jumpData = getIntent().getExtras().getString("jumpData");
            invite = getIntent().getExtras().getString("invite");
        }
        // On KitKat and later the spacer takes the status bar height, because the toolbar is drawn
        // transparent over the status bar; before that it collapses to zero height.
        if (statueView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                statueView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusHeight(this)));
            } else {
                statueView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            }
        }
        // Male is the default gender; uploadFileSuccess reads this selection, so exactly one of
        // the two icons must stay selected.
        iv_man.setSelected(true);
        mLlEnter.setSelected(true);
        tv_login.setSelected(true);
        mTvSkip.setSelected(true);
        // Location is read once here; if none is available, longitude and latitude stay 0.0 and
        // are sent as "0.0".
        startLocation();
    }

    @OnClick({R.id.ib_back, R.id.iv_head_portrait, R.id.iv_man, R.id.iv_woman, R.id.tv_birthday, R.id.ll_enter, R.id.tv_skip})
    public void onClick(View v) {
        // Only the skip branch fills this; the other branches leave it null.
        RegisterInfoWriteBean bean = null;
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.iv_head_portrait:
                // Without all three permissions the picker is not opened. The first time, an
                // explanation dialog is shown; after the user has accepted it once, only a toast
                // appears.
                if (!PermissionUtil.CheckPermissions(getActivity(), mPermission)) {
                    if (!SharedPreferenceUtil.getBoolean("external_permission_query")) {
                        showConfirmationDialog(R.id.permission_camera, "为给您提供相册选择,摄像头拍照,更换您的头像或者进行发布任务,我们会申请手机的存储权限、摄像头权限");
                    } else
                        showToast(getString(R.string.room_permission_mic));
                    return;
                }
                new XPopup.Builder(mActivity).asBottomList("",
                        new String[]{getString(R.string.chico_take_photo), getString(R.string.room_bottom_album), getString(R.string.cancel)}, null, -1, true, (position, text) -> {
                    if (position == 0) {
                        Chico.with(getActivity())
                                .mimeType(MimeType.IMAGE)
                                .selectMode(SelectMode.MODE_SINGLE)
                                .camera(true)
                                .result(PHOTO_REQUEST_CODE)
                                .launch();
                    } else if (position == 1) {
                        Chico.with(getActivity())
                                .mimeType(MimeType.IMAGE)
                                .selectMode(SelectMode.MODE_SINGLE)
                                .result(PHOTO_REQUEST_CODE)
                                .cropNoGif(true)
                                .launch();
                    }
                }, R.layout.item_bottom_xpopup, R.layout.item_bottom_tv_xpopup).show();
                break;
            case R.id.iv_man:
                // Acts as a two-way radio: selecting one icon clears the other, and tapping the
                // one already selected changes nothing.
                if (iv_woman.isSelected()) {
                    iv_woman.setSelected(false);
                    iv_man.setSelected(true);
                }
                break;
            case R.id.iv_woman:
                if (!iv_woman.isSelected()) {
                    iv_woman.setSelected(true);
                    iv_man.setSelected(false);
                }
                break;
            case R.id.tv_birthday:
                if (KeyboardUtil.isShowSoftInput(this)) {
                    KeyboardUtil.hideSoftInput(this);
                }
                TimePickerView timePickerView = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // A future date is silently ignored, leaving any earlier birthday in
                        // place.
                        if (date.getTime() > System.currentTimeMillis()) return;
                        mTvBirthday.setText("" + DateUtil.getStringByFormat(date, "yyyy-MM-dd"));
                    }
                }).build();
                if (!timePickerView.isShowing()) {
                    timePickerView.show();
                }
                break;
            case R.id.ll_enter:
                // Skips repeated taps so a double tap cannot start two uploads or registrations.
                if (!StringUtils.isNotFastClick()) return;
                String birthday = mTvBirthday.getText().toString().trim();
                String name = mEtName.getText().toString();
                // The avatar, name and birthday are all required and are checked in that order,
                // with one toast for the first one missing.
                if (TextUtils.isEmpty(mPath)) {
                    showToast(getString(R.string.register_head_select));
                    return;
                }
                if (TextUtils.isEmpty(name)) {
                    showToast(getString(R.string.login_set_name_hint));
                    return;
                }

                if (TextUtils.isEmpty(birthday)) {
                    showToast(getString(R.string.register_birthday_select));
                    return;
                }
                if (KeyboardUtil.isShowSoftInput(RegisterInfoActivity.this)) {
                    KeyboardUtil.hideSoftInput(RegisterInfoActivity.this);
                }
                if (mPresenter != null) {
                    showLoading();
                    // Registration is not sent here; it follows from uploadFileSuccess, so the
                    // account is created only after the avatar URLs exist.
                    MarxWH marxWH = IOUtil.getImageOutMarx_W_H(mPath);
                    mPresenter.uploadFile(null, marxWH.width, marxWH.height, mPath, "header");
                }
                break;
            case R.id.tv_skip:
                if (!StringUtils.isNotFastClick()) return;
                if (KeyboardUtil.isShowSoftInput(RegisterInfoActivity.this)) {
                    KeyboardUtil.hideSoftInput(RegisterInfoActivity.this);
                }
                    // Skipping registers with the phone, location and intent invite only, with no
                    // user profile attached.
                    bean = new RegisterInfoWriteBean();
                    bean.setRegistType(0);
                    bean.setPhone(mAccount);
                    bean.setLongitude(String.valueOf(mLongitude));
                    bean.setLatitude(String.valueOf(mLatitude));
                    bean.setLoginDevice("2");
                    if (!TextUtils.isEmpty(invite))
                        bean.setInvitationCode(invite);

                if (mPresenter != null) {
                    showLoading();
                    mPresenter.registerInfo(bean);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_PERMISSION) {
            boolean writeExternalStoragePermission, readExternalStoragePermission, cameraPermission;
            // Indexes assume grantResults follows the order of mPermission: write, read, camera;
            // missing entries, as when the request is cancelled, count as not denied.
            writeExternalStoragePermission = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED;
            readExternalStoragePermission = grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_DENIED;
            cameraPermission = grantResults.length > 2 && grantResults[2] == PackageManager.PERMISSION_DENIED;
            if (writeExternalStoragePermission || readExternalStoragePermission || cameraPermission) {
                showToast(getString(R.string.room_permission_mic));
                return;
            }
        }
    }

    // 开始定位
    private void startLocation() {
        Location loc = LocationUtils.getInstance(mActivity).showLocation();
        if (loc != null) {
            mLongitude = loc.getLongitude();
            mLatitude = loc.getLatitude();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; cancelled picks are ignored. Only the first returned path is
        // used, as the picker is single-select.
        if (-1 == resultCode && requestCode == PHOTO_REQUEST_CODE) {
            ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("output");
            if (stringArrayListExtra != null && !stringArrayListExtra.isEmpty()) {
                loadPath(stringArrayListExtra.get(0));
            }
        }
    }

    public void loadPath(String path) {
        // mPath being set is what lets the enter button go ahead.
        mPath = path;
        ImageLoad.loadImageCircle(getActivity(), path,mIvHeadProtrait);
    }

    @Override
    public void onDestroyActivity() {
        // Clearing the presenter makes late network callbacks skip the follow-up requests, since
        // every presenter call is null-checked.
        mPresenter = null;
    }

    @Override
    public void registerInfoSuccess(RegisterInfoBean bean) {
        // The token and user id are stored before the user info is fetched; loading stays visible
        // until that second request returns.
        SharedPreferenceUtils.getInstance(mActivity).put("login_token", bean.getToken());
        SharedPreferenceUtils.getInstance(mActivity).put("user_id", String.valueOf(bean.getUserId()));
        if (mPresenter != null) {
            mPresenter.getBaseUserInfo(bean.getToken(), String.valueOf(bean.getUserId()));
        }
    }

    @Override
    public void registerInfoFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void getBaseUserInfoSuccess(UserBaseInfoBean bean) {
        hideLoading();
        UmengUtils.registEvent(this, true, bean.getUserId());
        // An empty or null jumpData both choose the plain MainActivity start.
        if(TextUtils.isEmpty(jumpData)){
            MainActivity.start(mActivity);
        }else {
            MainActivity.start(mActivity,jumpData);
        }
        finish();
    }

    @Override
    public void getBaseUserInfoFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void uploadFileSuccess(UploadFileBean beans) {
        try {
            RegisterInfoWriteBean bean1 = new RegisterInfoWriteBean();
            bean1.setRegistType(0);
            bean1.setPhone(mAccount);
            bean1.setLongitude(String.valueOf(mLongitude));
            bean1.setLatitude(String.valueOf(mLatitude));
            bean1.setLoginDevice("2");

            RegisterInfoWriteBean.UserPO po = new RegisterInfoWriteBean.UserPO();
            if (iv_man.isSelected()) {
                po.setSex(1);
            } else {
                po.setSex(2);
            }
            po.setBirth(mTvBirthday.getText().toString().trim());
            po.setIconUrl(beans.getPicUrl());
            po.setThumbIconUrl(beans.getLittlePicUrl());
            String name = mEtName.getText().toString();
            // The invite typed into the field replaces the one passed in the intent; an empty field
            // keeps the passed one.
            if (!TextUtils.isEmpty(et_invite.getText())) invite = et_invite.getText().toString();
            // Nicknames are cut to 10 UTF-16 chars, e.g. a 12-char name keeps its first 10. A
            // surrogate pair at the boundary may be split.
            if (name.length() > 10) {
                name = name.substring(0, 10);
            }
            po.setNickName(name);
            bean1.setUser(po);
            if (!TextUtils.isEmpty(invite)) {
                bean1.setInvitationCode(invite);
            }
            if (mPresenter != null) {
                mPresenter.registerInfo(bean1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void uploadFileFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    ConfirmDialog confirmDialog;

    private void showConfirmationDialog(int id, String msg) {
        confirmDialog = new ConfirmDialog(getActivity());
        // The id argument is not used; R.id.id is always passed to the dialog.
        confirmDialog.show(R.id.id, "温馨提示", msg, "禁止", "去开启", null);
        confirmDialog.setCallback(this);
    }

    @Override
    public void ok(int mResult, Object obj) {
        // Records that the explanation was accepted, so later taps without permission show a toast
        // instead of the dialog.
        SharedPreferenceUtil.saveBoolean("external_permission_query",true);
        PermissionUtil.haveAllPermissions(getActivity(), mPermission);
    }

    @Override
    public void cancel(int mResult, Object obj) {
    }
}
