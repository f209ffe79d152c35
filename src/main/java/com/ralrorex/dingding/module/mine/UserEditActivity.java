/*
 * Shows the logged-in user's profile for editing and saves each change through UserEditPresenter,
 * usually one field per request together with the user id. initData requests the profile, and
 * getBaseUserInfoSuccess fills the views and rebuilds mBackgroundList, the adapter's data, in
 * which the string "button" marks the add tile. Edits to nickname, sex, birthday, area, signature
 * and voice clip send JSON straight to userInfoModify. Avatar and background images are picked
 * with request codes handled in onActivityResult, uploaded, and then saved from uploadFileSuccess.
 * userInfoModifySuccess requests the profile again, so the screen is redrawn from the server after
 * every save, and the flags modifyNickName and modifySex are set before a request and read in its
 * success or failure callback.
 */
package com.ralrorex.dingding.module.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.chico.android.image.Chico;
import android.chico.android.image.util.MimeType;
import android.chico.android.image.util.SelectMode;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseActivity;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.dialog.CityChoiceDialog;
import com.ralrorex.dingding.dialog.ConfirmDialog;
import com.ralrorex.dingding.dialog.TipDialog;
import com.ralrorex.dingding.event.LocationEvent;
import com.ralrorex.dingding.event.UpdateDyMicEvent;
import com.ralrorex.dingding.event.UpdateUserDataEvent;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.main.MarxWH;
import com.ralrorex.dingding.model.bean.user.HeartVoice;
import com.ralrorex.dingding.module.message.ChatGroupActivity;
import com.ralrorex.dingding.module.mine.contract.UserEditContract;
import com.ralrorex.dingding.module.mine.presenter.UserEditPresenter;
import com.ralrorex.dingding.network.bean.UploadFileBean;
import com.ralrorex.dingding.network.bean.UserBaseInfoBean;
import com.ralrorex.dingding.network.bean.UserInfoModifyBean;
import com.ralrorex.dingding.network.bean.UserInfoModifyWriteBean;
import com.ralrorex.dingding.network.bean.UserInfoModifyWriteBean2;
import com.ralrorex.dingding.network.bean.UserSexLeft;
import com.ralrorex.dingding.utils.DateUtil;
import com.ralrorex.dingding.utils.IOUtil;
import com.ralrorex.dingding.utils.LocationUtils;
import com.module.tools.util.PXUtil;
import com.ralrorex.dingding.utils.SharedPreferenceUtils;
import com.ralrorex.dingding.utils.StringUtils;
import com.ralrorex.dingding.view.popup.HeartRecordPopup;
import com.ralrorex.dingding.view.popup.InputPopup;
import com.ralrorex.dingding.view.popup.UserSexPopup;
import com.google.gson.JsonObject;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.PermissionUtil;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @name 个人信息-编辑
 */
public class UserEditActivity extends BaseActivity
        implements UserEditContract.View, ConfirmDialog.ConfirmDialogCallback {

    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.card_view_head)
    CardView mCardViewHead;

    @BindView(R.id.iv_head_portrait)
    ImageView mIvHeadPortrait;

    @BindView(R.id.rl_nickname)
    RelativeLayout mRlNickname;

    @BindView(R.id.iv_xin)
    ImageView ivXin;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_heart_right)
    ImageView ivHeartRight;

    @BindView(R.id.rl_heart)
    RelativeLayout rlHeart;

    @BindView(R.id.tv_nickname)
    TextView mTvNickname;

    @BindView(R.id.rl_sex)
    RelativeLayout mRlSex;

    @BindView(R.id.iv_sex_icon)
    ImageView mIvSexIcon;

    @BindView(R.id.tv_sex)
    TextView mTvSex;

    @BindView(R.id.tv_heart)
    TextView tvHeart;

    @BindView(R.id.tv_sign_label)
    TextView tvSignLabel;

    @BindView(R.id.tv_sign)
    TextView tv_sign;

    @BindView(R.id.rl_birthday)
    RelativeLayout mRlBirthday;

    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;

    @BindView(R.id.rl_location)
    RelativeLayout mRlLocation;

    @BindView(R.id.tv_location)
    TextView mTvLocation;

    @BindView(R.id.rl_social_status)
    RelativeLayout mRlSocialStatus;

    @BindView(R.id.tv_social_status)
    TextView mTvSocialStatus;

    @BindView(R.id.rl_sign)
    RelativeLayout mRlSign;

    @BindView(R.id.rv_bg)
    RecyclerView mRvBg;

    /**
     * Created in initPresenter; each presenter call in this class is guarded by a null check.
     */
    private UserEditPresenter mPresenter;

    /**
     * Local path of the picked avatar; it also selects the avatar branch of uploadFileSuccess.
     * getBaseUserInfoSuccess resets it to null, so uploads after a reload are treated as
     * backgrounds.
     */
    private String mHeadPath;
    /**
     * Results of the avatar upload, copied from UploadFileBean and sent as iconUrl, thumbIconUrl
     * and iconFileId.
     */
    private String mHeadUploadUrl;
    private String mHeadUploadLittleUrl;
    private int mHeadUploadId;

    /**
     * Request codes passed to the picker through result() and matched in onActivityResult: one
     * appends a background, one replaces the background at selectItem, one sets the avatar.
     */
    private static final int PHOTO_VIDEO_REQUEST_CODE = 102;
    private static final int PHOTO_VIDEO_SINGLE_REQUEST_CODE = 105;
    private static final int HEAD_SINGLE_REQUEST_CODE = 0x6c;
    /**
     * Upper bound on background images; the "button" add tile is present only while fewer images
     * than this exist.
     */
    private static final int MAX_BG_NUM = 5;

    private String mToken;
    private String mUserId;

    private UserEditAdapter mAdapter;
    /**
     * Holds remote URLs (starting with "http"), local paths that still need uploading, and a
     * "button" entry at the end while there is room for more.
     */
    private List<String> mBackgroundList = new ArrayList<>();

    /**
     * The only code handled in onRequestPermissionsResult, where just the first grant result is
     * read.
     */
    private final static int REQUEST_PERMISSION = 1;

    /**
     * Storage and camera, required before picking an avatar or a background; the adapter's click
     * handler checks index 0 and index 1 one by one.
     */
    private String[] mPermission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * Storage and audio recording, required before the voice recording popup opens.
     */
    private String[] mPermission2={Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};

    /**
     * Index of the background tile being replaced; written when an existing image is tapped and
     * read in the PHOTO_VIDEO_SINGLE_REQUEST_CODE result.
     */
    private int selectItem = 0;

    /**
     * Delays the area update chosen in resetLocation by 1000 ms.
     */
    private Handler mHandler = new Handler();

    /**
     * No extras are passed; the screen reads the token and user id from preferences and loads the
     * rest from the server.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, UserEditActivity.class));
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_user_edit;
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initPresenter() {
        mPresenter = new UserEditPresenter(this);
    }

    /**
     * The token and user id are read first because the profile request and every later upload and
     * save use them. getBaseUserInfoSuccess checks mAdapter for null before notifying it, since
     * the request is sent before the adapter is created here.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");

        mCardViewHead.setRadius(PXUtil.dip2px(8));
        mCardViewHead.setCardElevation(0);

        if (mPresenter != null) {
            mPresenter.getBaseUserInfo(mToken, mUserId);
        }

        mAdapter = new UserEditAdapter();
        // Horizontal strip of background tiles drawn from mBackgroundList.
        mRvBg.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mRvBg.setAdapter(mAdapter);
        mTvTitle.setText("编辑");
    }


    /**
     * Dispatches the profile rows. Every branch except the sex row ignores a tap that
     * StringUtils.isNotFastClick rejects.
     */
    @OnClick({R.id.iv_back, R.id.iv_head_portrait, R.id.rl_nickname, R.id.rl_sex,
            R.id.rl_birthday, R.id.rl_location, R.id.rl_sign,R.id.rl_heart})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (StringUtils.isNotFastClick())
                    finish();
                break;
            case R.id.iv_head_portrait:
                if (!StringUtils.isNotFastClick())
                    return;
                // Without storage and camera permission the picker is not opened. The first time,
                // an explanation dialog is shown whose ok() stores external_permission_query;
                // after that only a toast appears.
                if (!PermissionUtil.CheckPermissions(getActivity(), mPermission)) {
                    if (!SharedPreferenceUtil.getBoolean("external_permission_query")) {
                        showConfirmationDialog(R.id.iv_head_portrait, "为给您提供相册选择,摄像头拍照,更换您的头像或者进行发布任务,我们会申请手机的存储权限、摄像头权限");
                    } else {
                        showToast(getString(R.string.room_permission_mic));
                    }

                    return;
                }

                // Item 0 opens the camera with crop, item 1 opens the album with cropNoGif, and
                // item 2 (cancel) matches neither branch. Both picks return under
                // HEAD_SINGLE_REQUEST_CODE.
                new XPopup.Builder(mActivity)
                        .asBottomList("", new String[]{getString(R.string.voice_take_photo),
                                        getString(R.string.room_bottom_album),
                                        getString(R.string.cancel)}, null, -1, true, (position, text) -> {
                            if (position==0){
                                Chico.with(getActivity()) //
                                        .mimeType(MimeType.IMAGE)
                                        .selectMode(SelectMode.MODE_SINGLE)
                                        .camera(true)
                                        .crop(true)
                                        .result(HEAD_SINGLE_REQUEST_CODE)
                                        .launch();

                            }else if (position==1){
                                Chico.with(getActivity()) //
                                        .mimeType(MimeType.IMAGE)
                                        .selectMode(SelectMode.MODE_SINGLE)
                                        .cropNoGif(true)
                                        .result(HEAD_SINGLE_REQUEST_CODE)
                                        .launch();
                            }

                        }, R.layout.item_bottom_xpopup, R.layout.item_bottom_tv_xpopup)
                        .show();

                break;
            case R.id.rl_nickname:

                if (StringUtils.isNotFastClick()){
                    InputPopup inputPopup=new InputPopup(getActivity(),R.id.dialog_input,
                            getString(R.string.user_info_nickname_modify),
                            getString(R.string.user_info_nickname_hint),null,null,null,10);
                    new XPopup.Builder(this)
                            .enableDrag(false)
                            .asCustom(inputPopup)
                            .show();
                    // The callback is set after show(). ok() updates the label at once, before the
                    // server answers, and sets modifyNickName so the success handler posts
                    // UpdateDyMicEvent.
                    inputPopup.setCallback(new InputPopup.InputPopupCallback() {
                        @Override
                        public void ok(int id, Object data, String text) {
                            mTvNickname.setText(text);
                            modifyNickName=true;
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("nickName", text);
                            // The text fields send UserCache.userId as the id, while the avatar,
                            // background and voice requests send mUserId read in initData.
                            jsonObject.addProperty("userId", UserCache.userId);
                            if (mPresenter != null) {
                                mPresenter.userInfoModify(jsonObject.toString());
                            }

                        }

                        @Override
                        public void cancel(int id, Object data, String text) {

                        }
                    });


                }

                break;
            case R.id.rl_sex:
                showSexDialog();
                break;
            case R.id.rl_birthday:
                                if (!StringUtils.isNotFastClick())
                    return;
                // The picked date is sent as birth in yyyy-MM-dd form, read back from the label. A
                // date later than the current time returns early, so picking tomorrow leaves the
                // old birthday shown and sends nothing.
                TimePickerView timePickerView = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        if (date.getTime() > System.currentTimeMillis()) {
                            return;
                        }
                        mTvBirthday.setText("" + DateUtil.getStringByFormat(date, "yyyy-MM-dd"));
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("birth", mTvBirthday.getText().toString());
                        jsonObject.addProperty("userId", UserCache.userId);
                        if (mPresenter != null) {
                            mPresenter.userInfoModify(jsonObject.toString());
                        }
                    }
                }).build();
                if (!timePickerView.isShowing()) {
                    timePickerView.show();
                }

                break;
            case R.id.rl_location:
                if (!StringUtils.isNotFastClick())
                    return;
                CityChoiceDialog cityChoiceDialog = new CityChoiceDialog(this);
                // Two paths lead to the same area update. resetLocation waits 1000 ms under a
                // loading indicator before applying the chosen area, while currentLocation applies
                // it at once; both skip empty text and post LocationEvent after sending the
                // request.
                cityChoiceDialog.setCallback(new CityChoiceDialog.CityChoiceDialogCallback() {
                    @Override
                    public void resetLocation(String area) {
                        showLoading();
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The loading indicator is hidden even when area is empty and
                                // nothing is sent.
                                hideLoading();
                                if (!TextUtils.isEmpty(area)) {
                                    mTvLocation.setText(area);
                                    JsonObject jsonObject = new JsonObject();
                                    jsonObject.addProperty("area", area);
                                    jsonObject.addProperty("userId", UserCache.userId);
                                    if (mPresenter != null) {
                                        mPresenter.userInfoModify(jsonObject.toString());
                                    }
                                    EventBus.getDefault().post(new LocationEvent(area));
                                }
                            }
                        }, 1000);
                    }

                    @Override
                    public void currentLocation(String location) {
                        if (!TextUtils.isEmpty(location)) {
                            mTvLocation.setText(location);
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("area", location);
                            jsonObject.addProperty("userId", UserCache.userId);
                            if (mPresenter != null) {
                                mPresenter.userInfoModify(jsonObject.toString());
                            }
                            EventBus.getDefault().post(new LocationEvent(location));
                        }
                    }
                });
                cityChoiceDialog.show(getString(R.string.user_location));
                break;
            case R.id.rl_sign:

                if (StringUtils.isNotFastClick()){

                    // The signature from the loaded profile is passed as the starting text, or
                    // null before the profile has loaded.
                    InputPopup inputPopup=new InputPopup(getActivity(),R.id.dialog_input,
                            getString(R.string.user_set_sign),
                            getString(R.string.user_set_sign_enter),mUserBaseInfoBean != null ? mUserBaseInfoBean.getSignature() : null,
                            null,null,100);
                    new XPopup.Builder(this)
                            .enableDrag(false)
                            .asCustom(inputPopup)
                            .show();
                    inputPopup.setCallback(new InputPopup.InputPopupCallback() {
                        @Override
                        public void ok(int id, Object data, String text) {

                            tv_sign.setText(text);
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("signature", text);
                            jsonObject.addProperty("userId", UserCache.userId);
                            if (mPresenter != null) {
                                mPresenter.userInfoModify(jsonObject.toString());
                            }

                        }

                        @Override
                        public void cancel(int id, Object data, String text) {

                        }
                    });


                }
                break;
            case R.id.rl_heart:
                if (StringUtils.isNotFastClick()) {

                    if (!PermissionUtil.CheckPermissions(getActivity(), mPermission2)) {
                        if (!SharedPreferenceUtil.getBoolean("audio_permission_query")) {
                            showConfirmationDialog(R.id.rl_heart, "为给您提供音频录制,需要申请音频录制以及存储的权限");
                        } else {
                            showToast(getString(R.string.room_permission_mic));
                        }

                        return;
                    }
                    // The popup needs the loaded profile for the existing clip's URL and duration;
                    // before getBaseUserInfoSuccess has run, the tap does nothing.
                    if (mUserBaseInfoBean == null) {
                        return;
                    }
                    // An empty URL is passed as null and a non-positive duration as 0, so in
                    // either case the popup gets no existing clip.
                    heartRecordPopup=new HeartRecordPopup(getActivity(),R.id.rl_heart,mUserBaseInfoBean.getHeartVoice()!=null&&!TextUtils.isEmpty(mUserBaseInfoBean.getHeartVoice().fileUrl)? mUserBaseInfoBean.getHeartVoice().fileUrl :null,mUserBaseInfoBean.getHeartVoice()!=null&&mUserBaseInfoBean.getHeartVoice().duration>0? mUserBaseInfoBean.getHeartVoice().duration :0);
                    new XPopup.Builder(this)
                            .enableDrag(false)
                            .asCustom(heartRecordPopup)
                            .show();

                    heartRecordPopup.setCallback(new HeartRecordPopup.InputPopupCallback() {
                       @Override
                       public void delete(int id, Object data){
                           showLoading();
                           // Deleting sends a HeartVoice with the literal string "null" and
                           // duration 0. On reload, duration 0 makes getBaseUserInfoSuccess show
                           // the record prompt and hide the play icon.
                           HeartVoice heartVoice=new HeartVoice("null",0);
                           UserInfoModifyWriteBean2 userInfoModifyWriteBean2=new UserInfoModifyWriteBean2();
                           userInfoModifyWriteBean2.userId=mUserId;
                           userInfoModifyWriteBean2.heartVoice=heartVoice;
                           if (mPresenter != null) {
                               mPresenter.userInfoModify(JsonUtil.getJson(userInfoModifyWriteBean2));
                           }


                       }

                        @Override
                        public void uploadHeart(int id, Object data, String path,int duration) {
                            // When data is non-null and equals path, the recording is the clip
                            // already saved, and nothing is uploaded. Otherwise the file is
                            // uploaded with the duration as a string, which
                            // uploadFileSuccess(UploadFileBean, String) parses back into a number.
                            if (data!=null&&path.equals(data.toString())){

                            }else {
                                showLoading();
                                if (mPresenter != null) {
                                    mPresenter.uploadFile(mToken, 0, 0, path, "header",duration+"");
                                }
                            }
                        }
                    });

                }
                break;
        }
    }

    /**
     * Preselects 2 when the sex label equals the woman string and 1 otherwise, matching
     * getBaseUserInfoSuccess, where any sex other than 1 is shown as woman. The choice is stored
     * in mChoiceSex and only checked with checkSexLeft here; the change itself is sent from
     * showModyDialog.
     */
    private void showSexDialog() {
        int sex=mTvSex.getText().toString().trim().equals(getString(R.string.login_set_sex_woman))?2:1;
        UserSexPopup userSexPopup=new UserSexPopup(mActivity,sex);
        new XPopup.Builder(mActivity)
                .hasShadowBg(true)
                .moveUpToKeyboard(false)
                .enableDrag(true)
                .asCustom(userSexPopup)
                .show();
        userSexPopup.setListener(new UserSexPopup.onListener() {
            @Override
            public void choiceSex(int choiceSex) {
                mChoiceSex = choiceSex;
                if (mPresenter != null) {
                    mPresenter.checkSexLeft(mChoiceSex);
                }
            }
        });

    }

    private int mChoiceSex;

    /**
     * Uploads the picked avatar with the width and height that IOUtil reads from the file. It
     * returns before showLoading when there is no presenter or no path, so no loading indicator is
     * left open.
     */
    private void storeHeadIcon() {
        if (mPresenter == null) {
            return;
        }
        if (TextUtils.isEmpty(mHeadPath)) {
            return;
        }

        showLoading();
        MarxWH marxWHHead = IOUtil.getImageOutMarx_W_H(mHeadPath);
        if (mPresenter != null) {
            mPresenter.uploadFileHead(mToken, marxWHHead.width, marxWHHead.height, mHeadPath, "header");
        }
    }


    /**
     * Uploads one local background per call: the first entry that is neither "button" nor an http
     * URL. The loop returns after that upload, so with [u1, local, "button"] only index 1 is sent.
     * With one entry or fewer nothing is uploaded.
     */
    private void storeUpload() {
        showLoading();
        if (mBackgroundList.size() > 1) {
            for (int i = 0; i < mBackgroundList.size(); i++) {
                if (!mBackgroundList.get(i).equals("button") && !mBackgroundList.get(i).startsWith("http")) {
                    MarxWH marxWH = IOUtil.getImageOutMarx_W_H(mBackgroundList.get(i));
                    if (mPresenter != null) {
                        mPresenter.uploadFile(mToken, marxWH.width, marxWH.height, mBackgroundList.get(i), "background",0);
                    }
                    return;
                }
            }

        }
    }

    /**
     * Called after a delete. Sends every entry except "button" as a background URL, setting no
     * file ids; for example [u1, u3, "button"] sends two URLs.
     */
    private void sendData() {
        showLoading();
        List<UserInfoModifyWriteBean.BackGroundBean> list = new ArrayList<>();
        for (int i = 0; i < mBackgroundList.size(); i++) {
            UserInfoModifyWriteBean.BackGroundBean backGroundBean = new UserInfoModifyWriteBean.BackGroundBean();
            if (!mBackgroundList.get(i).equals("button")) {
                backGroundBean.setBackgroundUrl(mBackgroundList.get(i));
                list.add(backGroundBean);
            }
        }

        UserInfoModifyWriteBean userInfoModifyWriteBean = new UserInfoModifyWriteBean();
        userInfoModifyWriteBean.setBackgroundList(list);
        userInfoModifyWriteBean.setUserId(mUserId);

        if (mPresenter != null) {
            mPresenter.userInfoModify(JsonUtil.getJson(userInfoModifyWriteBean));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);

        // Only RESULT_OK is handled, so a cancelled picker leaves all state unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case HEAD_SINGLE_REQUEST_CODE: {
                    ArrayList<String> result = intent.getStringArrayListExtra("output");
                    if (result == null || result.isEmpty()) {
                        return;
                    }
                    // Setting mHeadPath routes the next uploadFileSuccess with index -1 to the
                    // avatar branch, and modifyNickName makes the later save post
                    // UpdateDyMicEvent.
                    mHeadPath = result.get(0);
                    modifyNickName=true;
                    storeHeadIcon();
                    break;
                }
                case PHOTO_VIDEO_REQUEST_CODE: {
                    if (mAdapter == null) {
                        return;
                    }

                    if (intent == null || intent.getExtras() == null) {
                        //没有返回数据，直接退出
                        return;
                    }
                    ArrayList<String> result = intent.getStringArrayListExtra("output");
                    if (result == null || result.isEmpty()) {
                        return;
                    }

                    // The picked file takes the place of the trailing "button", and the button is
                    // added back while fewer than 5 entries remain. For example, [u1, u2,
                    // "button"] becomes [u1, u2, local, "button"], and [u1..u4, "button"] becomes
                    // five images with no button.
                    String fileUri = result.get(0);
                    if (mBackgroundList.size() > 0) {
                        if (mBackgroundList.get(mBackgroundList.size() - 1).equals("button")) {
                            mBackgroundList.remove(mBackgroundList.size() - 1);
                        }
                    }
                    mBackgroundList.add(fileUri);
                    if (mBackgroundList.size() < 5) {
                        mBackgroundList.add("button");
                    }
                    storeUpload();
                    break;
                }
                case PHOTO_VIDEO_SINGLE_REQUEST_CODE: {
                    if (intent == null || intent.getExtras() == null) {
                        return;
                    }

                    ArrayList<String> result = intent.getStringArrayListExtra("output");
                    if (result == null || result.isEmpty()) {
                        return;
                    }
                    String fileUri = result.get(0);
                    // Replaces the tapped tile in place, so the list length and the button entry
                    // stay the same, and then storeUpload sends the new file.
                    mBackgroundList.set(selectItem, fileUri);
                    mAdapter.notifyDataSetChanged();
                    storeUpload();
                    break;
                }
            }
        }
    }

    /**
     * Returns without touching anything when mTvNickname is null. Otherwise it redraws the screen
     * from the server data; because userInfoModifySuccess requests the profile again, this runs
     * after every successful save as well as on start.
     */
    @Override
    public void getBaseUserInfoSuccess(UserBaseInfoBean baseInfoBean) {
        if (mTvNickname == null) {
            return;
        }
        hideLoading();
        mUserBaseInfoBean=baseInfoBean;
        ImageLoad.loadImage(mActivity, baseInfoBean.getIconUrl(), mIvHeadPortrait);
        // The list is rebuilt from scratch and mHeadPath is cleared, so local paths and the avatar
        // branch of uploadFileSuccess do not survive a reload. For example, 3 server backgrounds
        // give [u1, u2, u3, "button"], and 5 give five entries with no button.
        mBackgroundList.clear();
        mHeadPath=null;

        for (int i = 0; i < baseInfoBean.getBackgroundList().size(); i++) {
            mBackgroundList.add(baseInfoBean.getBackgroundList().get(i).getBackgroundUrl());
        }
        if (mBackgroundList.size() < MAX_BG_NUM) {
            mBackgroundList.add("button");
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

        mTvNickname.setText(baseInfoBean.getNickName());

        mChoiceSex = baseInfoBean.getSex();

        // Only sex 1 is shown as man; every other value, including 0, is shown as woman.
        if (mChoiceSex == 1) {
            mIvSexIcon.setBackgroundResource(R.mipmap.ic_sex_man);
            mTvSex.setText(getString(R.string.login_set_sex_man));
        } else {
            mIvSexIcon.setBackgroundResource(R.mipmap.ic_sex_woman);
            mTvSex.setText(getString(R.string.login_set_sex_woman));
        }

        if (!TextUtils.isEmpty(baseInfoBean.getSignature())){
            tv_sign.setText(baseInfoBean.getSignature());

        }else{
            tv_sign.setText("");
        }
        mTvBirthday.setText(baseInfoBean.getBirth());
        mTvLocation.setText(baseInfoBean.getArea());
        mTvSocialStatus.setText("" + baseInfoBean.getWorth());


        // The record prompt shows when there is no clip, its URL is empty or its duration is 0.
        // Otherwise the play icon is tinted white and the label shows the duration followed by two
        // apostrophes, so 12 shows as 12''.
        if ((baseInfoBean.getHeartVoice()==null || TextUtils.isEmpty(baseInfoBean.getHeartVoice().fileUrl)) || baseInfoBean.getHeartVoice().duration == 0) {
            tvHeart.setText(getString(R.string.user_recorder_heart));
            ivPlay.setVisibility(View.GONE);
        } else {

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.msg_voice_play_4);
            bitmap = ChatGroupActivity.getAlphaBitmap(bitmap, Color.parseColor("#ffffff"));

            ivPlay.setImageBitmap(bitmap);
            tvHeart.setText("         "+baseInfoBean.getHeartVoice().duration+"''");
            ivPlay.setVisibility(View.VISIBLE);
        }
        // If the recording popup is still open, refreshUI is called so it shows the reloaded clip.
        if (heartRecordPopup!=null){
            if (heartRecordPopup.isShow()){
                heartRecordPopup.data=heartRecordPopup;
                heartRecordPopup.refreshUI();
            }
        }


    }

    @Override
    public void getBaseUserInfoFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    /**
     * After each save the profile is requested again so the views match the server. The UserCache
     * update sits in try/catch, so any exception there only prints a stack trace and the events
     * below are still posted.
     */
    @Override
    public void userInfoModifySuccess(UserInfoModifyBean userInfoModifyBean) {

        ToastUtil.show(getString(R.string.user_edit_success));
        hideLoading();
        // Clearing modifySex here stops a later, unrelated failure from being shown in the
        // sex-change TipDialog.
        if (modifySex){
            modifySex=false;
        }


        if (mPresenter != null) {
            mPresenter.getBaseUserInfo(mToken, mUserId);
        }


        try {
            UserCache.userInfo.setThumbIconUrl(userInfoModifyBean.getThumbIconUrl());
            UserCache.userInfo.setSex(userInfoModifyBean.getSex());
            UserCache.userInfo.setNickName(userInfoModifyBean.getNickName());
        }catch (Exception e){
            e.printStackTrace();
        }

        // Set by nickname, avatar and sex changes; UpdateDyMicEvent is posted once for each
        // flagged save, and then the flag is cleared.
        if (modifyNickName){
            modifyNickName=false;
            EventBus.getDefault().post(new UpdateDyMicEvent(null,4));
        }

        EventBus.getDefault().post(new UpdateUserDataEvent());

    }

    /**
     * Handles both avatar and background uploads. The avatar branch needs mHeadPath to be set and
     * index to be -1, and it saves only when both returned URLs are non-empty; if either is empty,
     * no save is sent.
     */
    @Override
    public void uploadFileSuccess(UploadFileBean uploadFileBean, int index) {
        if (mHeadPath != null && index == -1) {
            mHeadUploadUrl = uploadFileBean.getPicUrl();
            mHeadUploadLittleUrl = uploadFileBean.getLittlePicUrl();
            mHeadUploadId = uploadFileBean.getId();
            if (!TextUtils.isEmpty(mHeadUploadUrl) && !TextUtils.isEmpty(mHeadUploadLittleUrl)) {
                modifyNickName=true;
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("iconFileId", mHeadUploadId);
                jsonObject.addProperty("iconUrl", mHeadUploadUrl);
                jsonObject.addProperty("thumbIconUrl", mHeadUploadLittleUrl);
                jsonObject.addProperty("userId", mUserId);

                if (mPresenter != null) {
                    mPresenter.userInfoModify(jsonObject.toString());
                }

            }

        } else {
            // Rebuilds the whole background list for the save. Local entries after the first are
            // left out, and remote entries copy their URL and file id from mUserBaseInfoBean at
            // the same index, so remote entries must still sit at their loaded positions. For
            // example, [u1, local, "button"] sends u1 with its stored id, followed by the uploaded
            // image.
            if (mBackgroundList.size() > 0) {
                UserInfoModifyWriteBean userInfoModifyWriteBean = new UserInfoModifyWriteBean();
                List<UserInfoModifyWriteBean.BackGroundBean> list = new ArrayList<>();
                boolean uploadedUsed = false;
                for (int i = 0; i < mBackgroundList.size(); i++) {
                    // Only the first local entry receives this uploaded URL and file id, because
                    // storeUpload uploads the first local entry.
                    if (!mBackgroundList.get(i).equals("button") && !mBackgroundList.get(i).startsWith("http")) {
                        if (!uploadedUsed) {
                            uploadedUsed = true;
                            UserInfoModifyWriteBean.BackGroundBean backGroundBean = new UserInfoModifyWriteBean.BackGroundBean();
                            backGroundBean.setBackgroundUrl(uploadFileBean.getPicUrl());
                            backGroundBean.setBackgroundFileId(uploadFileBean.getId());
                            list.add(backGroundBean);
                        }
                    } else {
                        if (!mBackgroundList.get(i).equals("button")) {
                            UserInfoModifyWriteBean.BackGroundBean backGroundBean = new UserInfoModifyWriteBean.BackGroundBean();
                            backGroundBean.setBackgroundUrl(mUserBaseInfoBean.getBackgroundList().get(i).getBackgroundUrl());
                            backGroundBean.setBackgroundFileId(mUserBaseInfoBean.getBackgroundList().get(i).getBackgroundFileId());
                            list.add(backGroundBean);
                        }
                    }
                }

                userInfoModifyWriteBean.setBackgroundList(list);
                userInfoModifyWriteBean.setUserId(mUserId);
                if (mPresenter != null) {
                    mPresenter.userInfoModify(JsonUtil.getJson(userInfoModifyWriteBean));

                }

            }
        }
    }

    /**
     * Hides the loading indicator shown by storeHeadIcon, storeUpload or the voice upload, and
     * shows the server message.
     */
    @Override
    public void uploadFileFail(String msg) {
        hideLoading();
        showToast(msg);
    }


    /**
     * Draws mBackgroundList as tiles: "button" entries show the add icon, and other entries load
     * the image with a delete badge. Tapping the add tile appends through
     * PHOTO_VIDEO_REQUEST_CODE, and tapping an image replaces it through
     * PHOTO_VIDEO_SINGLE_REQUEST_CODE.
     */
    class UserEditAdapter extends RecyclerView.Adapter<UserEditAdapter.UserEditViewHolder> {

        @NonNull
        @Override
        public UserEditViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new UserEditViewHolder(
                    LayoutInflater.from(mActivity).inflate(R.layout.item_dynamic_public_picture_video, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull UserEditViewHolder holder, @SuppressLint("RecyclerView") int position) {
            if (mBackgroundList.get(position).equals("button")) {
                holder.mIvButtonIcon.setVisibility(View.VISIBLE);
                holder.mIvPicVideoIcon.setVisibility(View.GONE);
                holder.mIvDelete.setVisibility(View.GONE);
            } else {
                holder.mIvButtonIcon.setVisibility(View.GONE);
                holder.mIvPicVideoIcon.setVisibility(View.VISIBLE);
                holder.mIvDelete.setVisibility(View.VISIBLE);
                ImageLoad.loadImage(mActivity, mBackgroundList.get(position), holder.mIvPicVideoIcon);
            }

            holder.mCardView.setRadius(StringUtils.dp2px(8));
            holder.mCardView.setCardElevation(0);

            // The current adapter position is read on click, so a stale bind index is not used.
            holder.mIvDelete.setOnClickListener(v -> {
                //删除
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                mBackgroundList.remove(currentPosition);

                // A full list of 5 images with no button drops to 4, so a trailing button is
                // restored; deleting index 1 of [a, b, c, d, e] gives [a, c, d, e, "button"]. A
                // list that already ends with "button" is left as it is.
                if (mBackgroundList.size() == (MAX_BG_NUM - 1)) {
                    if (!mBackgroundList.get(mBackgroundList.size() - 1).equals("button")) {
                        mBackgroundList.add("button");
                    }
                }

                // The change is saved at once through sendData, and on success the profile is
                // reloaded.
                notifyDataSetChanged();
                sendData();
            });


            // Chooses between adding and replacing by the entry at the position passed to
            // onBindViewHolder.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils.isNotFastClick())
                        return;
                    // On API 23 and above, if either storage or camera is denied, a toast is shown
                    // and nothing opens.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int permissionResultString = ContextCompat.checkSelfPermission(getActivity(), mPermission[0]);
                        int permissionResultSecond = ContextCompat.checkSelfPermission(getActivity(), mPermission[1]);
                        if (permissionResultString == PackageManager.PERMISSION_DENIED || permissionResultSecond == PackageManager.PERMISSION_DENIED) {
                            showToast(getString(R.string.voice_recorder_permission));
                            return;
                        }
                    }
                    if (mBackgroundList.get(position).equals("button")) {
                        new XPopup.Builder(mActivity)
                                .asBottomList("", new String[]{getString(R.string.voice_take_photo),
                                                getString(R.string.room_bottom_album),
                                                getString(R.string.cancel)}, null, -1, true, (_position, text) -> {
                                    if (mBackgroundList.size() > MAX_BG_NUM) {
                                        showToast(getString(R.string.user_edit_max_photo) + MAX_BG_NUM + getString(R.string.user_edit_max_photo_zhang));
                                        return;
                                    }

                                    // Index 0 opens the camera with crop and index 1 the album;
                                    // cancel matches neither.
                                    if (_position==0){
                                        Chico.with(getActivity()) //
                                                .mimeType(MimeType.IMAGE)
                                                .selectMode(SelectMode.MODE_SINGLE)
                                                .crop(true)
                                                .camera(true) //
                                                .result(PHOTO_VIDEO_REQUEST_CODE) //
                                                .launch();
                                    }else if (_position==1){
                                        Chico.with(getActivity()) //
                                                .mimeType(MimeType.IMAGE)
                                                .selectMode(SelectMode.MODE_SINGLE)
                                                .cropNoGif(true)
                                                .result(PHOTO_VIDEO_REQUEST_CODE) //
                                                .launch();
                                    }

                                }, R.layout.item_bottom_xpopup, R.layout.item_bottom_tv_xpopup)
                                .show();

                    } else {
                        // Remembers which tile the PHOTO_VIDEO_SINGLE_REQUEST_CODE result should
                        // replace.
                        selectItem = position;

                        new XPopup.Builder(mActivity)
                                .asBottomList("", new String[]{getString(R.string.voice_take_photo),
                                                getString(R.string.room_bottom_album),
                                                getString(R.string.cancel)}, null, -1, true, (position, text) -> {
                                    // Here position is the lambda's list-item index, not the tile
                                    // position already stored in selectItem.
                                    if (position==0){
                                        Chico.with(getActivity()) //
                                                .mimeType(MimeType.IMAGE)
                                                .selectMode(SelectMode.MODE_SINGLE)
                                                .crop(true)
                                                .result(PHOTO_VIDEO_SINGLE_REQUEST_CODE) //
                                                .launch();
                                    }else if (position==1){
                                        Chico.with(getActivity()) //
                                                .mimeType(MimeType.IMAGE)
                                                .selectMode(SelectMode.MODE_SINGLE)
                                                .cropNoGif(true)
                                                .result(PHOTO_VIDEO_SINGLE_REQUEST_CODE) //
                                                .launch();
                                    }

                                }, R.layout.item_bottom_xpopup, R.layout.item_bottom_tv_xpopup)
                                .show();

                    }

                }
            });

        }

        @Override
        public int getItemCount() {
            return mBackgroundList == null ? 0 : mBackgroundList.size();
        }

        class UserEditViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_pic_video_icon)
            ImageView mIvPicVideoIcon;

            @BindView(R.id.iv_button_icon)
            ImageView mIvButtonIcon;

            @BindView(R.id.iv_delete)
            ImageView mIvDelete;

            @BindView(R.id.card_view)
            CardView mCardView;


            /**
             * The four view fields are filled by ButterKnife.bind.
             */
            public UserEditViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Clearing mPresenter makes late callbacks, such as the delayed area update, skip their server
     * requests.
     */
    @Override
    public void onDestroyActivity() {
        mPresenter = null;
    }


    /**
     * When the first result is granted, LocationUtils.getLocation is called; otherwise a
     * location-permission toast is shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION && grantResults.length > 0) {
            boolean granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                showToast(getString(R.string.user_edit_location_permission));
            } else {
                LocationUtils.getInstance(mActivity).getLocation();
            }
        }
    }

    ConfirmDialog confirmDialog;


    /**
     * Explains a permission before asking for it. confirmId comes back as the id in ok(), which
     * chooses between the storage/camera set and the storage/audio set.
     */
    private void showConfirmationDialog(int confirmId,String content){
        confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.show(confirmId, "温馨提示", content
                , "禁止", "去开启", null);
        confirmDialog.setCallback(this);
    }

    /**
     * Saves the matching asked-once flag before calling PermissionUtil.haveAllPermissions, so a
     * later denial in onClick shows a toast instead of this dialog.
     */
    @Override
    public void ok(int id, Object data){
        if (id==R.id.iv_head_portrait){
            SharedPreferenceUtil.saveBoolean("external_permission_query",true);

            PermissionUtil.haveAllPermissions(getActivity(), mPermission);
        }else if (id==R.id.rl_heart){
            SharedPreferenceUtil.saveBoolean("audio_permission_query",true);
            PermissionUtil.haveAllPermissions(getActivity(), mPermission2);
        }
    }

    @Override
    public void cancel(int id, Object data) {

    }

    /**
     * Shows how many sex changes remain, from leftData.sexIndex, and sends the change only from
     * the dialog's ok(). When none remain, the confirm button is hidden, so the dialog only
     * informs.
     */
    @Override
    public void showModyDialog(UserSexLeft leftData,int choiceSex) {
        ConfirmDialog confirmDialog=new ConfirmDialog(this);

        confirmDialog.show(R.id.dialog_auth, getString(R.string.user_edit_sex_times),
                getString(R.string.user_edit_left)+leftData.sexIndex+getString(R.string.user_edit_left_ci),
                getString(leftData.sexIndex==0?R.string.ok:R.string.cancel),null,null);
        if (leftData.sexIndex==0){
            confirmDialog.ok.setVisibility(View.GONE);
        }

        confirmDialog.setCallback(new ConfirmDialog.ConfirmDialogCallback() {
            @Override
            public void ok(int id, Object data) {
                // modifyNickName makes the success handler post UpdateDyMicEvent, and modifySex
                // makes a failure appear in a TipDialog.
                modifyNickName=true;
                modifySex=true;
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("sex", choiceSex);
                jsonObject.addProperty("userId", UserCache.userId);
                if (mPresenter != null) {
                    mPresenter.userInfoModify(jsonObject.toString());
                }
            }

            @Override
            public void cancel(int id, Object data) {

            }
        });

    }
    /**
     * Set before a request whose success should post UpdateDyMicEvent; cleared in
     * userInfoModifySuccess.
     */
    boolean modifyNickName;
    /**
     * True only while a sex change is waiting for its answer; it selects the TipDialog in
     * userInfoModifyFail and is cleared on either outcome.
     */
    boolean modifySex=false;

    @Override
    public void userInfoModifyFail(String msg) {
        hideLoading();
        if (modifySex){
            modifySex=false;
            TipDialog tipDialog=new TipDialog(this);
            tipDialog.show(R.id.dialog_user, msg,null,null);
        }else {
            ToastUtil.show(msg);
        }
    }

    /**
     * Kept so getBaseUserInfoSuccess can refresh the popup while it is open.
     */
    HeartRecordPopup heartRecordPopup;

    /**
     * Last profile received from the server; it prefills the signature, seeds the voice popup and
     * supplies the remote background file ids in uploadFileSuccess.
     */
    private UserBaseInfoBean mUserBaseInfoBean;

    /**
     * Completes the voice clip upload. Only a non-empty URL ending in ".amr" is saved, with second
     * parsed back into the duration, so "15" becomes 15; second must be a decimal integer string,
     * or Integer.parseInt throws. Any other result hides the loading indicator and shows a failure
     * toast.
     */
    @Override
    public void uploadFileSuccess(UploadFileBean uploadFileBean, String second) {
        if (uploadFileBean!=null&&!TextUtils.isEmpty(uploadFileBean.getPicUrl())&&uploadFileBean.getPicUrl().endsWith(".amr")){
            HeartVoice heartVoice=new HeartVoice(uploadFileBean.getPicUrl(),Integer.parseInt(second));
            UserInfoModifyWriteBean2 userInfoModifyWriteBean2=new UserInfoModifyWriteBean2();
            userInfoModifyWriteBean2.userId=mUserId;
            userInfoModifyWriteBean2.heartVoice=heartVoice;
            if (mPresenter != null) {
                mPresenter.userInfoModify(JsonUtil.getJson(userInfoModifyWriteBean2));

            }

        }else {
            hideLoading();
            ToastUtil.show(getString(R.string.user_edit_resource_fail));
        }

    }
}
