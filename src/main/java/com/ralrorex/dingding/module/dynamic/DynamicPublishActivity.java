/*
 * Builds and sends a new post or a repost from one screen. The user types text, attaches up to
 * nine images or one recorded voice clip, and picks a topic, a visibility level and friends to
 * mention before tapping publish. initData reads the launch extras to choose between a fresh post
 * and a repost, and sets the publish button's selected state; onClick later treats that state as
 * the gate for sending. For a fresh post with media, onClick queues the voice clip first and then
 * the images, and starts the first upload. uploadFileSuccess records each result and asks for the
 * next index until the queue is done, then calls dynamicPublish, whose success or failure
 * callbacks notify other screens through EventBus and either close the screen or clear
 * mIsPublishing.
 */
package com.ralrorex.dingding.module.dynamic;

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
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseActivity;
import com.ralrorex.dingding.dialog.ConfirmNoTitleDialog;
import com.ralrorex.dingding.event.UpdateDyMicEvent;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.main.MarxWH;
import com.ralrorex.dingding.module.dynamic.adapter.DynamicPublicAdapter;
import com.ralrorex.dingding.module.dynamic.contract.DynamicPublishContract;
import com.ralrorex.dingding.module.dynamic.presenter.DynamicPublishPresenter;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.module.voice.AddressBookActivity;
import com.ralrorex.dingding.module.voice.PreviewActivity;
import com.ralrorex.dingding.module.voice.TopicListActivity;
import com.ralrorex.dingding.module.voice.VisibilityTypeActivity;
import com.ralrorex.dingding.network.bean.DynamicDetailBean;
import com.ralrorex.dingding.network.bean.DynamicPublishWriteBean;
import com.ralrorex.dingding.network.bean.ForwardMapBean;
import com.ralrorex.dingding.network.bean.PicVideoVoiceInfoBean;
import com.ralrorex.dingding.network.bean.ReplyCommendWriteBean;
import com.ralrorex.dingding.network.bean.UploadFileBean;
import com.ralrorex.dingding.network.location.DynamicPublishBundle;
import com.ralrorex.dingding.utils.IOUtil;
import com.ralrorex.dingding.utils.KeyboardUtil;
import com.ralrorex.dingding.utils.SharedPreferenceUtils;
import com.ralrorex.dingding.utils.SoftKeyBoardListener;
import com.ralrorex.dingding.utils.StringUtils;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @function 发布动态
 */
public class DynamicPublishActivity extends BaseActivity implements DynamicPublishContract.View {

    /**
     * Extra keys written by the start overloads. initData looks only for a DynamicPublishBundle
     * under KEY_DYNAMIC_PUBLISH, and otherwise falls back to the plain KEY_TOPIC_ID and
     * KEY_TOPIC_NAME strings.
     */
    private static final String KEY_FORWARD_MAP = "forward_map";
    private static final String KEY_FORWARD_LIST = "forward_list";
    private static final String KEY_TOPIC_NAME = "TOPIC_NAME";
    private static final String KEY_TOPIC_ID = "TOPIC_ID";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_DYNAMIC_ID = "dynamic_id";
    private static final String KEY_DYNAMIC_PUBLISHER_NAME = "dynamic_publisher_name";
    private static final String KEY_DYNAMIC_USER_ID = "dynamic_user_id";
    private static final String KEY_ROOT_DYNAMIC = "root_dynamic";
    /**
     * Holds a serialized DynamicPublishBundle. When this key is present, the repost-capable branch
     * of initData runs.
     */
    private static final String KEY_DYNAMIC_PUBLISH = "dynamic_publish";

    @SuppressLint("SetTextI18n")
    @Override
    public void initToolBar() {
        // Makes the status bar transparent over the layout, then switches it to light mode so it
        // suits a light background.
        StatusBarUtil.setTransparentForImageView(this, null);

        com.jaeger.library.StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initPresenter() {
        // The presenter gets this activity as its view. Later calls check mPresenter for null
        // because onDestroyActivity clears it.
        mPresenter = new DynamicPublishPresenter(this);
    }

    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @BindView(R.id.tv_look_range)
    TextView mTvLookRange;

    @SuppressLint("SetTextI18n")
    @Override
    public void initData(Bundle savedInstanceState) {


        //语音相关
        mPopupViewVoice = LayoutInflater.from(mActivity).inflate(R.layout.popup_voice, null);
        // The popup's state icon and label are looked up once. showAudioPopup wraps this same
        // inflated view in a new PopupWindow on each recording, and changeAudioPopupCancel
        // rewrites these two views.
        mIvPopVoiceState = mPopupViewVoice.findViewById(R.id.iv_voice_state);
        mTvPopVoiceState = mPopupViewVoice.findViewById(R.id.tv_voice_state);

        // Token and user id are read once and sent with every upload, publish and reply request
        // made from this screen.
        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");


        // With no extras at all this is a plain new post: the picture grid and voice button are
        // shown and the repost strip is hidden.
        if (getIntent() == null || getIntent().getExtras() == null) {
            mIsForward = false;
            mTvTitle.setText(getString(R.string.dynamic_publish_title));
            mRvPicture.setVisibility(View.VISIBLE);

            mIvIcon3.setVisibility(View.VISIBLE);
            mLlForward.setVisibility(View.GONE);

        } else {
            // The bundle object is absent when the activity is started through the topic-only or
            // the ten-argument start, which write plain extras instead.
            DynamicPublishBundle dynamicPublishBundle = (DynamicPublishBundle) getIntent().getExtras().getSerializable(KEY_DYNAMIC_PUBLISH);
            // Topic-only launch: a fresh post that shows the topic button and, if a topic name
            // came with the intent, a "#name" label.
            if (dynamicPublishBundle == null) {
                mIsForward = false;
                mTvTitle.setText(getString(R.string.dynamic_publish_title));
                mRvPicture.setVisibility(View.VISIBLE);

                mIvIcon3.setVisibility(View.VISIBLE);

                mIvIcon2.setVisibility(View.VISIBLE);
                mTopicId = getIntent().getExtras().getString(KEY_TOPIC_ID);
                mTopicName = getIntent().getExtras().getString(KEY_TOPIC_NAME);
                if (!TextUtils.isEmpty(mTopicName)) {
                    mTvTopic.setVisibility(View.VISIBLE);
                    mTvTopic.setText("#" + mTopicName);
                } else {
                    mTvTopic.setVisibility(View.GONE);
                }
                mLlForward.setVisibility(View.GONE);

            } else {
                // Bundle launch: every repost field is copied from the bundle, and whether
                // mDynamicId is null then decides between repost and fresh post.
                mTopicId = dynamicPublishBundle.getTopicId();
                mTopicName = dynamicPublishBundle.getTopicName();
                mForwardContent = dynamicPublishBundle.getContent();

                // When the bundle carries no forward map bean, mForwardMap stays null and mAtMap
                // keeps its initial empty HashMap.
                if (dynamicPublishBundle.getForwardMap() != null) {
                    mForwardMap = dynamicPublishBundle.getForwardMap().getForwardMap();
                    mAtMap = dynamicPublishBundle.getForwardMap().getAtMap();
                }

                mForwardList = dynamicPublishBundle.getForwardIdList();
                mDynamicId = dynamicPublishBundle.getDynamicId();
                mDynamicUserId = dynamicPublishBundle.getDynamicUserId();
                String mDynamicPublisherName = dynamicPublishBundle.getDynamicPublisherName();
                boolean mIsRootDynamic = dynamicPublishBundle.isRootDynamic();

                // The topic button is shown only when a topic name exists and there is no dynamic
                // id. A repost keeps the topic it came with, and without a topic name the button
                // is hidden.
                if (!TextUtils.isEmpty(mTopicName)) {
                    mTvTopic.setVisibility(View.VISIBLE);
                    mTvTopic.setText("#" + mTopicName);

                    if (mDynamicId != null) {
                        mIvIcon2.setVisibility(View.GONE);
                    } else {
                        mIvIcon2.setVisibility(View.VISIBLE);
                    }


                } else {
                    mTvTopic.setVisibility(View.GONE);
                    mIvIcon2.setVisibility(View.GONE);
                }

                // Repost mode: the title changes and publish starts selected, because a repost may
                // be sent with no text. The picture grid and voice button are hidden, so no media
                // can be attached.
                if (mDynamicId != null) {
                    mIsForward = true;
                    mTvForwardName.setText("@" + mDynamicPublisherName);
                    mTvTitle.setText(getString(R.string.dynamic_publish_forward_title));

                    mTvPublish.setSelected(true);

                    mRvPicture.setVisibility(View.GONE);

                    mIvIcon3.setVisibility(View.GONE);

                    // For a post that is itself a repost, the editor is seeded with the chain
                    // text. For example, publisher "Amy" with content "hi" gives "//@Amy：hi".
                    // Setting the cursor to 0 makes new text go in front of the chain.
                    if (!mIsRootDynamic) {

                        mEtContent.setText("//@" + mDynamicPublisherName + "：" + mForwardContent);


                        // Keeps a copy of the seeded chain text as it was first set.
                        contentPre = mEtContent.getText().toString();

                    }
                    mEtContent.setSelection(0);
                    mLlForward.setVisibility(View.VISIBLE);
                } else {
                    mIsForward = false;
                    mTvTitle.setText(getString(R.string.dynamic_publish_title));
                    mRvPicture.setVisibility(View.VISIBLE);

                    mIvIcon3.setVisibility(View.VISIBLE);

                    mLlForward.setVisibility(View.GONE);
                }

            }
        }


        // The counter shows the trimmed length over 128. For example, the text "  ab " shows
        // "2/128". The watcher below keeps it current.
        mTvTextNumber.setText(mEtContent.getText().toString().trim().length() + "/" + 128);

        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty trimmed text selects publish. With empty text, publish is
                // deselected only on a fresh post whose grid holds just the add tile (size 1) and
                // that has no visible voice bar.
                String s1 = s.toString().trim();
                mTvTextNumber.setText(s1.length() + "/" + 128);

                if (!TextUtils.isEmpty(s1)) {
                    mTvPublish.setSelected(true);
                } else {
                    if (!mIsForward && mPathList.size() == 1 && mLlVoice.getVisibility() != View.VISIBLE) {
                        mTvPublish.setSelected(false);
                    } else {
                        mTvPublish.setSelected(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // When the keyboard shows, the voice panel is hidden and mIsShowVoice cleared. When the
        // keyboard hides, the voice panel comes back only if mIsShowVoice was still true, so
        // opening voice while typing shows the panel after the keyboard closes.
        SoftKeyBoardListener mSoftKeyBoardListener = new SoftKeyBoardListener(mActivity);
        mSoftKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                mIsShowVoice = false;
                mLlBottomVoice.setVisibility(View.GONE);
                mLlOperator.setVisibility(View.VISIBLE);

            }

            @Override
            public void keyBoardHide(int height) {

                if (mIsShowVoice) {
                    mLlOperator.setVisibility(View.VISIBLE);
                    mLlBottomVoice.setVisibility(View.VISIBLE);
                } else {
                    mLlOperator.setVisibility(View.VISIBLE);
                }


            }
        });


        // 6.0 以上，动态获取
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Indexes follow the order in mPermission: 0 is storage, 1 is audio, 2 is camera. If
            // any of them is denied, all three are requested together, and the answer arrives in
            // onRequestPermissionsResult under REQUEST_PERMISSION.
            int writePermissonCheck = ContextCompat.checkSelfPermission(getActivity(), mPermission[0]);
            int audioPermissionCheck = ContextCompat.checkSelfPermission(getActivity(), mPermission[1]);
            int cameraPermissionCheck = ContextCompat.checkSelfPermission(getActivity(), mPermission[2]);

            if (writePermissonCheck == PackageManager.PERMISSION_DENIED
                    || audioPermissionCheck == PackageManager.PERMISSION_DENIED
                    || cameraPermissionCheck == PackageManager.PERMISSION_DENIED) {
                ActivityCompat.requestPermissions(mActivity, mPermission, REQUEST_PERMISSION);
            }
        }


        // Three-column grid. The adapter shares mPathList, so every change to the list below is
        // followed by a notify call.
        mRvPicture.setLayoutManager(new GridLayoutManager(mActivity, 3));


        // The string "button" is a marker for the add tile, and it is counted in mPathList.size().
        // A size of 1 therefore means no images, and the tile is left out once nine images are
        // present.
        mPathList.add("button");
        mDynamicPublicAdapter = new DynamicPublicAdapter(mActivity, mPathList);
        mRvPicture.setAdapter(mDynamicPublicAdapter);
        mDynamicPublicAdapter.setListener(new DynamicPublicAdapter.onListener() {
            @Override
            public void onClick(int position, String path) {

                KeyboardUtil.hideSoftInput(mActivity);

                // Images and a voice clip are mutually exclusive. The voice button applies the
                // same rule the other way round.
                if (mLlVoice.getVisibility() == View.VISIBLE) {
                    ToastUtil.show("图片跟语音不可同时发布");
                    return;
                }

                mLlBottomVoice.setVisibility(View.GONE);
                mIsShowVoice = false;

                // Only storage and camera are checked here, and nothing is requested again. A
                // denied permission just shows a toast pointing to the system settings.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int writePermissonCheck = ContextCompat.checkSelfPermission(getActivity(), mPermission[0]);
                    int cameraPermissionCheck = ContextCompat.checkSelfPermission(getActivity(), mPermission[2]);

                    if (writePermissonCheck == PackageManager.PERMISSION_DENIED
                            || cameraPermissionCheck == PackageManager.PERMISSION_DENIED) {
                        showToast("请前往设置手动给予存储、相机权限");
                        return;
                    }
                }


                // The add tile opens a two-entry bottom list: entry 0 takes a single photo with
                // the camera, entry 1 picks several from the album. Both return to
                // onActivityResult under PHOTO_REQUEST_CODE.
                if (TextUtils.equals(path, "button")) {


                    new XPopup.Builder(mActivity).asBottomList(getString(R.string.select_please), new String[]{getString(R.string.voice_take_photo), getString(R.string.room_bottom_album)},
                            null, -1, true, (position1, text) -> {
                                if (DynamicPublishActivity.this.mPathList.size() > 9) {
                                    showToast(getString(R.string.select_max_photo_nine));
                                    return;
                                }
                                // The album limit adds 1 back because the add tile is counted in
                                // the size. With 3 images the list has size 4, so 9 - 4 + 1 = 6
                                // more may be picked.
                                if (position1 == 0) {
                                    // 相机拍摄
                                    Chico.with(getActivity())
                                            .mimeType(MimeType.IMAGE)
                                            .selectMode(SelectMode.MODE_SINGLE)
                                            .camera(true)
                                            .result(PHOTO_REQUEST_CODE).launch();
                                } else {
                                    //相册
                                    Chico.with(getActivity())
                                            .mimeType(MimeType.IMAGE)
                                            .selectMode(SelectMode.MODE_MULTIPLE)
                                            .maxCount(9 - mPathList.size() + 1)
                                            .result(PHOTO_REQUEST_CODE).launch();
                                }
                            }, R.layout.item_bottom_xpopup, R.layout.item_bottom_tv_xpopup).show();

                } else {
                    // Tapping an image opens the preview with the whole list, add tile included,
                    // and the tapped position.
                    PreviewActivity.start(mActivity, mPathList, position);
                }
            }

            @Override
            public void deletePicOrVideo(int position, String path) {
                // Removes the entry and refreshes the grid. When the grid was full at nine images
                // with no tile, removal leaves 8 entries with no tile at the end, so the tile is
                // re-added. With 4 images plus the tile (size 5), removing one leaves size 4
                // already ending in the tile, and nothing is added.
                if (DynamicPublishActivity.this.mDynamicPublicAdapter == null) {
                    return;
                }
                DynamicPublishActivity.this.mDynamicPublicAdapter.notifyItemRemoved(position);
                DynamicPublishActivity.this.mPathList.remove(position);
                DynamicPublishActivity.this.mDynamicPublicAdapter.notifyDataSetChanged();
                if (mPathList.size() == 8 && !mPathList.get(mPathList.size() - 1).equals("button")) {
                    mPathList.add("button");
                    DynamicPublishActivity.this.mDynamicPublicAdapter.notifyItemChanged(mPathList.size() - 1);
                }
                // Once only the add tile remains, publish stays selected only if the editor holds
                // text. This check looks at the raw text, not the trimmed text.
                if (DynamicPublishActivity.this.mPathList.size() == 1 && DynamicPublishActivity.this.mTvPublish != null) {
                    if (TextUtils.isEmpty(DynamicPublishActivity.this.mEtContent.getText().toString())) {
                        DynamicPublishActivity.this.mTvPublish.setSelected(false);
                    } else {
                        mTvPublish.setSelected(true);
                    }


                }
            }
        });
    }

    /**
     * One handler for all the bound click targets, dispatched by view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_look_range, R.id.iv_icon_1, R.id.iv_icon_2, R.id.iv_icon_3, R.id.tv_publish, R.id.iv_voice_delete, R.id.ll_voice_content})
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.iv_back:
                KeyboardUtil.hideSoftInput(mActivity);

                // Asks for confirmation only when something would be lost: trimmed text, at least
                // one image (size above 1 because of the tile), or a recorded clip. Entry 0 of the
                // list confirms and closes the screen.
                if (!TextUtils.isEmpty(mEtContent.getText().toString().trim()) || mPathList.size() > 1 || audioFile != null) {
                    new XPopup.Builder(mActivity).asBottomList(getString(R.string.dynamic_confirm_post), new String[]{getString(R.string.ok), getString(R.string.cancel)},
                            null, -1, true, (position, text) -> {

                                if (position == 0) {
                                    finish();
                                }


                            }, R.layout.item_bottom_xpopup, R.layout.item_bottom_tv_xpopup).show();

                } else {
                    finish();
                }


                break;
            //可见范围选择
            case R.id.tv_look_range:
                KeyboardUtil.hideSoftInput(mActivity);
                // Opens the visibility picker with the current type. The chosen type comes back
                // under DYNAMIC_PUBLISH_VISIBILITY_TYPE.
                VisibilityTypeActivity.start(mActivity, mDynamicVisibilityType, DYNAMIC_PUBLISH_VISIBILITY_TYPE);
                break;
            //@好友
            case R.id.iv_icon_1:
                // The address book opens only when StringUtils.isNotFastClick returns true. The
                // picked friend is handled under ADDRESS_BOOK_RESQUEST_CODE.
                if (StringUtils.isNotFastClick()) {
                    AddressBookActivity.start(mActivity, ADDRESS_BOOK_RESQUEST_CODE);
                }

                break;
            //选择话题
            case R.id.iv_icon_2:
                if (StringUtils.isNotFastClick()) {
                    // Opens the topic list. The choice comes back under CHOICE_TOPIC_REQUEST_CODE
                    // and replaces mTopicId and mTopicName.
                    TopicListActivity.start(mActivity, true, CHOICE_TOPIC_REQUEST_CODE);
                }

                break;
            //点击语音按钮
            case R.id.iv_icon_3:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }

                // Voice is refused while any image is attached, which is the reverse of the rule
                // in the grid listener.
                if (mPathList != null && mPathList.size() > 1) {
                    ToastUtil.show(getString(R.string.dynamic_confirm_post_no));
                    return;
                }

                // Storage and microphone are checked only, not requested. A denial stops the panel
                // from opening.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int writePermissonCheck = ContextCompat.checkSelfPermission(getActivity(), mPermission[0]);
                    int audioPermissionCheck = ContextCompat.checkSelfPermission(getActivity(), mPermission[1]);

                    if (writePermissonCheck == PackageManager.PERMISSION_DENIED
                            || audioPermissionCheck == PackageManager.PERMISSION_DENIED) {
                        showToast(getString(R.string.room_permission_mic));

                        return;
                    }
                }


                // Toggles the recording panel. Each time it opens, showVoice installs the touch
                // listener on the record button again.
                if (mIsShowVoice) {
                    KeyboardUtil.hideSoftInput(mEtContent);
                    mIsShowVoice = false;
                    mLlOperator.setVisibility(View.VISIBLE);
                    mLlBottomVoice.setVisibility(View.GONE);

                } else {
                    mIsShowVoice = true;
                    mLlOperator.setVisibility(View.VISIBLE);
                    mLlBottomVoice.setVisibility(View.VISIBLE);
                    KeyboardUtil.hideSoftInput(mEtContent);
                    showVoice();
                }


                break;
            //发布
            case R.id.tv_publish:
                // The guards run in this order: presenter present, click guard, no request already
                // running, button selected. mIsPublishing is set only after all of them pass, so a
                // rejected tap leaves it false.
                if (mPresenter == null) {
                    return;
                }


                if (!StringUtils.isNotFastClick()) {
                    return;
                }

                // mIsPublishing blocks a second tap while a request is in flight. It is cleared
                // on dynamicPublishFail and uploadFileFail, and the activity finishes on success.
                if (mIsPublishing) {
                    return;
                }

                if (!mTvPublish.isSelected()) {
                    return;
                }



                mIsPublishing = true;



                KeyboardUtil.hideSoftInput(mActivity);

                // A repost uploads nothing. Text, topic, visibility, user, the forward id list and
                // the forward map as JSON go straight to dynamicPublish, with the checkbox state
                // as its third argument.
                if (mIsForward) {
                    //转发
                    mPublishWriteBean.setContent(mEtContent.getText().toString().trim());
                    mPublishWriteBean.setTopicId(mTopicId);
                    mPublishWriteBean.setShowStatus(mDynamicVisibilityType);
                    mPublishWriteBean.setUserId(mUserId);
                    mPublishWriteBean.setForwardIdList(mForwardList);
                    mPublishWriteBean.setForwardMap(JsonUtil.getJson(mForwardMap));

                    // Drops address-book mentions whose name no longer appears in the trimmed
                    // text. For example, with picks "Bob" and "Ann" and the text "hi @Bob", Ann is
                    // removed. The match uses contains, so "Ann" would survive in a text with
                    // "Anna". The survivors are merged into mAtMap, replacing any entry with the
                    // same name.
                    String content = DynamicPublishActivity.this.mEtContent.getText().toString().trim();
                    if (content != null && mAtMapFromAddress != null && mAtMapFromAddress.size() > 0) {
                        Iterator<Map.Entry<String, Object>> iterator = mAtMapFromAddress.entrySet().iterator();
                        while (iterator.hasNext()) {
                            String name = iterator.next().getKey();
                            if (!content.contains(name)) {
                                iterator.remove();
                            }
                        }
                    }

                    if (mAtMap == null) {
                        mAtMap = new HashMap<String, Object>();
                    }

                    mAtMap.putAll(mAtMapFromAddress);
                    mPublishWriteBean.setAtMap(JsonUtil.getJson(mAtMap));
                    mPresenter.dynamicPublish(mToken, mPublishWriteBean, mCbForward.isChecked());

                } else {
                    //非转发
                    //发布需要上传的图片、视频的集合
                    mPathFilterList.clear();
                    //先上传录音
                    if (audioFile != null) {

                        // The voice clip goes to index 0 of the upload queue with only its path
                        // set, no width or height.
                        PicVideoVoiceInfoBean audioBean = new PicVideoVoiceInfoBean();
                        audioBean.setPath(audioFile.getAbsolutePath());

                        mPathFilterList.add(audioBean);
                    }

                    // Walks the grid in order and skips the add tile. Each image's width and
                    // height are read through IOUtil.getImageOutMarx_W_H and stored with its path,
                    // and uploadFileSuccess later copies them by the same index.
                    for (int i = 0; i < mPathList.size(); i++) {
                        PicVideoVoiceInfoBean picVideoVoiceInfoBean = new PicVideoVoiceInfoBean();

                        //判断的是已经点击本地图片上传的就行，没上传则跳过（因为mPathLsit中有一个是按钮）
                        if (!mPathList.get(i).equals("button")) {
                            MarxWH imageInfo = IOUtil.getImageOutMarx_W_H(mPathList.get(i));
                            picVideoVoiceInfoBean.setHeight(imageInfo.height);
                            picVideoVoiceInfoBean.setWidth(imageInfo.width);

                            picVideoVoiceInfoBean.setPath(mPathList.get(i));
                            this.mPathFilterList.add(picVideoVoiceInfoBean);
                        }
                    }

                    // Clearing the resource list at the start of each attempt keeps uploads from
                    // an earlier, failed attempt out of this one. The loading view stays until an
                    // upload callback or the final publish hides it.
                    mResourceList.clear();
                    showLoading();
                    if (mPathFilterList.size() > 0) {
                        // Starts only the first upload, with index 0. The rest of the queue is
                        // chained from uploadFileSuccess.
                        mPresenter.uploadFile(mToken, mPathFilterList.get(0).getWidth(), mPathFilterList.get(0).getHeight(), mPathFilterList.get(0).getPath(), "post", 0);
                    } else {
                        //有文字没有媒体资源发布
                        mPublishWriteBean.setContent(mEtContent.getText().toString().trim());
                        // Text-only post: the same fields and the same mention pruning as a
                        // repost, but no forward data and false as the third argument.
                        mPublishWriteBean.setTopicId(mTopicId);
                        mPublishWriteBean.setShowStatus(mDynamicVisibilityType);
                        mPublishWriteBean.setUserId(mUserId);
                        String content = DynamicPublishActivity.this.mEtContent.getText().toString().trim();
                        if (content != null && mAtMapFromAddress != null && mAtMapFromAddress.size() > 0) {
                            Iterator<Map.Entry<String, Object>> iterator = mAtMapFromAddress.entrySet().iterator();
                            while (iterator.hasNext()) {
                                String name = iterator.next().getKey();
                                if (!content.contains(name)) {
                                    iterator.remove();
                                }
                            }
                        }

                        if (mAtMap == null) {
                            mAtMap = new HashMap<String, Object>();
                        }

                        mAtMap.putAll(mAtMapFromAddress);
                        mPublishWriteBean.setAtMap(JsonUtil.getJson(mAtMap));
                        mPresenter.dynamicPublish(mToken, mPublishWriteBean, false);
                    }
                }


                break;

            case R.id.iv_voice_delete:
                // Removes the recorded clip and recomputes the publish state.
                delVoice();
                break;
            case R.id.ll_voice_content:
                // mCanPlayVideo false means a clip is playing, so this tap stops and releases the
                // player and puts back the still icon instead of playing again.
                if (!mCanPlayVideo) {
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    mCanPlayVideo = true;

                    if (animVoice != null) {
                        animVoice.stop();
                    }

                    mIvVoiceRipple.setBackground(null);
                    ImageLoad.loadImage(mActivity, R.drawable.msg_voice_play_4_white, mIvVoiceRipple);

                    return;

                }

                // Each play creates a new MediaPlayer. The completion listener returns to the idle
                // state and the still icon, so the next tap plays again.
                if (audioFile != null) {
                    mCanPlayVideo = false;
                    mediaPlayer = new MediaPlayer();
                    try {
                        mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                        play_animationVoice(mIvVoiceRipple);
                        mediaPlayer.setOnCompletionListener(mp -> {

                            mCanPlayVideo = true;
                            if (animVoice != null) {
                                animVoice.stop();
                            }
                            mIvVoiceRipple.setBackground(null);
                            ImageLoad.loadImage(mActivity, R.drawable.msg_voice_play_4_white, mIvVoiceRipple);
                        });

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }

                break;

        }
    }

    /**
     * Stops any preview player, drops the clip reference and hides the voice bar. Publish is then
     * deselected when there are no images and no trimmed text.
     */
    private void delVoice() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        audioFile = null;
        mLlVoice.setVisibility(View.GONE);
        if (mPathList.size() <= 1 && TextUtils.isEmpty(DynamicPublishActivity.this.mEtContent.getText().toString().trim()) && audioFile == null) {
            mTvPublish.setSelected(false);
        } else {
            mTvPublish.setSelected(true);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key gets the same confirmation as the back icon. Returning true consumes the
        // key so the screen stays open until the user confirms; other keys go to the default
        // handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && (!TextUtils.isEmpty(mEtContent.getText().toString().trim()) || mPathList.size() > 1 || audioFile != null)) {
            new XPopup.Builder(mActivity).asBottomList(getString(R.string.dynamic_confirm_post), new String[]{getString(R.string.ok), getString(R.string.cancel)},
                    null, -1, true, (position, text) -> {
                        if (position == 0) {
                            finish();
                        }
                    }, R.layout.item_bottom_xpopup, R.layout.item_bottom_tv_xpopup).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Request code for the permission request made in initData, matched in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION = 1;


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_PERMISSION && grantResults.length >= mPermission.length) {
            // This assumes grantResults lines up with mPermission by index; a cancelled request
            // that returns an empty array is skipped.
            boolean writeStorage = grantResults[0] == PackageManager.PERMISSION_DENIED;
            boolean recordAudio = grantResults[1] == PackageManager.PERMISSION_DENIED;
            boolean camera = grantResults[2] == PackageManager.PERMISSION_DENIED;

            // If any one of the three permissions is denied, a toast is shown. Nothing is
            // requested again here.
            if (writeStorage || recordAudio || camera) {
                showToast(getString(R.string.room_permission_mic));

                return;
            }
        }
    }


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.cb_forward)
    CheckBox mCbForward;
    @BindView(R.id.ll_forward)
    LinearLayout mLlForward;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.rv_picture)
    RecyclerView mRvPicture;
    @BindView(R.id.iv_icon_1)
    ImageView mIvIcon1;
    @BindView(R.id.iv_icon_2)
    ImageView mIvIcon2;
    @BindView(R.id.iv_icon_3)
    ImageView mIvIcon3;
    @BindView(R.id.tv_text_number)
    TextView mTvTextNumber;
    @BindView(R.id.tv_publish)
    TextView mTvPublish;
    @BindView(R.id.ll_operator)
    LinearLayout mLlOperator;
    @BindView(R.id.ll_voice)
    LinearLayout mLlVoice;
    @BindView(R.id.tv_forward_name)
    TextView mTvForwardName;
    @BindView(R.id.tv_topic)
    TextView mTvTopic;

    //底部语音组件
    @BindView(R.id.ll_bottom_voice)
    LinearLayout mLlBottomVoice;
    @BindView(R.id.ib_voice_start)
    ImageButton mIbVoiceStart;
    @BindView(R.id.tv_voice_text)
    TextView mTvVoiceText;

    //语音条
    @BindView(R.id.iv_voice_delete)
    ImageView mIvVoiceDelete;
    @BindView(R.id.iv_voice_ripple)
    ImageView mIvVoiceRipple;
    @BindView(R.id.tv_voice_time)
    TextView mTvVoiceTime;

    /**
     * Set in initPresenter and cleared in onDestroyActivity. Callbacks and onClick test it before
     * use.
     */
    private DynamicPublishPresenter mPresenter;

    @Override
    public int setContentLayout() {
        return R.layout.activity_dynamic_publish;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only RESULT_OK results are handled. A cancelled picker leaves every field and view as it
        // was.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == PHOTO_REQUEST_CODE) {


                if (mDynamicPublicAdapter == null) {
                    return;
                }

                // The picker returns paths under "output". The add tile is removed from the front
                // or the end, the new paths are appended, and the tile is added back while there
                // are fewer than nine images. For example, [a, b, button] plus three picks gives
                // [a, b, c, d, e, button].
                ArrayList<String> mPhotoList = data.getStringArrayListExtra("output");
                if (mPhotoList == null || mPhotoList.isEmpty()) {
                    return;
                }
                // The tile is at the front only when the list was just [button], before any image
                // was added.
                if (mPathList.get(0).equals("button")) {
                    mPathList.remove(0);
                }
                if (mPathList.size() > 0 && mPathList.get(mPathList.size() - 1).equals("button")) {
                    mPathList.remove(mPathList.size() - 1);
                }
                for (int i = 0; i < mPhotoList.size(); i++) {
                    mPathList.add(mPhotoList.get(i));
                }

                // When the merged list reaches nine images, no tile is added, so the grid offers
                // no more picks until an image is deleted.
                if (mPathList.size() < 9) {
                    mPathList.add("button");

                }
                mDynamicPublicAdapter.notifyDataSetChanged();

                if (this.mTvPublish != null) {
                    this.mTvPublish.setSelected(true);
                }

            } else if (requestCode == DYNAMIC_PUBLISH_VISIBILITY_TYPE) {

                if (data != null && data.getExtras() != null) {

                    // Type 0 shows the everyone label, 1 the friends label, and any other value
                    // the only-me label. The same int is later sent as the show status.
                    mDynamicVisibilityType = data.getExtras().getInt("type");

                    if (mDynamicVisibilityType == 0) {
                        mTvLookRange.setText(getString(R.string.dynamic_publish_all_look));
                    } else if (mDynamicVisibilityType == 1) {
                        mTvLookRange.setText(getString(R.string.dynamic_publish_friend_visibility));
                    } else {

                        mTvLookRange.setText(getString(R.string.dynamic_publish_self_visibility));
                    }
                }

            }else if(requestCode == ADDRESS_BOOK_RESQUEST_CODE){
                if (data != null && data.getExtras() != null) {
                    // The address book returns the nickname and the user id. The id is parsed with
                    // Integer.parseInt, so a non-numeric id throws NumberFormatException.
                    String name = data.getExtras().getString("nickName");
                    String url = data.getExtras().getString("userId");

                    Map<String, Object> mAddressBookAtMap = new HashMap<>();
                    // Mentions are keyed by nickname. Picking the same name again replaces the
                    // earlier entry rather than adding a second one.
                    mAddressBookAtMap.put(name, Integer.parseInt(url));

                    if(mAtMapFromAddress == null){
                        mAtMapFromAddress = new HashMap<>();
                    }

                    mAtMapFromAddress.putAll(mAddressBookAtMap);
                    if(mEtContent != null){
                        String contentStr = mEtContent.getText().toString().trim();
                        // The text is trimmed before "@name" is appended, so "hello " plus Bob
                        // becomes "hello@Bob". The cursor then moves to the end.
                        mEtContent.setText(contentStr + "@" + name);
                        mEtContent.setSelection(mEtContent.getText().toString().length());

                    }
                }
            }else if(requestCode == CHOICE_TOPIC_REQUEST_CODE){

                if (data != null && data.getExtras() != null){
                    // The topic id arrives as an int and is stored as a string. getInt yields 0
                    // when the extra is missing.
                    mTopicId = String.valueOf(data.getExtras().getInt("topicId"));
                    mTopicName = data.getExtras().getString("topicName");
                    mTvTopic.setVisibility(View.VISIBLE);
                    mTvTopic.setText("#"+mTopicName);
                }

            }


            if (this.mTvPublish != null) {
                // After any successful result, publish is selected for a repost, or when there are
                // images, trimmed text or a recorded clip.
                if (mIsForward || mPathList.size() > 1 || !TextUtils.isEmpty(DynamicPublishActivity.this.mEtContent.getText().toString().trim()) || audioFile != null) {
                    //有文字或图片可以发布
                    mTvPublish.setSelected(true);
                } else {
                    mTvPublish.setSelected(false);
                }
            }


        }

    }

    private static final int ADDRESS_BOOK_RESQUEST_CODE = 104;

    /**
     * Filled from the repost bundle and sent only on a repost, the map as JSON.
     */
    private List<String> mForwardList;
    private Map<String, Object> mForwardMap;
    private String mForwardContent;
    /**
     * Id of the post being reposted. Non-null means repost mode; it is also the post id for the
     * follow-up reply and is parsed as an int for the refresh events.
     */
    private String mDynamicId;
    private String mDynamicUserId;
    private static final int PHOTO_REQUEST_CODE = 102;
    /**
     * The order matters: the checks above read storage at index 0, audio at 1 and camera at 2.
     */
    private String[] mPermission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};

    //语音
    private boolean mIsShowVoice = false;

    //拍照&录音
    private List<String> mPathList = new ArrayList<>();
    /**
     * Upload queue built on each publish tap: voice first, then images in grid order.
     * uploadFileSuccess indexes it by the index it is given.
     */
    private List<PicVideoVoiceInfoBean> mPathFilterList = new ArrayList<>();
    private DynamicPublicAdapter mDynamicPublicAdapter;

    /**
     * Visibility type, 0 by default, so the everyone label applies until the picker returns.
     */
    private int mDynamicVisibilityType = 0;

    private String mUserId;
    private String mToken;

    /**
     * Upload results in queue order. It becomes the resource list of the final publish.
     */
    private List<DynamicPublishWriteBean.Resource> mResourceList = new ArrayList<>();
    /**
     * One request bean reused across attempts. Each publish path sets its fields again before
     * sending.
     */
    private DynamicPublishWriteBean mPublishWriteBean = new DynamicPublishWriteBean();

    private static final int DYNAMIC_PUBLISH_VISIBILITY_TYPE = 103;
    private static final int CHOICE_TOPIC_REQUEST_CODE = 105;

    private String mTopicName;
    private String mTopicId;
    /**
     * Mentions that came with the repost bundle, with address-book picks merged in on each
     * publish.
     */
    private Map<String, Object> mAtMap = new HashMap<>();

    /**
     * Address-book picks keyed by nickname with the parsed user id as value. Names no longer in
     * the text are removed from it on publish.
     */
    private Map<String, Object> mAtMapFromAddress = new HashMap<>();

    private boolean mIsForward = false;

    /**
     * Topic-only launch: initData finds no bundle object and reads these two plain extras.
     */
    public static void start(Activity activity, String topicId, String topicName) {

        Intent intent = new Intent(activity, DynamicPublishActivity.class);
        intent.putExtra(KEY_TOPIC_ID, topicId);
        intent.putExtra(KEY_TOPIC_NAME, topicName);
        activity.startActivity(intent);

    }

    /**
     * 跳转到动态发布，并携带参数
     */
    public static void start(Activity activity, String topicId, String topicName, String content, ForwardMapBean forwardMap, List<String> forwardList, String dynamicId, String dynamicViceUserId, String dynamicPublisherName, boolean isRootDynamic) {

        // Writes each value under its own key. initData finds no bundle object under
        // KEY_DYNAMIC_PUBLISH here, so it reads only the topic id and name. forwardList is cast to
        // ArrayList, so any other List type throws ClassCastException.
        Intent intent = new Intent(activity, DynamicPublishActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TOPIC_ID, topicId);
        bundle.putString(KEY_TOPIC_NAME, topicName);
        bundle.putString(KEY_CONTENT, content);
        bundle.putSerializable(KEY_FORWARD_MAP, forwardMap);
        bundle.putStringArrayList(KEY_FORWARD_LIST, (ArrayList<String>) forwardList);
        bundle.putString(KEY_DYNAMIC_ID, dynamicId);
        bundle.putString(KEY_DYNAMIC_USER_ID, dynamicViceUserId);
        bundle.putString(KEY_DYNAMIC_PUBLISHER_NAME, dynamicPublisherName);
        bundle.putBoolean(KEY_ROOT_DYNAMIC, isRootDynamic);
        intent.putExtras(bundle);
        activity.startActivity(intent);

    }

    /**
     * 使用 Bundle 来传递转发动态需要的所有数据
     */
    public static void start(Activity activity, DynamicPublishBundle dynamicPublishBundle) {
        // Passes all repost data as one serialized DynamicPublishBundle, which is the form
        // initData reads for repost mode.
        Intent intent = new Intent(activity, DynamicPublishActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_DYNAMIC_PUBLISH, dynamicPublishBundle);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * True while no preview playback is running. The voice bar click uses it to choose between
     * play and stop.
     */
    private boolean mCanPlayVideo = true;

    @Override
    public void uploadFileSuccess(UploadFileBean uploadFileBean, int mCurrentIndex) {
        if (mPresenter == null || mEtContent == null) {
            return;
        }

        DynamicPublishWriteBean.Resource resource = new DynamicPublishWriteBean.Resource();
        String mPicType = uploadFileBean.getPicType();
        if (mPicType.equals(".mp4")) {
            resource.setResourceType(2);
        } else if (mPicType.equals(".amr")) {
            resource.setResourceType(1);
            resource.setDuration(mVoiceTime + "");
        } else {
            resource.setResourceType(0);
        }
        resource.setFileId(uploadFileBean.getId());
        resource.setUrl(uploadFileBean.getPicUrl());

        resource.setWidth(mPathFilterList.get(mCurrentIndex).getWidth());
        resource.setHeight(mPathFilterList.get(mCurrentIndex).getHeight());

        resource.setCoverUrl(uploadFileBean.getPicUrl());
        resource.setThumbUrl(uploadFileBean.getLittlePicUrl());
        mResourceList.add(resource);

        // Chains the uploads. With a queue of 3, success at index 0 starts index 1, success at 1
        // starts 2, and at 2 the check 2 > 2 fails, so the post is published.
        if (mPathFilterList.size() - 1 > mCurrentIndex) {
            int index = mCurrentIndex + 1;
            mPresenter.uploadFile(mToken, mPathFilterList.get(index).getWidth(), mPathFilterList.get(index).getHeight(), mPathFilterList.get(index).getPath(), "post", index);

        } else {
            //资源发布
            mPublishWriteBean.setContent(mEtContent.getText().toString().trim());
            // Every upload is done, so the post is sent with the collected resources and the same
            // mention pruning as the other paths.
            mPublishWriteBean.setShowStatus(mDynamicVisibilityType);
            mPublishWriteBean.setTopicId(mTopicId);
            mPublishWriteBean.setUserId(mUserId);
            mPublishWriteBean.setResourceList(this.mResourceList);

            String content = DynamicPublishActivity.this.mEtContent.getText().toString().trim();
            if (content != null && mAtMapFromAddress != null && mAtMapFromAddress.size() > 0) {
                Iterator<Map.Entry<String, Object>> iterator = mAtMapFromAddress.entrySet().iterator();
                while (iterator.hasNext()) {
                    String name = iterator.next().getKey();
                    if (!content.contains(name)) {
                        iterator.remove();
                    }
                }
            }

            if (mAtMap == null) {
                mAtMap = new HashMap<String, Object>();
            }

            mAtMap.putAll(mAtMapFromAddress);
            mPublishWriteBean.setAtMap(JsonUtil.getJson(mAtMap));
            // The loading view is hidden before the publish request.
            hideLoading();
            mPresenter.dynamicPublish(mToken, mPublishWriteBean, false);

        }
    }

    @Override
    public void uploadFileFail(String msg) {
        // Lets the user tap publish again. Resources collected so far stay in mResourceList until
        // the next publish tap clears it.
        hideLoading();
        showToast(msg);
        mIsPublishing = false;
    }

    /**
     * Seeded chain text saved by initData in repost mode.
     */
    String contentPre;

    @Override
    public void dynamicPublishSuccess(boolean isPublishInteractMedia) {
        // After a repost of a known post, an UpdateDyMicEvent is posted with that id and its
        // counters set to -1. mDynamicId goes through Integer.parseInt, so a non-numeric id
        // throws.
        if (mIsForward && !TextUtils.isEmpty(mDynamicId)) {
            //转发，刷新数据
            DynamicDetailBean dynamicDetailBean = new DynamicDetailBean();

            dynamicDetailBean.setId(Integer.parseInt(mDynamicId));
            dynamicDetailBean.setForwardNum(-1);
            dynamicDetailBean.setPraiseNum(-1);
            dynamicDetailBean.setIsPraise(-1);
            dynamicDetailBean.setCommentNum(-1);

            EventBus.getDefault().post(new UpdateDyMicEvent(dynamicDetailBean));
        }

        // This event is posted after every successful publish, repost or not.
        EventBus.getDefault().post(new UpdateDyMicEvent(null, 3));

        // When the flag is true, the trimmed text is also sent as a reply to the reposted post,
        // addressed to its author. Closing the screen is then left to replyCommendSuccess.
        if (isPublishInteractMedia) {
            String content = mEtContent.getText().toString().trim();
            ReplyCommendWriteBean writeBean;
            if (mPresenter != null) {
                writeBean = new ReplyCommendWriteBean();
                writeBean.setContent(content);
                writeBean.setPostId(mDynamicId);
                writeBean.setToUserId(mDynamicUserId);
                writeBean.setUserId(mUserId);
                showLoading();
                mPresenter.replyCommend(mToken, writeBean);
            }


        } else {
            hideLoading();
            finish();
        }

    }

    @Override
    public void dynamicPublishFail(String msg) {
        // The user can tap publish again after this.
        hideLoading();
        showToast(msg);
        mIsPublishing = false;

        // For a repost whose failure message contains the phrase meaning "does not exist", an
        // UpdateDyMicEvent of type 1 is posted with the post's id.
        if (msg.contains("不存在") && mIsForward && !TextUtils.isEmpty(mDynamicId)) {
            //转发，刷新数据
            DynamicDetailBean dynamicDetailBean = new DynamicDetailBean();
            dynamicDetailBean.setId(Integer.parseInt(mDynamicId));
            EventBus.getDefault().post(new UpdateDyMicEvent(dynamicDetailBean, 1));

        }
    }


    /**
     * Set by the publish tap once all guards pass, and cleared by both failure callbacks.
     */
    private boolean mIsPublishing;

    @Override
    public void replyCommendSuccess() {
        // The reply was the last step after a repost, so the screen closes.
        finish();
        hideLoading();
    }

    @Override
    public void replyCommendFail(String msg) {
        // The reply failed after the repost itself succeeded. A toast is shown and the screen
        // stays open.
        hideLoading();
        showToast(msg);
    }

    @Override
    public void onDestroyActivity() {
        // Clearing the presenter makes the null checks in onClick and the callbacks stop further
        // work. The shared recorder is released here.
        mPresenter = null;

        if (mediaRecorder != null) {
            mediaRecorder.release();
        }

    }


    ConfirmNoTitleDialog confirmDialog;

    //对话框
    public void showConfirmDialog(int id) {
        // The dialog is created once and reused. Confirming deletes the current clip, so pressing
        // record while a clip exists asks before it is replaced.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmNoTitleDialog(this);
            confirmDialog.setCancelable(false);
            confirmDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                @Override
                public void ok(int id, Object params) {
                    delVoice();
                }

                @Override
                public void cancel(int id, Object params) {

                }
            });
        }
        confirmDialog.show(id, getString(R.string.voice_server_try), null, null, null);
    }


    //录音相关
    private MediaRecorder mediaRecorder = new MediaRecorder();
    //录音是否被取消
    private boolean mCancelSend;
    /**
     * A new popup is created on each press down, and hideAudioPopup dismisses it.
     */
    private PopupWindow mPopupWindowVoice;
    /**
     * Y position of the press down, used to measure the drag distance for cancelling.
     */
    private float startY = 0;

    private View mPopupViewVoice;
    private ImageView mIvPopVoiceState;
    private TextView mTvPopVoiceState;

    /**
     * Temporary file of the current clip. When non-null it counts as content for the back
     * confirmation and the publish state.
     */
    private File audioFile;

    private long voiceStartTime = 0L;
    /**
     * Clip length in whole seconds, shown on the voice bar and sent as the duration of the ".amr"
     * resource.
     */
    private int mVoiceTime;

    @SuppressLint("ClickableViewAccessibility")
    private void showVoice() {
        //初始化录音
        mTvVoiceText.setText(getString(R.string.dynamic_publish_down_voice));
        // Press-and-hold recording. On press down, an existing clip triggers the replace dialog;
        // otherwise the recorder is set up and started and the popup shown. Move updates the
        // cancel state, and release stops the take.
        mIbVoiceStart.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (mLlVoice.getVisibility() == View.VISIBLE) {
                        showConfirmDialog(R.id.ib_voice_start);
                    } else {

                        // No recording starts while NewRoomManager reports live. Returning true
                        // still consumes the touch.
                        if (NewRoomManager.getInstance().isLive()) {
                            ToastUtil.show(getString(R.string.message_speak_fail));
                            return true;
                        }

                        // The recorder is set up in the order source, format, encoder, output
                        // file, prepare, start, which MediaRecorder requires. If file creation or
                        // prepare fails, the file reference is dropped and the recorder reset.
                        voiceStartTime = System.currentTimeMillis();
                        //设置音频来源:麦克风
                        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                        //设置编码格式
                        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                        //设置录音编码
                        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                        //保存文件
                        try {
                            //创建一个临时的音频输出文件
                            audioFile = File.createTempFile("record_", ".amr");
                            Log.e("TAG", audioFile.getAbsolutePath());
                            mediaRecorder.setOutputFile(audioFile.getAbsolutePath());
                            mediaRecorder.prepare();
                            mediaRecorder.start();
                        } catch (IOException e) {
                            e.printStackTrace();
                            audioFile = null;
                            mediaRecorder.reset();
                        }

                        mCancelSend = false;
                        startY = event.getY();
                        showAudioPopup();
                        mTvVoiceText.setText(getString(R.string.dynamic_publish_running_voice));
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mLlVoice.getVisibility() != View.VISIBLE) {
                        // A vertical drag of more than 100 px from the press point switches to the
                        // cancel state. For example, pressing at y=500 and moving to 380 gives 120
                        // > 100, so releasing discards the take.
                        if ((int) Math.abs(event.getY() - startY) > 100) {
                            //改变popupwindow的显示，提示用户松开手指，取消发送
                            changeAudioPopupCancel(true);
                            mTvVoiceText.setText(getString(R.string.dynamic_publish_up_cancel_voice));
                        } else {
                            changeAudioPopupCancel(false);
                            mTvVoiceText.setText(getString(R.string.dynamic_publish_running_voice));
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (mLlVoice.getVisibility() != View.VISIBLE) {
                        long endTime = System.currentTimeMillis();
                        // Takes shorter than 1001 ms are marked cancelled before the popup is
                        // hidden, so hideAudioPopup resets the recorder instead of keeping the
                        // file. An 800 ms press shows the failure toast and keeps nothing.
                        if (endTime - voiceStartTime < 1001) {
                            changeAudioPopupCancel(true);
                            showToast(getString(R.string.user_edit_recorder_fail));
                        }
                        hideAudioPopup();
                        mTvVoiceText.setText(getString(R.string.dynamic_publish_down_voice));
                    }
                    break;
            }
            // Consuming every event keeps MOVE and UP coming to this button for the whole press.
            return true;
        });
    }

    /**
     * 显示音频提示popupwindow
     */
    public void showAudioPopup() {

        // Full-screen popup centred over the operator bar. Its state is reset to the recording
        // icon and text because a cancelled previous take may have left the cancel look on the
        // shared view.
        mPopupWindowVoice = new PopupWindow(mPopupViewVoice, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        mPopupWindowVoice.setOutsideTouchable(false);
        mPopupWindowVoice.showAtLocation(mLlOperator, Gravity.CENTER, 0, 0);

        mIvPopVoiceState.setBackgroundResource(R.mipmap.ic_video_running);
        mTvPopVoiceState.setText(getString(R.string.dynamic_voice_ing));
    }


    /**
     * Ends a take. A cancelled take is reset and its file reference dropped, unless a kept clip is
     * already shown. Otherwise the recorder stops and a MediaPlayer reads the file's duration.
     */
    private void hideAudioPopup() {
        if (mPopupWindowVoice != null) {
            mPopupWindowVoice.dismiss();
        }

        //停止录音
        if (audioFile != null && mediaRecorder != null) {
            if (mCancelSend) {
                if (mLlVoice.getVisibility() != View.VISIBLE) {
                    audioFile = null;
                }
                mediaRecorder.reset();
            } else {
                mediaRecorder.stop();
                try {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                    mediaPlayer.prepare();

                    // Milliseconds are divided exactly by 1000 and rounded to whole seconds. For
                    // example, 2600 ms gives "2.6", which rounds to 3 and shows "3 ''". Division
                    // by 1000 always ends, so the BigDecimal divide cannot throw for lack of a
                    // terminating result.
                    String s = new BigDecimal(String.valueOf(mediaPlayer.getDuration())).divide(new BigDecimal("1000")).toString();
                    mVoiceTime = (int) Math.round(Double.valueOf(s));
                    mLlVoice.setVisibility(View.VISIBLE);
                    mTvVoiceTime.setText(mVoiceTime + " ''");
                    mTvPublish.setSelected(true);

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

        }
    }


    /**
     * 改变popupwindow的状态
     *
     * @param cancel true是取消发送状态，false是正在发送语音状态
     */
    private void changeAudioPopupCancel(boolean cancel) {
        // Returning early when the state is unchanged avoids resetting the popup on every move
        // event. The flag is updated even when no popup is showing.
        if (mCancelSend == cancel) {
            return;
        }
        if (mPopupWindowVoice != null && mPopupWindowVoice.isShowing()) {
            if (cancel) {
                mIvPopVoiceState.setBackgroundResource(R.mipmap.ic_video_cancel);
                mTvPopVoiceState.setText(getString(R.string.dynamic_voice_cancel));
            } else {
                mIvPopVoiceState.setBackgroundResource(R.mipmap.ic_video_running);
                mTvPopVoiceState.setText(getString(R.string.dynamic_voice_ing));
            }
        }
        mCancelSend = cancel;
    }


    private AnimationDrawable animVoice;

    /**
     * Builds a looping four-frame animation with 250 ms per frame, so one cycle takes 1 s. Each
     * frame is passed through ImageLoad.getAlphaBitmap with white before it is added.
     */
    private void play_animationVoice(View v) {
        ImageView iv = (ImageView) v;
        // The foreground bitmap is cleared so that the animated background is visible.
        iv.setImageBitmap(null);
        animVoice = new AnimationDrawable();
        List<Integer> listFrame = new ArrayList<>();
        listFrame.add(R.drawable.msg_voice_play_1_white);
        listFrame.add(R.drawable.msg_voice_play_2_white);
        listFrame.add(R.drawable.msg_voice_play_3_white);
        listFrame.add(R.drawable.msg_voice_play_4_white);
        for (int i = 0; i < listFrame.size(); i++) {
            int duration = 250;
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), listFrame.get(i));
            bitmap = ImageLoad.getAlphaBitmap(bitmap, Color.parseColor("#ffffff"));
            Drawable drawable = new BitmapDrawable(getResources(), bitmap);
            animVoice.addFrame(drawable, duration);
            animVoice.setOneShot(false);
        }
        v.setBackground(animVoice);
        // Stopping before starting restarts the animation from its first frame.
        animVoice.stop();
        animVoice.start();
    }

    /**
     * Preview player for the recorded clip, created on each play and set to null after the voice
     * bar stops it.
     */
    private MediaPlayer mediaPlayer;

}
