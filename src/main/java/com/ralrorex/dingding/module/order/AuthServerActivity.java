/*
 * Lets a user apply for a skill certification. It reads an AuthPlayInfo passed as JSON in the
 * "args" extra, asks the presenter for the current state, and shows either the application form or
 * a status picture depending on the response code. The form needs a picture chosen with the camera
 * or album picker, a voice recording delivered through refreshRecorder, and text in the edit
 * field. Sending uploads the audio, then the picture from uploadFileSuccess, then submits both
 * URLs with the text from uploadPicSuccess, so each step starts only from the previous step's
 * callback.
 */
package com.ralrorex.dingding.module.order;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.chico.android.image.Chico;
import android.chico.android.image.util.MimeType;
import android.chico.android.image.util.SelectMode;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.dialog.ConfirmNoTitleDialog;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.user.AuthPlayInfo;
import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseAuthInfo;
import com.ralrorex.dingding.module.auth.view.IViewAuthServer;
import com.ralrorex.dingding.module.order.presenter.AuthServerPresenter;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.network.bean.UploadFileBean;
import com.ralrorex.dingding.utils.StringUtils;
import com.ralrorex.dingding.view.popup.VoicePopup;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.PermissionUtil;
import com.module.tools.util.TimeUtils;
import com.module.tools.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 认证陪玩
 */
public class AuthServerActivity extends BaseNewActivity<AuthServerPresenter> implements IViewAuthServer {

    /**
     * Request code passed to the image picker and matched in onActivityResult to recognise its
     * result.
     */
    private static final int HEAD_SINGLE_REQUEST_CODE = 108;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.iv_button_icon)
    ImageView ivButtonIcon;
    @BindView(R.id.iv_pic_video_icon)
    ImageView ivPicVideoIcon;
    @BindView(R.id.rl_send)
    RelativeLayout rlSend;
    @BindView(R.id.ed)
    EditText ed;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.tv_record_time)
    TextView tvRecordTime;
    @BindView(R.id.tv_reTry)
    TextView tvReTry;
    @BindView(R.id.ll_play)
    LinearLayout llPlay;
    @BindView(R.id.ll_recorder)
    LinearLayout llRecorder;
    @BindView(R.id.tv_join)
    TextView tvJoin;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_tip)
    TextView tv_tip;

    /**
     * Index 0 is storage writing and index 1 is audio recording; the card click checks both by
     * these positions.
     */
    private String[] mPermission = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * Local path of the latest recording; null means nothing has been recorded, or the user chose
     * to record again.
     */
    private String   audioPath;
    MediaPlayer mediaPlayer;
    /**
     * True from the start of playback until completion; stopPlayRecorder stops and releases the
     * player only while it is true.
     */
    boolean     isPlaying;
    /**
     * Numeric form of authPlayInfo.type; the value 1 selects the first intro text and the first
     * status picture.
     */
    private int    type;
    /**
     * Remote URL of the uploaded recording, kept between the audio upload callback and the picture
     * upload callback.
     */
    String audioUrl;
    AuthPlayInfo authPlayInfo;

    /**
     * Callers pass the AuthPlayInfo as a JSON string; doInitViews parses it back from the same
     * "args" key.
     */
    public static void start(Activity activity, String json) {
        Intent starter = new Intent(activity, AuthServerActivity.class);
        starter.putExtra("args", json);
        activity.startActivity(starter);
    }

    @Override
    protected void setStatusBar() {
        // Sets the status bar to the page's background colour and switches to light mode so the
        // status icons stay readable on it.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_auth_server);
        // Binding must follow setContentView, because the bound views exist only after the layout
        // has been inflated.
        ButterKnife.bind(this);

        PermissionUtil.haveAllPermissions(getActivity_(), mPermission);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void doInitViews() {
        String data = getIntent().getStringExtra("args");
        // A missing or unparsable extra gives null here, and the page then closes with a toast
        // instead of showing empty data.
        authPlayInfo = (AuthPlayInfo) JsonUtil.getBean(data, AuthPlayInfo.class);
        if(authPlayInfo == null){
            ToastUtil.show(getString(R.string.no_date));
            finish();
            return;
        }
        // Integer.parseInt throws for a null or non-numeric type, so the extra must carry a
        // numeric string.
        type = Integer.parseInt(authPlayInfo.type);
        tvTitle.setText(authPlayInfo.skillName+getString(R.string.voice_server_auth));

        tvReTry.setVisibility(View.GONE);
        llPlay.setVisibility(View.GONE);
        tvJoin.setVisibility(View.VISIBLE);

        if (Integer.parseInt(authPlayInfo.type) == 1) {
            tvHint.setText(getString(R.string.voice_server_intro1));
        } else {
            tvHint.setText(getString(R.string.voice_server_intro2));
        }
        // Shows the skill description as the input hint, or no hint when the description is empty
        // or null.
        ed.setHint(TextUtils.isEmpty(authPlayInfo.skillDescribe) ? "" : authPlayInfo.skillDescribe);
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        // The parsed info is handed to the presenter before getAuthInfo is called, so the
        // presenter already holds it when the state request starts.
        setPresenter(new AuthServerPresenter(this, this));
        ((AuthServerPresenter) getPresenter()).authPlayInfo = authPlayInfo;
        getPresenter().getAuthInfo();
    }

    @OnClick({R.id.tv_join, R.id.card_view, R.id.btn_send, R.id.iv_play, R.id.tv_reTry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_view:
                // Returns early when the fast-click helper reports false, so rapid taps do not
                // open several pickers.
                if(!StringUtils.isNotFastClick()){
                    return;
                }
                // Runtime permission checks apply only from Android M on; below that, the picker
                // opens without checking.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    int writSDPermission = ContextCompat.checkSelfPermission(getActivity_(), mPermission[0]);
                    int readSDPermission = ContextCompat.checkSelfPermission(getActivity_(), mPermission[1]);
                    if (writSDPermission == PackageManager.PERMISSION_DENIED || readSDPermission == PackageManager.PERMISSION_DENIED) {
                        ToastUtil.show(getString(R.string.voice_recorder_permission));
                        return;
                    }
                }
                // Bottom list rows: 0 opens the picker with the camera enabled, 1 opens it on the
                // album only, and 2 (cancel) matches neither branch and just closes the list.
                new XPopup.Builder(mActivity)
                .asBottomList("", new String[]{getString(R.string.voice_take_photo), getString(R.string.room_bottom_album), getString(R.string.cancel)}, null, -1, true, (position, text) -> {
                    if(position == 0){
                        Chico.with(getActivity_())
                                .mimeType(MimeType.IMAGE)
                                .selectMode(SelectMode.MODE_SINGLE)
                                .camera(true)
                                .crop(true)
                                .result(HEAD_SINGLE_REQUEST_CODE)
                                .launch();
                    }else if(position == 1){
                        Chico.with(getActivity_())
                                .mimeType(MimeType.IMAGE)
                                .selectMode(SelectMode.MODE_SINGLE)
                                .crop(true)
                                .result(HEAD_SINGLE_REQUEST_CODE)
                                .launch();
                    }
                }, R.layout.item_bottom_xpopup, R.layout.item_bottom_tv_xpopup).show();
                break;
            case R.id.btn_send:
                // The picture path is stored as the icon's tag in onActivityResult, so a null tag
                // means no picture has been chosen yet.
                if (ivPicVideoIcon.getTag() == null) {
                    ToastUtil.show(getString(R.string.voice_recorder_pic));
                    return;
                }
                // A recording counts only while the playback row is visible; the retry path hides
                // that row and clears audioPath together.
                if (audioPath == null || llPlay.getVisibility() != View.VISIBLE) {
                    ToastUtil.show(getString(R.string.voice_recorder_audio));
                    return;
                }
                if (TextUtils.isEmpty(ed.getText().toString())) {
                    ToastUtil.show(getString(R.string.voice_recorder_input));
                    return;
                }

                // Only the audio upload starts here; the picture and the final submit follow from
                // the upload callbacks in that order.
                if (audioPath != null && llPlay.getVisibility() == View.VISIBLE) {
                    showProgress();
                    getPresenter().uploadFile(audioPath);
                }
                break;
            case R.id.iv_play:
                // The button's selected state tracks playback: an unselected button starts playing
                // and a selected one stops.
                if (!ivPlay.isSelected()) {
                    ivPlay.setSelected(!ivPlay.isSelected());
                    playRecorder();
                } else {
                    ivPlay.setSelected(!ivPlay.isSelected());
                    stopPlayRecorder();
                }
                break;
            case R.id.tv_join:
                // Recording is refused while the room manager reports a live session.
                if (NewRoomManager.getInstance().isLive()) {
                    ToastUtil.show(getString(R.string.voice_recorder_ing));
                    return;
                }
                showVoicePopup();
                break;
            case R.id.tv_reTry:
                // The dialog cannot be dismissed by tapping outside, so the user must choose;
                // cancel leaves the current recording in place.
                ConfirmNoTitleDialog d = new ConfirmNoTitleDialog(this);
                d.setCancelable(false);
                d.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                    @Override
                    public void ok(int requestCode, Object record) {
                        // Discards the old recording and restores the record button before the
                        // recorder opens again.
                        audioPath = null;
                        tvReTry.setVisibility(View.GONE);
                        llPlay.setVisibility(View.GONE);
                        tvJoin.setVisibility(View.VISIBLE);
                        showVoicePopup();
                    }

                    @Override
                    public void cancel(int requestCode, Object record) {

                    }
                });
                d.show(R.id.tv_reTry, getString(R.string.voice_server_try), null, null, null);
                break;
        }
    }
    private void showVoicePopup() {
        // Opens the recording popup, which can be closed by an outside tap or the back key;
        // dragging is disabled.
        VoicePopup view1 = new VoicePopup(AuthServerActivity.this, getString(R.string.voice_auth_intro_4));
        new XPopup.Builder(AuthServerActivity.this)
                .enableDrag(false)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .asCustom(view1)
                .show();
    }
    @Override
    public void onStop() {
        super.onStop();
        // 空间滑出屏幕 停止播放
        stopPlayRecorder();
    }

    private void stopPlayRecorder() {
        try {
            if (mediaPlayer != null) {
                // When playback has already completed, the player was released by the completion
                // handler, so nothing is stopped here.
                if (isPlaying) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    ivPlay.setSelected(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void playRecorder() {
        if (audioPath != null) {
            // Every play creates a new MediaPlayer; preparation runs synchronously, and a failing
            // data source is only logged, which leaves isPlaying true.
            isPlaying = true;
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(audioPath);
                mediaPlayer.prepare();
                mediaPlayer.start();
                ivPlay.setSelected(true);

                // The completion handler releases the player, because with isPlaying now false a
                // later stop will not release it.
                mediaPlayer.setOnCompletionListener(mp -> {
                    isPlaying = false;
                    ivPlay.setSelected(false);
                    mp.release();
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void resultAuthState(HttpResponseAuthInfo t) {
        // Only these four codes change the layout; any other code leaves the views as they are.
        if (t.code == 1120) {
            // 未认证
            ToastUtil.show(getString(R.string.voice_auth_intro_5));
            llContent.setVisibility(View.VISIBLE);
            llBg.setVisibility(View.GONE);
            tvReTry.setVisibility(View.GONE);
            llPlay.setVisibility(View.GONE);
            tvJoin.setVisibility(View.VISIBLE);

        } else if (t.code == 1117) {
            // 认证中
            llContent.setVisibility(View.GONE);
            llBg.setVisibility(View.VISIBLE);
            tv_tip.setText(getString(R.string.voice_auth_intro_6));
            // Type 1 shows the first picture and any other type shows the second, for both the
            // pending state and the approved state.
            ImageLoad.loadImage(mActivity, type == 1 ? R.drawable.zc_img : R.drawable.pw_img, ivBg);
        } else if (t.code == 1118) {
            // 已认证
            llContent.setVisibility(View.GONE);
            llBg.setVisibility(View.VISIBLE);
            tv_tip.setText(getString(R.string.voice_auth_intro_3));
            ImageLoad.loadImage(mActivity, type == 1 ? R.drawable.zc_img : R.drawable.pw_img, ivBg);

        } else if (t.code == 1121) {
            // 认证失败
            llContent.setVisibility(View.VISIBLE);
            llBg.setVisibility(View.GONE);

            tvReTry.setVisibility(View.GONE);
            llPlay.setVisibility(View.GONE);
            tvJoin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void uploadFileSuccess(UploadFileBean bean) {
        // 上传语音 成功后 上传图片
        if (bean != null) {
            // Stores the audio URL for the final submit, then uploads the local picture path kept
            // in the icon's tag.
            audioUrl = bean.getPicUrl();
            getPresenter().uploadPic(ivPicVideoIcon.getTag().toString());
        }
    }

    @Override
    public void uploadPicSuccess(UploadFileBean bean) {
        // A null bean stops the chain here, so nothing is submitted and no further callback
        // follows.
        if (bean != null) {
            // 图片上传 成功
            getPresenter().sendAuthInfo(audioUrl, bean.getPicUrl(), ed.getText().toString());
        }
    }

    public void refreshRecorder(int second, String audioPath) {
        // Stores the path and duration of a finished recording and swaps the record button for the
        // playback and retry controls, which is what makes the send checks pass.
        this.audioPath = audioPath;
        tvReTry.setVisibility(View.VISIBLE);
        llPlay.setVisibility(View.VISIBLE);
        tvJoin.setVisibility(View.GONE);

        // The duration in seconds is formatted for display by TimeUtils.
        tvRecordTime.setText(TimeUtils.ChangeMinuteToTime(second));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a result other than RESULT_OK and leaves any earlier picture
        // in place.
        if(resultCode == RESULT_OK){
            if (requestCode == HEAD_SINGLE_REQUEST_CODE) {
                // The picker returns its paths in the "output" list; only the first entry is used,
                // since single-select mode is requested.
                ArrayList<String> list = data.getStringArrayListExtra("output");
                if(list != null && !list.isEmpty()){
                    String s = list.get(0);
                    ImageLoad.loadImage(getActivity_(), s, ivPicVideoIcon);
                    // The tag carries the local path to the send check and to uploadPic; hiding
                    // the button icon shows that a picture is set.
                    ivPicVideoIcon.setTag(s);
                    ivButtonIcon.setVisibility(View.GONE);
                }
            }
        }
    }
}
