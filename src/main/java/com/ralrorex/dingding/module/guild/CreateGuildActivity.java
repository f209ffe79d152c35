/*
 * Screen for creating a guild from an icon image and a name. Tapping the card checks storage and
 * camera permissions, then offers camera or album through a bottom list. Both launch a
 * single-image picker with cropping whose result arrives in onActivityResult. Send validates the
 * icon and a name of at most 10 characters, then uploads the image first. The guild is created
 * only in uploadFileSuccess, from the name kept in a field and the uploaded picture URL.
 */
package com.ralrorex.dingding.module.guild;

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
import com.ralrorex.dingding.module.family.CreateFamilyActivity;
import com.ralrorex.dingding.module.guild.presenter.CreateGuildPresenter;
import com.ralrorex.dingding.module.guild.view.IViewCreateGuild;
import com.ralrorex.dingding.network.bean.UploadFileBean;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;

public class CreateGuildActivity extends BaseNewActivity<CreateGuildPresenter> implements IViewCreateGuild {

	public static void start(Activity mActivity) {
		// This intent targets this class.
		Intent intent = new Intent(mActivity, CreateGuildActivity.class);
		mActivity.startActivity(intent);
	}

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
	 * Local path of the chosen icon, set in onActivityResult; while empty, sending is blocked.
	 */
	private String picPath;

	@Override
	protected void setStatusBar() {
		StatusBarUtil.setTranslucentForImageView(this, 0, null);
		//设置字体颜色（黑色）
		StatusBarUtil.setLightMode(this);
	}

	@Override
	public void doSetContentView() {
		setContentView(R.layout.activity_create_guild);
		ButterKnife.bind(this);
	}

	/**
	 * Request code shared by both picker launches and matched in onActivityResult.
	 */
	private static final int PHOTO_VIDEO_SINGLE_REQUEST_CODE = 105;

	@Override
	public void doInitViews() {
		tvTitle.setText(getString(R.string.guild_create));
	}

	@Override
	public void doRegisterSubViews() {
		registerSubView((IViewBase) find_view(R.id.iv_back));
	}

	@Override
	public void doSetPresenter() {
		setPresenter(new CreateGuildPresenter(this, this));
	}

	@OnClick({R.id.card_view, R.id.btn_send})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.card_view:
				showPicSelector();
				break;
			case R.id.btn_send:
				// Icon first, then name: without an icon, the name is never read.
				if (TextUtils.isEmpty(picPath)) {
					ToastUtil.show(getString(R.string.guild_icon_select));
					return;
				}
				name = etContent.getText().toString();
				if (TextUtils.isEmpty(name)) {
					ToastUtil.show(getString(R.string.guild_name_enter));
					return;
				} else if (name != null && name.length() > 10) {
					ToastUtil.show(getString(R.string.guild_name_enter_length));
					return;
				}
				if (TextUtils.isEmpty(picPath)) {
					ToastUtil.show(getString(R.string.guild_icon_select));
					return;
				}
				showProgress();
				// The guild request waits for the upload; uploadFileSuccess continues with the
				// stored name.
				getPresenter().uploadFile(picPath);
				break;
		}
	}

	/**
	 * Checked before the picker opens and requested together under request code 100.
	 */
	private String[] mPermission = {
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.CAMERA};

	private void showPicSelector() {
		// Runtime checks apply from API 23. -1 is PackageManager.PERMISSION_DENIED, so the picker
		// opens only when both are granted; otherwise permissions are requested and the picker
		// reopens from onRequestPermissionsResult.
		if (Build.VERSION.SDK_INT >= 23) {
			int checkSelfPermission = ContextCompat.checkSelfPermission(this, mPermission[0]);
			int checkSelfPermission2 = ContextCompat.checkSelfPermission(this, mPermission[1]);
			if (checkSelfPermission != -1 && checkSelfPermission2 != -1) {
			} else {
				requestPermission();
				return;
			}
		}
		new XPopup.Builder(mActivity)
				.asBottomList("", new String[]{getString(R.string.voice_take_photo), getString(R.string.room_bottom_album),
								getString(R.string.cancel)},
						null, -1,
						true,
						(position, text) -> {
							// Position 0 enables the camera, 1 opens the album only, and 2
							// (cancel) does nothing.
							if (position == 0) {
								Chico.with(this)
										//设置选择类型(图片,视频,音频)
										.mimeType(MimeType.IMAGE)
										//设置选择模式(多选,单选)
										.selectMode(SelectMode.MODE_SINGLE)
										//是否使用相机
										.camera(true)
										//是否使用剪切
										.crop(true)
										//开始使用Builder打开相册
										.result(PHOTO_VIDEO_SINGLE_REQUEST_CODE)
										.launch();
							} else if (position == 1) {
								Chico.with(this)
										//设置选择类型(图片,视频,音频)
										.mimeType(MimeType.IMAGE)
										//设置选择模式(多选,单选)
										.selectMode(SelectMode.MODE_SINGLE)
										//是否使用剪切
										.crop(true)
										//开始使用Builder打开相册
										.result(PHOTO_VIDEO_SINGLE_REQUEST_CODE)
										.launch();
							}
						}, R.layout.item_bottom_xpopup, R.layout.item_bottom_tv_xpopup
				).show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == PHOTO_VIDEO_SINGLE_REQUEST_CODE) {
			// A cancelled or empty result keeps any earlier pick.
			if (data == null || null == data.getExtras()) {
				return;
			}
			// Only the first path of the "output" list is used; the loaded image replaces the
			// placeholder button icon.
			ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("output");

			if (stringArrayListExtra != null && !stringArrayListExtra.isEmpty()) {
				ivPicVideoIcon.setVisibility(View.VISIBLE);
				picPath = stringArrayListExtra.get(0);
				ImageLoad.loadImage(mActivity, picPath, ivPicVideoIcon);
				ivButtonIcon.setVisibility(View.INVISIBLE);
			}
		}
	}

	private void requestPermission() {
		ActivityCompat.requestPermissions(mActivity, mPermission, 100);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 100) {
			if (grantResults.length > 0) {
				// isGranted ends true when any result is denied, since the loop breaks at the
				// first denial. The picker reopens only when every permission was granted;
				// otherwise the user is asked to grant them manually.
				boolean isGranted = false;
				for (int i = 0; i < grantResults.length; i++) {
					if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
						isGranted = true;
					} else {
						isGranted = false;
					}
					if (isGranted) {
						break;
					}
				}
				if (isGranted) {
					ToastUtil.show("请手动给予相关权限");
				} else {
					showPicSelector();
				}
			}

		}
	}

	/**
	 * Written on send and read when the upload finishes, so it holds the name that passed
	 * validation.
	 */
	String name;

	@Override
	public void uploadFileSuccess(UploadFileBean fileBean) {
		// Second step of the send flow: the upload's picture URL becomes the guild icon.
		getPresenter().createGuild(name, fileBean.getPicUrl());
	}

	@Override
	public void showErrorDialog(String title) {
		new TipWithGrayDialog(this)
				.show(R.id.dialog_auth, title, null, null);
	}
}
