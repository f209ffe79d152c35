/*
 * Lets the user pick one cropped image as a family icon and enter a name, then creates the family
 * in two server steps. Tapping the card checks the storage and camera permissions, then offers
 * camera or album in a bottom list. The picker's result arrives in onActivityResult, which stores
 * the path in picPath and shows a preview. Tapping send validates picPath and the name, stores the
 * name field and asks the presenter to upload the image. uploadFileSuccess then passes that saved
 * name and the returned picture URL to createGuild, so name must be set before uploadFile is
 * called.
 */
package com.ralrorex.dingding.module.family;

import android.Manifest;
import android.app.Activity;
import android.chico.android.image.Chico;
import android.chico.android.image.util.MimeType;
import android.chico.android.image.util.SelectMode;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.dialog.TipWithGrayDialog;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.module.family.presenter.CreateFamilyPresenter;
import com.ralrorex.dingding.module.family.view.IViewCreateFamily;
import com.ralrorex.dingding.network.bean.UploadFileBean;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;

public class CreateFamilyActivity extends BaseNewActivity<CreateFamilyPresenter> implements IViewCreateFamily {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_pic_video_icon)
    ImageView ivPicVideoIcon;
    @BindView(R.id.iv_button_icon)
    ImageView ivButtonIcon;
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_send)
    Button btnSend;

    /**
     * Request code given to the picker in both the camera and album branches and matched in
     * onActivityResult; the three uses must stay equal.
     */
    private static final int PHOTO_VIDEO_SINGLE_REQUEST_CODE = 105;

    /**
     * Order matters: showPicSelector checks index 0 and index 1 separately, while
     * requestPermission asks for the whole array at once.
     */
    private String[] mPermission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    public static void start(Activity mActivity) {
        mActivity.startActivity(new Intent(mActivity, CreateFamilyActivity.class));
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_create_family);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        tvTitle.setText(getString(R.string.create_family));
    }

    @Override
    public void doRegisterSubViews() {
        // The cast requires the view found under iv_back to implement IViewBase, otherwise a
        // ClassCastException is thrown here.
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new CreateFamilyPresenter(this, this));
    }

    /**
     * Both ids are wired by the view binding class: the card opens the icon picker, and send runs
     * validation and then starts the upload.
     */
    @OnClick({R.id.card_view, R.id.btn_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_view:
                showPicSelector();
                break;
            case R.id.btn_send:
                // Checks run in this order: icon, empty name, length. The first one that fails
                // shows its toast and returns, so nothing is uploaded.
                if (TextUtils.isEmpty(picPath)) {
                    ToastUtil.show(getString(R.string.family_icon_select));
                    return;
                }
                name = etContent.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show(getString(R.string.family_name_enter));
                    return;
                }
                // A 10-character name passes and an 11-character one shows the length toast;
                // length() counts UTF-16 units, so some emoji count as two.
                if (name.length() > 10) {
                    ToastUtil.show(getString(R.string.family_name_enter_length));
                    return;
                }
                if (TextUtils.isEmpty(picPath)) {
                    ToastUtil.show(getString(R.string.family_icon_select));
                    return;
                }
                // The name is read once above and saved, and uploadFileSuccess later sends that
                // saved value, so edits made to the field during the upload are not sent.
                showProgress();
                getPresenter().uploadFile(picPath);

                break;
        }
    }

    private void showPicSelector() {
        // Runtime permissions exist only from API 23, so older devices open the list directly. -1
        // is PackageManager.PERMISSION_DENIED. If either permission is missing, the list is not
        // shown now; onRequestPermissionsResult reopens it once both are granted.
        if (Build.VERSION.SDK_INT >= 23) {
            int checkPermission = ContextCompat.checkSelfPermission(this, mPermission[0]);
            int checkPermission1 = ContextCompat.checkSelfPermission(this, mPermission[1]);
            if (checkPermission == -1 || checkPermission1 == -1) {
                requestPermission();
                return;
            }
        }
        // The entries are take photo, album and cancel. Positions 0 and 1 launch the same
        // single-image, crop-enabled picker, which differs only by camera(true); position 2 does
        // nothing beyond closing the list.
        new XPopup.Builder(mActivity)
                .asBottomList("", new String[]{getString(R.string.voice_take_photo), getString(R.string.room_bottom_album), getString(R.string.cancel)},
                        null, -1,  true,
                        (position, text) -> {
                            if (position == 0) {
                                Chico.with(CreateFamilyActivity.this)
                                        .mimeType(MimeType.IMAGE)
                                        .selectMode(SelectMode.MODE_SINGLE)
                                        .camera(true)
                                        .crop(true)
                                        .result(PHOTO_VIDEO_SINGLE_REQUEST_CODE)
                                        .launch();
                            } else if (position == 1) {
                                Chico.with(CreateFamilyActivity.this)
                                        .mimeType(MimeType.IMAGE)
                                        .selectMode(SelectMode.MODE_SINGLE)
                                        .crop(true)
                                        .result(PHOTO_VIDEO_SINGLE_REQUEST_CODE)
                                        .launch();
                            }
                        }, R.layout.item_bottom_xpopup, R.layout.item_bottom_tv_xpopup)
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so a cancelled picker leaves any earlier picPath
        // and preview as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PHOTO_VIDEO_SINGLE_REQUEST_CODE: {
                    if (data == null || data.getExtras() == null) {
                        return;
                    }
                    // The picker returns paths under the "output" extra, and only the first is
                    // used. Missing data, missing extras or an empty list return without changing
                    // any state.
                    ArrayList<String> pathList = data.getStringArrayListExtra("output");
                    if (pathList == null || pathList.isEmpty()) {
                        return;
                    }
                    // Shows the chosen image and hides the placeholder icon; a non-empty picPath
                    // is what lets send get past its first check.
                    ivPicVideoIcon.setVisibility(View.VISIBLE);
                    picPath = pathList.get(0);
                    ImageLoad.loadImage(mActivity, picPath, ivPicVideoIcon);
                    ivButtonIcon.setVisibility(View.INVISIBLE);
                    break;
                }
            }
        }
    }

    private void requestPermission() {
        // Request code 100 must match the value checked in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(mActivity, mPermission, 100);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request started in requestPermission is handled; an empty grantResults, as for
        // an interrupted request, is ignored.
        if (requestCode == 100 && grantResults.length > 0) {
            boolean isPermit = true;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    isPermit = true;
                    break;
                } else {
                    isPermit = false;
                }
            }
            // isPermit is true here when at least one permission was denied
            if (isPermit) {
                // The toast asks the user to grant the permissions by hand, and the list is not
                // reopened.
                ToastUtil.show("请手动给予相关权限");
            } else {
                // Both permissions were granted, so showPicSelector checks them again and now
                // reaches the bottom list.
                showPicSelector();
            }
        }
    }

    /**
     * Empty until a picture is chosen; it is set only in onActivityResult.
     */
    private String picPath;
    /**
     * Written on send and read later by uploadFileSuccess.
     */
    String name;

    @Override
    public void uploadFileSuccess(UploadFileBean rsp) {
        // Second step after the upload: the server's picture URL, not the local path, goes to
        // createGuild.
        getPresenter().createGuild(name, rsp.getPicUrl());
    }

    @Override
    public void showErrorDialog(String callMessage) {
        // Shows the presenter's error text in a dialog keyed with R.id.dialog_auth, with no button
        // callbacks.
        TipWithGrayDialog tipWithGrayDialog = new TipWithGrayDialog(this);
        tipWithGrayDialog.show(R.id.dialog_auth, callMessage, null, null);
    }
}
