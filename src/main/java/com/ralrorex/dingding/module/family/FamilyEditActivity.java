/*
 * Lets the user edit a guild's name, icon and introduction, or dissolve it, and reports the result
 * to the launching screen. The presenter fills the form through setGuildInfo and shows or hides
 * the dissolve button through setJieSanVisibility. Submitting checks the name, then takes one of
 * two paths. If a picture was picked, it is uploaded first and uploadFileSuccess sends the update
 * with the returned URL. Otherwise updateGuild runs at once with the guild's existing icon. The
 * fields name, picPath and mGuild carry state between these callbacks, so name must be set on
 * submit before an upload finishes.
 */
package com.ralrorex.dingding.module.family;

import android.Manifest;
import android.app.Activity;
import android.chico.android.image.Chico;
import android.chico.android.image.util.MimeType;
import android.chico.android.image.util.SelectMode;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.ralrorex.dingding.model.bean.guild.Guild;
import com.ralrorex.dingding.module.family.presenter.FamilyEditPresenter;
import com.ralrorex.dingding.module.family.view.IViewFamilyEdit;
import com.ralrorex.dingding.network.bean.UploadFileBean;
import com.jaeger.library.StatusBarUtil;
import com.ralrorex.dingding.utils.StringUtils;
import com.ralrorex.dingding.view.popup.InputPopup;
import com.lxj.xpopup.XPopup;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;

/**
 * description: 公会编辑
 */
public class FamilyEditActivity extends BaseNewActivity<FamilyEditPresenter> implements IViewFamilyEdit {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_pic_video_icon)
    ImageView ivPicVideoIcon;
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.rl_nickname)
    RelativeLayout rlNickname;
    @BindView(R.id.ed_intro)
    EditText edIntro;
    @BindView(R.id.btn_send)
    TextView btnSend;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_comment_right)
    TextView tvCommentRight;

    /**
     * The guild id travels as the "id" extra. The caller receives RESULT_OK for requestCode once
     * finishAndResult runs.
     */
    public static void startForResult(Activity mActivity,String guildId,int requestCode){
        Intent intent = new Intent(mActivity,FamilyEditActivity.class);
        intent.putExtra("id",guildId);
        mActivity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_family_edit);
        // Binding must come after setContentView, because the binder searches the window's decor
        // view and fails on any view id it cannot find.
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        tvTitle.setText(getString(R.string.family_edit));
        edIntro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Recomputes the counter from the whole text on every change, so "hello" shows
            // "5/1500" and an empty box shows "0/1500". The 1500 is only displayed; nothing here
            // enforces it.
            @Override
            public void afterTextChanged(Editable s) {
                String text = edIntro.getText().toString();
                if(!TextUtils.isEmpty(text)){
                    tvNum.setText(text.length()+"/1500");
                }else{
                    tvNum.setText("0/1500");
                }
            }
        });


        tvCommentRight.setText(getString(R.string.done));
        tvCommentRight.setTextColor(Color.parseColor("#FFB1BAFF"));
        tvCommentRight.setBackgroundResource(R.drawable.shape_popup_border_r_20);
        tvCommentRight.setVisibility(View.VISIBLE);

    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new FamilyEditPresenter(this,this));
    }


    @OnClick({ R.id.card_view, R.id.rl_nickname, R.id.btn_send,R.id.tv_comment_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_view://图片
                showPicSelector();
                break;
            case R.id.rl_nickname://公会名称
                // A quick repeat tap makes isNotFastClick return false, so a second name popup is
                // not stacked on the first.
                if (!StringUtils.isNotFastClick()){
                    return;
                }
                // The trailing 10 equals the name-length limit that submit checks.
                final InputPopup popup = new InputPopup(this, R.id.dialog_input, getString(R.string.family_edit_name), getString(R.string.family_name_enter), null,null,null, 10);
                new XPopup.Builder(this)
                        .enableDrag(false)
                        .asCustom(popup)
                        .show();
                // The popup's ok only copies the text into tvNickname. Nothing reaches the server
                // until the done button is pressed.
                popup.setCallback(new InputPopup.InputPopupCallback() {
                    @Override
                    public void ok(int id, Object data,String s) {
                        tvNickname.setText(s);
                    }

                    @Override
                    public void cancel(int id, Object data,String s) {
                    }
                });
                break;

            // The dissolve request starts only after the user confirms. The progress shown here
            // waits for the presenter's reply.
            case R.id.btn_send://解散
                ConfirmNoTitleDialog dialog = new ConfirmNoTitleDialog(this);
                dialog.show(R.id.btn_send,getString(R.string.family_edit_close_confirm),null,null,null);
                dialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                    @Override
                    public void ok(int id, Object data) {
                        showProgress();
                        getPresenter().dissmissGuild();
                    }

                    @Override
                    public void cancel(int id, Object data) {

                    }
                });

                break;
            case R.id.tv_comment_right:
                //提交编辑
                name = tvNickname.getText().toString();
                if(TextUtils.isEmpty(name)){
                    ToastUtil.show(getString(R.string.family_name_enter));
                    return;
                }
                if(name.length()>10){
                    ToastUtil.show(getString(R.string.family_name_enter_length));
                    return;
                }
                // A picked picture takes priority: the update is deferred to uploadFileSuccess.
                // The intro is read there at that later time, so edits typed during the upload are
                // included.
                if(!TextUtils.isEmpty(picPath)){
                   showProgress();
                   getPresenter().uploadFile(picPath);
                    return;
                }
                if(mGuild==null){
                    return;
                }
                showProgress();
                // No new picture, so the current icon is sent back unchanged. mGuild is set only
                // by setGuildInfo with a non-null guild; until it arrives the submit is ignored.
                getPresenter().updateGuild(name,mGuild.guildIcon,edIntro.getText().toString());

                break;
        }
    }
    /**
     * Both storage and camera must be granted. If either is denied, the picker is not shown, even
     * for album-only picking.
     */
    private String[] mPermission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private void showPicSelector() {
        // Runtime checks apply only from API 23; on older versions these permissions are granted
        // at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int per = ContextCompat.checkSelfPermission(this, mPermission[0]);
            int camera_per = ContextCompat.checkSelfPermission(this, mPermission[1]);
            if (per == PackageManager.PERMISSION_DENIED || camera_per == PackageManager.PERMISSION_DENIED) {
                //没有存储或相机权限
                ToastUtil.show(getString(R.string.voice_recorder_permission));
                return;
            }
        }
        // List positions map to 0 = camera, 1 = album, 2 = cancel, which does nothing. Both picker
        // paths use single selection with crop and the same request code, so onActivityResult
        // handles either result the same way.
        new XPopup.Builder(this.mActivity)
                .asBottomList("",
                        new String[]{getString(R.string.voice_take_photo), getString(R.string.room_bottom_album), getString(R.string.cancel)},
                        null,
                        -1,
                        true,
                        (position, text) -> {
                            if (position == 0) {
                                Chico.with(this)
                                        .mimeType(MimeType.IMAGE)// 查询类型
                                        .selectMode(SelectMode.MODE_SINGLE)
                                        .camera(true)
                                        .crop(true)
                                        .result(PHOTO_VIDEO_SINGLE_REQUEST_CODE)
                                        .launch();
                            } else if (position == 1) {
                                Chico.with(this)
                                        .mimeType(MimeType.IMAGE)// 查询类型
                                        .selectMode(SelectMode.MODE_SINGLE)
                                        .crop(true)
                                        .result(PHOTO_VIDEO_SINGLE_REQUEST_CODE)
                                        .launch();
                            }
                        },
                        R.layout.item_bottom_xpopup,
                        R.layout.item_bottom_tv_xpopup)
                .show();
    }

    /**
     * Shared by the camera and album launches; onActivityResult ignores results with any other
     * code.
     */
    private static final int PHOTO_VIDEO_SINGLE_REQUEST_CODE = 105;
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first path in the "output" list is used. A cancelled pick, missing extras, or a
        // null or empty list leaves picPath and the preview as they were, so an earlier pick still
        // counts.
        if (resultCode == Activity.RESULT_OK && requestCode == PHOTO_VIDEO_SINGLE_REQUEST_CODE) {
            if (data != null && data.getExtras() != null) {
                ArrayList<String> mMediaSelected = data.getStringArrayListExtra("output");
                if (mMediaSelected != null) {
                    if (mMediaSelected.isEmpty()) {
                        return;
                    } else {
                        ivPicVideoIcon.setVisibility(View.VISIBLE);
                        picPath = mMediaSelected.get(0);
                        ImageLoad.loadImage(mActivity, picPath, ivPicVideoIcon);
                    }
                }
            }
        }
    }
    /**
     * Path of the locally picked image. Once set, every later submit uploads it again, because
     * nothing here clears it.
     */
    private String picPath;
    String name;
    @Override
    public void uploadFileSuccess(UploadFileBean fileBean) {
        getPresenter().updateGuild(name,fileBean.getPicUrl(),edIntro.getText().toString());

    }
    /**
     * Stays null until setGuildInfo receives a guild. Until then, submitting without a new picture
     * does nothing.
     */
    Guild mGuild;
    @Override
    public void setGuildInfo(Guild guild) {
        // A null guild is ignored and the form keeps its current contents.
        if(guild!=null) {
            this.mGuild=guild;
            tvNickname.setText(guild.familyName);
            ImageLoad.loadImage(this,guild.familyIcon,ivPicVideoIcon);
            tvTitle.setText(guild.familyName);
            // setText fires the intro TextWatcher, so the counter matches the loaded introduction.
            edIntro.setText(guild.introduce);
        }
    }

    @Override
    public void setJieSanVisibility(int visibility) {
        // The argument is compared as a code, not passed to setVisibility. Only 2 shows the
        // dissolve button; every other value hides it with GONE, so it takes no layout space.
        if(visibility==2){
            btnSend.setVisibility(View.VISIBLE);
        }else{
            btnSend.setVisibility(View.GONE);
        }
    }

    @Override
    public void finishAndResult() {
        // The result Intent carries no extras; the caller can rely only on RESULT_OK.
        setResult(RESULT_OK,new Intent());
        finish();
    }
}
