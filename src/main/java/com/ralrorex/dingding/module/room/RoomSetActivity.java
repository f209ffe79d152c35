/*
 * Activity for editing a chat room's settings: name, cover image, background, password, hidden
 * flag, notice, screen flag and, for room type 41, a topic and start/end time slot. doInitViews
 * reads the room id from the intent and fills the form from NewRoomManager's current room through
 * refreshUI, which also keeps that bean as the baseline for change detection. Tapping finish
 * validates the form. If a cover was picked, it uploads the cover through the presenter first and
 * uploadFileSuccess then calls writeData; otherwise it calls writeData directly. writeData builds
 * a JSON body and sends it with the presenter's roomSet. Picker and background results arrive in
 * onActivityResult and only update fields that writeData reads later.
 */
package com.ralrorex.dingding.module.room;

import android.Manifest;
import android.app.Activity;
import android.app.TimePickerDialog;
import android.chico.android.image.Chico;
import android.chico.android.image.util.MimeType;
import android.chico.android.image.util.SelectMode;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.custom_view.RoomBgView;
import com.ralrorex.dingding.dialog.ConfirmNoTitleDialog;
import com.ralrorex.dingding.dialog.NoticeInputDialog;
import com.ralrorex.dingding.model.bean.room.RoomBg;
import com.ralrorex.dingding.module.room.presenter.RoomSetPresenter;
import com.ralrorex.dingding.module.room.view.IViewRoomSet;
import com.ralrorex.dingding.network.bean.RoomInfoBean;
import com.ralrorex.dingding.network.bean.UploadFileBean;
import com.ralrorex.dingding.tool.room.UserRoleUtil;
import com.ralrorex.dingding.utils.SharedPreferenceUtils;
import com.jaeger.library.StatusBarUtil;
import com.ralrorex.dingding.utils.StringUtils;
import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.module.tools.util.Logger;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;

/**
 * The presenter is created in doSetPresenter; refreshUI and uploadFileSuccess are the IViewRoomSet
 * callbacks, and refreshUI is also called directly from doInitViews.
 */
public class RoomSetActivity extends BaseNewActivity<RoomSetPresenter> implements IViewRoomSet {
    private static final String TAG = "RoomSetActivity";
    /**
     * Intent extra read in doInitViews; the one-argument start does not set it, so mRoomId stays
     * null and is passed as null to the manager and black list screens and sent as roomId.
     */
    public static final String KEY_ROOM_ID = "room_id";
    /**
     * cover
     */
    private String mCoverPath, mBackgroundUrl, mCoverUrl,
            mBackgroundName;
    /**
     * data
     */
    private String mUserId, mRoomId;
    /**
     * view
     */
    @BindView(R.id.card_view_cover)
    CardView mCardViewCover;
    @BindView(R.id.id_cover)
    ImageView mIvCover;
    @BindView(R.id.card_view_background)
    CardView mCardViewBackground;
    @BindView(R.id.id_background)
    RoomBgView mIvBackground;
    @BindView(R.id.et_room_name)
    EditText mEtRoomName;
    @BindView(R.id.iv_open)
    ImageView mIvOpen;
    @BindView(R.id.et_room_password)
    EditText mEtRoomPassword;
    @BindView(R.id.tv_finish)
    TextView mTvFinish;
    /**
     * Created lazily on the first notice tap and reused afterwards, so its callback is registered
     * only once.
     */
    NoticeInputDialog mNoticeInputDialog;

    @BindView(R.id.rl_set_black_list)
    RelativeLayout mRlSetBlackList;
    @BindView(R.id.rl_set_manager)
    RelativeLayout mRlSetManager;
    /**
     * The selected state of this view is the room's hidden flag; writeData compares it with
     * mRoomInfoBean.isHide() and sends isHide only when they differ.
     */
    @BindView(R.id.iv_hide)
    ImageView iv_hide;

    @BindView(R.id.ll_duration)
    LinearLayout ll_duration;
    @BindView(R.id.ll_topic)
    LinearLayout ll_topic;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.et_room_topic)
    EditText et_room_topic;
    @BindView(R.id.rl_screen)
    RelativeLayout rl_screen;
    /**
     * The selected state maps to drawScreenStatus 1 or 0; only a user passing
     * UserRoleUtil.isMaster can toggle it, and refreshUI shows its row only for that role.
     */
    @BindView(R.id.iv_hide_screen)
    ImageView iv_hide_screen;


    /**
     * Request codes route results in onActivityResult; both cover codes share one branch, so
     * camera and album picks are handled the same way.
     */
    private static final int COVER_ALBUM_REQUEST_CODE = 101;
    private static final int COVER_PHOTO_VIDEO_REQUEST_CODE = 102;
    private static final int BACKGROUND_REQUEST_CODE = 105;

    /**
     * The entries of mPermission are read by position in onClick and in
     * onRequestPermissionsResult, so their order must match in both places.
     */
    private static final int REQUEST_PERMISSION = 1;
    private String[] mPermission = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * Opens the screen without a room id and without waiting for a result.
     */
    public static void start(Activity ac) {
        ac.startActivity(new Intent(ac, RoomSetActivity.class));
    }

    /**
     * Passes the room id as an extra and opens the screen for a result under the caller's request
     * code.
     */
    public static void start(Activity ac, String id, int requestCode) {
        Intent intent = new Intent(ac, RoomSetActivity.class);
        intent.putExtra(KEY_ROOM_ID, id);
        ac.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @OnClick({R.id.id_cover, R.id.iv_back, R.id.tv_finish, R.id.rl_active, R.id.rl_set_manager,
            R.id.rl_set_black_list, R.id.iv_open, R.id.id_background, R.id.iv_hide, R.id.tv_start_time,
            R.id.tv_end_time, R.id.iv_hide_screen})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_background:
                // Passes the currently shown background URL (bgUrl) to the list screen; the choice
                // comes back under BACKGROUND_REQUEST_CODE.
                RoomBgListActivity.startForResult(RoomSetActivity.this, bgUrl, BACKGROUND_REQUEST_CODE);
                break;
            case R.id.id_cover:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int result = ContextCompat.checkSelfPermission(this, mPermission[0]);
                    int resultCamera = ContextCompat.checkSelfPermission(this, mPermission[1]);
                    // -1 is PackageManager.PERMISSION_DENIED. When either permission is missing
                    // only the request is made, and the picker is not opened after a grant, so the
                    // user has to tap the cover again.
                    if (result == -1 || resultCamera == -1) {
                        ActivityCompat.requestPermissions(mActivity, mPermission, REQUEST_PERMISSION);
                    } else {
                        photoChoice(COVER_ALBUM_REQUEST_CODE, COVER_PHOTO_VIDEO_REQUEST_CODE);
                    }
                } else {
                    photoChoice(COVER_ALBUM_REQUEST_CODE, COVER_PHOTO_VIDEO_REQUEST_CODE);
                }
                break;
            case R.id.iv_back:
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
                break;
            case R.id.iv_hide:
                // Taps from other roles are ignored. Turning hiding on asks for confirmation
                // first, while turning it off happens at once.
                if (UserRoleUtil.isMasterOrManager() || UserRoleUtil.isSystem()) {
                    if (!iv_hide.isSelected()) {
                        ConfirmNoTitleDialog dialog = new ConfirmNoTitleDialog(mActivity);
                        dialog.show(R.id.iv_hide, getString(R.string.room_set_hide_intro), null, null, null);
                        dialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                            @Override
                            public void ok(int id, Object arg) {
                                // The dialog is only shown while the flag is off, so this toggle
                                // always turns it on.
                                iv_hide.setSelected(!iv_hide.isSelected());
                            }

                            @Override
                            public void cancel(int id, Object arg) {

                            }
                        });
                    } else {
                        iv_hide.setSelected(!iv_hide.isSelected());
                    }
                }
                break;
            case R.id.iv_hide_screen:
                if (UserRoleUtil.isMaster()) {
                    iv_hide_screen.setSelected(!iv_hide_screen.isSelected());
                }
                break;
            case R.id.rl_active:
                if (StringUtils.isNotFastClick()) {
                    showNoticeInputDialog(R.id.dialog_notice, inputNoticeTitle, inputNoticeInfo);
                }
                break;
            case R.id.rl_set_manager:
                if (StringUtils.isNotFastClick()) {
                    RoomManagerActivity.start(mActivity, mRoomId);
                }
                break;
            case R.id.rl_set_black_list:
                if (StringUtils.isNotFastClick()) {
                    RoomBlackActivity.start(mActivity, mRoomId);
                }
                break;
            case R.id.iv_open:
                if (UserRoleUtil.isMasterOrManager() || UserRoleUtil.isSystem()) {
                    // The visibility of the password field, not the switch itself, is what
                    // writeData uses to decide whether a password is required and sent.
                    mIvOpen.setSelected(!mIvOpen.isSelected());

                    if (mIvOpen.isSelected()) {
                        mEtRoomPassword.setVisibility(View.VISIBLE);
                    } else {
                        mEtRoomPassword.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.tv_start_time:
                new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int i, int i1) {
                        // Zero-pads hour and minute, e.g. 9 and 5 give "09:05", 14 and 30 give
                        // "14:30"; the picker opens at 00:00 in 24-hour mode.
                        tv_start_time.setText((i < 10 ? "0" + i : i) + ":" + (i1 < 10 ? "0" + i1 : i1));
                    }
                }, 0, 0, true).show();
                break;
            case R.id.tv_end_time:
                new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int i, int i1) {
                        tv_end_time.setText((i < 10 ? "0" + i : i) + ":" + (i1 < 10 ? "0" + i1 : i1));

                    }
                }, 0, 0, true).show();
                break;
            case R.id.tv_finish:
                // The name is trimmed before the empty check and the limit of 12 characters, so "
                // ab  " passes as "ab".
                String name = mEtRoomName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show(getString(R.string.room_set_room_name));
                    return;
                }
                if (name.length() > 12) {
                    ToastUtil.show(getString(R.string.room_set_room_name_12));
                    return;
                }

                // The notice limits only apply once a title or body exists; null means no notice
                // was loaded or entered.
                if (inputNoticeTitle != null && inputNoticeTitle.length() > 20) {
                    ToastUtil.show(getString(R.string.room_set_room_title_20));
                    return;
                }

                if (inputNoticeInfo != null && inputNoticeInfo.length() > 1500) {
                    ToastUtil.show(getString(R.string.room_set_room_notice_limit));
                    return;
                }

                // Time slot checks apply only to room type 41. Start and end must be set together
                // or both left empty.
                if (NewRoomManager.getInstance().getCurrentRoomInfo().getRoomType() == 41) {
                    String start_time = tv_start_time.getText().toString();
                    String end_time = tv_end_time.getText().toString();

                    if (!TextUtils.isEmpty(start_time)&&TextUtils.isEmpty(end_time)){
                        ToastUtil.show("请选择本档结束时间");
                        return;
                    }
                    if (!TextUtils.isEmpty(end_time)&&TextUtils.isEmpty(start_time)){
                        ToastUtil.show("请选择本档开始时间");
                        return;
                    }

                    // both times are optional; compare only when both are set
                    if (!TextUtils.isEmpty(start_time) && !TextUtils.isEmpty(end_time)) {
                        String[] arr_start = start_time.split(":");
                        String[] arr_end = end_time.split(":");

                        // Hours are compared first and minutes only when the hours are equal.
                        // 10:30 to 10:15 is rejected on minutes; 09:50 to 10:10 passes on hours;
                        // equal times pass.
                        if (Integer.parseInt(arr_start[0])>Integer.parseInt(arr_end[0])){
                            ToastUtil.show("开始时间不可以大于结束时间");
                            return;
                        }
                        if (Integer.parseInt(arr_start[1])>Integer.parseInt(arr_end[1])&& Integer.parseInt(arr_start[0]) == Integer.parseInt(arr_end[0])){
                            ToastUtil.show("开始时间不可以大于结束时间");
                            return;
                        }
                    }
                }

                // Progress is shown here and hidden by uploadFileSuccess, refreshUI or a failed
                // check in writeData. Cover upload uses type 1 so uploadFileSuccess stores the
                // result as mCoverUrl.
                if (getPresenter() != null) {
                    showProgress();
                    if (mCoverPath != null) {
                        getPresenter().uploadFile(mCoverPath, "room", 1);
                    } else {
                        writeData(name);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Seeded from the room bean in refreshUI and replaced only when the notice dialog is
     * confirmed; writeData sends them only when they differ from the bean.
     */
    String inputNoticeTitle;
    String inputNoticeInfo;

    /**
     * Cancelling the dialog leaves the previous title and body unchanged.
     */
    private void showNoticeInputDialog(int id, String title, String summary) {
        if (mNoticeInputDialog == null) {
            mNoticeInputDialog = new NoticeInputDialog(RoomSetActivity.this);
            /**
             * 设置回调
             */
            mNoticeInputDialog.setCallback(new NoticeInputDialog.NoticeInputDialogCallback() {
                @Override
                public void ok(int id, String mInputNoticeTitle, String mInputNocticeInfo) {
                    inputNoticeTitle = mInputNoticeTitle;
                    inputNoticeInfo = mInputNocticeInfo;
                }

                @Override
                public void cancel(int id) {

                }
            });
        }

        // Opens with the last stored values, so reopening the dialog shows what was entered
        // before.
        mNoticeInputDialog.show(id, title, summary);
    }

    /**
     * URL of the background now shown; set by refreshUI when the room has one and by
     * onActivityResult, and used to ignore re-picking the same background.
     */
    String bgUrl;

    /**
     * Some keys are always sent (userId, backgroundName, coverUrl, password, isPush, roomId),
     * while name, notice, noticeContent, isHide and isDrawNotice are added only when they differ
     * from mRoomInfoBean. Any exception is printed and no request is made.
     */
    private void writeData(String name) {
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("userId", mUserId);
            if (!TextUtils.isEmpty(mBackgroundUrl)) {
                jsonObject.addProperty("backgroundUrl", mBackgroundUrl);
            }
            jsonObject.addProperty("backgroundName", mBackgroundName);
            jsonObject.addProperty("coverUrl", mCoverUrl);
            if (NewRoomManager.getInstance().getCurrentRoomInfo().getRoomType() == 41) {
                String topic = et_room_topic.getText().toString();
                String start_time = tv_start_time.getText().toString();
                String end_time = tv_end_time.getText().toString();
                jsonObject.addProperty("liveTopic", topic);
                if (!TextUtils.isEmpty(start_time)) {
                    jsonObject.addProperty("liveTimeStart", start_time);
                }
                if (!TextUtils.isEmpty(end_time)) {
                    jsonObject.addProperty("liveTimeEnd", end_time);
                }
            }
            // A visible password field means the room is protected, and the password must then be
            // exactly 6 characters. Progress is hidden here because onClick showed it. A hidden
            // field sends an empty password.
            if (mEtRoomPassword.getVisibility() == View.VISIBLE) {
                String et_room_pwd = mEtRoomPassword.getText().toString();
                if (TextUtils.isEmpty(et_room_pwd)) {
                    hideProgress();
                    ToastUtil.show(getString(R.string.room_set_pwd));
                    return;
                }
                if (et_room_pwd.length() != 6) {
                    hideProgress();
                    ToastUtil.show(getString(R.string.room_set_pwd_six));
                    return;
                }
                jsonObject.addProperty("password", et_room_pwd);
            } else {
                jsonObject.addProperty("password", "");
            }
            // mRoomInfoBean must already be set by refreshUI; the name is only included when it
            // changed.
            if (!mRoomInfoBean.getName().equals(name)) {
                jsonObject.addProperty("name", name);
            }
            //设置公告
            if (inputNoticeTitle != null && (mRoomInfoBean.getNotice() == null
                    || !mRoomInfoBean.getNotice().equals(inputNoticeTitle))) {
                jsonObject.addProperty("notice", inputNoticeTitle);
            }
            if (inputNoticeInfo != null && (mRoomInfoBean.getNoticeContent() == null
                    || !mRoomInfoBean.getNoticeContent().equals(inputNoticeInfo))) {
                jsonObject.addProperty("noticeContent", inputNoticeInfo);
            }
            if (mRoomInfoBean.isHide() != iv_hide.isSelected()) {
                jsonObject.addProperty("isHide", iv_hide.isSelected());
            }
            // Sent only when the row is visible. For example, a stored status of 0 with the switch
            // selected sends isDrawNotice 1, while status 1 with the switch selected sends
            // nothing.
            if (rl_screen.getVisibility() == View.VISIBLE && (mRoomInfoBean.getDrawScreenStatus() != (iv_hide_screen.isSelected() ? 1 : 0))) {
                jsonObject.addProperty("isDrawNotice", iv_hide_screen.isSelected() ? 1 : 0);
            }
            jsonObject.addProperty("isPush", 1);
            jsonObject.addProperty("roomId", mRoomId);
            getPresenter().roomSet(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The bottom list maps position 0 to the camera, 1 to the album (single image, cropped, no
     * GIF) and 2 (cancel) to nothing. Each choice reports back under its own request code.
     */
    private void photoChoice(int albumCode, int videoPhotoCode) {
        XPopup.Builder builder = new XPopup.Builder(mActivity);
        BasePopupView pop = builder.asBottomList("",
                new String[]{getString(R.string.chico_take_photo), getString(R.string.room_bottom_album), getString(R.string.cancel)},
                (position, text) -> {
                    if (position == 0) {
                        Chico.with(mActivity)
                                .mimeType(MimeType.IMAGE)
                                .selectMode(SelectMode.MODE_SINGLE)
                                .camera(true)
                                .result(videoPhotoCode)
                                .launch();
                    } else if (position == 1) {
                        Chico.with(mActivity)
                                .mimeType(MimeType.IMAGE)
                                .selectMode(SelectMode.MODE_SINGLE)
                                .cropNoGif(true)
                                .result(albumCode)
                                .launch();
                    }
                });
        pop.show();
    }

    /*************************************************************
     * override method
     ***************************************************************/
    @Override
    public void doSetContentView() {
        // The layout must be set before ButterKnife binds the fields, and mActivity is set here
        // because the click handlers and Glide calls use it.
        setContentView(R.layout.activity_room_set);
        ButterKnife.bind(this);
        mActivity = this;
    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void doInitViews() {
        // Reads the room id, shows the finish button and the manager and black list rows, rounds
        // both image cards, and fills the form from the current room held by NewRoomManager.
        try {
            if (getIntent() != null && getIntent().getExtras() != null) {
                Bundle data = getIntent().getExtras();
                mRoomId = data.getString(KEY_ROOM_ID);
            }
            mTvFinish.setVisibility(View.VISIBLE);
            mRlSetBlackList.setVisibility(View.VISIBLE);
            mRlSetManager.setVisibility(View.VISIBLE);
            mCardViewCover.setRadius(PXUtil.dip2px(10.0f));
            mCardViewCover.setCardElevation(0f);

            mCardViewBackground.setRadius(PXUtil.dip2px(10.0f));
            mCardViewBackground.setCardElevation(0f);

            // The user id from shared preferences is sent as userId in every settings request.
            mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");
            refreshUI(NewRoomManager.getInstance().getCurrentRoomInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new RoomSetPresenter(this, this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.e("RoomSetActivityonActivityResult");
        // Only RESULT_OK is handled, so a cancelled picker keeps the previous cover or background.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case COVER_ALBUM_REQUEST_CODE:
                case COVER_PHOTO_VIDEO_REQUEST_CODE:
                    try {
                        // The picker returns paths under "output" and only the first is used. A
                        // non-null mCoverPath makes finish upload the cover before saving.
                        ArrayList<String> result = data.getStringArrayListExtra("output");
                        if (result != null && result.size() > 0) {
                            mCoverPath = result.get(0);
                            Glide.with(mActivity).load(mCoverPath).into(mIvCover);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case BACKGROUND_REQUEST_CODE:
                    try {
                        RoomBg selectBg = (RoomBg) data.getSerializableExtra("selectBg");
                        // Choosing the background already shown changes nothing. A new choice sets
                        // mBackgroundUrl directly from the list item, so backgrounds are not
                        // uploaded.
                        if (selectBg != null && !selectBg.picUrl.equals(bgUrl)) {
                            mIvBackground.setViewData(selectBg.picUrl);
                            mBackgroundUrl = selectBg.picUrl;
                            mBackgroundName = selectBg.name;
                            bgUrl = selectBg.picUrl;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSION:
                // grantResults follows the mPermission order (storage, then camera). Only a denial
                // produces a toast; a grant does not reopen the picker.
                boolean result = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED;
                boolean resultCamera = grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_DENIED;
                if (result || resultCamera) {
                    ToastUtil.show(getString(R.string.room_permission_mic));
                }
                break;
        }
    }

    /**
     * Baseline room state from the last refreshUI; writeData compares the form against it to
     * decide which fields to send.
     */
    RoomInfoBean mRoomInfoBean;

    @Override
    public void refreshUI(RoomInfoBean bean) {
        try {
            hideProgress();
            mRoomInfoBean = bean;
            if (bean != null) {
                if (bean.getRoomType() == 41) {
                    ll_duration.setVisibility(View.VISIBLE);
                    ll_topic.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(bean.getLiveTopic())) {
                        et_room_topic.setText(bean.getLiveTopic());
                    }

                } else {
                    ll_duration.setVisibility(View.GONE);
                    ll_topic.setVisibility(View.GONE);
                }
                // The notice is seeded from the bean so the dialog opens with the current notice
                // and writeData sees no change unless it is edited.
                inputNoticeTitle = mRoomInfoBean.getNotice();
                inputNoticeInfo = mRoomInfoBean.getNoticeContent();
                /* 房间名称 */
                mEtRoomName.setText(bean.getName());

                /* 房间封面 => url */
                mCoverUrl = bean.getCoverUrl();

                /* 房间背景 => url */
                mBackgroundUrl = bean.getBackgroundUrl();

                /* 展示封面 */
                if (!TextUtils.isEmpty(bean.getCoverUrl())) {
                    Glide.with(mActivity)
                            .load(bean.getCoverUrl())
                            .into(mIvCover);
                }

                /* 背景 */
                if (!TextUtils.isEmpty(bean.getBackgroundUrl())) {
                    bgUrl = bean.getBackgroundUrl();
                    mIvBackground.setViewData(bgUrl);
                } else {
                    mIvBackground.setViewData(null);
                }

                /* 房间密码 */
                if (!TextUtils.isEmpty(bean.getPassword())) {
                    mIvOpen.setSelected(true);
                    mEtRoomPassword.setVisibility(View.VISIBLE);
                    mEtRoomPassword.setText(bean.getPassword());
                } else {
                    mIvOpen.setSelected(false);
                }

                // Users without the master, manager or system role see the password controls
                // disabled, matching the role check in onClick.
                if (UserRoleUtil.isMasterOrManager() || UserRoleUtil.isSystem()) {
                    mIvOpen.setEnabled(true);
                    mEtRoomPassword.setEnabled(true);
                } else {
                    mIvOpen.setEnabled(false);
                    mEtRoomPassword.setEnabled(false);
                }

                /* 房间隐藏 */
                iv_hide.setSelected(bean.isHide());

                /* 档位时间 */
                if (!TextUtils.isEmpty(bean.getLiveTimeStart())) {
                    tv_start_time.setText(bean.getLiveTimeStart());
                }

                if (!TextUtils.isEmpty(bean.getLiveTimeEnd())) {
                    tv_end_time.setText(bean.getLiveTimeEnd());
                }

                // The screen row is visible only to the master role; writeData relies on that
                // visibility to decide whether to send isDrawNotice.
                if (UserRoleUtil.isMaster()) {
                    rl_screen.setVisibility(View.VISIBLE);
                    iv_hide_screen.setSelected(bean.getDrawScreenStatus() == 1);
                } else {
                    rl_screen.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void uploadFileSuccess(UploadFileBean bean, int type) {
        try {
            hideProgress();
            if (type == 1) {
                mCoverUrl = bean.getPicUrl();
            } else {
                mBackgroundUrl = bean.getPicUrl();
            }
            writeData(mEtRoomName.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Closes the screen when NewRoomManager is not live and holds no room id, so settings are
        // never edited without a room.
        if (!NewRoomManager.getInstance().isLive() && TextUtils.isEmpty(NewRoomManager.getInstance().getRoomId())) {
            finish();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Stops the background view's animation before the activity is torn down.
        if (mIvBackground != null) {
            mIvBackground.stopAnimation();
        }
        super.onDestroy();
    }
}
